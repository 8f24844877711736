/*
 * Runs as a deferred action that tells the ad manager the given activity has stopped, and returns
 * null as its result.
 */
package unnamed;

import android.app.Activity;

public final class ActivityTask implements Action {
    public final InsertAdManager handler;
    public final Activity activity;

    public ActivityTask(InsertAdManager handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.handler.notifyAdHandlerOnStop(this.activity);
        return null;
    }
}
