/*
 * Keeps an integer counter in an MMKV store, reading it at construction with 0 as the default.
 * dispatch(AdEvent) either returns early or, under the write lock, increments the counter, hands
 * the new value to the event as a string and writes it back under KEY_TOKEN. The loader overload
 * of dispatch does no work beyond measuring its own elapsed time. getKey returns one of two fixed
 * ints chosen by SdkConfig.isEnabled().
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.cyridor.yun.common.base.services.IUserService;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCacheStore implements AdLoadListener {
    public static final String KEY_PREFIX = StringDecoder.decode("");
    public static final String KEY_SUFFIX = StringDecoder.decode("");
    public static final String KEY_TOKEN = StringDecoder.decode("");

    /**
     * In-memory copy of the persisted counter, changed by dispatch only while the write lock is
     * held.
     */
    public int version;
    public final ReadWriteLock lock;
    public final MMKV store;

    public AdCacheStore() {
        this.lock = new ReentrantReadWriteLock();
        this.store = MmkvFactory.getMmkv(StringDecoder.decode(""));
        this.version = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void dispatch(AdEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // The early return happens only when a user service exists and its attribution time is not
        // yet expired; with no user service the counter is still bumped.
        if (userService != null && !TimeExpiryChecker.isExpired(userService.getUserAttributionTime(), System.currentTimeMillis())) {
            StringDecoder.decode("");
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1731645259362L) {
                System.out.println(elapsed + "");
            }
            return;
        }
        // The increment, callback and store write share one critical section, so concurrent
        // dispatches get distinct values: for example, version 4 becomes 5, the event receives "5"
        // and 5 is stored.
        this.lock.writeLock().lock();
        try {
            this.version++;
            String newToken = StringDecoder.decode("") + version;
            event.onEvent(String.valueOf(version));
            store.encode(KEY_TOKEN, version);
        } finally {
            this.lock.writeLock().unlock();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1731645259362L) {
                System.out.println(elapsed + "");
            }
        }
    }

    @Override
    public void dispatch(AdLoader loader, AdEvent event) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1731645259362L) {
            System.out.println(elapsed + "");
        }
    }

    @Override
    public int getKey() {
        long currentTimeMillis = System.currentTimeMillis();
        // The result depends only on the SdkConfig flag, not on any state of this object.
        int t = SdkConfig.isEnabled() ? 78008 : 11614;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1731645259362L) {
            System.out.println(elapsed + "");
        }
        return t;
    }
}
