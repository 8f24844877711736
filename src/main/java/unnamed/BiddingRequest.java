/*
 * Sends server-to-server bid requests for an ad position and hands the outcome to a BidCallback.
 * bid chooses one of two paths from a flag read through AdConfigManager.getLoading(). When the
 * flag is on, bidAdSlot posts a BidRequest and rebuilds its BidResponse into a
 * CSJS2SBiddingBean.Resp; when it is off, bidSession posts a Req carrying the session id and
 * passes the Resp through unchanged. Both paths POST through ProtoRequest and report a Volley
 * error as its message string. The single shared instance lives in a nested holder class and is
 * created on the first getInstance call.
 */
package unnamed;

import com.android.volley.Request;
import com.googlecode.protobuf.format.JsonFormat;
import com.cyridor.yun.component.beans.pb.CSJS2SBiddingBean;
import com.cyridor.yun.component.beans.pb.CSJS2SBiddingCustomBean;

/**
 * describe：竞价请求
 */

public final class BiddingRequest extends BaseAdManager {

    /**
     * Private so that the holder's field is the only instance; the context comes from SdkConfig
     * when that instance is built, so SdkConfig must already supply one.
     */
    private BiddingRequest() {
        super(SdkConfig.getContext());
    }

    /**
     * Holder idiom: the JVM initializes this class, and so builds the instance, only when it is
     * first touched, which makes creation lazy and thread-safe.
     */
    public static class PositionShowCountRecord {
        public static final BiddingRequest instance = new BiddingRequest();

        public static BiddingRequest getInstance() {
            return instance;
        }
    }

    public static BiddingRequest getInstance() {
        return PositionShowCountRecord.getInstance();
    }

    /**
     * 竞价请求
     *
     * @param sdkToken      sdk的token
     * @param positionId    广告位id
     * @param adxId         渠道id
     * @param ip            IP地址
     * @param sessionId     session id
     * @param minimumPrice  最小的价格
     * @param callBack      竞价结果回调
     */
    public void bid(String sdkToken, String positionId, String adxId,
             String ip, String sessionId,
             long minimumPrice, BidCallback<CSJS2SBiddingBean.Resp> callBack) {
        final boolean isEnabled;
        // From version code 30500 upward the switch is looked up by key with isEnabled; older
        // versions fall back to isReady.
        if (SdkConfig.getVersionCode() >= 30500) {
            isEnabled = AdConfigManager.getLoading().isEnabled(StringDecoder.decode(""));
        } else {
            isEnabled = AdConfigManager.getLoading().isReady();
        }
        if (!isEnabled) {
            //开关关闭直接走sessionid竞价
            bidSession(sdkToken, positionId, adxId, sessionId, callBack);
            return;
        } else {
            //开关打开,直接走广告位的方式竞价
            bidAdSlot(sdkToken, positionId, adxId, ip, minimumPrice, callBack);
        }
    }

    /**
     * 按广告位直接竞价，minimumPrice大于0时带上最小cpm
     */
    public final void bidAdSlot(String sdkToken, String positionId, final String adxId, final String ip,
                           final long minimumPrice, final BidCallback<CSJS2SBiddingBean.Resp> callBack) {
        // The device token becomes the request id of the bid.
        final String device = EventReporter3.fetchDeviceToken();
        // The slot id joins the app id, position id and adx id with separators. A floor is only
        // set when minimumPrice is above zero, so 0 or a negative value sends no minimum CPM. Raw
        // mode is switched on only on this path.
        ProtoRequest.create(context, CSJS2SBiddingCustomBean.BidResponse.getDefaultInstance())
                .setRawMode()
                .setRawMessage(CSJS2SBiddingCustomBean.BidRequest.newBuilder()
                        .setRequestId(ProtoStringWrapper.wrap(device))
                        .setAdxName(StringDecoder.decode(""))
                        .setIp(ProtoStringWrapper.wrap(ip))
                        .addAdslots(minimumPrice > 0 ? CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder()
                                .setId(StringDecoder.decode("") + SdkConfig.getAppId() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adxId)
                                .setMinimumCpm(minimumPrice)
                                .build() :
                                CSJS2SBiddingCustomBean.BidRequest.AdSlot.newBuilder().setId(StringDecoder.decode("") + SdkConfig.getAppId() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adxId).build())
                        .setSdkToken(ProtoStringWrapper.wrap(sdkToken))
                        .build())
                .setToken(StringDecoder.decode(""))
                .setMethod(Request.Method.POST)
                .setListener(bidResponse -> {
                    StringDecoder.decode("");
                    final String line = StringDecoder.decode("") + JsonFormat.printToString(bidResponse);
                    final CSJS2SBiddingBean.Resp.Builder builder = CSJS2SBiddingBean.Resp.newBuilder()
                            .setStatusCode(bidResponse.getStatusCode())
                            .setReason(bidResponse.getReason())
                            .setDesc(bidResponse.getDesc());
                    // Only the first ad is read, and its price is divided by 100.0, so a price of
                    // 250 becomes 2.5 in the Resp.
                    if (bidResponse.getAdsCount() > 0) {
                        builder.setPrice(bidResponse.getAds(0).getPrice() / 100.0);
                        final CSJS2SBiddingCustomBean.BidResponse.Ad.MaterialMeta success = bidResponse.getAds(0).getCreative();
                        // The adm and notice URLs are copied only when at least one win or loss
                        // URL exists; otherwise the Resp carries a price but no adm.
                        if (success.getWinNoticeUrlCount() > 0 || success.getLossNoticeUrlCount() > 0) {
                            builder.setAdm(success.getAdm());
                            for (String url : success.getWinNoticeUrlList()) {
                                builder.addWinNoticeUrl(url);
                            }
                            for (String url : success.getLossNoticeUrlList()) {
                                builder.addLossNoticeUrl(url);
                            }
                        }
                    }
                    // onSuccess is called even when no ad came back, with just the status code,
                    // reason and desc set.
                    callBack.onSuccess(builder.build());
                })
                .setErrorListener(volleyError -> callBack.onFail(volleyError.getMessage()))
                .build()
                .send();

    }

    /**
     * 按session竞价
     */
    public final void bidSession(String sdkToken, String positionId,
                            String adxId, String sessionId,
                            BidCallback<CSJS2SBiddingBean.Resp> callBack) {
        // Here the response type is already Resp, so no conversion is done. The sdkToken goes in
        // the body, while the request token is signed from the fallback device id.
        ProtoRequest.create(context, CSJS2SBiddingBean.Resp.getDefaultInstance())
                .setRawMessage(CSJS2SBiddingBean.Req.newBuilder()
                        .setToken(ProtoStringWrapper.wrap(sdkToken)) //sdkToken
                        .setSessionId(ProtoStringWrapper.wrap(sessionId))
                        .addAdsLots(StringDecoder.decode("") + SdkConfig.getAppId() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + adxId)
                        .build())
                .setToken(DeviceInfoUtils.buildSignedToken(DeviceInfoUtils.getFallbackDeviceId(),
                        StringDecoder.decode(""),
                        StringDecoder.decode("")))
                .setMethod(Request.Method.POST)
                .setListener(bidResponse -> {
                    // The JSON dump is only built in debug builds and has no effect on what
                    // reaches the callback.
                    if (DebugConfig.isDebug()) {
                        StringDecoder.decode("");
                        final String line = StringDecoder.decode("") + JsonFormat.printToString(bidResponse);
                    }
                    callBack.onSuccess(bidResponse);
                })
                .setErrorListener(volleyError -> callBack.onFail(volleyError.getMessage()))
                .build()
                .send();
    }

    @Override
    public String getRequestTag() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return null;
    }
}
