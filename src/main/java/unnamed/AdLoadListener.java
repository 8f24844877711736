/*
 * Each tracker has an int key and two dispatch overloads; the nested AdEvent is an abstract
 * callback that receives the tracker's value as a string.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/**
 * A tracker that AdLoaderManager4 tells of each ad request and each shown ad. It hands the value it keeps
 * (a count, the ARPU) back through the AdEvent, which files it under the tracker's key.
 */
public interface AdLoadListener {

    int getKey();

    /** An ad was asked for */
    void dispatch(AdEvent event);

    /** The loader's ad was shown */
    void dispatch(AdLoader loader, AdEvent event);

    /**
     * This is not the top-level AdEvent class; this nested one only declares onEvent.
     */
    abstract class AdEvent {
        public abstract void onEvent(String value);
    }
}
