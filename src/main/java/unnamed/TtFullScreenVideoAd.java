/*
 * Loads a full-screen video ad through the bytedance open ad SDK, keeps the loaded ad and its
 * interaction listener in public fields, and later shows the ad in an Activity. loadAd builds the
 * request with buildAdSlot5 and waits for the SDK callback. On success it stores the ad, attaches
 * a download listener and an interaction listener that forwards show, click, close, completion and
 * skip events to the inherited adListener, and then reports success. On error it calls finishLoad
 * and then onLoadFailed. show has an effect only after a successful load, because it does nothing
 * while adVideo is null.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

//‘穿山甲’全屏视频广告实现类
public class TtFullScreenVideoAd extends CsjBiddingAd {
    /**
     * Null until onFullScreenVideoAdLoad stores the SDK ad. show and buildBidJson both read it.
     */
    public TTFullScreenVideoAd adVideo;
    /**
     * Built during a successful load, attached to the ad at once, and attached again in every show
     * call.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * Passes everything to CsjBiddingAd. A non-empty bidAdm makes buildAdSlot5 request the ad as a
     * bid result.
     */
    public TtFullScreenVideoAd(Context context, AdSlot2 task,
                               PositionConfigBean.PositionConfigItem positionConfigItem, AdListener helper,
                               AdContainer container, String bidAdm) {
        super(context, task, positionConfigItem, helper, container, bidAdm);
    }

    /**
     * The request is asynchronous, so its result arrives in exactly one of the callbacks below.
     * Nothing is stored until onFullScreenVideoAdLoad runs.
     */
    @Override
    public void loadAd() {
        AdSlot adSlot = buildAdSlot5();

        createAdNative2().loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                getAdDescription(TtFullScreenVideoAd.this);
                // 拼接的文本未被使用
                String errorText = toString() + StringDecoder.decode("")
                        + getSourceLabel(TtFullScreenVideoAd.this) + StringDecoder.decode("")
                        + getCodeIdValue(TtFullScreenVideoAd.this) + StringDecoder.decode("")
                        + code + StringDecoder.decode("") + message;
                // Through prepareAd and setAdMessage, finishLoad runs before onLoadFailed. The
                // failure text is the numeric code, a decoded separator and the SDK message,
                // joined in that order.
                prepareAd(TtFullScreenVideoAd.this);
                setAdMessage(TtFullScreenVideoAd.this, code + StringDecoder.decode("") + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                getAdTagValue(TtFullScreenVideoAd.this);
                String loadText = toString() + StringDecoder.decode("")
                        + getSourceSummary(TtFullScreenVideoAd.this) + StringDecoder.decode("")
                        + getCodeIdLabel(TtFullScreenVideoAd.this);
                // The ad must be stored first, because every following line reads it back through
                // getAdVideo and would otherwise dereference null.
                setAdVideo(TtFullScreenVideoAd.this, ad);
                // The media extra info of the loaded ad goes to the inherited handleExtras.
                handleExtras(getAdVideo(TtFullScreenVideoAd.this).getMediaExtraInfo());
                getAdVideo(TtFullScreenVideoAd.this).setDownloadListener(new AdDownloadListener(TtFullScreenVideoAd.this));
                // The listener is kept in a field, not only passed to the ad, so that show can
                // attach it again.
                setInteractionListener(TtFullScreenVideoAd.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        getShowTag(TtFullScreenVideoAd.this);
                        String showText = StringDecoder.decode("") + getSourceName(TtFullScreenVideoAd.this)
                                + StringDecoder.decode("") + getCodeIdText(TtFullScreenVideoAd.this);
                        // getVideoShowHelper and getShowHelper both return adListener, so the
                        // event is forwarded only when a listener exists. The other callbacks
                        // follow the same pattern.
                        if (getVideoShowHelper(TtFullScreenVideoAd.this) != null) {
                            getShowHelper(TtFullScreenVideoAd.this).onAdShown();
                        }
                        // On each show the position id is recorded in AdEnvironment when
                        // adContainer is non-null. Otherwise an empty string is recorded.
                        AdEnvironment.getInstance(getApplication(TtFullScreenVideoAd.this))
                                .setInfo(getContainerHelper(TtFullScreenVideoAd.this) != null
                                        ? getPositionId() : "");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        getTagText(TtFullScreenVideoAd.this);
                        StringDecoder.decode("");
                        if (getClickCallback(TtFullScreenVideoAd.this) != null) {
                            getClickHelper(TtFullScreenVideoAd.this).onAdClicked();
                        }
                    }

                    @Override
                    public void onAdClose() {
                        getAdTagName(TtFullScreenVideoAd.this);
                        StringDecoder.decode("");
                        if (getCloseCallback(TtFullScreenVideoAd.this) != null) {
                            // A close is reported twice on the same listener, first as
                            // onAdDismissed and then as onAdClosed.
                            getCloseHelper(TtFullScreenVideoAd.this).onAdDismissed();
                            getAdCloseHelper(TtFullScreenVideoAd.this).onAdClosed();
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        getAdTag(TtFullScreenVideoAd.this);
                        StringDecoder.decode("");
                        if (getCompleteCallback(TtFullScreenVideoAd.this) != null) {
                            getCompleteHelper(TtFullScreenVideoAd.this).onVideoFinished();
                        }
                        // AdEnvironment.onComplete runs even when adListener is null, unlike the
                        // forwarded event above it.
                        AdEnvironment.getInstance(getApplicationHelper(TtFullScreenVideoAd.this)).onComplete();
                    }

                    @Override
                    public void onSkippedVideo() {
                        getAdTagTitle(TtFullScreenVideoAd.this);
                        StringDecoder.decode("");
                        if (getSkipCallback(TtFullScreenVideoAd.this) != null) {
                            getSkipHelper(TtFullScreenVideoAd.this).onSkippedVideo();
                        }
                    }
                });
                // The listener is attached right after loading, so events are delivered even if
                // show is never called.
                getAdVideo(TtFullScreenVideoAd.this).setFullScreenVideoAdInteractionListener(getInteractionListener(TtFullScreenVideoAd.this));
                // Success is reported only when adListener is non-null. With a null listener the
                // ad is still stored and can be shown, but no load result is reported.
                if (getLoadedHelper(TtFullScreenVideoAd.this) != null) {
                    TtFullScreenVideoAd.this.onLoadSuccess();
                }
            }

            // Neither cached callback changes state. The ad is already stored when
            // onFullScreenVideoAdLoad runs.
            @Override
            public void onFullScreenVideoCached() {
                getCachedTag(TtFullScreenVideoAd.this);
                String cachedText = toString() + StringDecoder.decode("");
            }


            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * Returning true declares that this ad takes part in bidding. findAdTarget and getBiddingToken
     * are the hooks used for that.
     */
    @Override
    public boolean isBidSupported() {
        return true;
    }

    /**
     * Returns the bid data that decodeResponse derives from the loaded ad. Any Throwable from
     * decoding passes through to the caller.
     */
    @Override
    public Object findAdTarget() throws Throwable {
        return buildBidJson();
    }

    /**
     * Asks the SDK for a bidding token for the same slot loadAd would use, so the token request
     * also carries bidAdm when it is set.
     */
    @Override
    public String getBiddingToken() {
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot5(), true, 8);
    }

    /**
     * Does nothing when either the ad or the activity is null. Each call installs a fresh download
     * listener and attaches the stored interaction listener again before showing. The ad is shown
     * with the game gift bonus scene and a null custom scene.
     */
    @Override
    public void show(Activity activity) {
        TTFullScreenVideoAd ad = adVideo;
        if (ad != null && activity != null) {
            ad.setDownloadListener(new AdDownloadListener(this));
            adVideo.setFullScreenVideoAdInteractionListener(interactionListener);
            adVideo.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }


    /**
     * Requests a 500 by 500 dp express view in vertical orientation for the code id from getAdId.
     * TextUtils.isEmpty is true for both null and "", so withBid is added only for a real bid
     * string. configureBuilder lets the base class adjust the builder before build.
     */
    public final AdSlot buildAdSlot5() {
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(getAdId())
                //模板广告需要设置期望个性化模板广告的大小,单位dp,
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.VERTICAL);
        if (!TextUtils.isEmpty(bidAdm)) {
            builder.withBid(bidAdm);
        }
        configureBuilder(builder);
        return builder.build();
    }

    /**
     * Reads adVideo at call time, so the result depends on whether a load has already succeeded.
     */
    public JSONObject buildBidJson() throws Throwable {
        return decodeResponse(adVideo);
    }

    /**
     * Identifies this implementation as the full-screen video source type.
     */
    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * The static accessors below take the instance explicitly and are called from the anonymous
     * callbacks. Several of them return the same value under different names: adListener,
     * logPrefix, getAdId or getSourceType.
     */
    public static TTFullScreenVideoAd getAdVideo(TtFullScreenVideoAd instance) {
        return instance.adVideo;
    }

    public static TTFullScreenVideoAd setAdVideo(TtFullScreenVideoAd instance, TTFullScreenVideoAd adVideo) {
        instance.adVideo = adVideo;
        return adVideo;
    }


    public static String getCodeIdText(TtFullScreenVideoAd instance) {
        return instance.getAdId();
    }

    public static String getTagText(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    public static String getCodeIdValue(TtFullScreenVideoAd instance) {
        return instance.getAdId();
    }

    public static String getSourceName(TtFullScreenVideoAd instance) {
        return instance.getSourceType();
    }

    public static String getAdTagName(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    public static AdListener getAdCloseHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    /**
     * Ignores its argument and returns the application from SdkConfig. getApplicationHelper does
     * the same.
     */
    public static Application getApplication(TtFullScreenVideoAd instance) {
        return SdkConfig.getApplication();
    }

    public static String getAdTagValue(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    public static String getSourceLabel(TtFullScreenVideoAd instance) {
        return instance.getSourceType();
    }

    public static AdListener getShowHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static AdContainer getAdSourceHelper(TtFullScreenVideoAd instance) {
        return instance.adContainer;
    }

    public static AdContainer getContainerHelper(TtFullScreenVideoAd instance) {
        return instance.adContainer;
    }

    public static AdListener getSkipHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static String getAdTagTitle(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    public static AdListener getClickHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static AdListener getCompleteHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static AdListener getCompleteCallback(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static Application getApplicationHelper(TtFullScreenVideoAd instance) {
        return SdkConfig.getApplication();
    }

    public static AdListener getVideoShowHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static AdListener getClickCallback(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static String getAdTag(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    public static AdListener getCloseHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static String getAdDescription(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    public static String getSourceSummary(TtFullScreenVideoAd instance) {
        return instance.getSourceType();
    }

    public static AdListener getLoadedHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static AdListener getLoadHelper(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static String getCodeIdLabel(TtFullScreenVideoAd instance) {
        return instance.getAdId();
    }

    public static AdListener getSkipCallback(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static AdListener getCloseCallback(TtFullScreenVideoAd instance) {
        return instance.adListener;
    }

    public static String getShowTag(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    public static String getCachedTag(TtFullScreenVideoAd instance) {
        return instance.logPrefix;
    }

    /**
     * Stores the listener and returns it unchanged. It does not attach the listener to the ad.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(TtFullScreenVideoAd instance,
            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {
        instance.interactionListener = listener;
        return listener;
    }

    /**
     * Reports a load failure with the given message through onLoadFailed.
     */
    public static void setAdMessage(TtFullScreenVideoAd instance, String message) {
        instance.onLoadFailed(message);
    }

    /**
     * Delegates to finishLoad. The error callback calls it before reporting the failure.
     */
    public static void prepareAd(TtFullScreenVideoAd instance) {
        instance.finishLoad();
    }

    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(TtFullScreenVideoAd instance) {
        return instance.interactionListener;
    }



}
