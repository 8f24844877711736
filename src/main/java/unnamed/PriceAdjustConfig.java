/*
 * One eagerly built instance whose getEcpmOffset returns BigDecimal.ZERO on every call; it reads
 * no state.
 */
package unnamed;

import java.math.BigDecimal;

/**
 * 上报竞价记录时加在出价上的调整量（元）；没有下发调整时为 0
 */
public class PriceAdjustConfig {
    private static final PriceAdjustConfig INSTANCE = new PriceAdjustConfig();

    public static PriceAdjustConfig getInstance() {
        return INSTANCE;
    }

    public BigDecimal getEcpmOffset() {
        return BigDecimal.ZERO;
    }
}
