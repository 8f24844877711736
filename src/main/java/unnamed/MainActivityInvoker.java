/*
 * Wraps a MainActivity as an Action whose invoke call refreshes that activity and returns null.
 */
package unnamed;

import com.calvevan.major.module.main.MainActivity;

public final class MainActivityInvoker implements Action {
    public final MainActivity activity;

    public MainActivityInvoker(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.refresh();
        return null;
    }
}
