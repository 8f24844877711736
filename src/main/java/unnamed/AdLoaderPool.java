/*
 * Keeps a bounded pool of ad loaders for one channel. accepts admits a loader while the pool is
 * below maxSize, adds it under the write lock and then starts its load on TaskExecutor. onResult
 * removes the finished loader under the same lock. setMaxSize must be called first, because
 * maxSize starts at 0 and until then every loader is rejected. cacheKey is taken from the first
 * loader offered, whether accepted or rejected.
 */
package unnamed;

import android.text.TextUtils;

import com.cyridor.yun.major.adcore.ad.loader.AdLoader;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AdLoaderPool implements AdChannel {
    public Set<AdLoader> loaders = new HashSet<>();
    public int maxSize;
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public String cacheKey;

    /**
     * Removes only the first stored loader whose position id and ad id both equal those of the
     * given loader. onResult calls it while holding the write lock. A stored loader with a null
     * position id would throw NullPointerException here.
     */
    public final void removeExisting(AdLoader adLoader) {
long li = System.currentTimeMillis();
        Iterator<AdLoader> iterator = loaders.iterator();
        while (iterator.hasNext()) {
            AdLoader currentLoader = iterator.next();
            if (currentLoader.getPositionId().equals(adLoader.getPositionId()) && currentLoader.getAdId().equals(adLoader.getAdId())) {
                iterator.remove();
                break;
            }
        }
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645259313L) {
System.out.println(lk + "" );
} 
}

    @Override
    public boolean accepts(AdLoader adLoader) {
long li = System.currentTimeMillis();
        // The size is read before the write lock is taken, and it is this value that decides
        // acceptance.
        int currentSize = size();

        // Example: with maxSize 3 and 3 stored loaders the loader is refused and false is
        // returned. A rejected loader can still set cacheKey when none is set yet.
        if(currentSize >= maxSize) {
            ensureCacheKey(adLoader, StringDecoder.decode("") + getChannelName() + StringDecoder.decode("") + currentSize + StringDecoder.decode("") + maxSize + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode(""));
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645259313L) {
System.out.println(lk + "" );
} 
return false;
        } else {
            lock.writeLock().lock();
            try {
                loaders.add(adLoader);
            } finally {
                lock.writeLock().unlock();
            }
            TaskExecutor.execute(adLoader::beginLoad); // after the add, so that a quick result finds the loader
            ensureCacheKey(adLoader, StringDecoder.decode("") + getChannelName() + StringDecoder.decode("") + currentSize + StringDecoder.decode("") + maxSize + StringDecoder.decode("") + adLoader.getAdId() + StringDecoder.decode(""));
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645259313L) {
System.out.println(lk + "" );
} 
return true;
        }
    }

    
    public void ensureCacheKey(AdLoader loader, String from) {
long li = System.currentTimeMillis();
        // Set once: after the first non-empty key, later loaders leave cacheKey unchanged.
        if(TextUtils.isEmpty(cacheKey)) {
            cacheKey = StringDecoder.decode("") + loader.getKey();
        }
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645259313L) {
System.out.println(lk + "" );
} 
}

    @Override
    public void setMaxSize(int maxSize) {
long li = System.currentTimeMillis();
        this.maxSize = maxSize;
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645259313L) {
System.out.println(lk + "" );
} 
}

    
    public int size() {
long li = System.currentTimeMillis();
        int bg = loaders.size();
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645259313L) {
System.out.println(lk + "" );
} 
return bg;
}

    @Override
    public void onResult(AdLoader adLoader, boolean lockStateOnly) {
long li = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            // not the same instance in the set: drop the loader with matching ids instead
            if (!loaders.remove(adLoader)) {
                removeExisting(adLoader);
            }
        } finally {
            lock.writeLock().unlock();
long lj = System.currentTimeMillis();
long lk = lj - li;
if (lk > 1731645259313L) {
System.out.println(lk + "" );
} 
}

    }
}
