/*
 * Wraps one Kuaishou reward-video ad so the app's generic ad listener can load it, show it and
 * follow its playback. loadAd defers requestRewardVideo until runWhenSdkReady allows it.
 * requestRewardVideo asks the KsAdSDK load manager for ads; its callback keeps the first ad in
 * rewardVideoAd, applies the ad's media extras and reports success or failure through the
 * inherited hooks. show then attaches an interaction listener that forwards playback events to
 * adListener and sets flags on the shared startTime config through AdManagerHolder. It records the
 * show and starts playback. The static helpers read or write the holder's fields for the
 * callbacks, so show and findAdTarget depend on a load having stored an ad first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Builds on KuaishouBidAd, which supplies adListener, startTime, logPrefix, errorMessage,
 * videoSoundMode and the finishLoad, onLoadFailed, onLoadSuccess, applyExtras, buildScene,
 * runWhenSdkReady and getPositionId members used here.
 */
public class RewardVideoAdHolder extends KuaishouBidAd {

    /**
     * Stays null until onRewardVideoAdLoad receives a usable list, and only setRewardVideoAd
     * assigns it. A failed later load does not clear it, so a previously loaded ad remains in
     * place.
     */
    public KsRewardVideoAd rewardVideoAd;
    /**
     * Key that identifies this holder to AdManagerHolder. show passes it to recordShow, and the
     * play-start and play-error callbacks pass it to isAllowed.
     */
    public String placementKey;
    /**
     * Sent with placementKey to AdManagerHolder.recordShow on every show. The constructor leaves
     * exactly one entry in it.
     */
    public ArrayList<String> placementKeys;

    public RewardVideoAdHolder(Context context, AdSlot2 mAdSlot, PositionConfigBean.PositionConfigItem adPositionType, AdListener mAdListener, AdContainer mAdContainer, String sceneDesc) {
        super(context, mAdSlot, adPositionType, mAdListener, mAdContainer, sceneDesc);
        // The key joins a decoded prefix, the position type and this object's hashCode. If the
        // position type is 3 and hashCode is 12345, the text after the prefix is "312345". Holders
        // for the same position type therefore usually get different keys.
        placementKey = StringDecoder.decode("") + adPositionType.getAdPositionType() + hashCode();
        placementKeys = new ArrayList<>();
        placementKeys.add(StringDecoder.decode(""));
    }


    /**
     * Sends a single asynchronous load request and returns at once. Its outcome arrives only
     * through the listener below, on onError or onRewardVideoAdLoad.
     */
    private void requestRewardVideo() {
        long start = System.currentTimeMillis();
        // buildScene() is built fresh for each request, so any scene change made in the base class
        // applies to the next load.
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                long start = System.currentTimeMillis();
                readPageTitle(RewardVideoAdHolder.this);
                StringBuilder logStringBuilder = new StringBuilder().append(StringDecoder.decode(""));
                logStringBuilder.append(code);
                logStringBuilder.append(StringDecoder.decode(""));
                logStringBuilder.append(msg);
                String logString = logStringBuilder.toString();
                // Marks the load finished through finishLoad before onLoadFailed runs. The failure
                // text is the code, a decoded separator and the SDK message. For code 40003 and
                // message "no fill", it is "40003", the separator, then "no fill".
                resetActive(RewardVideoAdHolder.this);
                showError(RewardVideoAdHolder.this, code + StringDecoder.decode("") + msg);
                long end = System.currentTimeMillis();
                if ((end - start) > 1731645259636L) {
                    System.out.println((end - start) + "");
                }
            }

            @Override
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                long start = System.currentTimeMillis();
                long end = System.currentTimeMillis();
                if ((end - start) > 1731645259636L) {
                    System.out.println((end - start) + "");
                }
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long start = System.currentTimeMillis();
                readTitleLoad(RewardVideoAdHolder.this);
                String logString = StringDecoder.decode("");
                // Uses only the first ad and ignores the rest. A null list, an empty list or a
                // null first element all take the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    KsRewardVideoAd rewardVideoAd = list.get(0);
                    setRewardVideoAd(RewardVideoAdHolder.this, rewardVideoAd);
                    // Reads the ad back through the holder after storing it, so the extras come
                    // from the ad that was just kept.
                    applyExtras(getRewardVideoAd(RewardVideoAdHolder.this).getMediaExtraInfo());
                    // onLoadSuccess runs only when a listener is attached. The ad is stored either
                    // way, so a listener attached later can still lead to a successful show.
                    if (getAdListenerLoad(RewardVideoAdHolder.this) != null) {
                        RewardVideoAdHolder.this.onLoadSuccess();
                    }
                } else {
                    // Same order as onError: finishLoad first, then onLoadFailed with a fixed
                    // decoded message instead of an SDK code.
                    resetState(RewardVideoAdHolder.this);
                    showLoadError(RewardVideoAdHolder.this, StringDecoder.decode(""));
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1731645259637L) {
                    System.out.println((end - start) + "");
                }
            }
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public Object findAdTarget() throws Throwable {
        long start = System.currentTimeMillis();
        // The SDK keeps the AdInfo in a private field of the ad object
        Class cls = rewardVideoAd.getClass();
        Field f = cls.getDeclaredField(StringDecoder.decode(""));
        // The field is private. Without this call, f.get would throw IllegalAccessException.
        f.setAccessible(true);
        AdInfo adInfo = (AdInfo) f.get(rewardVideoAd);
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
            System.out.println((end - start) + "");
        }
        return adInfo;
    }

    @Override
    public AdSourceType getAdSourceType() {
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    public boolean isVideoSoundEnabled() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
            System.out.println((end - start) + "");
        }
        return true;
    }

    @Override
    public void loadAd() {
        long start = System.currentTimeMillis();
        runWhenSdkReady(() -> {
            requestRewardVideo();
        });
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
            System.out.println((end - start) + "");
        }
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
            System.out.println((end - start) + "");
        }
        return true;
    }

    @Override
    public void show(Activity activity) {
        long start = System.currentTimeMillis();
        // All three must hold: a stored ad, isAdEnable() true and a non-null activity. Otherwise
        // nothing is shown, nothing is recorded and no listener method runs.
        if (rewardVideoAd != null && rewardVideoAd.isAdEnable() && activity != null) {
            // A new interaction listener is attached on every call to show, replacing the one from
            // any earlier show of the same ad.
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long start = System.currentTimeMillis();
                    readTitleClick(RewardVideoAdHolder.this);
                    String logString = StringDecoder.decode("");
                    if (getAdListenerClick(RewardVideoAdHolder.this) != null) {
                        // The click flag is written to the shared startTime config before the
                        // listener hears about the click. With no listener attached, neither step
                        // happens.
                        getConfigClick(RewardVideoAdHolder.this).setEnabledFlag(AdManagerHolder.getInstance().buildError());
                        getAdListener(RewardVideoAdHolder.this).onAdClicked();
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int extraRewardType) {
                    long start = System.currentTimeMillis();
                    readTitleExtra(RewardVideoAdHolder.this);
                    StringBuilder logStringBuilder = new StringBuilder().append(StringDecoder.decode(""));
                    logStringBuilder.append(extraRewardType);
                    String logString = logStringBuilder.toString();
                    // Type 1 reaches the app only when the listener is an AdCallback, which gets
                    // reportAdError with a new AdError2. A listener of any other kind hears
                    // nothing. Every other type only builds a log string.
                    if (extraRewardType == 1) {
                        if (getAdListenerNullable(RewardVideoAdHolder.this) != null) {
                            if (getAdListenerAlt(RewardVideoAdHolder.this) instanceof AdCallback) {
                                ((AdCallback) getAdListenerRef(RewardVideoAdHolder.this)).reportAdError(new AdError2());
                            }
                        }

                    } else {
                        readTitleError(RewardVideoAdHolder.this);
                        StringBuilder logStringBuilder2 = new StringBuilder().append(StringDecoder.decode(""));
                        logStringBuilder2.append(extraRewardType);
                        logStringBuilder2.append(StringDecoder.decode(""));
                        String logString2 = logStringBuilder2.toString();
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onPageDismiss() {
                    long start = System.currentTimeMillis();
                    readTitleDismiss(RewardVideoAdHolder.this);
                    String logString = StringDecoder.decode("");
                    // Sets the config flag, then calls onAdDismissed, then onAdClosed. A listener
                    // sees dismissal before closing. None of these run without a listener.
                    if (getAdListenerVerify(RewardVideoAdHolder.this) != null) {
                        getAdListenerWrapper(RewardVideoAdHolder.this).setEnabledFlag(AdManagerHolder.getInstance().buildError());
                        getAdListenerDismiss(RewardVideoAdHolder.this).onAdDismissed();
                        getAdListenerClosed(RewardVideoAdHolder.this).onAdClosed();
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                    long start = System.currentTimeMillis();
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onRewardVerify() {
                    long start = System.currentTimeMillis();
                    fetchPageTitle(RewardVideoAdHolder.this);
                    String logString = StringDecoder.decode("");
                    if (getAdListenerReward(RewardVideoAdHolder.this) != null) {
                        getAdListenerVerified(RewardVideoAdHolder.this).onAdRewarded();
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long start = System.currentTimeMillis();
                    getTitle(RewardVideoAdHolder.this);
                    String logString = StringDecoder.decode("");
                    if (getAdListenerPlay(RewardVideoAdHolder.this) != null) {
                        getAdListenerEnd(RewardVideoAdHolder.this).onVideoFinished();
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    long start = System.currentTimeMillis();
                    AdManagerHolder.getInstance().isAllowed(getPlacementKey(RewardVideoAdHolder.this));
                    getPageTitle(RewardVideoAdHolder.this);
                    StringBuilder logStringBuilder = new StringBuilder().append(StringDecoder.decode(""));
                    logStringBuilder.append(code);
                    logStringBuilder.append(StringDecoder.decode(""));
                    logStringBuilder.append(extra);
                    String logString = logStringBuilder.toString();
                    // Stores the error text in errorMessage, then notifies the listener through
                    // onVideoError. With code 2 and extra 5, errorMessage holds "2", the
                    // separator, then "5". The message passed to onVideoError is a decoded prefix
                    // followed by "5".
                    reportError(RewardVideoAdHolder.this, code + StringDecoder.decode("") + extra);
                    onVideoError(code, StringDecoder.decode("") + extra);
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long start = System.currentTimeMillis();
                    readTitleStart(RewardVideoAdHolder.this);
                    String logString = StringDecoder.decode("");
                    // getConfigForPlay, getStartConfig and getConfigPlay all return the same
                    // startTime object. Both results land on one AdPositionConfig: setFlagged gets
                    // the isAllowed result for this holder's key, and setFlag gets checkFlag of a
                    // decoded name and that config's label2. Both are set before onVideoStarted
                    // runs.
                    boolean allow = AdManagerHolder.getInstance().isAllowed(getPlacementKey(RewardVideoAdHolder.this));
                    getConfigForPlay(RewardVideoAdHolder.this).setFlagged(allow);
                    boolean isAllow = AdManagerHolder.getInstance().checkFlag(StringDecoder.decode(""), getStartConfig(RewardVideoAdHolder.this).getLabel2());
                    getConfigPlay(RewardVideoAdHolder.this).setFlag(isAllow);
                    if (getAdListenerPlayStart(RewardVideoAdHolder.this) != null) {
                        getAdListenerPlayEnd(RewardVideoAdHolder.this).onVideoStarted();
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onVideoSkipToEnd(long playDuration) {
                    long start = System.currentTimeMillis();
                    readTitleSkip(RewardVideoAdHolder.this);
                    String logString = StringDecoder.decode("");
                    if (getAdListenerSkipNullable(RewardVideoAdHolder.this) != null) {
                        getAdListenerSkip(RewardVideoAdHolder.this).onSkippedVideo();
                    }
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }

                @Override
                public void onRewardVerify(Map<String, Object> rewardVerifyExtraData) {
                    long start = System.currentTimeMillis();
                    StringBuilder logStringBuilder = new StringBuilder().append(StringDecoder.decode(""));
                    // Calls get directly on the map, so a null map throws NullPointerException. A
                    // missing key appends the text "null".
                    logStringBuilder.append(rewardVerifyExtraData.get(StringDecoder.decode("")));
                    logStringBuilder.append(StringDecoder.decode(""));
                    logStringBuilder.append(rewardVerifyExtraData.get(StringDecoder.decode("")));
                    logStringBuilder.append(StringDecoder.decode(""));
                    String logString = logStringBuilder.toString();
                    readTitleReward(RewardVideoAdHolder.this);
                    StringBuilder logStringBuilder2 = new StringBuilder().append(StringDecoder.decode(""));
                    logStringBuilder2.append(logString);
                    String logString2 = logStringBuilder2.toString();
                    long end = System.currentTimeMillis();
                    if ((end - start) > 1731645259637L) {
                        System.out.println((end - start) + "");
                    }
                }
            });
            StringBuilder logStringBuilder = new StringBuilder().append(StringDecoder.decode(""));
            logStringBuilder.append(getPositionId());
            String logString = logStringBuilder.toString();
            // Playback is forced to portrait. The sound setting is applied to this config only
            // when videoSoundMode asks for it.
            KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // 0 keeps the SDK default, 1 mutes the video, any other value enables sound
            if (videoSoundMode != 0) {
                // For mode 1, this passes false and mutes the video. For mode 2 or -1, it passes
                // true.
                playConfig.setVideoSoundEnable(videoSoundMode != 1);
            }
            // The show is counted with AdManagerHolder before the SDK is asked to display the ad.
            // If showRewardVideoAd throws, the record has already been made.
            AdManagerHolder.getInstance().recordShow(placementKey, placementKeys);
            rewardVideoAd.showRewardVideoAd(activity, playConfig);
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Routes a playback error to the listener. An AdCallback receives onError, any other listener
     * receives onAdError, and both get an AdErrorInfo2 built from code and msg. With no listener,
     * the error is dropped; errorMessage keeps whatever reportError wrote.
     */
    public void onVideoError(int code, String msg) {
        long start = System.currentTimeMillis();
        if (adListener != null) {
            if (adListener instanceof AdCallback) {
                AdCallback adCallback = (AdCallback) adListener;
                AdErrorInfo2 errorInfo = new AdErrorInfo2(code, msg);
                adCallback.onError(errorInfo);
            } else {
                adListener.onAdError(new AdErrorInfo2(code, msg));
            }
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
            System.out.println((end - start) + "");
        }
    }

    /**
     * Despite its name, this returns the startTime AdPositionConfig, not a listener. onPageDismiss
     * sets its enabled flag.
     */
    public static AdPositionConfig getAdListenerWrapper(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdPositionConfig adListener = holder.startTime;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Reads logPrefix for onVideoPlayError. The call site does not use the returned value.
     */
    public static String getPageTitle(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    /**
     * Ends the load through finishLoad. onError calls it before reporting the failure.
     */
    public static void resetActive(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        holder.finishLoad();
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
    }

    /**
     * Supplies the listener that receives onAdClicked. The caller has already checked that the
     * listener is non-null through getAdListenerClick.
     */
    public static AdListener getAdListener(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * The caller casts this result to AdCallback. That cast holds only because getAdListenerAlt
     * passed the instanceof check on the same field just before.
     */
    public static AdListener getAdListenerRef(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Passes the "code separator message" text from onError to onLoadFailed.
     */
    public static void showError(RewardVideoAdHolder holder, String error) {
        long start = System.currentTimeMillis();
        holder.onLoadFailed(error);
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
    }

    /**
     * Gives onVideoPlayStart the config whose label2 is checked by AdManagerHolder.checkFlag.
     */
    public static AdPositionConfig getStartConfig(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdPositionConfig startConfig = holder.startTime;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return startConfig;
    }

    /**
     * Only stores the text in errorMessage. Notifying the listener is left to onVideoError.
     */
    public static void reportError(RewardVideoAdHolder holder, String errorMsg) {
        long start = System.currentTimeMillis();
        holder.errorMessage = errorMsg;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
    }

    /**
     * Used only for the instanceof AdCallback test in onExtraRewardVerify.
     */
    public static AdListener getAdListenerAlt(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Reports the "no usable ad in the list" failure. It behaves like showError but takes the
     * decoded fixed message.
     */
    public static void showLoadError(RewardVideoAdHolder holder, String errorMsg) {
        long start = System.currentTimeMillis();
        holder.onLoadFailed(errorMsg);
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
    }

    /**
     * Returns null before any successful load. onRewardVideoAdLoad calls it only after
     * setRewardVideoAd, so its result is non-null there.
     */
    public static KsRewardVideoAd getRewardVideoAd(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        KsRewardVideoAd videoAd = holder.rewardVideoAd;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return videoAd;
    }

    /**
     * Returns the shared startTime config, on which onVideoPlayStart records the isAllowed result
     * through setFlagged.
     */
    public static AdPositionConfig getConfigForPlay(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdPositionConfig configForPlay = holder.startTime;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return configForPlay;
    }

    /**
     * Checked for null in onVideoPlayEnd before getAdListenerEnd supplies the same listener for
     * onVideoFinished.
     */
    public static AdListener getAdListenerPlay(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Gives onPageDismiss the listener for onAdDismissed. It reads the same field that
     * getAdListenerClosed reads next.
     */
    public static AdListener getAdListenerDismiss(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Receives onSkippedVideo after getAdListenerSkipNullable has confirmed the field is set.
     */
    public static AdListener getAdListenerSkip(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    public static String fetchPageTitle(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    public static String getTitle(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String title = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return title;
    }

    public static String readPageTitle(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    public static AdListener getAdListenerEnd(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * onExtraRewardVerify checks this result for null before testing the listener's type.
     */
    public static AdListener getAdListenerNullable(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Returns the shared startTime config, on which onVideoPlayStart stores the checkFlag result
     * through setFlag.
     */
    public static AdPositionConfig getConfigPlay(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdPositionConfig configPlay = holder.startTime;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return configPlay;
    }

    /**
     * Returns the shared startTime config, whose enabled flag onAdClicked sets from
     * AdManagerHolder.buildError().
     */
    public static AdPositionConfig getConfigClick(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdPositionConfig configClick = holder.startTime;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return configClick;
    }

    public static String readTitleSkip(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    public static String readTitleExtra(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    /**
     * onPageDismiss checks this result for null. That decides whether the flag update and both
     * close notifications run.
     */
    public static AdListener getAdListenerVerify(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Gives the no-argument onRewardVerify the listener that receives onAdRewarded.
     */
    public static AdListener getAdListenerVerified(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    public static String readTitleStart(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    public static AdListener getAdListenerClosed(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    public static AdListener getAdListenerLoaded(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Replaces any earlier ad and returns the ad it was given. The load callback ignores the
     * return value.
     */
    public static KsRewardVideoAd setRewardVideoAd(RewardVideoAdHolder holder, KsRewardVideoAd ksRewardVideoAd) {
        long start = System.currentTimeMillis();
        holder.rewardVideoAd = ksRewardVideoAd;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return ksRewardVideoAd;
    }

    public static String readTitleError(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    public static String readTitleClick(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    /**
     * onVideoPlayStart checks this result for null only after both config flags are set. Those
     * flags change even when no listener is attached.
     */
    public static AdListener getAdListenerPlayStart(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * onRewardVideoAdLoad checks this result for null to decide whether to call onLoadSuccess. The
     * ad is stored regardless.
     */
    public static AdListener getAdListenerLoad(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * onAdClicked checks this result for null. That one check gates both the flag write and the
     * click notification.
     */
    public static AdListener getAdListenerClick(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Gives the play callbacks the key built in the constructor, which they pass to
     * AdManagerHolder.isAllowed.
     */
    public static String getPlacementKey(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String placementKey = holder.placementKey;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return placementKey;
    }

    public static String readTitleLoad(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    public static AdListener getAdListenerPlayEnd(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    public static AdListener getAdListenerSkipNullable(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Ends the load through finishLoad in the empty-list branch, before showLoadError reports the
     * failure.
     */
    public static void resetState(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        holder.finishLoad();
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
    }

    /**
     * The no-argument onRewardVerify checks this result for null. Without a listener, the reward
     * is not passed on.
     */
    public static AdListener getAdListenerReward(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        AdListener adListener = holder.adListener;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return adListener;
    }

    /**
     * Read by the map overload of onRewardVerify after it builds its strings. The value is not
     * used there.
     */
    public static String readTitleReward(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }

    /**
     * Read at the start of onPageDismiss, before the listener check. The value is not used.
     */
    public static String readTitleDismiss(RewardVideoAdHolder holder) {
        long start = System.currentTimeMillis();
        String pageTitle = holder.logPrefix;
        long end = System.currentTimeMillis();
        if ((end - start) > 1731645259638L) {
           System.out.println((end - start) + "");
        }
        return pageTitle;
    }
}
