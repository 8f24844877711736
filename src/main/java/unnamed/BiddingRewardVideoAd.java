/*
 * Adds real-time bidding to a reward-video ad on top of AbstractRewardAd, running either
 * server-side bidding (biddingType 1) or client-side bidding (any other value). In server mode
 * requestBid fetches a buyer id and asks BidClient for a bid, then moves the answer onto
 * TaskExecutor. There the first bid either becomes a win notice or finishes the load as a failure
 * and sends a loss report. Price and win/loss reports are URLs built by replacing the macro
 * constants in priceTemplate and adSourceTemplate, then sent with ApiRequest. In client mode
 * results go to the subclass's reportWinFallback and reportPriceResult. Most paths are gated on
 * the inherited bidStatus being 5.
 */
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

/**
 * Subclasses supply the client-side win and loss reports; everything else here is shared by both
 * bidding modes.
 */
public abstract class BiddingRewardVideoAd extends AbstractRewardAd{

    /**
     * Placeholders searched for in the URL templates: priceMacro and positionMacro are replaced in
     * priceTemplate by reportBidPrice, while priceMacro, adIdMacro and bidCountMacro are replaced
     * in adSourceTemplate by sendBiddingReport.
     */
    public static final String priceMacro = StringDecoder.decode("");
    public static final String positionMacro = StringDecoder.decode("");
    public static final String adIdMacro = StringDecoder.decode("");

    public static final String bidCountMacro = StringDecoder.decode("");

    /**
     * Read once from the position config; isServerBidding compares it with 1, so every other value
     * means client-side bidding.
     */
    public final int biddingType;

    /**
     * Held weakly so this ad does not keep an Activity alive; getActivity rebuilds it once the
     * referent is cleared.
     */
    public WeakReference<Activity> activityRef;

    public BiddingRewardVideoAd(Context context,
                                AdSlot2 adSlot2,
                                PositionConfigBean.PositionConfigItem positionConfigItem,
                                AdListener listener,
                                AdContainer adContainer,String placementId) {

        super(context,adSlot2,positionConfigItem,listener,adContainer,placementId);
        // Must be set here, before isServerBidding is asked, because that check reads this field.
        this.biddingType = positionConfigItem.getBiddingTypeByDefault();
        if (isBidSupported()) {
            String sb = StringDecoder.decode("")
                    + getPositionId()
                    + StringDecoder.decode("") +
                    StringDecoder.decode(isServerBidding() ? "" : "");
        }

        // Fills activityRef at construction so later hasActivity checks normally hit the cached
        // reference.
        getActivity();
    }

    @Override
    public boolean isBidSupported() {

        // Always true in this class, so the bidding branches in notifyBiddingWin and
        // notifyBiddingFail run unless a subclass overrides this.
        return true;
    }


    public abstract void reportWinFallback();


    public abstract void reportPriceResult(String source, int fixPrice);


    /**
     * An AdCallback listener receives both the price and the token wrapped in AdErrorInfo2, while
     * any other listener only receives the token via onAdFailed; with no listener nothing happens.
     */
    public void deliverBidResult(int finalPrice, String token) {

        if(adListener != null){
            if (adListener instanceof AdCallback) {
                ((AdCallback) adListener).onError(
                        new AdErrorInfo2(
                                finalPrice,
                                token
                        )
                );
            } else {
                adListener.onAdFailed(token);
            }
        }
    }

    public void onExtrasReceived(Map<String, Object> extras) {
        if (extras != null) {
            // Only a String value is forwarded; a null map, a missing key or a value of another
            // type leaves the reporter untouched.
            Object token = extras.get(StringDecoder.decode(""));
            if (token instanceof String) {
                AdTrackingReporter.setToken((String) token);
            }
        }
    }


    @Override
    public void collectBiddingInfo() {

        JSONObject jsonObject = null;
        try {
            JSONObject extras = (JSONObject) getAdTarget();
            if (extras != null) {
                jsonObject = new JSONObject();
                String tp = extras.optString(StringDecoder.decode(""), null);
                jsonObject.put(StringDecoder.decode(""), extras.optString(StringDecoder.decode(""), null));

                jsonObject.put(StringDecoder.decode(""), extras.optString(StringDecoder.decode(""), null));

                // The nested object is parsed from a string field; if that text is not valid JSON
                // the constructor throws, the catch runs, and only the two keys put above reach
                // the reporter.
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
            // Keys that were never put read back as null here, so a partly built object clears the
            // missing fields instead of skipping them.
            if (jsonObject != null) {
                AdTrackingReporter.setCode(jsonObject.optString(StringDecoder.decode(""), null));
                AdTrackingReporter.setFallback(jsonObject.optString(StringDecoder.decode(""), null));
                AdTrackingReporter.setType(jsonObject.optString(StringDecoder.decode(""), null));
                AdTrackingReporter.setLabel(jsonObject.optString(StringDecoder.decode(""), null));
                AdTrackingReporter.setId(jsonObject.optString(StringDecoder.decode(""), null));
            }
        }
        // Kept in its own try so a failure reading the plugin version cannot affect the fields
        // reported above.
        try {
            AdTrackingReporter.setPluginVersion(String.valueOf(SDKStatus.getPluginVersion()));
        } catch (Throwable e){}

    }

    @Override
    public void requestBid() {

        // Only status 5 bids at all; any other status clears the previous token and price and
        // skips bidding.
        if(bidStatus == 5){

            if(!isServerBidding()){
                bidToken = null;
                bidPrice = null;
                onBiddingSkipped();
                return;
            }

            String accessId = GDTAdSdk.getGDTAdManger().getBuyerId(new HashMap<String, Object>());
            // Without a buyer id no bid request is made; the load is failed and finished at once.
            if(TextUtils.isEmpty(accessId)){
                onLoadFailed(StringDecoder.decode(""));
                finishLoad();
                return;
            }

            BidClient.getInstance().requestBid(getAppId2(), getAdId(), accessId, getKey(), getKey(), new BidCallback<GDTS2SBiddingBean.Resp>() {
                @Override
                public void onSuccess(GDTS2SBiddingBean.Resp response) {

                    dispatchBidResponse(response);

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

                // Only the first bid of the first seat is considered. Its price is in cents and is
                // divided by 100 (1250 becomes 12.5). The early return keeps the failure path from
                // running after a successful win notice; an exception from the notice falls
                // through to that path.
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



                    // 512 is the reason used when the response carries no nbr of its own; a
                    // non-empty nbr replaces it, and the message gains extra text only when nbr
                    // matches one of the listed values.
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

                // Finishes the load, reports the load as failed with the reason code joined to the
                // message, then sends the loss report with an empty competitor id, winStatus 0 (so
                // the price macro becomes empty) and bid count 4.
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


    /**
     * These static helpers let the anonymous callback above reach the instance methods of the
     * enclosing ad.
     */
    public static void notifyBidWin(BiddingRewardVideoAd adInstance, String token, Double adprice, String nurlPattern, String lurlPattern) {

        adInstance.sendWinNotice(token, adprice, nurlPattern, lurlPattern);
    }

    public static void reportBidError(BiddingRewardVideoAd adInstance, String loseReason) {

        adInstance.onLoadFailed(loseReason);
    }


    public static void markBidCompleted(BiddingRewardVideoAd adInstance) {

        adInstance.finishLoad();

    }



    @Override
    public void reportBidPrice() {

        // Sent only for status 5 under server bidding and only while a template exists; other
        // modes send nothing here.
        if (priceTemplate != null) {

            if (bidStatus == 5) {

                if (isServerBidding()) {

                    // BigDecimal keeps the cents value out of double rounding: an ecpm of 12.5
                    // becomes "1250.0" in the URL.
                    String 询价Url = priceTemplate.replace(priceMacro, BigDecimal.valueOf(getEcpm()).multiply(BigDecimal.valueOf(100L)).toString());
                    // A floorPrice of 0 substitutes an empty string. priceTemplate is overwritten
                    // with the filled URL, so a later call finds no macros left to replace.
                    priceTemplate = 询价Url.replace(positionMacro, floorPrice == 0 ? "" : String.valueOf(floorPrice));

                    String key = StringDecoder.decode("") + floorPrice + StringDecoder.decode("") + priceTemplate;


                    ApiRequest.create(SdkConfig.getContext()).setUrl(priceTemplate).setListener(s -> handleBidResult(s)).setErrorListener(throwable -> handleLoadError(throwable)).build().send();

                }
            }
        }
    }

    /**
     * Status 5 server bidding reuses the stored bidPrice if present; client bidding converts cents
     * to units unless finalPrice is -1 (850 becomes 8.5); otherwise loseReason is parsed as a
     * number and non-numeric text is ignored.
     */
    public void notifyPrice(int finalPrice, String loseReason) {

        if(bidStatus == 5){

            if(isServerBidding()){
                if(bidPrice != null){
                    setPrice(bidPrice);
                }
            }else{
                if(finalPrice != -1){
                    setPrice(((double)finalPrice) / 100d);
                }
            }

        } else{
            try {
                setPrice(Double.valueOf(loseReason));
            }catch (Exception e){}
        }

    }

    /**
     * These handlers only build log text and change no state, so request results never feed back
     * into the bid.
     */
    private void handleRequestError(VolleyError throwable) {
        String tag = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void logBidOutcome(String s) {
        String tag = logPrefix + StringDecoder.decode("");
        StringDecoder.decode("");
    }

    private void handleLoadError(VolleyError throwable) {
        StringDecoder.decode("");
    }

    private void handleBidResult(String s) {
        StringDecoder.decode("");
    }


    /**
     * Builds and sends the win/loss report for status 5 server bidding only. A winStatus of 0 puts
     * an empty string where the price macro was; for example 900, "x" and 1 replace the three
     * macros with "900", "x" and "1".
     */
    public void sendBiddingReport(String otherBidingId,int winStatus, int winStatus2){

        if(adSourceTemplate != null){
            if(bidStatus == 5){

                if(isServerBidding()){

                    String winStatusText = winStatus == 0 ? "" : String.valueOf(winStatus);

                    String requestTag = logPrefix + StringDecoder.decode("");

                    String key = StringDecoder.decode("") + adSourceTemplate + StringDecoder.decode("") + priceMacro + StringDecoder.decode("") + winStatusText + StringDecoder.decode("") + adIdMacro + StringDecoder.decode("") + otherBidingId + StringDecoder.decode("") + bidCountMacro + StringDecoder.decode("") + winStatus2;


                    // adSourceTemplate is overwritten with the filled URL, so a second report from
                    // the same ad reuses the already-substituted text.
                    adSourceTemplate = adSourceTemplate.replace(priceMacro, winStatusText).replace(adIdMacro, otherBidingId).replace(bidCountMacro, String.valueOf(winStatus2));

                    String responseTag = logPrefix + StringDecoder.decode("");

                    String key2 = StringDecoder.decode("") + winStatus + StringDecoder.decode("") + adSourceTemplate;

                    ApiRequest.create(SdkConfig.getContext()).setUrl(adSourceTemplate).setListener(s -> logBidOutcome(s)).setErrorListener(throwable -> handleRequestError(throwable)).build().send();
                }
            }
        }
    }


    public String getAppId2(){

        // Assumes the source is a GDTSource; any other source type makes this cast throw.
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


    /**
     * Runs the superclass handling first; under client bidding the subclass then reports the win
     * itself.
     */
    @Override
    public void notifyBiddingWin(AdLoader adLoader) {
        super.notifyBiddingWin(adLoader);
        if(isBidSupported()){
            if(!isServerBidding()){
                String key = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + getAdId() + StringDecoder.decode("") +floorPrice;

                reportWinFallback();
            }
        }

    }

    @Override
    public void notifyBiddingFail(AdLoader adLoader) {
        super.notifyBiddingFail(adLoader);
        if (isBidSupported()) {
            if(!isServerBidding()){
                String sourceType = adLoader.getSource().getSourceType();
                // Under client bidding the winner's source type picks one of two labels, sent
                // together with the winning ecpm.
                reportPriceResult(sourceType.equals(StringDecoder.decode("")) ? StringDecoder.decode("") : StringDecoder.decode(""),winnerEcpm);
            }
        }
    }

    @Override
    public void reportAdSource() {

        // The winner's source type is mapped to a name used as the competitor id, winnerEcpm fills
        // the price macro and the bid count is 1.
        sendBiddingReport(AdSourceNames.get(adLoader.getSource().getSourceType()), winnerEcpm, 1);
    }

    @Override
    public boolean isServerBidding() {
        return biddingType == 1;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceResolver.resolveSourceType(this);
    }

    /**
     * The parsed result must be a JSONObject or null; any other type makes the cast throw, which
     * the throws clause passes to the caller. The timing only feeds the log text.
     */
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

    /**
     * Prefers the cached Activity, then the one behind the context, then the top Activity. A null
     * result is cached too, but because get() then returns null the next call tries again.
     */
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
        switch (videoSoundMode) {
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

                // The constructor that takes extra data also needs a volume flag, so the default
                // mode passes true here.
                rewardVideoAD = new RewardVideoAD(context, placementId, listener,true, extra);

            } else {
                rewardVideoAD = new RewardVideoAD(context, placementId, listener, volumeOn, extra);
            }
        }
        // Every created ad carries server-side verification data: the user id plus the extra info
        // from getExtraInfo(true).
        ServerSideVerificationOptions.Builder videoVerifyBuilder = new ServerSideVerificationOptions.Builder();
        ServerSideVerificationOptions options = videoVerifyBuilder
                .setUserId(getUserId())
                .setCustomData(getExtraInfo(true))
                .build();
        rewardVideoAD.setServerSideVerificationOptions(options);

        return rewardVideoAD;
    }



}
