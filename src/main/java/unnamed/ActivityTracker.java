/*
 * Watches every activity's lifecycle through one set of application callbacks, logging each step
 * to Analytics with a numeric code (1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6
 * destroyed, 11 and 12 for extra start and stop events). It also keeps a started-activities count
 * in PrefsStore, turning NetworkUtils2 on at a count of 1 and off at 0. Created and destroyed
 * events always go to the shared static listener list, while started and stopped events go to it
 * only under the conditions in the start and stop callbacks. Separate static helpers send
 * RequestManager requests and pass the results to callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telravik.tool.network.response.IResponse;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {
    public interface ActivityListener {
        void onActivityStarted2(Activity activity);
        void onActivityStopped2(Activity activity);
        void onActivityCreated2(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

    /**
     * These keys are reset by init and written by setPendingSplash.
     */
    public static final String startCountKey = StringDecoder.decode("");
    public static final String pendingFlagKey = StringDecoder.decode("");
    /**
     * Copy-on-write, so each dispatch loop walks a snapshot. A listener added during a dispatch is
     * not called until the next event. The list accepts null entries, which is why every dispatch
     * checks for null.
     */
    public static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    /** Reports a named event with its JSON parameters (a web page's actions). */
    public static void track(String eventName, String params) {
        Analytics.logEvent(eventName, params);
    }

    /**
     * Call this once with the Application before the activities that should be counted start,
     * since the callbacks only see lifecycle events that happen after they are registered.
     */
    public static void init(Application app) {
        // The stored count and flag are cleared only when the package name matches the expected
        // one. Otherwise values left over from an earlier run stay in place.
        if (app.getPackageName().equals(AppInstallChecker.getExpectedPackage())) {
            PrefsStore.putInt(startCountKey, 0);
            PrefsStore.putBoolean(pendingFlagKey, false);
        }

        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                notifyCreated(activity);
                Analytics.logEvent(StringDecoder.decode(""), 1);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                notifyDestroyed(activity);
                Analytics.logEvent(StringDecoder.decode(""), 6);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                StringDecoder.decode("");
                String prefEx = StringDecoder.decode("");
                String log = prefEx + activity.getClass().getCanonicalName();
                Analytics.logEvent(StringDecoder.decode(""), 4);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                StringDecoder.decode("");
                String prefEx = StringDecoder.decode("");
                String log = prefEx + activity.getClass().getCanonicalName();
                Analytics.logEvent(StringDecoder.decode(""), 3);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // This is set on every start, not only the first.
                Switches.setStarted(true);

                StringDecoder.decode("");
                String prefEx = StringDecoder.decode("");
                String log = prefEx + activity.getClass().getCanonicalName();
                Analytics.logEvent(StringDecoder.decode(""), 2);

                // count of currently started activities
                int startCount = PrefsStore.getInt(StringDecoder.decode(""), 0) + 1;
                PrefsStore.putInt(StringDecoder.decode(""), startCount);

                // Networking is enabled only when the stored count is exactly 1, so a later start
                // that raises it to 2 or more does not call setEnabled again.
                if (PrefsStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    NetworkUtils2.setEnabled(true);
                }

                // The stored flag is cleared before dispatching, so this started dispatch and its
                // code-11 event fire at most once per time the flag is set.
                if (PrefsStore.getBoolean(StringDecoder.decode(""), false)) {
                    String reason = StringDecoder.decode("");
                    String err = StringDecoder.decode("");
                    PrefsStore.putBoolean(StringDecoder.decode(""), false);
                    notifyStarted(activity);
                    Analytics.logEvent(StringDecoder.decode(""), 11);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                StringDecoder.decode("");
                String prefEx = StringDecoder.decode("");
                String log = prefEx + activity.getClass().getCanonicalName();
                Analytics.logEvent(StringDecoder.decode(""), 5);

                // The count is decremented and stored, and the flag is set to true exactly when it
                // reaches 0. For example, with two activities started, the first stop leaves 1 and
                // the flag false. The second stop leaves 0, stores true, dispatches stopped,
                // disables networking and logs code 12.
                int rem = PrefsStore.getInt(StringDecoder.decode(""), 0) - 1;
                PrefsStore.putInt(StringDecoder.decode(""), rem);
                PrefsStore.putBoolean(StringDecoder.decode(""), rem == 0);

                if (rem == 0) {
                    String reason = StringDecoder.decode("");
                    String err = StringDecoder.decode("");
                    notifyStopped(activity);
                    NetworkUtils2.setEnabled(false);
                    Analytics.logEvent(StringDecoder.decode(""), 12);
                }
            }

            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
        });
    }

    /**
     * A listener that is already in the list (by equals) is skipped, so repeated registration does
     * not cause duplicate calls.
     */
    public static void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Each notify method simply delegates to its dispatch counterpart, which calls the listeners
     * in list order on the calling thread.
     */
    public static void notifyStarted(Activity a) {
        dispatchStarted(a);
    }

    public static void notifyCreated(Activity a) {
        dispatchCreated(a);
    }

    public static void notifyStopped(Activity a) {
        dispatchStopped(a);
    }

    public static void notifyDestroyed(Activity a) {
        dispatchDestroyed(a);
    }

    public static void dispatchStarted(Activity a) {
        for (ActivityListener l : listeners) {
            if (l != null) l.onActivityStarted2(a);
        }
    }

    public static void dispatchCreated(Activity a) {
        for (ActivityListener l : listeners) {
            if (l != null) l.onActivityCreated2(a);
        }
    }

    public static void dispatchStopped(Activity a) {
        for (ActivityListener l : listeners) {
            if (l != null) l.onActivityStopped2(a);
        }
    }

    public static void dispatchDestroyed(Activity a) {
        for (ActivityListener l : listeners) {
            if (l != null) l.onActivityDestroyed(a);
        }
    }

    /** Marks the splash as handed on while the app is pending: the next activity start is dispatched. */
    public static void setPendingSplash(boolean pending) {
        PrefsStore.putBoolean(pendingFlagKey, pending);
    }

    /**
     * First start of the splash (no stored value yet): asks the server about this device. Its status is
     * reported, then the splash goes on; a failed request is an error. Nothing is delivered once the
     * splash is gone.
     */
    public static void loadAdWithCallback(Activity activity, AdLoadCallback2 callback) {
        // Each outcome is dropped when callback.shouldContinue() returns false. On success, a null
        // status skips onStatus but onLoaded is still called. On failure, the text code is turned
        // into a number by parseCode.
        RequestManager.request(StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), Locator.getPageName(activity))
                .execute(new IResponse<Integer>() {
                    @Override
                    public void onSuccess(Integer status) {
                        if (!callback.shouldContinue()) {
                            return;
                        }
                        if (status != null) {
                            callback.onStatus(status);
                        }
                        callback.onLoaded();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        if (!callback.shouldContinue()) {
                            return;
                        }
                        callback.onError(new AdErrorInfo2(parseCode(code), msg));
                    }
                });
    }

    /** Loads the device config for the event; the listener gets null when it cannot be loaded. */
    public static void loadConfig(int eventType, ConfigListener listener) {
        // On success the config's status is overwritten with 200. A null config on success reaches
        // the listener as null, just as a failure does, so the listener cannot tell the two apart.
        RequestManager.request(StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), eventType)
                .execute(new IResponse<AdConfig4>() {
                    @Override
                    public void onSuccess(AdConfig4 config) {
                        if (config != null) {
                            config.status = 200;
                        }
                        listener.onConfigLoaded(config);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        listener.onConfigLoaded(null);
                    }
                });
    }

    /**
     * Asks whether the app's operation is stopped for this device: the callback gets true when it is,
     * false (no ad follows) when not or when the server cannot be reached.
     */
    public static void showAdWithCallback(Activity activity, AdCallback5 callback) {
        // Only an explicit Boolean.TRUE gives true. A null response and any failure both give
        // false.
        RequestManager.request(StringDecoder.decode(""))
                .addParam(StringDecoder.decode(""), Locator.getPageName(activity))
                .execute(new IResponse<Boolean>() {
                    @Override
                    public void onSuccess(Boolean stopped) {
                        callback.onResult(Boolean.TRUE.equals(stopped));
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        callback.onResult(false);
                    }
                });
    }

    /**
     * Returns the failure code as an int, or -1 when it is not a parsable int. For example, "404"
     * gives 404, while "abc", null and "99999999999" (out of int range) all throw
     * NumberFormatException inside parseInt and give -1.
     */
    private static int parseCode(String code) {
        try {
            return Integer.parseInt(code);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
