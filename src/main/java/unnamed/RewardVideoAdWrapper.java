/*
 * Wraps an SDK reward-video ad so that it fits the BiddingAdLoader flow. loadAd creates the SDK ad
 * with an anonymous listener, configures it and starts loading. The SDK then reports progress
 * through that listener, which forwards events to the shared adListener and to the base-class
 * hooks applyBidPrice, onLoadSuccess and onLoadFailed. The static accessors read cacheKey,
 * adListener or rewardVideoAd from a given wrapper, and the callbacks reach the wrapper's state
 * through them. rewardVideoAd stays null until loadAd runs, so show, getAdTarget and findAdTarget
 * depend on loadAd having been called first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;
import com.cyridor.yun.major.adcore.global.AdSourceType;

/**
 * context, adListener and cacheKey are not declared here and come from BiddingAdLoader, as do
 * getPlacementId, getUserId, getExtraInfo, buildRequestParameters, applyBidPrice, onLoadSuccess
 * and onLoadFailed, which loadAd and its callbacks use.
 */
public class RewardVideoAdWrapper extends BiddingAdLoader {

    /**
     * Holds the SDK ad that loadAd creates; each call to loadAd replaces it with a new instance,
     * and before the first call it is null.
     */
    public RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument to the base class unchanged and creates no SDK object, so the wrapper
     * cannot show anything until loadAd has run.
     */
    public RewardVideoAdWrapper(Context context, AdSlot2 slotInfo, PositionConfigBean.PositionConfigItem mSlotItem, AdListener adListener, AdContainer adContainer, String traceId) {
        super(context, slotInfo, mSlotItem, adListener, adContainer, traceId);
    }

    /**
     * Returns the wrapper's cacheKey; every accessor here whose name ends in UnitId returns this
     * same field, so the names do not select different values, and a null wrapper throws
     * NullPointerException on the field read.
     */
    public static String getSkipUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        // Prints the elapsed milliseconds only when they exceed the long constant; the same check
        // ends most methods in this class and never changes what a method returns or does.
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    public static String getCloseUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    /**
     * Returns the wrapper's adListener; every accessor ending in Listener or Target returns this
     * same field, so a null check through one of them and a call through another test and use the
     * same object, provided adListener is not reassigned in between.
     */
    public static AdListener getShowListener(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    /**
     * Returns rewardVideoAd as it currently is, which is null before loadAd and the latest
     * instance after it.
     */
    public static RewardVideoAd getRewardVideoAd(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        RewardVideoAd ad = wrapper.rewardVideoAd;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return ad;
    }

    public static AdListener getClickListener(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static void onRewardReady(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
    }

    public static AdListener getPlayCompleteListener(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static String getLoadedUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    public static AdListener getSkipListener(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static AdListener getCompleteListener(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static AdListener getLoadedListener(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static String getFailUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    public static AdListener getFailListener(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static AdListener getClickTarget(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static String getClickUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    public static AdListener getShowTarget(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261897L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static String getShowUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    public static String getDownloadSuccessUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    /**
     * Hands the message straight to the base class's onLoadFailed; the callbacks route their
     * failure reports through here and through reportDownloadFailed.
     */
    public static void reportLoadFailed(RewardVideoAdWrapper wrapper, String message) {
        long _starttime = System.currentTimeMillis();
        wrapper.onLoadFailed(message);
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
    }

    public static AdListener getLoadedTarget(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static void notifyLoadFailed(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
    }

    public static String getPlayCompleteUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261897L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    /**
     * Behaves exactly like reportLoadFailed, passing the message to onLoadFailed; only the
     * onAdFailed callback uses it.
     */
    public static void reportDownloadFailed(RewardVideoAdWrapper wrapper, String message) {
        long _starttime = System.currentTimeMillis();
        wrapper.onLoadFailed(message);
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
    }

    public static String getDownloadFailUnitId(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        String unitId = wrapper.cacheKey;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return unitId;
    }

    public static AdListener getSkipTarget(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    public static AdListener getCompleteTarget(RewardVideoAdWrapper wrapper) {
        long _starttime = System.currentTimeMillis();
        AdListener listener = wrapper.adListener;
        if ( System.currentTimeMillis() - _starttime > 1731645261898L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return listener;
    }

    // Reads the SDK's inner ad object through two nested private fields
    @Override
    public Object findAdTarget() throws Throwable {
        long _starttime = System.currentTimeMillis();
        // Each field name comes from StringDecoder, and the second read is applied to the object
        // that the first read returned; any exception from either reflective lookup goes to the
        // caller, as the throws clause allows.
        Object _endtime =  ReflectUtils.reflect((Object) ReflectUtils.reflect(rewardVideoAd).field(StringDecoder.decode("")).get()).field(StringDecoder.decode("")).get();
        if (System.currentTimeMillis() - _starttime > 1731645261897L){
            System.out.println(System.currentTimeMillis() - _starttime+"");
        }
        return  _endtime;
    }

    @Override
    public void loadAd() {
        long _starttime = System.currentTimeMillis();
        // Builds a fresh SDK ad for the base class's placement id and registers the listener
        // below; its callbacks reach this wrapper through RewardVideoAdWrapper.this and the static
        // accessors, not through fields of their own.
        rewardVideoAd = new RewardVideoAd(context,getPlacementId(), new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onVideoDownloadSuccess() {
                long _starttime = System.currentTimeMillis();
                getDownloadSuccessUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                // Takes both the price and the price level from the SDK ad that has just loaded,
                // and does so before onLoadSuccess, so the bid values are already applied when
                // success is reported.
                applyBidPrice(getRewardVideoAd(RewardVideoAdWrapper.this).getPECPM(), getRewardVideoAd(RewardVideoAdWrapper.this).getECPMLevel());
                // Success is reported here, when the video download finishes, and not in
                // onAdLoaded, which only reads cacheKey.
                onLoadSuccess();
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long _starttime = System.currentTimeMillis();
                getLoadedUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                // Reports the failure with a decoded fixed message rather than any SDK detail,
                // since this callback receives no error argument.
                reportLoadFailed(RewardVideoAdWrapper.this,StringDecoder.decode(""));
                notifyLoadFailed(RewardVideoAdWrapper.this);
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void playCompletion() {
                long _starttime = System.currentTimeMillis();
                getSkipUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                // The null test goes through getCompleteListener and the call through
                // getPlayCompleteListener, and both read adListener, so onVideoFinished runs only
                // when a listener is set.
                if (getCompleteListener(RewardVideoAdWrapper.this) != null){
                    getPlayCompleteListener(RewardVideoAdWrapper.this).onVideoFinished();

                }
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onAdShow() {
                long _starttime = System.currentTimeMillis();
                getPlayCompleteUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                // Both accessors return adListener, so onAdShown fires only when a listener
                // exists; without one the show event is dropped silently.
                if (getShowTarget(RewardVideoAdWrapper.this) != null){
                    getShowListener(RewardVideoAdWrapper.this).onAdShown();

                }
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onAdClick() {
                long _starttime = System.currentTimeMillis();
                getShowUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                // The check and the call both resolve to adListener, so a click is forwarded only
                // when a listener is set.
                if (getClickListener(RewardVideoAdWrapper.this) != null){
                    getClickTarget(RewardVideoAdWrapper.this).onAdClicked();

                }
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onAdClose(float v) {
                long _starttime = System.currentTimeMillis();
                getCloseUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                // Despite the accessor names, both return adListener, so onAdClosed fires on every
                // close when a listener is set; the float the SDK passes in is ignored.
                if (getFailListener(RewardVideoAdWrapper.this) != null){
                    getLoadedTarget(RewardVideoAdWrapper.this).onAdClosed();

                }
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onAdFailed(String s) {
                long _starttime = System.currentTimeMillis();
                getDownloadFailUnitId(RewardVideoAdWrapper.this);
                String message = StringDecoder.decode("") + s ;
                // Forwards the SDK's raw error string s to onLoadFailed through
                // reportDownloadFailed.
                reportDownloadFailed(RewardVideoAdWrapper.this,s);
                onRewardReady(RewardVideoAdWrapper.this);
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onAdSkip(float v) {
                long _starttime = System.currentTimeMillis();
                getClickUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                // Both accessors return adListener, so onSkippedVideo fires only when a listener
                // exists; the float argument is not used.
                if (getSkipTarget(RewardVideoAdWrapper.this) != null){
                    getSkipListener(RewardVideoAdWrapper.this).onSkippedVideo();

                }
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onAdLoaded() {
                long _starttime = System.currentTimeMillis();
                // Only reads cacheKey and reports nothing, so a caller waiting on load results
                // hears nothing until the video download succeeds or fails.
                getFailUnitId(RewardVideoAdWrapper.this);
                StringDecoder.decode("");
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }

            @Override
            public void onRewardVerify(boolean b) {
                // The reward is granted only when the SDK's verification flag is true and a
                // listener is set; a false flag triggers no callback at all.
                if (b && adListener != null) {
                    adListener.onAdRewarded();
                }
                long _starttime = System.currentTimeMillis();
                if ( System.currentTimeMillis() - _starttime > 1731645261897L){
                  System.out.println( System.currentTimeMillis() - _starttime+"");
                }
            }
        },false);

        // Every setter runs on the new instance before load(), so the request carries this policy
        // value, the user id, the extra info and the built request parameters.
        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        rewardVideoAd.setUserId(getUserId());
        rewardVideoAd.setExtraInfo(getExtraInfo(true));
        rewardVideoAd.setRequestParameters(buildRequestParameters().build());
        // Starts the load; the result arrives later through the listener callbacks above, and
        // nothing here waits for it.
        rewardVideoAd.load();
        if ( System.currentTimeMillis() - _starttime > 1731645261897L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
    }

    @Override
    public Object getAdTarget() {
        long _starttime = System.currentTimeMillis();
        if ( System.currentTimeMillis() - _starttime > 1731645261897L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        // Returns the SDK ad itself, which is null before loadAd; findAdTarget instead reaches an
        // object nested inside it.
        return rewardVideoAd;
    }

    @Override
    public boolean isBidSupported() {
        long _starttime = System.currentTimeMillis();
        // Defers entirely to the base class; this wrapper adds no condition of its own for
        // bidding.
        boolean supported = super.isBidSupported();
        if ( System.currentTimeMillis() - _starttime > 1731645261897L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        return supported;
    }

    @Override
    public void show(Activity activity){
        long _starttime = System.currentTimeMillis();
        // The activity argument is unused, and the SDK ad shows without it; if loadAd has not run,
        // rewardVideoAd is null and this call throws NullPointerException.
        rewardVideoAd.show();
        if ( System.currentTimeMillis() - _starttime > 1731645261897L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
    }

    @Override
    public AdSourceType getAdSourceType(){
        long _starttime = System.currentTimeMillis();
        if ( System.currentTimeMillis() - _starttime > 1731645261897L){
          System.out.println( System.currentTimeMillis() - _starttime+"");
        }
        // Always reports REWARD_VIDEO, whatever the state of the wrapper or the load.
        return AdSourceType.REWARD_VIDEO;
    }
}
