/*
 * A bounded slot pool for each network: accepts takes a slot and starts the loader, onResult gives
 * the slot back, and setMaxSize sets how many slots there are.
 */
package unnamed;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

/** A network's load channel: takes a loader to load while it has room (at most its max size at once). */
public interface AdChannel {
    /** Starts the loader when the channel has room; false when it is full. */
    boolean accepts(AdLoader loader);

    /** The loader's load ended: it leaves the channel. */
    void onResult(AdLoader loader, boolean lockStateOnly);

    String getChannelName();

    void setMaxSize(int maxSize);
}
