/*
 * Wraps the TTAdSdk full-screen video ad for the CsjBiddingAd layer: loadAd requests an ad and, in
 * its asynchronous load callback, stores the ad, builds one interaction listener, installs it, and
 * reports success. show later reuses both stored objects, so it only plays something after a
 * successful load and before destroy clears the ad. Every ad event is forwarded to the single
 * adListener held by the base class, and views, completions and the position id also go to
 * AdEnvironment. The many static helpers at the end are one-line accessors that the anonymous
 * callbacks use to read adapter state, such as adListener, getAdId(), logPrefix, getSourceType()
 * or adContainer.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import org.json.JSONObject;

/**
 * 全屏视频广告
 */
public class FullScreenVideoAdapter2 extends CsjBiddingAd {
    //全屏视频广告所需
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Null until the first successful load; it is created in onFullScreenVideoAdLoad and installed
     * on the ad there and again in show.
     */
    public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

    /**
     * All configuration is kept by the base class; the two fields here stay null until the load
     * callback fills them.
     */
    public FullScreenVideoAdapter2(Context context, AdSlot2 adSlot2, PositionConfigBean.PositionConfigItem positionConfig, AdListener listener, AdContainer adConfig, final String codeId) {
        super(context, adSlot2, positionConfig, listener, adConfig, codeId);
    }

    @Override
    public void loadAd() {
        // The request uses the native object from createAdNative2 and the slot from buildAdSlot;
        // results arrive later through the listener below, so nothing here sets state
        // synchronously.
        createAdNative2().loadFullScreenVideoAd(
                buildAdSlot(),
                new TTAdNative.FullScreenVideoAdListener() {
                    /**
                     * 加载失败
                     */
                    @Override
                    public void onError(int code, String message) {
                        getSlotCode(FullScreenVideoAdapter2.this);
                        final String format = toString() + StringDecoder.decode("") + getErrorPrefix(FullScreenVideoAdapter2.this) + StringDecoder.decode("") + getSubtitle(FullScreenVideoAdapter2.this) + StringDecoder.decode("") + code + StringDecoder.decode("") + message;
                        // finishLoad runs before onLoadFailed, so the base class closes the load
                        // phase before the failure is reported; the failure text joins the numeric
                        // SDK code and the SDK message.
                        reloadAdSilently(FullScreenVideoAdapter2.this);
                        reportError(FullScreenVideoAdapter2.this, code + StringDecoder.decode("") + message);
                    }

                    /**
                     * 数据请求结果回调
                     */
                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                        onLoadTag(FullScreenVideoAdapter2.this);
                        final String format = toString() + StringDecoder.decode("") + getTag(FullScreenVideoAdapter2.this) + StringDecoder.decode("") + getAdTitle(FullScreenVideoAdapter2.this);
                        // The ad must be stored first, because each following line reads it back
                        // through getFullScreenVideoAd rather than using the parameter.
                        setFullScreenVideoAd(FullScreenVideoAdapter2.this, ad);
                        handleExtras(getFullScreenVideoAd(FullScreenVideoAdapter2.this).getMediaExtraInfo());
                        // The download listener wraps this adapter; show attaches a fresh one
                        // again before playing.
                        getFullScreenVideoAd(FullScreenVideoAdapter2.this).setDownloadListener(new AdDownloadListener(FullScreenVideoAdapter2.this));

                        // The listener is kept in a field so show can reinstall it; each
                        // get...Listener/Callback helper used inside returns the same adListener
                        // field, so every null check below guards the object that is then called.
                        setInteractionListener(FullScreenVideoAdapter2.this, new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                            /**
                             * 广告被关闭的回调
                             */
                            @Override
                            public void onAdClose() {
                                getAppKey(FullScreenVideoAdapter2.this);
                                StringDecoder.decode("");
                                // With no adListener the close is ignored; otherwise onAdDismissed
                                // and then onAdClosed are both called on that one listener, in
                                // that order.
                                if (getCloseCallback(FullScreenVideoAdapter2.this) != null) {
                                    getBidListener(FullScreenVideoAdapter2.this).onAdDismissed();
                                    getClickListener(FullScreenVideoAdapter2.this).onAdClosed();
                                }
                            }

                            /**
                             * 视频广告展示的回调
                             */
                            @Override
                            public void onAdShow() {
                                getPlacement(FullScreenVideoAdapter2.this);
                                final String format = StringDecoder.decode("") + getShowTag(FullScreenVideoAdapter2.this) + StringDecoder.decode("") + getTitleText(FullScreenVideoAdapter2.this);
                                //曝光回调
                                if (getShowListener(FullScreenVideoAdapter2.this) != null) {
                                    // The view is forwarded as onAdShown only when adListener is
                                    // set.
                                    getCloseListener(FullScreenVideoAdapter2.this).onAdShown();
                                }
                                // AdEnvironment receives the position id when adContainer is set
                                // and an empty string otherwise; its instance comes from
                                // SdkConfig's application, not from this adapter's context.
                                AdEnvironment.getInstance(getApplication(FullScreenVideoAdapter2.this)).setInfo(getInfoHolder(FullScreenVideoAdapter2.this) != null ? getPositionId() : "");
                            }

                            /**
                             * 广告视频点击的回调
                             */
                            @Override
                            public void onAdVideoBarClick() {
                                getVideoBarClickTag(FullScreenVideoAdapter2.this);
                                StringDecoder.decode("");
                                if (getClickCallback(FullScreenVideoAdapter2.this) != null) {
                                    // A tap on the video bar reaches the listener as an ordinary
                                    // click.
                                    getClickRef(FullScreenVideoAdapter2.this).onAdClicked();
                                }
                            }

                            /**
                             * 跳过视频播放的回调
                             */
                            @Override
                            public void onSkippedVideo() {
                                getSlotId(FullScreenVideoAdapter2.this);
                                StringDecoder.decode("");
                                if (getSkipListener(FullScreenVideoAdapter2.this) != null) {
                                    // A skip is passed on unchanged; no finish or close callback
                                    // is sent here.
                                    getSkipCallback(FullScreenVideoAdapter2.this).onSkippedVideo();
                                }
                            }

                            /**
                             * 广告视频播放完成的回调
                             */
                            @Override
                            public void onVideoComplete() {
                                getCodeId(FullScreenVideoAdapter2.this);
                                StringDecoder.decode("");
                                if (getVideoListener(FullScreenVideoAdapter2.this) != null) {
                                    // onVideoFinished goes to the listener only if one is set, but
                                    // AdEnvironment.onComplete below runs in every case.
                                    getBaseListener(FullScreenVideoAdapter2.this).onVideoFinished();
                                }
                                AdEnvironment.getInstance(getAppContext(FullScreenVideoAdapter2.this)).onComplete();
                            }
                        });

                        // Installed only after setInteractionListener has stored it, so the field
                        // read here is the listener just created.
                        getFullScreenVideoAd(FullScreenVideoAdapter2.this).setFullScreenVideoAdInteractionListener(getInteractionListener(FullScreenVideoAdapter2.this));
                        // Success is reported only when a listener exists; onLoadSuccess is the
                        // base-class method on this adapter, called after the ad and listeners are
                        // in place.
                        if (getLoadListener(FullScreenVideoAdapter2.this) != null) {
                            //广告请求结果回调
                            FullScreenVideoAdapter2.this.onLoadSuccess();
                        }
                    }

                    /**
                     * 视频缓存到本地的回调
                     */
                    @Override
                    public void onFullScreenVideoCached() {
                        // Caching only reads the ad id here; no ready state is recorded.
                        getCacheTag(FullScreenVideoAdapter2.this);
                        final String format = toString() + StringDecoder.decode("");
                    }


                    // This overload ignores its ad argument and does nothing.
                    @Override
                    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    }
                });
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void show(Activity activity) {
        // Without a loaded ad (before load, after a failed load, or after destroy) or without an
        // activity, the call silently does nothing and reports no error.
        if (fullScreenVideoAd != null && activity != null) {
            fullScreenVideoAd.setDownloadListener(new AdDownloadListener(this));
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
            // The ad is shown with the GAME_GIFT_BONUS scene and a null custom scene string.
            fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
        }
    }

    @Override
    public void destroy() {
        // The base class is torn down first, then the ad reference is dropped so later show calls
        // do nothing; interactionListener is left as it is.
        super.destroy();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    public String getBiddingToken() {
        // The token is requested from the SDK's ad manager for a slot built the same way as in
        // loadAd; the true and 8 arguments are passed straight through.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
    }

    @Override
    public AdSourceType getAdSourceType() {
        // Tags this adapter as the full-screen video source for the base class.
        return AdSourceType.FULL_VIDEO;
    }

    /**
     * decodeResponse receives the current ad field, which is null before a load or after destroy;
     * any failure propagates as Throwable.
     */
    public JSONObject buildExtraJson() throws Throwable {
        return decodeResponse(fullScreenVideoAd);
    }

    @Override
    public Object findAdTarget() throws Throwable {
        // Returns the same JSON as buildExtraJson, so both share its null and exception behaviour.
        return buildExtraJson();
    }

    /**
     * The accessors from here on let the anonymous callbacks read adapter state; the ones
     * returning a String give getAdId(), logPrefix or getSourceType().
     */
    public static String getSlotCode(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static String getErrorPrefix(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.logPrefix;
    }

    /**
     * Despite the name, it only calls finishLoad; no new request is made.
     */
    public static void reloadAdSilently(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        fullScreenVideoAdapter.finishLoad();
    }

    /**
     * Hands the text to the base class's onLoadFailed unchanged.
     */
    public static void reportError(FullScreenVideoAdapter2 fullScreenVideoAdapter, String str) {
        fullScreenVideoAdapter.onLoadFailed(str);
    }

    public static String getSubtitle(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getSourceType();
    }

    /**
     * Like every AdListener accessor in this class, it returns the one adListener field, so all
     * event routes share one listener.
     */
    public static AdListener getLoadedListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static String getCacheTag(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static String onLoadTag(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static String getTag(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.logPrefix;
    }

    public static String getAdTitle(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getSourceType();
    }

    /**
     * Returns the value it stores, so callers can chain the assignment.
     */
    public static TTFullScreenVideoAd setFullScreenVideoAd(FullScreenVideoAdapter2 fullScreenVideoAdapter, TTFullScreenVideoAd tT_fullScreenVideoAd) {
        fullScreenVideoAdapter.fullScreenVideoAd = tT_fullScreenVideoAd;
        return tT_fullScreenVideoAd;
    }

    /**
     * Same store-and-return pattern as setFullScreenVideoAd, for the interaction listener.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener setInteractionListener(FullScreenVideoAdapter2 fullScreenVideoAdapter, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
        fullScreenVideoAdapter.interactionListener = fullScreenVideoAdInteractionListener;
        return fullScreenVideoAdInteractionListener;
    }

    public static AdListener getVideoListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static AdListener getBaseListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static String getCodeId(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static AdListener getClickListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    /**
     * The adapter argument is ignored; the application always comes from SdkConfig, exactly as in
     * getAppContext.
     */
    public static Application getApplication(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return SdkConfig.getApplication();
    }

    /**
     * Returns adContainer, the same field as getAdInfo; a null here makes onAdShow pass an empty
     * position id.
     */
    public static AdContainer getInfoHolder(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adContainer;
    }

    public static String getVideoBarClickTag(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static String getShowTag(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.logPrefix;
    }

    /**
     * Returns null before a successful load and after destroy.
     */
    public static TTFullScreenVideoAd getFullScreenVideoAd(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.fullScreenVideoAd;
    }

    public static AdListener getClickRef(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    /**
     * Same result as getApplication; used by the video-complete callback.
     */
    public static Application getAppContext(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return SdkConfig.getApplication();
    }

    public static AdListener getLoadListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static AdListener getCloseCallback(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static AdContainer getAdInfo(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adContainer;
    }

    public static AdListener getCloseListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static AdListener getSkipCallback(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static String getSlotId(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static AdListener getBidListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static AdListener getSkipListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static AdListener getClickCallback(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    public static String getPlacement(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static AdListener getShowListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.adListener;
    }

    /**
     * Returns the listener stored by the load callback, or null if no load has succeeded yet.
     */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener getInteractionListener(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.interactionListener;
    }

    public static String getAppKey(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getAdId();
    }

    public static String getTitleText(FullScreenVideoAdapter2 fullScreenVideoAdapter) {
        return fullScreenVideoAdapter.getSourceType();
    }
}
