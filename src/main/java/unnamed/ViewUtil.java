/*
 * A single helper that detaches a view from its parent ViewGroup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class ViewUtil {
    private ViewUtil() {
    }

    /** Takes the view out of its parent, when it has one */
    public static void removeFromParent(View view) {
        // A null view, or one without a ViewGroup parent, is left alone, so a second call does
        // nothing.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
