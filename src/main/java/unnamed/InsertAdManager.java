/*
 * Reacts to activity lifecycle callbacks to decide when to load and show interstitial ads, as a
 * lazily created singleton. When an activity listed in excludedActivities starts while
 * isInBackground is false, it checks feature flags, DeviceCheck and the one-shot skipInsertAd
 * flag, then loads an ad through AdLoader2 and may navigate to a route. Stopping such an activity
 * records lastPauseTime, and starting MainActivity outside that path clears it. adHandler keeps
 * the most recently loaded ad, and the notify methods show that ad.
 */
package unnamed;

import android.app.Activity;

import com.calvevan.major.business.ad.NewUserInsertAd;
import com.calvevan.major.module.main.MainActivity;

import java.util.Arrays;
import java.util.List;

public class InsertAdManager implements ActivityTracker.ActivityListener {
    public static InsertAdManager instance;

    // 上次退出应用时间
    public long lastPauseTime;
    // app是否已退出
    public boolean isInBackground;
    public RewardVideoAdManager adHandler = null;

    public boolean isAdLoading = false;

    public NewUserInsertAd newUserInsertAd = new NewUserInsertAd();

    // 跳过插屏广告标识，当flag为true时，跳过本次界面插屏广告的弹窗
    public boolean skipInsertAd = false;

    /**
     * Holds names compared with Activity.getLocalClassName(); an activity in this list is what
     * enables the ad path in onActivityStarted2.
     */
    public List<String> excludedActivities = Arrays.asList(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
    );

    /**
     * Creates the instance on first call under a class lock, rechecking null inside the lock so
     * concurrent first callers construct it once.
     */
    public static InsertAdManager getInstance() {
        if (instance == null) {
            synchronized (InsertAdManager.class) {
                if (instance == null) {
                    instance = new InsertAdManager();
                }
            }
        }
        return instance;
    }

    // 判断当前Activity是否需要展示广告
    public final boolean shouldShowAd(Activity activity) {
        // Returns true for an activity whose local class name is not in excludedActivities.
        String activitySimpleName = activity.getLocalClassName();
        return !excludedActivities.contains(activitySimpleName);
    }

    @Override
    public void onActivityStarted2(Activity activity) {
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + activity.getLocalClassName();

        // app未在后台且当前Activity在列表中时，执行插屏广告逻辑
        if (!isInBackground && !shouldShowAd(activity)) {
            // Reached only for a listed activity while the app is not flagged as in background;
            // the loading flag is cleared before any early return below.
            isAdLoading = false;
            StringDecoder.decode("");

            // 如果未开启插屏功能，就不执行
            if (!FeatureFlags.isEnabled()) {
                return;
            }

            // When DeviceCheck reports support, no ad is loaded: the call either consumes
            // skipInsertAd or, for MainActivity, marks the check handled.
            if (DeviceCheck.isSupported()) {
                if (skipInsertAd) { // 如果跳过插屏标识为true，则重置该标识，不执行插屏逻辑
                    skipInsertAd = false;
                    return;
                }

                if (activity instanceof MainActivity) {
                    DeviceCheck.markHandled();
                }
                return;
            }

            // 尝试加载并显示新用户插屏
            newUserInsertAd.tryShowAd(activity, true);

            // 加载插屏广告
            loadAdOnCreate(activity);

            // skipInsertAd is consumed here as well, so one set flag suppresses one navigation and
            // is then false again.
            if (PlaqueSwitches.isTableEnabled()) {
                // 如果跳过插屏标识为true，则重置该标识，不显示插屏广告
                if (skipInsertAd) {
                    skipInsertAd = false;
                    return;
                }

                RouterUtilsKt.navigate(StringDecoder.decode(""));
            }
            return;
        }

        // A start of MainActivity that did not take the branch above resets lastPauseTime to zero.
        if (activity instanceof MainActivity) {
            lastPauseTime = 0;
        }
    }

    /**
     * 在活动开始方法中，加载插屏广告
     */
    public final void loadAdOnCreate(Activity activity) {
        // The left-handed configuration skips loading and leaves adHandler as it was.
        if (HandednessConfig.isLeftHanded()) {
            return;
        }
        // Replaces adHandler before showAd, so the notify methods act on this latest request; both
        // tasks receive this manager and the activity for their callbacks.
        adHandler = AdLoader2.loadAdWithCallbacks(activity, StringDecoder.decode(""),
                null, new ActivityTask(InsertAdManager.this, activity),
                null,
                null,
                new InsertAdLoadTask(InsertAdManager.this, activity));
        AdLoader2.showAd(adHandler);
    }

    /**
     * 加载插屏广告
     */
    private UnitValue loadInsertAd(Activity activity) {
        // Loads only when the filtered ad list for the arguments 3 and the secondary limit is
        // non-empty; otherwise adHandler keeps its previous value.
        if (AdLoader2.getFilteredAds(StringDecoder.decode(""), 3, AdLoader2.getSecondaryAdLimit()).size() > 0) {
            adHandler = AdLoader2.loadAdWithCallback(activity, StringDecoder.decode(""), null, new InsertAdCallback(InsertAdManager.this, activity));
            AdLoader2.showAd(adHandler);
        }

        return null;
    }

    /**
     * 展示插屏广告
     */
    private UnitValue notifyAdHandler(Activity activity) {
        // A null adHandler means nothing has been loaded yet, so nothing is shown.
        if (adHandler != null) {
            adHandler.showAdInActivity(activity);
        }

        return null;
    }


    /**
     * 展示插屏广告
     */
    private UnitValue notifyAdHandlerOnResume(Activity activity) {
        if (adHandler != null) {
            adHandler.showAdInActivity(activity);
        }

        return null;
    }

    /**
     * 展示插屏广告
     */
    public UnitValue notifyAdHandlerOnCreate(Activity activity) {
        notifyAdHandler(activity);
        return null;
    }

    /**
     * 加载插屏广告
     */
    public UnitValue loadInsertAdOnCreate(Activity activity) {
        loadInsertAd(activity);

        return null;
    }

    /**
     * 展示插屏广告
     */
    public UnitValue notifyAdHandlerOnStop(Activity activity) {
        notifyAdHandlerOnResume(activity);
        return null;
    }

    @Override
    public void onActivityCreated2(Activity activity) {
    }

    @Override
    public void onActivityStopped2(Activity activity) {
        String message = StringDecoder.decode("") + activity.getLocalClassName();

        // 不在列表中的Activity直接返回
        if (shouldShowAd(activity)) {
            return;
        }

        // Runs only for listed activities: it clears the background flag and stores the current
        // wall-clock time in milliseconds.
        isInBackground = false;
        lastPauseTime = System.currentTimeMillis();
        String timeMessage = StringDecoder.decode("") + lastPauseTime;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
