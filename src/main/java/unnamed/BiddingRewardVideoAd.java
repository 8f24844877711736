package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.status.SDKStatus;
import com.cyridor.yun.component.beans.pb.GDTS2SBiddingBean;
import com.cyridor.yun.component.views.style.IInteractionAdRender;
import com.cyridor.yun.component.views.style.INativeAdRender;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.global.AdSourceType;
import com.cyridor.yun.major.adunit.gdtcore.GDTSource;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class BiddingRewardVideoAd extends AbstractRewardAd{

    public static final String priceMacro = StringDecoder.decode("");
    public static final String positionMacro = StringDecoder.decode("");
    public static final String adIdMacro = StringDecoder.decode("");

    public static final String bidCountMacro = StringDecoder.decode("");

    public final int biddingType;

    public WeakReference<Activity> activityRef;

    public BiddingRewardVideoAd(Context context,
                                AdSlot2 adSlot2,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdListener listener,
                                AdContainer adContainer,String placementId) {

        super(context,adSlot2,positionConfigItem,listener,adContainer,placementId);
        this.biddingType = positionConfigItem.getBiddingTypeByDefault();
        if (isBiddingEnabled()) {
            String sb = StringDecoder.decode("")
                    + getPositionId()
                    + StringDecoder.decode("") +
                    StringDecoder.decode(isServerBidding() ? "" : "");
        }

        getActivity();
    }

    @Override
    public boolean isBidSupported() {

        return true;
    }


    public abstract void reportWinFallback();


    public abstract void reportPriceResult(String source, int fixPrice);


    public void deliverBidResult(int finalPrice, String token) {

        if(biddingListener != null){
            if (biddingListener instanceof AdCallback) {
                ((AdCallback) biddingListener).onLoadFailed(
                        new AdErrorInfo2(
                                finalPrice,
                                token
                        )
                );
            } else {
                biddingListener.onAdFailed();
            }
        }
    }

    public void onExtrasReceived(Map<String, Object> extras) {
        if (extras != null) {
            Object token = extras.get(StringDecoder.decode(""));
            if (token instanceof String) {
                AdExtInfo.setToken((String) token);
            }
        }
    }


    @Override
    public void reportAdExtras() {

        JSONObject jsonObject = null;
        try {
            JSONObject extras = (JSONObject) getAdExtra();
            if (extras != null) {
                jsonObject = new JSONObject();
                String tp = extras.optString(StringDecoder.decode(""), null);
                jsonObject.put(StringDecoder.decode(""), extras.optString(StringDecoder.decode(""), null));

                jsonObject.put(StringDecoder.decode(""), extras.optString(StringDecoder.decode(""), null));

                JSONObject gdtClickInfo = new JSONObject(extras.optString(StringDecoder.decode(""), StringDecoder.decode("")));
                jsonObject.put(StringDecoder.decode(""), gdtClickInfo.optString(StringDecoder.decode(""), null));
                jsonObject.put(StringDecoder.decode(""), gdtClickInfo.optString(StringDecoder.decode(""), null));

                // fall back to the nested object when the top-level value is missing
                if (TextUtils.isEmpty(tp)) {
                    JSONObject extWechatCpsInfo = gdtClickInfo.optJSONObject(StringDecoder.decode(""));
                    if (extWechatCpsInfo != null) {
                        tp = extWechatCpsInfo.optString(StringDecoder.decode(""));
                    }
                }
                jsonObject.put(StringDecoder.decode(""), tp);
            }
            if (SdkConfig.isDebug()) {
                String sb = StringDecoder.decode("") +
                        (jsonObject != null ? jsonObject.toString() : StringDecoder.decode(""));
            }
        } catch (Throwable e){
            e.printStackTrace();
            StringDecoder.decode("");
        } finally {
            if (jsonObject != null) {
                AdExtInfo.setExtValue(jsonObject.optString(StringDecoder.decode(""), null));
                AdExtInfo.setExtAltValue(jsonObject.optString(StringDecoder.decode(""), null));
                AdExtInfo.setClickValue(jsonObject.optString(StringDecoder.decode(""), null));
                AdExtInfo.setClickAltValue(jsonObject.optString(StringDecoder.decode(""), null));
                AdExtInfo.setTp(jsonObject.optString(StringDecoder.decode(""), null));
            }
        }
        try {
            AdExtInfo.setPluginVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable e){}

    }

    @Override
    public void startBidding() {

        if(biddingStatus == 5){

            if(!isServerBidding()){
                bidToken = null;
                bidPrice = null;
                onBiddingSkipped();
                return;
            }

            String accessId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, Object>());
            if(TextUtils.isEmpty(accessId)){
                onBidFail(StringDecoder.decode(""));
                completeBidding();
                return;
            }

            BidClient.getInstance().requestBid(getAppId2(), codeId, accessId, appInfo, getSrInfo(), new BidCallback() {
                @Override
                public void onSuccess(Object response) {

                    dispatchBidResponse(((GDTS2SBiddingBean.Resp) response));

                }

                @Override
                public void onFail(String error) {

                    reportBidFailure(String.valueOf(510),error);

                }

                public void dispatchBidResponse(GDTS2SBiddingBean.Resp response) {

                    TaskExecutor.execute(() -> handleBidResponse(response));

                }



                public final void reportBidFailure(String nbr, String error) {

                    TaskExecutor.execute(() -> reportBidSuccess(nbr, error));

                }

                private void handleBidResponse(GDTS2SBiddingBean.Resp response) {

                    String token = response.getToken();

                    List<GDTS2SBiddingBean.SeatBid> seatBid_list = response.getSeatbidList();

                    if (!seatBid_list.isEmpty()) {

                        List<GDTS2SBiddingBean.Bid> list = seatBid_list.get(0).getBidList();

                        if(!list.isEmpty()){
                            GDTS2SBiddingBean.Bid bid = list.get(0);
                            if(String.valueOf(bid.getPrice()) != null){
                                try {
                                    Double price = bid.getPrice() / 100.0;

                                    BiddingRewardVideoAd.notifyBidWin(BiddingRewardVideoAd.this, token, price, bid.getNurl(), bid.getLurl());
                                    return;
                                }catch (Exception e){
                                }
                            }
                        }
                    }



                    String nbr = String.valueOf(512);
                    String errorMessage = StringDecoder.decode("");

                    if (!TextUtils.isEmpty(response.getNbr())){
                        nbr = response.getNbr();
                        if (StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        } else if(StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        } else if(StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        } else if (StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        }else if(StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        }else if (StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        }else if(StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        }else if (StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        }else if (StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        }else if (StringDecoder.decode("").equals(nbr)){
                            errorMessage += StringDecoder.decode("");
                        }
                    }
                    reportBidFailure(nbr, errorMessage);

                }

                private void reportBidSuccess(String nbr, String errorMessage) {

                    BiddingRewardVideoAd.markBidCompleted(BiddingRewardVideoAd.this);

                    BiddingRewardVideoAd.reportBidError(BiddingRewardVideoAd.this, nbr + StringDecoder.decode("") + errorMessage);

                    sendBiddingReport("",0,4);

                }

            });


        }else{
            bidToken = null;
            bidPrice = null;
            onBiddingSkipped();
        }
    }


    public static void notifyBidWin(BiddingRewardVideoAd adInstance, String token, Double adprice, String nurlPattern, String lurlPattern) {

        adInstance.onBidSuccess(token, adprice, nurlPattern, lurlPattern);
    }

    public static void reportBidError(BiddingRewardVideoAd adInstance, String loseReason) {

        adInstance.onBidFail(loseReason);
    }


    public static void markBidCompleted(BiddingRewardVideoAd adInstance) {

        adInstance.completeBidding();

    }



    @Override
    public void requestBid() {

        if (priceNoticeUrl != null) {

            if (biddingStatus == 5) {

                if (isServerBidding()) {

                    String 询价Url = priceNoticeUrl.replace(priceMacro, BigDecimal.valueOf(getEcpm()).multiply(BigDecimal.valueOf(100L)).toString());
                    priceNoticeUrl = 询价Url.replace(positionMacro, priceOffset == 0 ? "" : String.valueOf(priceOffset));

                    String key = StringDecoder.decode("") + priceOffset + StringDecoder.decode("") + priceNoticeUrl;


                    ((ApiRequest) ApiRequest.create(SdkConfig.getContext()).url(priceNoticeUrl).onSuccess(s -> handleBidResult(s)).onError(throwable -> handleLoadError(throwable)).build()).send();

                }
            }
        }
    }

    public void notifyPrice(int finalPrice, String loseReason) {

        if(biddingStatus == 5){

            if(isServerBidding()){
                if(bidPrice != null){
                    applyPrice(bidPrice);
                }
            }else{
                if(finalPrice != -1){
                    applyPrice(((double)finalPrice) / 100d);
                }
            }

        } else{
            try {
                applyPrice(Double.valueOf(loseReason));
            }catch (Exception e){}
        }

    }

    private void handleRequestError(VolleyError throwable) {
        String tag = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void logBidOutcome(String s) {
        String tag = logTag + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void handleLoadError(VolleyError throwable) {
        StringDecoder.decode("");
    }

    private void handleBidResult(String s) {
        StringDecoder.decode("");
    }


    public void sendBiddingReport(String otherBidingId,int winStatus, int winStatus2){

        if(winNoticeUrl != null){
            if(biddingStatus == 5){

                if(isServerBidding()){

                    String winStatusText = winStatus == 0 ? "" : String.valueOf(winStatus);

                    String requestTag = logTag + StringDecoder.decode("");

                    String key = StringDecoder.decode("") + winNoticeUrl + StringDecoder.decode("") + priceMacro + StringDecoder.decode("") + winStatusText + StringDecoder.decode("") + adIdMacro + StringDecoder.decode("") + otherBidingId + StringDecoder.decode("") + bidCountMacro + StringDecoder.decode("") + winStatus2;


                    winNoticeUrl = winNoticeUrl.replace(priceMacro, winStatusText).replace(adIdMacro, otherBidingId).replace(bidCountMacro, String.valueOf(winStatus2));

                    String responseTag = logTag + StringDecoder.decode("");

                    String key2 = StringDecoder.decode("") + winStatus + StringDecoder.decode("") + winNoticeUrl;

                    ((ApiRequest) ApiRequest.create(SdkConfig.getContext()).url(winNoticeUrl).onSuccess(s -> logBidOutcome(s)).onError(throwable -> handleRequestError(throwable)).build()).send();
                }
            }
        }
    }


    public String getAppId2(){

        String appId = ((GDTSource) getSource()).getAppId();

        return appId;
    }

    @Override
    public IInteractionAdRender wrapInteractionRender(IInteractionAdRender render){
        return new TimedCountdownRender(render);
    }

    @Override
    public INativeAdRender wrapNativeRender(INativeAdRender render) {
        return new NativeRenderWrapper(render);
    }


    @Override
    public void onLoaderStart(AdLoader adLoader) {
        super.onLoaderStart(adLoader);
        if(isBiddingEnabled()){
            if(!isServerBidding()){
                String key = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + codeId + StringDecoder.decode("") +priceOffset;

                reportWinFallback();
            }
        }

    }

    @Override
    public void onLoaderFinish(AdLoader adLoader) {
        super.onLoaderFinish(adLoader);
        if (isBiddingEnabled()) {
            if(!isServerBidding()){
                String sourceType = adLoader.getSource().getSourceType();
                reportPriceResult(sourceType.equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""),winnerEcpm);
            }
        }
    }

    @Override
    public void reportShow() {

        sendBiddingReport(AdSourceNames.toReportName(currentLoader.getSource().getSourceType()), winnerEcpm, 1);
    }

    @Override
    public boolean isServerBidding() {
        return biddingType == 1;
    }

    @Override
    public AdSourceType getSourceType2() {
        return AdSourceResolver.resolveSourceType(this);
    }

    public JSONObject parseBidResponse(Object response) throws Throwable {

        StringDecoder.decode("");

        long startParse = System.currentTimeMillis();



        Object parsed = ResponseParser.parse(StringDecoder.decode(""), response);

        long endParse = System.currentTimeMillis();

        JSONObject result = parsed != null ? (JSONObject) parsed : null;

        String sb = StringDecoder.decode("")
                + StringDecoder.decode(parsed != null ? "" : "")
                + StringDecoder.decode("")
                + (endParse - startParse)
                + StringDecoder.decode("");
        return result;
    }

    @Override
    public boolean hasActivity() {

        return getActivity() != null;
    }

    public Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        Activity activity = ActivityUtils.getActivityByContext(context);
        if (activity == null) {
            activity = ActivityUtils.getTopActivity();
        }
        activityRef = new WeakReference<>(activity);
        return activityRef.get();
    }

    public RewardVideoAD createRewardVideoAd(Context context, String placementId, RewardVideoADListener listener, String extra) {

        // 0 keeps the SDK default, 1 turns the volume off, any other value turns it on
        Boolean volumeOn = null;
        switch (videoMuteMode) {
            case 0:
                volumeOn = null;
                break;
            case 1:
                volumeOn = false;
                break;
            default:
                volumeOn = true;
                break;
        }
        RewardVideoAD rewardVideoAD;
        if (TextUtils.isEmpty(extra)) {
            if (volumeOn == null) {
                rewardVideoAD = new RewardVideoAD(context, placementId, listener);
            } else {
                rewardVideoAD = new RewardVideoAD(context, placementId, listener, volumeOn);
            }
        } else {
            if (volumeOn == null) {

                rewardVideoAD = new RewardVideoAD(context, placementId, listener,true, extra);

            } else {
                rewardVideoAD = new RewardVideoAD(context, placementId, listener, volumeOn, extra);
            }
        }
        ServerSideVerificationOptions.Builder videoVerifyBuilder = new ServerSideVerificationOptions.Builder();
        ServerSideVerificationOptions options = videoVerifyBuilder
                .setUserId(getUserId())
                .setCustomData(getCustomData())
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);

        return rewardVideoAD;
    }



}
