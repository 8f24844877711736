/*
 * Tracks activities in the shared ActivityStack: a started activity is added only when its local
 * class name contains a decoded marker string. Every destroyed activity is removed from the stack.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/activity_manager/provider/mallProviderService")
public class MallProviderService implements ActivityCallbacks {
    @Override
    public void init(Context context) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removal runs for every destroyed activity, including ones the start filter never added.
        ActivityStack.get().remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getLocalClassName().contains(StringDecoder.decode(""))) {
            ActivityStack.get().add(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }
}
