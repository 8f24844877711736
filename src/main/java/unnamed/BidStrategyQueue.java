/*
 * A PositionAdLoader2 that changes only its data source, which is a PositionAdLoader built with
 * its final flag true.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

/** The queue of a position's server bid configs in bid mode (AdLoaderDispatcher): PositionAdLoader2's flow, its list made for bidding. */
public class BidStrategyQueue extends PositionAdLoader2 {
    public BidStrategyQueue(AdSlotConfig config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        // Set after the super constructor has run, so it replaces any source that constructor
        // chose.
        dataSource = new PositionAdLoader(this, positionConfig, config, true);
    }
}
