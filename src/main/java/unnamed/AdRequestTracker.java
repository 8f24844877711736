/*
 * Counts ad request events in an MMKV store and hands each counted event its sequence number. The
 * constructor reads a starting counter from the store. The single-argument dispatch skips users
 * whose attribution time is more than a day old. Otherwise it raises the counter under the write
 * lock, passes the new value to the event's onEvent as a string, and writes it back under
 * encodeKey. The two-argument dispatch does no tracking work, and getKey returns the fixed value
 * 10030.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.cyridor.yun.common.base.services.IUserService;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告请求记录
 */
public class AdRequestTracker implements AdLoadListener {
    public static final String countKey = StringDecoder.decode("");
    public static final String cacheKey = StringDecoder.decode("");
    public static final String encodeKey = StringDecoder.decode("");
    /**
     * Guards the increment and the write to the store, so concurrent dispatch calls each get a
     * distinct number.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final MMKV store = MmkvFactory.getMmkv(StringDecoder.decode(""));
    /**
     * The last sequence number handed out; after construction it changes only inside the write
     * lock in dispatch(AdEvent).
     */
    public int counter;

    public AdRequestTracker() {
        this.counter = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void dispatch(AdLoader loader, AdEvent baseAdEvent) {
        long t = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - t;
        if (diff > 1731645259361L) {
            System.out.println(diff + "");
        }
    }

    @Override
    public void dispatch(AdEvent requestRecord) {
        long t = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        // With no user service available, the age check is skipped and the event is always
        // counted.
        if(userService != null){
            long userRegTime = userService.getUserAttributionTime();
            long cur = System.currentTimeMillis();
            // 归因超过一天的用户不再计数
            if (cur - userRegTime > 86400000L) {
                StringDecoder.decode("");
                long diff = System.currentTimeMillis() - t;
                if (diff > 1731645259361L) {
                    System.out.println(diff + "");
                }
                return;
            }
        }
        lock.writeLock().lock();
        try {
            counter++;
            String requestKey = StringDecoder.decode("") + counter;
            // On a fresh store the counter starts at 0, so the first counted event receives "1"
            // before that value is stored.
            requestRecord.onEvent(String.valueOf(counter));
            store.encode(encodeKey, counter);
        } finally {
            // Releasing in finally keeps the lock from staying held if onEvent or the store write
            // throws.
            lock.writeLock().unlock();
            long diff = System.currentTimeMillis() - t;
            if (diff > 1731645259361L) {
                System.out.println(diff + "");
            }
        }
    }

    @Override
    public int getKey() {
        long t = System.currentTimeMillis();
        long diff = System.currentTimeMillis() - t;
        if (diff > 1731645259361L) {
            System.out.println(diff + "");
        }
        return 10030;
    }

}
