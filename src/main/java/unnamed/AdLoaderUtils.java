/*
 * Hands ad loaders their load or show target and times each call. Both static methods follow the
 * same pattern. They skip a null loader and pick the target. They set the target only when the
 * loader reports ready. Then they measure elapsed milliseconds and print them only when they
 * exceed a fixed threshold.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

public class AdLoaderUtils {

    public static final String LOG_TAG = StringDecoder.decode("");

    public static final String LOG_PREFIX = StringDecoder.decode("");

    /**
     * 广告加载请求
     * @param adLoader 广告加载器
     * @param tAdLoader 目标广告加载器
     * @param cAdLoader 非空时替代目标广告加载器
     */
    public static void logAdLoad(AdLoader adLoader, AdLoader tAdLoader, AdLoader cAdLoader) {
        final long t = System.currentTimeMillis();
        StringDecoder.decode("");
        if(null == adLoader) {
            StringDecoder.decode("");
        } else {
            // A non-null cAdLoader always replaces tAdLoader; when both are null, setLoadTarget
            // receives null.
            if(null != cAdLoader) {tAdLoader = cAdLoader;}
            // Only a ready loader gets its load target; for a loader that is not ready, no target
            // is set here.
            if(adLoader.isReady()) {
                adLoader.setLoadTarget(tAdLoader);
                String message = StringDecoder.decode("")
                        + adLoader.getSource().getSourceType()
                        + StringDecoder.decode("")
                        + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + adLoader.getRequestId()
                        + StringDecoder.decode("");
            } else {
                String message = StringDecoder.decode("")
                        + adLoader.getSource().getSourceType()
                        + StringDecoder.decode("")
                        + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + adLoader.getRequestId()
                        + StringDecoder.decode("");
            }
        }
        // Elapsed time is taken after every branch, including the null-loader path, so each call
        // reaches the threshold check.
        long du = System.currentTimeMillis() - t;
        if(du > 1731645259278L) System.out.println("" + du + "");
    }

    public static void showAd(AdLoader adLoader, AdLoader tAdLoader) {
        final long t = System.currentTimeMillis();
        StringDecoder.decode("");
        if(null == adLoader) {
            // nothing to show
        } else {
            // A missing target falls back to adLoader itself, so a ready loader is told to show
            // itself.
            if(null == tAdLoader) {
                tAdLoader = adLoader;
            }
            if(adLoader.isReady()) {
                adLoader.setShowTarget(tAdLoader);
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
            }
        }
        long du = System.currentTimeMillis() - t;
        if(du > 1731645259278L) System.out.println("" + du + "");
    }
}
