/*
 * Wraps one splash ad from the ad SDK. loadAd builds an AdSlot and requests the splash. On render
 * success it stores the CSJSplashAd, reports load success and installs show, click and close
 * callbacks that forward to the inherited adListener. show draws the stored ad into the
 * adContainer view and, when the position config turns on icon mode, starts the click-eye flow.
 * That flow runs through the nested ClickEyeHolder and the AdSplashManager singleton, which share
 * click-eye readiness, a lock state and the view to clear. Load and render failures end loading
 * through finishLoad and report the SDK code and message as one string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.blankj.utilcode.util.ScreenUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.ref.SoftReference;

import org.json.JSONObject;

/**
 * 开屏广告包装类
 */
public class SplashAdWrapper extends CsjBiddingAd {

    /**
     * Receives the click-eye events for one shown splash ad and keeps what showing the click-eye
     * view needs: the activity, the ad, the target container and the view handed over by
     * showClickEye.
     */
    public static class ClickEyeHolder implements CSJSplashAd.SplashClickEyeListener {

        public static final String TAG = StringDecoder.decode("");

        /**
         * Held through a SoftReference so the holder does not strongly keep the activity; once the
         * reference is cleared, onSplashClickEyeShow does nothing.
         */
        public SoftReference<Activity> activityRef;
        public CSJSplashAd splashAd;
        public ViewGroup container;
        public View clickEyeView;
        /**
         * Set from adContainer.isPreload() in showClickEye; onSplashClickEyeShow goes on only when
         * it is true.
         */
        public boolean isFromCache = false;

        public ClickEyeHolder(Activity activity,
                       CSJSplashAd splashAd,
                       ViewGroup viewGroup,
                       View clickEyeView,
                       boolean clickEyeCacheEnabled) {
            this.activityRef = new SoftReference<>(activity);
            this.splashAd = splashAd;
            this.container = viewGroup;
            this.clickEyeView = clickEyeView;
            this.isFromCache = clickEyeCacheEnabled;
        }

        /**
         * Static accessor that lets the anonymous callback in onSplashClickEyeShow read this
         * holder's container.
         */
        public static ViewGroup getContainer(ClickEyeHolder holder) {
            return holder.container;
        }

        @Override
        public void onSplashClickEyeClick() {
            StringDecoder.decode("");
        }

        @Override
        public void onSplashClickEyeClose() {
            StringDecoder.decode("");
            // Closing the click-eye view releases the manager's click-eye state through
            // clearClickEye.
            AdSplashManager manager = AdSplashManager.getInstance();
            manager.isLocked();
            manager.clearClickEye();
        }

        @Override
        public void onSplashClickEyeReadyToShow(CSJSplashAd csjSplashAd) {
            StringDecoder.decode("");
            // Readiness is recorded on the manager before showing is tried, so it is set even when
            // onSplashClickEyeShow returns early.
            AdSplashManager.getInstance().setClickEyeReady(true);
            onSplashClickEyeShow(csjSplashAd);
        }

        public final void onSplashClickEyeShow(CSJSplashAd csjSplashAd) {
            Activity activity = activityRef.get();
            // The activity must still be alive and the ad and container must exist, and then
            // isFromCache must be true; otherwise nothing is shown and the manager's click-eye
            // state is left as it is.
            if (activity != null && splashAd != null && container != null) {
                if (!isFromCache) {
                    return;
                }
                // The manager decides when to show. onShow draws the click-eye view into the
                // container captured when this holder was built, and then clears the manager's
                // click-eye state.
                AdSplashManager.getInstance().showClickEye(clickEyeView, container, new AdSplashManager.ClickEyeCallback() {
                    @Override
                    public void onShow() {
                        csjSplashAd.showSplashClickEyeView(ClickEyeHolder.getContainer(ClickEyeHolder.this));
                        AdSplashManager.getInstance().clearClickEye();
                    }

                    @Override
                    public void onError(int errorPoint) {
                    }
                });
            }
        }
    }

    /**
     * Set only in onSplashRenderSuccess and null until then, so show does nothing before the ad
     * has rendered.
     */
    public CSJSplashAd splashAd;
    /**
     * Read from the position config at construction. It selects the custom slot in buildAdSlot4,
     * the click-eye flow in show, and the click-eye clearing on close.
     */
    public final boolean useIcon;
    /**
     * Both this and splashManager are set only in showClickEye; while splashManager is null,
     * checkCache skips its lock check.
     */
    public ClickEyeHolder clickEyeListener;
    public AdSplashManager splashManager;

    public SplashAdWrapper(Context context,
                    AdSlot2 manager,
                    PositionConfigBean.PositionConfigItem config,
                    AdListener listener,
                    AdContainer container,
                    String tag) {
        super(context, manager, config, listener, container, tag);
        this.useIcon = config.isUseIcon();

    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.SPLASH;
    }

    @Override
    public Object getRawAd() {
        return splashAd;
    }

    @Override
    public void loadAd() {
        // The slot is built at load time, so the container size read by buildAdSlot4 is the size
        // at this moment.
        AdSlot adSlot4 = buildAdSlot4();
        TTAdNative adNative = createAdNative2();
        // The third argument, 5000, is the load timeout in milliseconds.
        adNative.loadSplashAd(
                adSlot4,
                new TTAdNative.CSJSplashAdListener() {

                    @Override
                    public void onSplashLoadFail(CSJAdError csjAdError) {
                        // finishLoad runs first. The failure is then passed on as the SDK error
                        // code, the decoded text and the SDK message joined into one string.
                        onLoadFailed(SplashAdWrapper.this);
                        showLoadError(SplashAdWrapper.this, csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                        getSuccessTag(SplashAdWrapper.this);
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {

                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                        // Render failure follows the same order as load failure: finishLoad first,
                        // then onLoadFailed with the code and message string.
                        onRenderFailed(SplashAdWrapper.this);
                        showRenderError(SplashAdWrapper.this, csjAdError.getCode() + StringDecoder.decode("") + csjAdError.getMsg());
                        getFailTag(SplashAdWrapper.this);
                        StringDecoder.decode("");
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        getLogTag(SplashAdWrapper.this);
                        StringDecoder.decode("");
                        // Storing the ad here is what later lets show, getRawAd and getExtraInfo
                        // work with it.
                        setSplashAd(SplashAdWrapper.this, ad);
                        handleExtras(ad.getMediaExtraInfo());

                        // Success is reported only when a listener is set; the ad stays stored
                        // either way.
                        if (getLoadListener(SplashAdWrapper.this) != null) {
                            SplashAdWrapper.this.onLoadSuccess();
                        }

                        // A download listener is attached only when the SDK reports interaction
                        // type 4.
                        if (ad.getInteractionType() == 4) {
                            ad.setDownloadListener(new AdDownloadListener(SplashAdWrapper.this));
                        }

                        ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                            @Override
                            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                                getExposeTag(SplashAdWrapper.this);
                                StringDecoder.decode("");
                                // Each null check and the call after it go through different
                                // accessors, but both read the same adListener field.
                                if (getExposeCallback(SplashAdWrapper.this) != null) {
                                    getExposeListener(SplashAdWrapper.this).onAdShown();
                                }
                            }

                            @Override
                            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                                getClickTag(SplashAdWrapper.this);
                                StringDecoder.decode("");

                                if (getClickListener(SplashAdWrapper.this) != null) {
                                    getClickCallback(SplashAdWrapper.this).onAdClicked();
                                }

                            }

                            @Override
                            public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                                getCloseTag(SplashAdWrapper.this);
                                String closeInfo = StringDecoder.decode("") + closeType;
                                // checkCache runs before any listener is told, for every close
                                // type.
                                onCloseHandled(SplashAdWrapper.this);

                                // Every branch ends in onAdClosed when a listener exists; only
                                // close types 2 and 4 call onAdTimeout first. For example,
                                // closeType 4 gives onAdTimeout then onAdClosed, while 5 falls
                                // through to the last branch and gives only onAdClosed.
                                if (closeType == 1) {
                                    getShowTag(SplashAdWrapper.this);
                                    StringDecoder.decode("");
                                    if (getCloseListener(SplashAdWrapper.this) != null) {
                                        getDismissListener(SplashAdWrapper.this).onAdClosed();
                                    }
                                } else if (closeType == 2 || closeType == 4) {
                                    getSkipTag(SplashAdWrapper.this);
                                    StringDecoder.decode("");
                                    if (getSkipCallback(SplashAdWrapper.this) != null) {
                                        getTimeoutCallback(SplashAdWrapper.this).onAdTimeout();
                                        getShowCallback(SplashAdWrapper.this).onAdClosed();
                                    }
                                } else if (closeType == 3) {
                                    getPauseTag(SplashAdWrapper.this);
                                    StringDecoder.decode("");
                                    if (getDismissCallback(SplashAdWrapper.this) != null) {
                                        getCloseCallback(SplashAdWrapper.this).onAdClosed();
                                    }
                                } else {
                                    if (getSkipListener(SplashAdWrapper.this) != null) {
                                        getTimeoutListener(SplashAdWrapper.this).onAdClosed();
                                    }
                                }
                                // In icon mode the click-eye state is cleared on close unless the
                                // manager reports it is locked; with useIcon false it is left
                                // untouched.
                                boolean isAdLock = AdSplashManager.getInstance().isLocked();
                                boolean resetClickEye = SplashAdWrapper.isUseIcon(SplashAdWrapper.this) && !isAdLock;
                                if (resetClickEye) {
                                    AdSplashManager.getInstance().clearClickEye();
                                }
                            }
                        });
                    }
                },
                5000);
    }

    /**
     * These static helpers take the wrapper as an argument and give the anonymous SDK listeners
     * access to its inherited state. Every AdListener getter below returns the same adListener
     * field, and every tag getter returns logPrefix.
     */
    public static void showRenderError(SplashAdWrapper splashAdWrapper, String errorString) {
        splashAdWrapper.onLoadFailed(errorString);
    }

    public static void showLoadError(SplashAdWrapper splashAdWrapper, String errorString) {
        splashAdWrapper.onLoadFailed(errorString);
    }

    public static AdListener getDismissListener(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    /**
     * Both failure paths call finishLoad before onLoadFailed(String), so loading is marked
     * finished before the error is reported.
     */
    public static void onRenderFailed(SplashAdWrapper splashAdWrapper) {
        splashAdWrapper.finishLoad();
    }

    public static String getFailTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static AdListener getLoadListener(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static String getPauseTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static void onLoadFailed(SplashAdWrapper splashAdWrapper) {
        splashAdWrapper.finishLoad();
    }

    public static AdListener getSkipCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static String getLogTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static String getClickTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static AdListener getExposeCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    /**
     * Stores the ad on the wrapper and returns it unchanged.
     */
    public static CSJSplashAd setSplashAd(SplashAdWrapper splashAdWrapper, CSJSplashAd ad) {
        splashAdWrapper.splashAd = ad;
        return ad;
    }

    public static AdListener getCloseListener(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getDismissCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getLoadCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getShowCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getTimeoutListener(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getTimeoutCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    /**
     * Close handling delegates to checkCache.
     */
    public static void onCloseHandled(SplashAdWrapper splashAdWrapper) {
        splashAdWrapper.checkCache();
    }

    public static String getSuccessTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static String getCloseTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static String getExposeTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static boolean isUseIcon(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.useIcon;
    }

    public static AdListener getClickCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getClickListener(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static String getSkipTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static String getShowTag(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.logPrefix;
    }

    public static AdListener getCloseCallback(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getSkipListener(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    public static AdListener getExposeListener(SplashAdWrapper splashAdWrapper) {
        return splashAdWrapper.adListener;
    }

    /**
     * Acts only in icon mode after showClickEye has set splashManager. It reads the lock state
     * and, in debug builds, shows a short toast with it when the manager is not locked.
     */
    public final void checkCache() {
        if (useIcon && splashManager != null) {
            boolean locked = splashManager.isLocked();
            String lockInfoTip = StringDecoder.decode("") + locked;
            if (SdkConfig.isDebug() && !locked) {
                Toast.makeText(context, lockInfoTip, Toast.LENGTH_SHORT).show();
            }
        } else if (!useIcon) {
            StringDecoder.decode("");
        }
    }

    /**
     * Extra data comes from the stored ad through decodeResponse; splashAd is still null before
     * render success.
     */
    public JSONObject getExtraInfo() throws Throwable {
        return decodeResponse(splashAd);
    }

    @Override
    public Object findAdTarget() throws Throwable {
        return getExtraInfo();
    }

    /**
     * In icon mode the slot is built here, starting from a 1080 by 1920 image size; otherwise the
     * inherited buildAdSlot is used.
     */
    public final AdSlot buildAdSlot4() {
        AdSlot slot;
        if (useIcon) {
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setCodeId(getAdId())
                    .setImageAcceptedSize(1080, 1920);
            // If adContainer or its view is missing, the 1080 by 1920 default stays.
            if (adContainer != null) {
                ViewGroup containerView = adContainer.getContainerView();
                if (containerView != null) {
                    int width = containerView.getWidth();
                    int height = containerView.getHeight();
                    // A view that has not been laid out yet reports 0 for width or height. A 1080
                    // by 2200 container is used as it is, while a 0 by 0 one falls back to the app
                    // screen size.
                    if (width > 0 && height > 0) {
                        builder.setImageAcceptedSize(width, height);
                    } else {
                        builder.setImageAcceptedSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenHeight());
                    }
                }
            }
            // The bid ad markup is attached only when present; TextUtils.isEmpty treats both null
            // and "" as absent.
            if (!TextUtils.isEmpty(bidAdm)) {
                builder.withBid(bidAdm);
            }
            // configureBuilder is applied after the size and bid settings, just before the slot is
            // built.
            configureBuilder(builder);
            slot = builder.build();
        } else {
            slot = buildAdSlot();
        }
        return slot;
    }

    @Override
    public String getBiddingToken() {
        // The token is requested for the same slot loadAd would build, so it depends on the
        // container size at the time of the call.
        return TTAdSdk.getAdManager().getBiddingToken(buildAdSlot4(), true, 3);
    }

    public final void showClickEye(Activity activity, CSJSplashAd csjSplashAd, View video) {
        // Does nothing unless both the ad and its splash view are non-null. adContainer is read
        // without a null check, so callers must make sure it exists, as show does.
        if (csjSplashAd != null && video != null) {
            //使用开屏点睛
            ViewGroup containerView = adContainer.getContainerView();
            // isPreload sets the holder's isFromCache, which decides whether onSplashClickEyeShow
            // shows anything.
            clickEyeListener = new ClickEyeHolder(activity, csjSplashAd, containerView, video, adContainer.isPreload());
            csjSplashAd.setSplashClickEyeListener(clickEyeListener);
            splashManager = AdSplashManager.getInstance();
            View decorView = activity.getWindow().getDecorView();
            // The manager receives the ad, its splash view and the activity's decor view;
            // splashManager is set just before this call.
            splashManager.attachClickEye(csjSplashAd, video, decorView);
        }
    }

    // 展示广告到视图
    @Override
    public void show(Activity activity) {
        // Needs the rendered ad plus a container view; if either is missing, show returns without
        // drawing anything.
        if (splashAd != null) {
            if (adContainer != null && adContainer.getContainerView() != null) {
                splashAd.showSplashView(adContainer.getContainerView());
                //点睛动画
                if (useIcon) {
                    StringDecoder.decode("");
                    // The click-eye flow starts only after showSplashView has drawn into the
                    // container, and it uses the ad's own splash view.
                    showClickEye(activity, splashAd, splashAd.getSplashView());
                } else {
                    StringDecoder.decode("");
                }
            }
        }
    }
}
