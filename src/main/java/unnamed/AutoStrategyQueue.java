/*
 * Keeps AdLoadTask's flow and, after the parent constructor has run, replaces dataSource with a
 * PositionAdLoader whose last argument is true.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.data.PositionConfigBean;

/** The auto-strategy queue of a position in bid mode (AdLoaderDispatcher): AdLoadTask's flow, its list made for bidding. */
public class AutoStrategyQueue extends AdLoadTask {
    public AutoStrategyQueue(AdSlotConfig config, PositionConfigBean positionConfig) {
        super(config, positionConfig);
        dataSource = new PositionAdLoader(this, positionConfig, config, true);
    }
}
