/*
 * Turns a loader's reported eCPM and source type into the value EcpmManage resolves; it adds no
 * logic of its own.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.rn.io.utils.EcpmManage;

/**
 * The eCPM a shown ad counts for in the revenue trackers: its price, capped by the server's eCPM ranges (EcpmManage).
 */
public class AdEcpmCalculator {

    public static double calculate(AdLoader loader) {
        return EcpmManage.INSTANCE.resolveBackhaulValue(loader.getEcpm(), loader.getSourceType());
    }
}
