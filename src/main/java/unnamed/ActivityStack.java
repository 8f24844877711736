/*
 * A static list of activities that is safe to use from several threads, kept in push order.
 */
package unnamed;

import android.app.Activity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The activities the launch flow and the mall pages went through, oldest first; finished ones drop out
 * when the next one is pushed.
 */
public class ActivityStack {

    private static final List<Activity> activities = new CopyOnWriteArrayList<>();

    public static List<Activity> get() {
        return activities;
    }

    public static void push(Activity activity) {
        for (Activity a : activities) {
            // Removing inside the loop is allowed because CopyOnWriteArrayList iterates over a
            // snapshot; pushing the same activity again moves it to the end.
            if (a == activity || a.isFinishing() || a.isDestroyed()) {
                activities.remove(a);
            }
        }
        activities.add(activity);
    }
}
