/*
 * Gates item handling on two checks after the base update. An item that is not eligible, or is
 * busy, gets a delay of Integer.MAX_VALUE. Otherwise handleItem runs.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public abstract class ConditionalStateHandler extends BaseStateHandler {

    /**
     * Declared final, so subclasses shape behavior only through the three abstract hooks.
     */
    @Override
    public final void update(@NonNull ItemState itemState) {
        super.update(itemState);

        boolean isBusy;
        isBusy = isBusy(itemState);

        // Both checks are evaluated on every update, so isBusy runs even for ineligible items.
        final boolean isEligible = isEligible(itemState);

        if (!isEligible || isBusy) {
            // Not eligible or busy: postpone indefinitely
            setDelay(Integer.MAX_VALUE);
        } else {
            handleItem(itemState);
        }
    }

    public abstract boolean isEligible(@NonNull ItemState itemState);

    public abstract void handleItem(@NonNull ItemState itemState);

    public abstract boolean isBusy(@NonNull ItemState itemState);

}
