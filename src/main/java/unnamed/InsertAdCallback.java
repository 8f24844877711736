/*
 * A deferred call bound to one manager and one activity; invoke forwards to
 * notifyAdHandlerOnCreate and returns null to satisfy Action.
 */
package unnamed;

import android.app.Activity;

/**
 * 插屏广告加载好后，在该 Activity 上展示
 */
public final class InsertAdCallback implements Action {
    public final InsertAdManager handler;
    public final Activity activity;

    public InsertAdCallback(InsertAdManager handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.handler.notifyAdHandlerOnCreate(this.activity);
        return null;
    }
}
