/*
 * Builds and sends the SDK's ad-configuration and reporting requests through Volley, all as POSTs
 * to addresses that wrapUrl signs from the base URL and a path. loadAdConfig fills a protobuf
 * request from the Settings2 fields and from static caches. It records the level and title in
 * SetCache, so later calls with the same values report them as not first. Its response becomes a
 * PositionConfigBean before reaching the caller's listener, while the other three methods send
 * encrypted JSON bodies with a fixed retry policy and pass results straight to the given
 * listeners.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyridor.yun.component.beans.pb.AdConfigProto;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * 广告配置请求
 **/
public class AdConfigLoader extends BaseAdManager {

    /**
     * Decoded once, when the class is loaded.
     */
    public static final String emptyValue = StringDecoder.decode("");

    /**
     * The context goes to BaseAdManager; the requests themselves take their context from
     * SdkConfig.getContext() instead.
     */
    public AdConfigLoader(Context context) {
        super(context);
    }

    /**
     * 请求广告配置
     *
     * @param adParam 广告位信息
     * @param success 配置请求成功
     * @param failed  配置请求失败
     **/
    public void loadAdConfig(Settings2 adParam, Response.Listener<PositionConfigBean> success, Response.ErrorListener failed) {
        long systemTime = System.currentTimeMillis();
        String posId = StringDecoder.decode("");

        // The URL is a token signed from the device id, the base URL and the path; see wrapUrl.
        String url = SdkConfig.getInstance().isDebug() ?
                wrapUrl(posId) : wrapUrl(posId);

        // Position and session id come from the param's title and description, realtime bid and
        // multi-bid position are always requested, and the operation count is cast to int for the
        // proto field.
        AdConfigProto.AdConfigRequest.Builder builder = AdConfigProto.AdConfigRequest.newBuilder().
                setPosition(ProtoStringWrapper.wrap(adParam.getTitle())).setSessionId(ProtoStringWrapper.wrap(adParam.getDescription())).
                setRealtimeBid(true).
                setNetworkType(ProtoStringWrapper.wrap(NetworkTypeHelper2.getNetworkTypeName(SdkConfig.getContext()))).
                setOperationCount((int) (OperationCounter.getInstance().getCount())).
                setReqMultiBidPosition(true).setRealTimeBidType(adParam.getMode());

        // Positions already shown send their cached stg id as preStgId; other positions leave that
        // field unset.
        boolean hasStylesStg = AdCacheUtils.isShownPositionId(adParam.getTitle());
        //有样式的广告位
        if (hasStylesStg) {
            //需要上报样式返回的
            builder.setPreStgId(ProtoStringWrapper.wrap(AdCacheUtils.getStgId(adParam.getTitle())));
        } else {
            String styleReqKey = StringDecoder.decode("") + adParam.getTitle();
            String adKey = StringDecoder.decode("") + adParam.getTitle() + StringDecoder.decode("");
        }

        // Bid support is flagged only when a version target is found with code 220 or higher; a
        // null target leaves the field unset.
        AdVersionLoader.VersionTarget targt = AdVersionLoader.loadVersion(StringDecoder.decode(""));
        if (targt != null && targt.code >= 220) {
            builder.setBidSupport(true);
        }

        // stgType, cachePrice and the max-bid map are set only when present: count must be
        // positive, and price and prices must be non-null.
        if (adParam.getCount() > 0) {
            builder.setStgType(adParam.getCount());
        }

        if (adParam.getPrice() != null) {
            builder.setCachePrice(adParam.getPrice());
        }
        if (adParam.getPrices() != null) {
            builder.putAllMaxBidEcpmMap(adParam.getPrices());
        }
        if (adParam.getLevel() > 0) {
            // Checked before the add, so the first request for a level sends 1 and every later one
            // for that level sends 0; level 3 requested twice gives 1, then 0.
            int isNewSessionReqPosType = SetCache.containsInt(adParam.getLevel()) ? 0 : 1;
            builder.setFirstAdPositionType(isNewSessionReqPosType);
            SetCache.addInt(adParam.getLevel());
        }
        String firstSessionId = AdCacheUtils.getCachedValue();
        builder.setFirstSessionId(ProtoStringWrapper.wrap(firstSessionId));

        // Same first-seen rule keyed by title, but it runs on every request, not only for a
        // positive level: title "a" sent twice gives 1, then 0.
        int firtAdPosid = SetCache.containsString(adParam.getTitle()) ? 0 : 1;
        if (firtAdPosid == 1) {
            SetCache.addString(adParam.getTitle());
        }
        builder.setFirstAdPosId(firtAdPosid);

        // Null unless SourceFilter holds the title; then the timeout comes from the cached
        // AdConfig, falling back to 5000 ms when that config is missing or its timeout is not
        // positive, with no retries.
        DefaultRetryPolicy retryPolicy = null;
        if (SourceFilter.getInstance().contains(adParam.getTitle())) {
            AdConfig adConfig = AdCacheUtils.loadSourceCountList();
            int timeoutMs = (adConfig == null || adConfig.timeout <= 0) ? 5000 : adConfig.timeout;
            retryPolicy = new DefaultRetryPolicy(timeoutMs, 0, 1);
        }
        // Method 1 is Volley's POST; the reply is parsed against the AdConfigResp default
        // instance, and errors go straight to failed.
        final BaseRequest request =
                ProtoRequest.create(SdkConfig.getContext(), AdConfigProto.AdConfigResp.getDefaultInstance())
                        .setBody(builder.build()).setUrl(url).setMethod(1)
                        .setRetryPolicy(retryPolicy)
                        .setListener(response -> {
            long systemTime2 = System.currentTimeMillis();
            // With a null success listener the response is not parsed at all.
            if (success != null) {
                success.onResponse(PositionConfigParser.parse(response));
            }
            long systemTime3 = System.currentTimeMillis() - systemTime2;
            if (systemTime3 > 1731645259212L) {
                System.out.println(systemTime3 + "");
            }
        })
        .setErrorListener(failed).build();
        request.send();
        long systemTime2 = System.currentTimeMillis() - systemTime;
        if (systemTime2 > 1731645259212L) {
            System.out.println(systemTime2 + "");
        }
    }

    /**
     * 封装URL
     *
     * @return 新的URL
     **/
    public String wrapUrl(String posId) {
        long systemTime = System.currentTimeMillis();
        // The token joins the fallback device id, getBaseUrl() and the path, and every caller uses
        // it as the full request URL.
        String token = DeviceInfoUtils.buildSignedToken(DeviceInfoUtils.getFallbackDeviceId(), getBaseUrl(), posId);
        long systemTime2 = System.currentTimeMillis() - systemTime;
        if (systemTime2 > 1731645259211L) {
            System.out.println(systemTime2 + "");
        }
        return token;
    }

    /**
     * 上报操作次数
     *
     * @param success 上报成功
     * @param failed  上报失败
     **/
    public void reportJson(Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        long systemTime = System.currentTimeMillis();
        String report = StringDecoder.decode("");
        String url = SdkConfig.getInstance().isDebug() ?
                wrapUrl(report) : wrapUrl(report);

        // The body carries one field, the current operation count.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), OperationCounter.getInstance().getCount());

            // Volley's DefaultRetryPolicy grows the timeout by timeout times the multiplier on
            // each retry, so the four attempts wait 30, 60, 120 and 240 seconds.
            EncryptedJsonApi encryptedJsonApi = EncryptedJsonApi.
                    create(SdkConfig.getContext()).setUrl(url).setBody(jsonObject).
                    setListener(success).setErrorListener(failed).
                    setMethod(1).setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1f)).build();
            encryptedJsonApi.send();
        } catch (Exception e) {
            // Any exception from building the body or sending is wrapped in a VolleyError, so
            // failed must not be null for this path.
            failed.onErrorResponse(new VolleyError(e));
        }
        long systemTime2 = System.currentTimeMillis() - systemTime;
        if (systemTime2 > 1731645259212L) {
            System.out.println(systemTime2 + "");
        }
    }

    /**
     * 发送请求
     *
     * @param success 请求成功
     * @param failed  请求失败
     **/
    public void sendRequest(Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        long systemTime = System.currentTimeMillis();
        String posId = StringDecoder.decode("");
        String url = SdkConfig.getInstance().isDebug() ?
                wrapUrl(posId) : wrapUrl(posId);

        // An empty JSON object is sent, and unlike reportJson nothing is caught, so a build or
        // send exception reaches the caller.
        JSONObject jsonObject = new JSONObject();

        EncryptedJsonApi encryptedJsonApi = EncryptedJsonApi.create(SdkConfig.getContext()).
                setUrl(url).setBody(jsonObject).
                setListener(success).setErrorListener(failed).
                setMethod(1).setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1f)).build();
        encryptedJsonApi.send();
        long systemTime2 = System.currentTimeMillis() - systemTime;
        if (systemTime2 > 1731645259212L) {
            System.out.println(systemTime2 + "");
        }
    }

    /**
     * 发送请求
     *
     * @param success 请求成功
     * @param failed  请求失败
     **/
    public void requestJson(Response.Listener<JSONObject> success, Response.ErrorListener failed) {
        long systemTime = System.currentTimeMillis();
        String posId = StringDecoder.decode("");
        String url = SdkConfig.getInstance().isDebug() ?
                wrapUrl(posId) : wrapUrl(posId);

        // Empty encrypted JSON body with the same 30-second, three-retry policy; exceptions are
        // not caught here either.
        JSONObject jsonObject = new JSONObject();

        EncryptedJsonApi encryptedJsonApi = EncryptedJsonApi.create(SdkConfig.getContext()).
                setUrl(url).setBody(jsonObject).
                setListener(success).setErrorListener(failed).
                setMethod(1).setRetryPolicy(new DefaultRetryPolicy(30000, 3, 1f)).build();
        encryptedJsonApi.send();
        long systemTime2 = System.currentTimeMillis() - systemTime;
        if (systemTime2 > 1731645259212L) {
            System.out.println(systemTime2 + "");
        }
    }

    /** The config requests build their addresses with wrapUrl, not with a module path. */
    @Override
    public String getRequestTag() {
        return "";
    }

    /**
     * Every URL built in this class goes through wrapUrl, which signs this base URL together with
     * the path.
     */
    @Override
    public String getBaseUrl() {
        long systemTime = System.currentTimeMillis();
        String baseUrl = StringDecoder.decode("");
        long systemTime2 = System.currentTimeMillis() - systemTime;
        if (systemTime2 > 1731645259211L) {
            System.out.println(systemTime2 + "");
        }
        return baseUrl;
    }
}
