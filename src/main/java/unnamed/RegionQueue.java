/*
 * The constructor only forwards the slot config; region stays null until something assigns the
 * public field.
 */
package unnamed;

/** An ad queue that loads within a price region: the region its first queue found (AbstractAdQueue.rankLoaders). */
public abstract class RegionQueue extends AbstractAdQueue {
    public RegionIndex.Region region;

    public RegionQueue(AdSlotConfig slotConfig) {
        super(slotConfig);
    }
}
