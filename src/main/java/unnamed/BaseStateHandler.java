/*
 * Holds the last state given to update and a delay number; both fields are public, so callers and
 * subclasses read and write them directly.
 */
package unnamed;

import androidx.annotation.NonNull;

/** A handler updated with an item's state, which can put off its next step (CameraView's BaseAction, as ConditionalStateHandler uses it). */
public abstract class BaseStateHandler {
    public ItemState itemState;
    public int delay;

    public void update(@NonNull ItemState itemState) {
        this.itemState = itemState;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }
}
