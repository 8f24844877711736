/*
 * Reports the task id of the app's current activity, or -1 when there is no app instance or no
 * current activity.
 */
package unnamed;

import android.app.Activity;

import com.calvevan.major.base.utils.CommonApp;

/**
 * The task the app's screens run in.
 */
public class TaskInfo {

    /** The task id of the activity in front, -1 when none is. */
    public static int getTaskId() {
        Activity activity = CommonApp.getInstance() != null ? CommonApp.getInstance().getCurrentActivity() : null;
        return activity != null ? activity.getTaskId() : -1;
    }
}
