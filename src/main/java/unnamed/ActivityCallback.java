/*
 * Adapts the main activity to the Action interface, so invoking the action calls its
 * onActionInvoked handler and returns null.
 */
package unnamed;

import com.calvevan.major.module.main.MainActivity;

public final class ActivityCallback implements Action {


    public final MainActivity activity;

    public ActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        activity.onActionInvoked();
        return null;
    }
}
