/*
 * Captures the manager and activity so that loadInsertAdOnCreate can run later through
 * Action.invoke; the null it returns carries no meaning.
 */
package unnamed;

import android.app.Activity;

/**
 * 在该 Activity 上接着加载插屏广告
 */
public final class InsertAdLoadTask implements Action {
    public final InsertAdManager handler;
    public final Activity activity;

    public InsertAdLoadTask(InsertAdManager handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        this.handler.loadInsertAdOnCreate(this.activity);
        return null;
    }
}
