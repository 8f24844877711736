package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityTracker {
    public interface ActivityListener {
        void onActivityStarted2(Activity activity);
        void onActivityStopped2(Activity activity);
        void onActivityCreated2(Activity activity);
        void onActivityDestroyed(Activity activity);
    }

    public static final String startCountKey = StringDecoder.decode("");
    public static final String pendingFlagKey = StringDecoder.decode("");
    public static CopyOnWriteArrayList<ActivityListener> listeners = new CopyOnWriteArrayList<>();

    public static void init(Application app) {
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
                Switches.setStarted(true);

                StringDecoder.decode("");
                String prefEx = StringDecoder.decode("");
                String log = prefEx + activity.getClass().getCanonicalName();
                Analytics.logEvent(StringDecoder.decode(""), 2);

                // count of currently started activities
                int startCount = PrefsStore.getInt(StringDecoder.decode(""), 0) + 1;
                PrefsStore.putInt(StringDecoder.decode(""), startCount);

                if (PrefsStore.getInt(StringDecoder.decode(""), 0) == 1) {
                    NetworkUtils2.setEnabled(true);
                }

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

    public static void addListener(ActivityListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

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
}
