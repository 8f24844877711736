/*
 * An ARouter provider interface, so modules can be looked up as services and told of four
 * lifecycle events; created and resumed are not among them.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * A module's hooks into the activity lifecycle.
 */
public interface ActivityCallbacks extends IProvider {

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);
}
