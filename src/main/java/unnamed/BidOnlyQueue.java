/*
 * It adds nothing to ShowAdController; only its type marks the bid tier.
 */
package unnamed;

/** A waterfall tier of a position in bid mode (AdLoaderDispatcher): the dispatcher gives it only the loaders that bid. */
public class BidOnlyQueue extends ShowAdController {
    public BidOnlyQueue(AdSlotConfig config) {
        super(config);
    }
}
