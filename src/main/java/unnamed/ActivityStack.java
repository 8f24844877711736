package unnamed;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * The activities the launch flow went through, newest first; finished ones drop out.
 */
public class ActivityStack {

    private static final Deque<WeakReference<Activity>> stack = new ArrayDeque<>();

    public static synchronized void push(Activity activity) {
        for (Iterator<WeakReference<Activity>> it = stack.iterator(); it.hasNext(); ) {
            Activity a = it.next().get();
            if (a == null || a.isFinishing() || a == activity) {
                it.remove();
            }
        }
        stack.push(new WeakReference<>(activity));
    }
}
