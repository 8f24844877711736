/*
 * Counts ad loads that reach status 4 or 6, passes each new total to the caller's event and saves
 * it to an MMKV store so the tally survives restarts. The counter is shared state and changes only
 * under the write lock.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdLoadTracker implements AdLoadListener {
    public final ReadWriteLock lock = new ReentrantReadWriteLock();

    public static final String keyPrefix;
    public static final String keyCount;
    public static final String keyLast;
    /**
     * Running total, changed only by dispatch with a non-null loader, under the write lock.
     */
    public int count;
    public final MMKV store;

    static {
        keyPrefix = StringDecoder.decode("");
        keyLast = StringDecoder.decode("");
        keyCount = StringDecoder.decode("");
    }

    public AdLoadTracker() {
        this.store = MmkvFactory.getMmkv(StringDecoder.decode(""));
        // Resumes from the stored int, or from 0 when none is stored.
        count = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public int getKey() {
        return 5;
    }

    @Override
    public void dispatch(AdLoader adLoader, AdEvent event) {
        if (adLoader == null) return;
        int status = adLoader.getStatus();
        // Only statuses 4 and 6 are counted; any other status leaves the count unchanged.
        switch (status) {
            case 6:
            case 4:
                lock.writeLock().lock();
                try {
                    count++;

                    String debugInfo = adLoader.getSourceName();
                    String key = StringDecoder.decode("") + debugInfo;
                    String value = StringDecoder.decode("") + count;

                    // The event receives the new total as a decimal string, such as "3" after the
                    // third counted load.
                    event.onEvent(String.valueOf(count));
                    store.encode(keyCount, count);

                } finally {
                    lock.writeLock().unlock();
                }
        }

    }

    @Override
    public void dispatch(AdEvent event) {

    }

}
