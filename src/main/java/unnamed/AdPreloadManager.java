package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.cyridor.yun.common.base.common.ad.XYAdRequest;
import com.cyridor.yun.major.adcore.ad.loader.AdLoader;
import com.cyridor.yun.major.adcore.core.XYAdHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {

    
    /**
     * Lazily created singleton; it is volatile so the double-checked locking in getInstance
     * publishes a fully built object to other threads.
     */
    public volatile static AdPreloadManager instance;
    /**
     * 广告加载缓存
     */
    public ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();

    /**
     * Time in epoch millis when each position's loader was stored; isExpired reads it.
     */
    public ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    /**
     * Starts at 0, so the first refreshStaleLoaders call always passes its time check.
     */
    public volatile long lastCleanupTime;
    /**
     * Static, so every caller shares one expiry. 45 minutes is 2,700,000 ms.
     */
    public static long expireMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * Requests whose load is in flight. Add, remove and contains go through lock, and the set's
     * size caps concurrent loads at 5.
     */
    public volatile Set<XYAdRequest> pendingRequests = new HashSet<>();

    public ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Requests turned away while 5 loads were running; loadNextQueued starts them one at a time.
     */
    public Queue<XYAdRequest> waitingQueue = new LinkedBlockingQueue<>();
    public static final String logPrefix = StringDecoder.decode("");
    
    public static AdPreloadManager getInstance() {
        if (instance == null) {
            synchronized(AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    // Static helpers used by the load callback
    public static ConcurrentMap<String, AdLoader> getLoaders(AdPreloadManager manager) {
        return manager.loaders;
    }

    public static ConcurrentMap<String, Long> getLoadTimes(AdPreloadManager manager) {
        return manager.loadTimes;
    }

    public static void clearPendingFor(AdPreloadManager manager, String key) {
        manager.removeRequestsByKey(key);
    }

    public static void triggerNextLoad(AdPreloadManager manager) {
        manager.loadNextQueued();
    }

    public static void scheduleRefresh(AdPreloadManager manager) {
        manager.refreshStaleLoaders();
    }
    
    public void load(Activity activity,XYAdRequest adRequest) {
        doLoad(activity,adRequest, false);
    }
    
    /**
     * Exits early when there is no activity, the position already has a fresh loader, or a load
     * for the same position is running. Otherwise it builds a preload container and attaches a
     * callback, then marks the request pending before starting the handler.
     */
    public void doLoad(Activity activity,XYAdRequest adRequest,boolean hotSplash) {
        if(activity == null || activity.getApplicationContext() == null){
            StringDecoder.decode("");
            return;
        }
        final String key = adRequest.getPositionId();
        AdLoader adLoader = loaders.get(key);
        
        // An expired loader does not block a reload. The old loader stays cached until onAdLoaded
        // overwrites it.
        if (adLoader != null) {
            if (false == isExpired(key)) { // 广告已加载完成
                String message = StringDecoder.decode("") + key;
                return;
            }
        }

        if (containsPending(adRequest)) {// 存在重复的加载请求
            String message = StringDecoder.decode("") + key;
            return;
        }
        
        // With 5 loads pending, a sixth request is queued and started later, when one of the five
        // finishes or fails.
        if (pendingRequests.size() >= 5) {
            enqueue(adRequest);
            String message = StringDecoder.decode("") + key;
            return;
        }
        
        String message = StringDecoder.decode("") + key;
        AdContainer adContainer = new AdContainer();
        adContainer.setPreload(true);
        adContainer.setHotSplash(hotSplash);
        
        
        final XYAdHandler handler = new XYAdHandler(activity,adRequest,adContainer);
        
        // Success and failure both free this position's pending slot, start the next queued
        // request and try a stale refresh, so the queue keeps draining either way.
        handler.setAdListener(new AdLoadCallback() {
            
            @Override
            public void onAdLoaded() {
                AdLoader adLoader = handler.getCurrentLoader();
                if (adLoader != null) {
                    AdPreloadManager.getLoaders(AdPreloadManager.this).put(key, adLoader);
                    AdPreloadManager.getLoadTimes(AdPreloadManager.this).put(key, System.currentTimeMillis());
                    StringDecoder.decode("");
                    String loadedMessage = StringDecoder.decode("") + key;
                    AdPreloadManager.clearPendingFor(AdPreloadManager.this, key);
                    AdPreloadManager.triggerNextLoad(AdPreloadManager.this);
                    AdPreloadManager.scheduleRefresh(AdPreloadManager.this);
                }
            }
            
            @Override
            public void onAdFailed(String errorMessage) {
                AdPreloadManager.clearPendingFor(AdPreloadManager.this, key);
                AdPreloadManager.triggerNextLoad(AdPreloadManager.this);
                StringDecoder.decode("");
                String failedMessage = StringDecoder.decode("") + key;
                AdPreloadManager.scheduleRefresh(AdPreloadManager.this);
            }
        });

        // Registered before load() so that a callback fired during load() finds the entry and
        // removes it.
        addPendingRequest(adRequest);
        handler.load();
    }
    
    public final void enqueue(XYAdRequest adRequest)
    {
        waitingQueue.add(adRequest);
    }
    
    /**
     * Collects matches first and removes them afterwards, because removing from the set while
     * iterating over it would fail. This clears every pending request for the position id, not
     * just one.
     */
    public final void removeRequestsByKey(String key) {
        lock.writeLock().lock();
        try {
            List<XYAdRequest> toRemove = new ArrayList<XYAdRequest>();
            for (XYAdRequest r : pendingRequests) {
                if (r.getPositionId().equals((key))) {
                    toRemove.add(r);
                }
            }
            pendingRequests.removeAll(toRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }
    
   
    
    /**
     * The argument is a position id. A missing time counts as expired. Loaded at t with a
     * 45-minute expiry, the entry becomes expired at t + 2,700,000 ms.
     */
    public final boolean isExpired(String adRequest) {
        Long time = loadTimes.get(adRequest);
        return (time == null || (System.currentTimeMillis() - time) >= expireMillis);
    }
    
    /**
     * Without a current activity the queue is left untouched. A polled request with an empty
     * position id is dropped.
     */
    public final void loadNextQueued() {
        final Activity a = SdkConfig.getCurrentActivity();
        if (a != null) {
            XYAdRequest next = waitingQueue.poll();
            if (next != null && !TextUtils.isEmpty(next.getPositionId())) {
                load(a, next);
            }
        }
    }
    
    /**
     * Writes the static field, so it also changes how often refreshStaleLoaders may run.
     */
    public void setExpireMinutes(int minutes) {
        expireMillis = TimeUnit.MINUTES.toMillis(minutes);
    }
    
    /**
     * Matches by position id rather than by request identity, so two request objects for one
     * position count as duplicates.
     */
    public final boolean containsPending(XYAdRequest r) {
        lock.readLock().lock();
        try {
            for (XYAdRequest p : pendingRequests) {
                if (p.getPositionId().equals((r.getPositionId()))) {
                    return true;
                }
            }
            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Runs at most once per expiry period, and only when nothing is pending or queued. For each
     * expired cached loader it calls load() again with the loader's own request, which passes the
     * freshness check because the entry is expired.
     */
    public final void refreshStaleLoaders() {
        long now = System.currentTimeMillis();
        if ((now - lastCleanupTime) < expireMillis) return;
        if (pendingRequests.size() != 0 || waitingQueue.size() != 0) return;
        StringDecoder.decode("");
        lastCleanupTime = now;
        for (String key : loaders.keySet()) {
            if (loaders.get(key) == null || isExpired(key)) {
                final Activity a = SdkConfig.getCurrentActivity();
                if (a == null) continue;
                AdLoader loader = loaders.get(key);
                if (loader != null) {
                    load(a, loader.getAdRequest());
                }
            }
        }
    }

    /**
     * Writes under the write lock so it cannot overlap a containsPending or removeRequestsByKey
     * pass.
     */
    public final void addPendingRequest(XYAdRequest r) {
        lock.writeLock().lock();
        try {
            pendingRequests.add(r);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
