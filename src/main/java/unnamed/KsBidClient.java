/*
 * Sends a bid request for one ad placement and hands a protobuf Resp to a BidCallback, using one
 * of two transports. requestBid reads the loading config to choose: postBidRequest posts JSON
 * through a Volley queue and rebuilds the JSON reply field by field into a KsOriginResponse inside
 * a Resp. sendRpcBid sends a protobuf Req through ProtoRequest and passes the protobuf reply
 * through unchanged. Both paths report failures as a message string through callback.onFail. One
 * shared instance lives in InstanceHolder.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.cyridor.yun.component.beans.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KsBidClient extends BaseAdManager {
    /**
     * The superclass receives the context from SdkConfig; sendRpcBid later passes the inherited
     * context field to ProtoRequest.
     */
    public KsBidClient() {
        super(SdkConfig.getContext());
    }

    /**
     * Delegates to InstanceHolder, so every call returns the same client, built once when the
     * holder class is first initialized.
     */
    public static KsBidClient getInstance() {
        long startTime = System.currentTimeMillis();
        KsBidClient instance = InstanceHolder.getInstance();
        long elapsed = System.currentTimeMillis() - startTime;
        // Prints the elapsed milliseconds to stdout only when they exceed the fixed threshold. The
        // same check wraps every method and callback here and never changes what is returned or
        // sent.
        if (elapsed > 1731645259651L) {
            System.out.println(elapsed + "");
        }
        return instance;
    }

    /**
     * Only one of prefix and sessionId is used per call: prefix on the POST path and sessionId on
     * the RPC path. The method returns once the request is handed off, and the result arrives
     * later through callback.
     */
    public final void requestBid(String sdkToken, String adParam, String prefix, String sessionId, BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        // The version code picks which config check decides the transport. For example, 30600
        // makes isEnabled(key) decide and 30400 makes isReady decide. A true result selects the
        // JSON POST and a false result selects the protobuf RPC.
        boolean postReq = (SdkConfig.getVersionCode() >= 30500) ?
                AdConfigManager.getLoading().isEnabled(StringDecoder.decode("")) : AdConfigManager.getLoading().isReady();
        if (postReq) {
            // The sdkName argument is taken from the loading config's getSdkKey, not from the
            // caller.
            postBidRequest(sdkToken, adParam, AdConfigManager.getLoading().getSdkKey(), prefix, callback);
        } else {
            sendRpcBid(sdkToken, adParam, sessionId, callback);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259651L) {
            System.out.println(elapsed + "");
        }
    }

    /**
     * Builds the JSON body and enqueues it, then returns. A failure while building the body or
     * adding to the queue is reported at once through onFail. Otherwise the Volley listeners call
     * back later.
     */
    public final void postBidRequest(String sdkToken, String adParam, String sdkName, String prefix, BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        String url = StringDecoder.decode("");
        try {
            // The body has three top-level fields (sdk key, prefix, token) plus an array holding
            // exactly one object, made of the adParam and the integer 1.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(""), sdkName);
            jsonObject.put(StringDecoder.decode(""), prefix);
            jsonObject.put(StringDecoder.decode(""), sdkToken);
            JSONArray jsonArray = new JSONArray();
            JSONObject jbj = new JSONObject();
            jbj.put(StringDecoder.decode(""), adParam);
            jbj.put(StringDecoder.decode(""), 1);
            jsonArray.put(0, jbj);
            jsonObject.put(StringDecoder.decode(""), jsonArray);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String requestUrlLine = StringDecoder.decode("") + url;
            StringDecoder.decode("");
            String requestBodyLine = StringDecoder.decode("") + jsonObject.toString();
            StringDecoder.decode("");
            StringDecoder.decode("");
            // Volley serializes jsonObject as the POST body and parses the reply as a JSONObject
            // before calling the success listener.
            JsonObjectRequest postRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    url,
                    jsonObject,
                    response -> {
                        long callbackStartTime = System.currentTimeMillis();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String responseUrlLine = StringDecoder.decode("") + url;
                        StringDecoder.decode("");
                        String responseBodyLine = StringDecoder.decode("") + response.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        try {
                            // Missing fields fall back to defaults instead of failing: -1 for
                            // result and llsid, and an empty string for the text fields. For
                            // example, a reply of {} gives result -1, llsid -1, no bids and
                            // requestId "-1".
                            long result = response.optLong(StringDecoder.decode(""), -1);
                            String errorMsg = response.optString(StringDecoder.decode(""), "");
                            long llsid = response.optLong(StringDecoder.decode(""), -1);
                            KuaiShouS2SBiddingBean.KsOriginResponse.Builder responseBuilder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                                    .setResult(result)
                                    .setErrorMsg(errorMsg)
                                    .setLlsid(llsid)
                                    .setEgid(response.optString(StringDecoder.decode(""), ""))
                                    .setCookie(response.optString(StringDecoder.decode(""), ""))
                                    .setImpAdInfo(response.optString(StringDecoder.decode(""), ""))
                                    .setExtra(response.optString(StringDecoder.decode(""), ""));
                            // An absent or empty array leaves the bid list empty, and array
                            // entries that are not objects are skipped. Within each bid, a missing
                            // creative id becomes -1 and a missing ecpm or bid ecpm becomes 0.
                            JSONArray adBidsArray = response.optJSONArray(StringDecoder.decode(""));
                            if (adBidsArray != null && adBidsArray.length() > 0) {
                                for (int i = 0; i < adBidsArray.length(); i++) {
                                    JSONObject adBidsObject = adBidsArray.optJSONObject(i);
                                    if (adBidsObject != null) {
                                        KuaiShouS2SBiddingBean.AdBids adBids = KuaiShouS2SBiddingBean.AdBids.newBuilder()
                                                .setCreativeId(adBidsObject.optLong(StringDecoder.decode(""), -1))
                                                .setEcpm(adBidsObject.optLong(StringDecoder.decode(""), 0))
                                                .setBidEcpm(adBidsObject.optLong(StringDecoder.decode(""), 0))
                                                .setWinNoticeUrl(adBidsObject.optString(StringDecoder.decode(""), ""))
                                                .setLossNoticeUrl(adBidsObject.optString(StringDecoder.decode(""), ""))
                                                .build();

                                        responseBuilder.addAdBids(adBids);
                                    }
                                }
                            }
                            // requestId is llsid as decimal text, so llsid 123 becomes "123".
                            callback.onSuccess(KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId(llsid + "").setKsOriginResponse(responseBuilder.build()).build());
                        } catch (Exception e) {
                            callback.onFail(e.getMessage());
                        }
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1731645259652L) {
                            System.out.println(callbackElapsed + "");
                        }
                    },
                    error -> {
                        long callbackStartTime = System.currentTimeMillis();
                        // The decoded default message is used only when error is null. Otherwise
                        // error.getMessage() is forwarded, and it may itself be null.
                        String errorMsg = StringDecoder.decode("");
                        if (error != null) {
                            errorMsg = error.getMessage();
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String errorUrlLine = StringDecoder.decode("") + url;
                        StringDecoder.decode("");
                        String errorMessageLine = StringDecoder.decode("") + errorMsg;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        callback.onFail(errorMsg);
                        long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                        if (callbackElapsed > 1731645259652L) {
                            System.out.println(callbackElapsed + "");
                        }
                    }
            );
            // The request runs asynchronously once added to the queue obtained for the SDK
            // context.
            RequestQueueFactory.getQueue(SdkConfig.getContext()).add(postRequest);
        } catch (Exception e) {
            callback.onFail(e.getMessage());
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259652L) {
            System.out.println(elapsed + "");
        }
    }
    /**
     * Returns a fixed decoded string and reads no instance state.
     */
    @Override
    public String getRequestTag() {
        long startTime = System.currentTimeMillis();
        String sdkName = StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259652L) {
            System.out.println(elapsed + "");
        }
        return sdkName;
    }
    /**
     * Returns the fallback device id from DeviceInfoUtils; sendRpcBid also feeds that id into the
     * signed token.
     */
    @Override
    public String getBaseUrl() {
        long startTime = System.currentTimeMillis();
        String appKey = DeviceInfoUtils.getFallbackDeviceId();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259652L) {
            System.out.println(elapsed + "");
        }
        return appKey;
    }
    /**
     * adParam must parse as a long for the position id: "12345" gives posId 12345, while "abc"
     * throws NumberFormatException. That exception is not caught here, so it reaches the caller
     * and neither callback method runs. The token is signed from the fallback device id and two
     * decoded strings, and the request is configured with a retry count of 1.
     */
    public final void sendRpcBid(String sdkToken, String adParam, String sessionId, BidCallback<KuaiShouS2SBiddingBean.Resp> callback) {
        long startTime = System.currentTimeMillis();
        ProtoRequest.create(context, KuaiShouS2SBiddingBean.Resp.getDefaultInstance())
                .setRawMessage(KuaiShouS2SBiddingBean.Req.newBuilder()
                        .setSdkToken(ProtoStringWrapper.wrap(sdkToken))
                        .setSessionId(ProtoStringWrapper.wrap(sessionId))
                        .addAdImpInfo(KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(adParam)).build())
                        .build())
                .setToken(
                        DeviceInfoUtils.buildSignedToken(
                                DeviceInfoUtils.getFallbackDeviceId(),
                                StringDecoder.decode(""),
                                StringDecoder.decode("")
                        )
                )
                .setRetryCount(1)
                .setListener(resp -> {
                    long callbackStartTime = System.currentTimeMillis();
                    // JsonFormat renders the whole response as text only when DebugConfig reports
                    // debug, so non-debug runs skip that serialization.
                    if (DebugConfig.isDebug()) {
                        StringDecoder.decode("");
                        String respLine = StringDecoder.decode("") + JsonFormat.printToString(resp);
                    }
                    // The protobuf response is forwarded as-is, without checking its contents.
                    callback.onSuccess(resp);
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1731645259652L) {
                        System.out.println(callbackElapsed + "");
                    }
                })
                .setErrorListener(e -> {
                    long callbackStartTime = System.currentTimeMillis();
                    // Only the exception's message reaches the callback, and it may be null.
                    callback.onFail(e.getMessage());
                    long callbackElapsed = System.currentTimeMillis() - callbackStartTime;
                    if (callbackElapsed > 1731645259652L) {
                        System.out.println(callbackElapsed + "");
                    }
                })
                .build().send();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645259652L) {
            System.out.println(elapsed + "");
        }
    }
    /**
     * Holds the shared client in a static final field. The JVM initializes it once, safely across
     * threads, the first time this holder class is used.
     */
    public static class InstanceHolder {
        public static final KsBidClient instance = new KsBidClient();
        public static KsBidClient getInstance() {
            long startTime = System.currentTimeMillis();
            KsBidClient client = instance;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1731645259651L) {
                System.out.println(elapsed + "");
            }
            return client;
        }
    }
}
