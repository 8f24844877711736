/*
 * A single shared instance holds the position; trackPosition returns the instance for chaining
 * into report, which uses whatever value was set last.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps a running list item in sight: scrolls the list to it once it lies past the last fully shown one. */
public final class ItemReporter {
    private static final ItemReporter INSTANCE = new ItemReporter();
    private int lastVisiblePosition;

    public static ItemReporter getInstance() {
        return INSTANCE;
    }

    public ItemReporter trackPosition(int lastVisiblePosition) {
        this.lastVisiblePosition = lastVisiblePosition;
        return this;
    }

    public void report(int position, RecyclerView list, int count) {
        // With lastVisiblePosition 4 and count 10, position 6 scrolls, but 3 and 10 do not.
        if (position > lastVisiblePosition && position < count) {
            list.scrollToPosition(position);
        }
    }
}
