/*
 * Registers a listener on the holder that runs onRemoved the first time the holder is detached
 * from its window.
 */
package unnamed;

import android.view.View;

/** Ties a shown ad view to the holder it was put in. */
public final class ViewHelper {
    private ViewHelper() {
    }

    /** Runs onRemoved once the holder leaves its window (its page closes or it is taken off the screen). */
    public static void bindView(View holder, View adView, Runnable onRemoved) {
        holder.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself first, so onRemoved runs once even if the holder is
                // attached and detached again later.
                v.removeOnAttachStateChangeListener(this);
                onRemoved.run();
            }
        });
    }
}
