/*
 * Requests a server-to-server bid for one ad position and returns it as a GDTS2SBiddingBean.Resp
 * through a BidCallback. requestBid picks one of two transports. sendBidRequest posts a JSON body
 * through a Volley queue and rebuilds the protobuf response from the JSON reply by hand.
 * requestBidViaApi sends a protobuf Req through ProtoRequest. Both build their request from the
 * same helpers (network type, app name, package-installed check, open SDK version) and from device
 * data taken from SdkConfig, DeviceInfoHelper and DeviceInfoUtils. Every outcome is reported
 * asynchronously through onSuccess or onFail, and the single shared instance comes from
 * InstanceHolder.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.JsonObjectRequest;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.qq.e.comm.managers.GDTAdSdk;
import com.cyridor.yun.component.beans.pb.GDTS2SBiddingBean;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gets its context from BaseAdManager. requestBidViaApi reads that inherited context field when it
 * creates the ProtoRequest.
 */
public final class BidClient extends BaseAdManager {

    /**
     * Reads the context from SdkConfig when the constructor runs, so SdkConfig must already hold a
     * context when the holder first builds the instance.
     */
    public BidClient() {
        super(SdkConfig.getContext());
    }

    @Override
    public String getBaseUrl() {
        // Returns null, so this class supplies no base URL to BaseAdManager; each transport
        // resolves its own endpoint.
        return null;
    }

    @Override
    public String getRequestTag() {
        // Like every method here, it is wrapped in a try/finally that measures elapsed
        // milliseconds and prints them only when they exceed the fixed constant. The return value
        // is unaffected.
        long startTime_getSdkName = System.currentTimeMillis();
        try {
            return null;
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_getSdkName;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * The three constants are resolved once, at class initialisation. They name the package
     * checked by isWxInstalled, and the class and field read by getOpenSdkVersion.
     */
    public static final String wxPackageName = StringDecoder.decode("");
    public static final String sdkVersionFieldName = StringDecoder.decode("");
    public static final String sdkVersionClassName = StringDecoder.decode("");

    /**
     * Returns the result of isPackageInstalled for wxPackageName. The result goes into the ext
     * part of both request types.
     */
    public static boolean isWxInstalled() {
        long startTime_isWxInstalled = System.currentTimeMillis();
        try {
            return isPackageInstalled(wxPackageName);
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_isWxInstalled;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Reads a static String field by reflection. Any failure returns "": a missing class or field,
     * access denial, or a value that is not a String (its cast throws before the assignment). A
     * null field value also gives "".
     */
    public static String getOpenSdkVersion() {
        long startTime_getOpenSdkVersion = System.currentTimeMillis();
        String version = "";
        try {
            Class<?> clazz = Class.forName(sdkVersionClassName);
            Field field = clazz.getDeclaredField(sdkVersionFieldName);
            field.setAccessible(true);
            // The field is static, so the object passed to get is ignored. Passing clazz only
            // satisfies the signature.
            Object value = field.get(clazz);
            if (value != null) {
                version = (String) value;
            }
            return version;
        } catch (Throwable ignore) {
            return version;
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_getOpenSdkVersion;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Reports whether the package manager knows packageName. Empty or null input returns false
     * without a lookup. Any Throwable from the lookup, such as the not-found exception, also
     * becomes false.
     */
    public static boolean isPackageInstalled(String packageName) {
        long startTime_isPackageInstalled = System.currentTimeMillis();
        try {
            if (TextUtils.isEmpty(packageName)) {
                return false;
            }
            try {
                PackageInfo info = SdkConfig.getContext().getPackageManager().getPackageInfo(packageName, 256);
                return info != null;
            } catch (Throwable ignore) {
                return false;
            }
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_isPackageInstalled;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Chooses the transport and passes jsonData or gdt_cb into it. Each one becomes the session id
     * on its own path: jsonData on the JSON path, gdt_cb on the protobuf path. The unused value is
     * dropped.
     */
    public void requestBid(String appId, String posId, String buyerId, String jsonData, String gdt_cb, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime_requestBid = System.currentTimeMillis();
        try {
            int sdkVersion = SdkConfig.getVersionCode();
            boolean enableDiscover;
            // The version gate picks which loading-config check decides the path. Version codes of
            // 30500 and above use isEnabled with a decoded key; lower codes use isReady.
            if (sdkVersion >= 30500) {
                enableDiscover = AdConfigManager.getLoading().isEnabled(StringDecoder.decode(""));
            } else {
                enableDiscover = AdConfigManager.getLoading().isReady();
            }
            // True sends the JSON/Volley request; false sends the protobuf request. Both report
            // through the same callback.
            if (enableDiscover) {
                sendBidRequest(appId, posId, buyerId, jsonData, callback);
            } else {
                requestBidViaApi(appId, posId, buyerId, gdt_cb, callback);
            }
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_requestBid;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Delegates to the holder, so every caller shares one BidClient.
     */
    public static BidClient getInstance() {
        long startTime_getInstance = System.currentTimeMillis();
        try {
            return InstanceHolder.getInstance();
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_getInstance;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Maps the detected connection to a numeric code: ethernet 1, wifi 2, 2G 4, 3G 5, 4G 6. Any
     * other type gives 0, for example a NETWORK_5G or unknown result, as does an exception from
     * the lookup. The code fills the device network field on both paths.
     */
    public final int getNetworkType() {
        long startTime_getNetworkType = System.currentTimeMillis();
        try {
            int netType = 0;
            try {
                NetworkUtils.NetworkType gdtNet = NetworkUtils.getNetworkType();
                if (gdtNet == NetworkUtils.NetworkType.NETWORK_ETHERNET) {
                    netType = 1;
                } else if (gdtNet == NetworkUtils.NetworkType.NETWORK_WIFI) {
                    netType = 2;
                } else if (gdtNet == NetworkUtils.NetworkType.NETWORK_2G) {
                    netType = 4;
                } else if (gdtNet == NetworkUtils.NetworkType.NETWORK_3G) {
                    netType = 5;
                } else if (gdtNet == NetworkUtils.NetworkType.NETWORK_4G) {
                    netType = 6;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return netType;
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_getNetworkType;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Prefers AppUtils.getAppName and falls back to the application label from the given context
     * when that is empty. Exceptions in either step are swallowed, so the result can be "" but is
     * never the thrown error.
     */
    public final String getAppName(Context context) {
        long startTime_getAppName = System.currentTimeMillis();
        try {
            String appName = "";
            try {
                appName = AppUtils.getAppName();
            } catch (Exception ignore) {}
            try {
                if (TextUtils.isEmpty(appName)) {
                    appName = context.getApplicationInfo()
                            .loadLabel(context.getPackageManager())
                            .toString();
                }
            } catch (Exception ignore2) {}
            return appName;
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_getAppName;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Builds a BidRequestBody with one ad slot, app info, device info and SDK extras. It
     * serialises the body with fastjson into an org.json object and queues a Volley POST.
     * Exceptions while building the body propagate to the caller. Only failures from serialisation
     * onward, and everything inside the listeners, are turned into onFail.
     */
    public final void sendBidRequest(String appId, String posId, String buyerId, String jsonData, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime_sendBidRequest = System.currentTimeMillis();
        try {
            BidRequestBody body = new BidRequestBody();
            // The request id and the slot id each call fetchDeviceToken separately.
            body.requestId = EventReporter3.fetchDeviceToken();
            body.adSlots = new ArrayList<>();
            BidRequestBody.AdSlot2 adSlot2 = new BidRequestBody.AdSlot2();
            adSlot2.id = EventReporter3.fetchDeviceToken();
            adSlot2.tagId = StringDecoder.decode("");
            BidRequestBody.AdSlot2.ScreenSize screenSize = new BidRequestBody.AdSlot2.ScreenSize();
            // Slot size uses the app screen height. The device height below uses the full screen
            // height, so the two heights can differ.
            screenSize.height = ScreenUtils.getAppScreenHeight();
            screenSize.width = ScreenUtils.getAppScreenWidth();
            adSlot2.screenSize = screenSize;
            adSlot2.posId = posId;
            body.adSlots.add(adSlot2);
            BidRequestBody.AppInfo appInfo = new BidRequestBody.AppInfo();
            appInfo.id = appId;
            appInfo.bundle = AppUtils.getAppPackageName();
            appInfo.name = getAppName(SdkConfig.getContext());
            body.app = appInfo;
            BidRequestBody.DeviceInfo deviceInfo = new BidRequestBody.DeviceInfo();
            deviceInfo.ua = DeviceInfoHelper.getUserAgent();
            deviceInfo.screenHeight = ScreenUtils.getScreenHeight();
            deviceInfo.screenWidth = ScreenUtils.getAppScreenWidth();
            deviceInfo.networkType = getNetworkType();
            deviceInfo.imei = DeviceInfoHelper.getImei(SdkConfig.getContext());
            // The wrapped copy is derived from the imei value fetched just above, so the two
            // fields stay consistent.
            deviceInfo.imeiWrapped = ProtoStringWrapper.wrap(deviceInfo.imei);
            // The jsonData argument travels as the device session id. This is how requestBid's
            // first string reaches the server on this path.
            deviceInfo.sessionId = jsonData;
            BidRequestBody.DeviceInfo.DeviceIds ids = new BidRequestBody.DeviceInfo.DeviceIds();
            ids.imei = StringDecoder.decode("");
            deviceInfo.ids = ids;
            deviceInfo.make = Build.MANUFACTURER;
            deviceInfo.model = Build.MODEL;
            deviceInfo.os = StringDecoder.decode("");
            deviceInfo.osv = Build.VERSION.RELEASE;
            deviceInfo.devicetype = StringDecoder.decode("");
            deviceInfo.language = StringDecoder.decode("");
            BidRequestBody.DeviceInfo.OaidInfo oaidInfo = new BidRequestBody.DeviceInfo.OaidInfo();
            oaidInfo.oaid = SdkConfig.getOaidProvider().getOaid();
            oaidInfo.midDeviceId = DeviceInfoUtils.getMidDeviceId(SdkConfig.getContext());
            deviceInfo.oaidInfo = oaidInfo;
            body.device = deviceInfo;
            BidRequestBody.SdkExtra sdkExtra = new BidRequestBody.SdkExtra();
            sdkExtra.buyerId = buyerId;
            sdkExtra.wxInstalled = isWxInstalled();
            sdkExtra.opensdkVer = getOpenSdkVersion();
            sdkExtra.sdkInfo = GDTAdSdk.getGDTAdManger().getSDKInfo(posId);
            body.sdkExtra = sdkExtra;
            // The endpoint comes from a decoded string and is captured by both listeners below.
            String url = StringDecoder.decode("");
            JSONObject jsonObject;
            try {
                // Round-trips through a JSON string because JsonObjectRequest needs an org.json
                // JSONObject, not the fastjson-serialised bean.
                jsonObject = new JSONObject(JSON.toJSONString(body));
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String urlLine = StringDecoder.decode("") + url;
                StringDecoder.decode("");
                String bodyLine = StringDecoder.decode("") + jsonObject.toString();
                StringDecoder.decode("");
                StringDecoder.decode("");
                // Method 1 is Volley's POST. Both listeners run when the queued request completes,
                // not within this call.
                JsonObjectRequest request = new JsonObjectRequest(1, url, jsonObject, resp -> {
                    long startTime_listener1 = System.currentTimeMillis();
                    try {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String respUrlLine = StringDecoder.decode("") + url;
                        StringDecoder.decode("");
                        String respBodyLine = StringDecoder.decode("") + resp.toString();
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        try {
                            // Copies the top-level reply fields into a Resp builder. A missing key
                            // yields "" rather than null, so the protobuf setters never receive
                            // null from optString.
                            GDTS2SBiddingBean.Resp.Builder respBuilder = GDTS2SBiddingBean.Resp.newBuilder()
                                    .setId(resp.optString(StringDecoder.decode(""), ""))
                                    .setBidid(resp.optString(StringDecoder.decode(""), ""))
                                    .setCur(resp.optString(StringDecoder.decode(""), ""))
                                    .setToken(resp.optString(StringDecoder.decode(""), ""))
                                    .setNbr(resp.optString(StringDecoder.decode(""), ""));
                            JSONArray seatBids = resp.optJSONArray(StringDecoder.decode(""));
                            // A missing or empty seat array produces a Resp with no seat bids.
                            // That still goes to onSuccess, not onFail. Null entries inside either
                            // array are skipped.
                            if (seatBids != null && seatBids.length() > 0) {
                                for (int i = 0; i < seatBids.length(); i++) {
                                    JSONObject seat = seatBids.optJSONObject(i);
                                    if (seat != null) {
                                        GDTS2SBiddingBean.SeatBid.Builder seatBuilder = GDTS2SBiddingBean.SeatBid.newBuilder()
                                                .setSeat(seat.optString(StringDecoder.decode(""), ""));
                                        JSONArray bids = seat.optJSONArray(StringDecoder.decode(""));
                                        if (bids != null && bids.length() > 0) {
                                            for (int j = 0; j < bids.length(); j++) {
                                                JSONObject bid2 = bids.optJSONObject(j);
                                                if (bid2 != null) {
                                                    // The price string is parsed with
                                                    // Double.parseDouble. A value that does not parse
                                                    // throws NumberFormatException, which the catch
                                                    // below turns into onFail for the whole reply.
                                                    // Height and width default to the device screen
                                                    // values sent in the request when the bid omits
                                                    // them.
                                                    GDTS2SBiddingBean.Bid.Builder bidBuilder = GDTS2SBiddingBean.Bid.newBuilder()
                                                            .setPrice(Double.parseDouble(bid2.optString(StringDecoder.decode(""), StringDecoder.decode(""))))
                                                            .setLurl(bid2.optString(StringDecoder.decode(""), ""))
                                                            .setNurl(bid2.optString(StringDecoder.decode(""), ""))
                                                            .setId(bid2.optString(StringDecoder.decode(""), ""))
                                                            .setImpid(bid2.optString(StringDecoder.decode(""), ""))
                                                            .setCid(bid2.optString(StringDecoder.decode(""), ""))
                                                            .setCrid(bid2.optString(StringDecoder.decode(""), ""))
                                                            .setBundle(bid2.optString(StringDecoder.decode(""), ""))
                                                            .setH(bid2.optInt(StringDecoder.decode(""), body.device.screenHeight))
                                                            .setW(bid2.optInt(StringDecoder.decode(""), body.device.screenWidth));
                                                    seatBuilder.addBid(bidBuilder.build());
                                                }
                                            }
                                        }
                                        respBuilder.addSeatbid(seatBuilder.build());
                                    }
                                }
                            }
                            // The callback receives the response only after every seat and bid has
                            // been copied. A partly parsed reply is never delivered.
                            callback.onSuccess(respBuilder.build());
                        } catch (Exception ex) {
                            // Any exception while mapping the reply, including the price parse
                            // above, ends as onFail with that exception's message.
                            callback.onFail(ex.getMessage());
                        }
                    }
                    finally {
                        long ms = System.currentTimeMillis() - startTime_listener1;
                        if (ms > 1731645265779L) {
                            System.out.println(ms + "");
                        }
                    }
                }, err -> {
                    long startTime_errorListener2 = System.currentTimeMillis();
                    try {
                        // Starts from a decoded default message and replaces it with the error's
                        // own message when err is non-null. That message may itself be null.
                        String errMsg = StringDecoder.decode("");
                        if (err != null) {
                            errMsg = err.getMessage();
                        }
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        String errUrlLine = StringDecoder.decode("") + url;
                        StringDecoder.decode("");
                        String errLine = StringDecoder.decode("") + errMsg;
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        callback.onFail(errMsg);
                    }
                    finally {
                        long ms = System.currentTimeMillis() - startTime_errorListener2;
                        if (ms > 1731645265779L) {
                            System.out.println(ms + "");
                        }
                    }
                });
                // Adding to the shared queue starts the request asynchronously; this method
                // returns before either listener runs.
                RequestQueueFactory.getQueue(SdkConfig.getContext()).add(request);
            } catch (Exception ex) {
                // Catches failures from the JSON conversion, request construction and queueing,
                // and reports them through the callback instead of throwing.
                callback.onFail(ex.getMessage());
            }
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_sendBidRequest;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Builds the same request data as a protobuf Req. It adds a signed token and sends it through
     * ProtoRequest with one retry. The sessionId argument receives requestBid's gdt_cb value.
     * Exceptions thrown while building the request reach the caller; only transport results go
     * through the callback.
     */
    public final void requestBidViaApi(String appId, String posId, String buyerId, String sessionId, BidCallback<GDTS2SBiddingBean.Resp> callback) {
        long startTime_requestBidViaApi = System.currentTimeMillis();
        try {
            int network = getNetworkType();
            // String inputs pass through ProtoStringWrapper.wrap before being set; the remaining
            // ones are set directly.
            GDTS2SBiddingBean.Ext ext = GDTS2SBiddingBean.Ext.newBuilder()
                    .setBuyerId(ProtoStringWrapper.wrap(buyerId))
                    .setWxInstalled(isWxInstalled())
                    .setOpensdkVer(getOpenSdkVersion())
                    .setSdkInfo(GDTAdSdk.getGDTAdManger().getSDKInfo(posId))
                    .build();
            GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                    .setId(ProtoStringWrapper.wrap(appId))
                    .setBundle(ProtoStringWrapper.wrap(AppUtils.getAppPackageName()))
                    .setName(ProtoStringWrapper.wrap(getAppName(SdkConfig.getContext())))
                    .build();
            GDTS2SBiddingBean.Video video = GDTS2SBiddingBean.Video.newBuilder()
                    .setH(ScreenUtils.getAppScreenHeight())
                    .setW(ScreenUtils.getAppScreenWidth())
                    .build();
            GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                    .setBidfloorcur(StringDecoder.decode(""))
                    .setTagid(ProtoStringWrapper.wrap(posId))
                    .setVideo(video)
                    .build();
            GDTS2SBiddingBean.Geo geo = GDTS2SBiddingBean.Geo.newBuilder()
                    .setCountry(StringDecoder.decode(""))
                    .build();
            GDTS2SBiddingBean.DeviceExt deviceExt = GDTS2SBiddingBean.DeviceExt.newBuilder()
                    .setOaid(ProtoStringWrapper.wrap(SdkConfig.getOaidProvider().getOaid()))
                    .setAndroidId(ProtoStringWrapper.wrap(DeviceInfoUtils.getMidDeviceId(SdkConfig.getContext())))
                    .build();
            GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                    .setUa(ProtoStringWrapper.wrap(DeviceInfoHelper.getUserAgent()))
                    .setH(ScreenUtils.getScreenHeight())
                    .setW(ScreenUtils.getAppScreenWidth())
                    .setConnectiontype(network)
                    .setIfa(ProtoStringWrapper.wrap(DeviceInfoHelper.getImei(SdkConfig.getContext())))
                    .setMake(ProtoStringWrapper.wrap(Build.MANUFACTURER))
                    .setModel(ProtoStringWrapper.wrap(Build.MODEL))
                    .setOsv(ProtoStringWrapper.wrap(Build.VERSION.RELEASE))
                    .setOs(StringDecoder.decode(""))
                    .setDevicetype(StringDecoder.decode(""))
                    .setLanguage(StringDecoder.decode(""))
                    .setGeo(geo)
                    .setExt(deviceExt)
                    .build();
            // The request carries exactly one impression, built from posId and the app screen
            // size.
            GDTS2SBiddingBean.Req req = GDTS2SBiddingBean.Req.newBuilder()
                    .setExt(ext)
                    .setApp(app)
                    .addImp(imp)
                    .setSessionId(ProtoStringWrapper.wrap(sessionId))
                    .setDevice(device)
                    .build();
            // The token is computed once per call from the fallback device id and two decoded
            // strings, then attached as the request token.
            String signature = DeviceInfoUtils.buildSignedToken(DeviceInfoUtils.getFallbackDeviceId(), StringDecoder.decode(""), StringDecoder.decode(""));
            // Uses the context inherited from BaseAdManager. The default Resp instance tells
            // ProtoRequest which message type to parse. A retry count of 1 lets the transport
            // retry once on failure.
            BaseRequest.BaseBuilder<ProtoRequest<GDTS2SBiddingBean.Resp>, GDTS2SBiddingBean.Resp> builder = ProtoRequest.create(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                    .setBody(req)
                    .setToken(signature)
                    .setRetryCount(1);
            ProtoRequest<GDTS2SBiddingBean.Resp> request = builder.setListener(resp -> {
                long startTime_listener = System.currentTimeMillis();
                try {
                    // In debug mode the reply is formatted as JSON into a local string, and that
                    // string is never passed on. The response then reaches the callback unchanged.
                    if (DebugConfig.isDebug()) {
                        StringDecoder.decode("");
                        String respLine = StringDecoder.decode("") + JsonFormat.printToString(resp);
                    }
                    callback.onSuccess(resp);
                }
                finally {
                    long ms = System.currentTimeMillis() - startTime_listener;
                    if (ms > 1731645265779L) {
                        System.out.println(ms + "");
                    }
                }
            }).setErrorListener(e -> {
                long startTime_errorListener = System.currentTimeMillis();
                try {
                    // Only the error's message is forwarded, and it may be null.
                    callback.onFail(e.getMessage());
                }
                finally {
                    long ms = System.currentTimeMillis() - startTime_errorListener;
                    if (ms > 1731645265779L) {
                        System.out.println(ms + "");
                    }
                }
            }).build();
            // Sending is asynchronous; results arrive through the listeners set above.
            request.send();
        }
        finally {
            long ms = System.currentTimeMillis() - startTime_requestBidViaApi;
            if (ms > 1731645265779L) {
                System.out.println(ms + "");
            }
        }
    }

    /**
     * Holder idiom: the JVM creates the instance when this class is first initialised, on the
     * first getInstance call. Class initialisation is thread-safe, so no explicit locking is
     * needed.
     */
    public static class InstanceHolder {
        /**
         * Created once per class loader. The BidClient constructor runs here, so SdkConfig's
         * context must be available by then.
         */
        public static final BidClient instance = new BidClient();

        public static BidClient getInstance() {
            long startTime_getInstance = System.currentTimeMillis();
            try {
                return instance;
            }
            finally {
                long ms = System.currentTimeMillis() - startTime_getInstance;
                if (ms > 1731645265779L) {
                    System.out.println(ms + "");
                }
            }
        }
    }
}
