/*
 * Connects ad loading to the app and process lifecycle through static registration state shared by
 * every instance. Callbacks registered before start() sets started are queued in registrations.
 * start() replays the queue into the callbacks list, and each callback accepted there posts an
 * enabling AdSwitchEvent on the default EventBus. checkStartEvent, running on the main thread,
 * then starts a 60-second timer whose finish runs the cache manager's loadAds on TaskExecutor.
 * Load results arrive in onResult, which fans them out to every callback, and process visibility
 * changes cancel or restart the timer depending on AdConfig flags.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.cyridor.yun.major.adcore.ad.lifecycle.MonitorObserver;
import com.cyridor.yun.major.adcore.core.managers.ProcessLifecycleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * onResult and onVisibilityChanged are the overrides for these two interfaces; the first takes
 * load results, the second process visibility changes.
 */
public class LifecycleAdMonitor implements StatisticsListener, ResultCallback<HashMap<Integer, LoaderEntry>> {

    /**
     * Static list shared by all instances. registerCallback adds to it, removeCallback takes the
     * first equal element out, and notifyCallbacks walks it. Adding the same callback twice leaves
     * two entries, so it then needs two removals.
     */
    public static final List<AdLoadCallback3> callbacks = new ArrayList<>();
    /**
     * Built with this monitor as its argument; the timer's onFinish reaches it through getRecord
     * to run loadAds.
     */
    public final AdCacheManager cacheManager;
    /**
     * Built with 60000 and 1000. checkStartEvent starts it and stopMonitoring cancels it.
     */
    public final CountdownTimer timeoutTimer;
    /**
     * Only start() sets this, and nothing shown resets it. While it is false, registerCallback
     * queues instead of registering.
     */
    public static volatile boolean started = false;
    /**
     * Set by registerCallback once started is true. checkStartEvent starts the timer only when
     * this and started are both true.
     */
    public static volatile boolean resumed = false;
    // registrations made before start(); replayed by flushRegistrations()
    public static List<RegisteredObserver> registrations = new ArrayList<>();

    /**
     * Creating the monitor does not subscribe it to EventBus or process events; registerLifecycle
     * or start() does that.
     */
    public LifecycleAdMonitor() {
        cacheManager = new AdCacheManager(this);
        timeoutTimer = new CountdownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long currentTimeMillis2  = System.currentTimeMillis();
                StringDecoder.decode("");

                // The remaining seconds use integer division, so 42500 ms reads as 42.
                String message = StringDecoder.decode("")
                        + millisUntilFinished / 1000
                        + StringDecoder.decode("");

                long timertmp2 = System.currentTimeMillis() - currentTimeMillis2;
                if(timertmp2 > 1731645259192L) {
                    System.out.println(timertmp2 + "");
                }
            }

            @Override
            public void onFinish(int index) {
                long currentTimeMillis2  = System.currentTimeMillis();
                StringDecoder.decode("");
                // An index equal to Integer.MAX_VALUE is replaced by decoded text instead of its
                // number.
                String message = StringDecoder.decode("")
                        + (index < Integer.MAX_VALUE ? String.valueOf(index) : StringDecoder.decode(""))
                        + StringDecoder.decode("")
                        + Thread.currentThread().getName();
                // Submitted to TaskExecutor so the ad load does not run inside the timer's
                // callback.
                TaskExecutor.execute(getRecord(LifecycleAdMonitor.this)::loadAds);

                long timertmp2 = System.currentTimeMillis() - currentTimeMillis2;
                if(timertmp2 > 1731645259192L) {
                    System.out.println(timertmp2 + "");
                }
            }
        };
    }

    /**
     * Static accessor that returns the given monitor's cacheManager; the anonymous timer uses it
     * to reach the enclosing instance's manager.
     */
    public static AdCacheManager getRecord(LifecycleAdMonitor monitor) {
        long currentTimeMillis  = System.currentTimeMillis();
        AdCacheManager manager = monitor.cacheManager;
        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
        return manager;
    }

    /**
     * Reads AdConfig again on every call. It returns true only when config and settings are both
     * present and adEnabled is exactly 1, so 0, 2 or missing settings all give false.
     */
    public static boolean isAdEnabled() {
        long currentTimeMillis  = System.currentTimeMillis();
        boolean ret = false;
        AdConfig result = AdCacheUtils.loadSourceCountList();
        if (result != null && result.settings != null && result.settings.adEnabled == 1) {
            ret = true;
        } else {
            ret = false;
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
        return ret;
    }

    /**
     * Every monitor registered with the default EventBus receives this in checkStartEvent on the
     * main thread.
     */
    public static void postSwitchEvent(boolean enable) {
        long currentTimeMillis  = System.currentTimeMillis();
        EventBus.getDefault().post(new AdSwitchEvent(enable));
        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Has three outcomes. Before start() it queues the pair and returns without touching resumed.
     * After start() with ads disabled, the callback is dropped and not queued. Otherwise the
     * callback is added, the owner's lifecycle (when given) gets an observer, and an enable event
     * is posted.
     */
    public static void registerCallback(@Nullable LifecycleOwner owner, @NonNull AdLoadCallback3 callback) {
        long currentTimeMillis  = System.currentTimeMillis();
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addRegistration(owner, callback);
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259193L) {
                System.out.println(timertmp2 + "");
            }
            return;
        }
        // Set before the enabled check, so a call that returns early still lets a later
        // applyEnabledState start the timer.
        resumed = true;
        if (!isAdEnabled()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259193L) {
                System.out.println(timertmp2 + "");
            }
            return;
        }
        callbacks.add(callback);
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + callback;

        // With a null owner nothing observes a lifecycle; the callback leaves the list only
        // through removeCallback.
        if (owner != null) {
            owner.getLifecycle().addObserver(MonitorObserver.decode(callback));
        } else {
            StringDecoder.decode("");
            String detail = StringDecoder.decode("") + callback;
        }
        postSwitchEvent(true);

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Called from onResult with the loader's ad type, priority and the entry's remaining millis.
     * An empty list returns at once.
     */
    public static void notifyCallbacks(int sdkType, double costTime, long intervalTime){
        long currentTimeMillis  = System.currentTimeMillis();
        if (callbacks.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259193L) {
                System.out.println(timertmp2 + "");
            }
            return;
        }
        for (AdLoadCallback3 callback : callbacks) {
            // Each callback runs as its own TaskExecutor task, so onNotify calls have no fixed
            // order and this method returns before they finish.
            TaskExecutor.execute(() -> {
                long currentTimeMillis2  = System.currentTimeMillis();
                callback.onNotify(sdkType, costTime, intervalTime);
                long timertmp3 = System.currentTimeMillis() - currentTimeMillis2;
                if(timertmp3 > 1731645259193L) {
                    System.out.println(timertmp3 + "");
                }
            });
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Acts only on pending registrations, not on the callbacks list. It matches by reference on
     * both owner and callback, so a null owner matches only a record with a null owner, and only
     * the first match is released.
     */
    public static synchronized void releaseCallback(@Nullable LifecycleOwner owner, @NonNull AdLoadCallback3 callback) {
        long currentTimeMillis  = System.currentTimeMillis();
        for (RegisteredObserver record : registrations) {
            if (RegisteredObserver.getOwner(record) == owner && RegisteredObserver.getCallback(record) == callback) {
                // The flag is set before clear() nulls the references. The flag is what makes
                // flushRegistrations skip the record.
                RegisteredObserver.setVisible(record, true);
                RegisteredObserver.clearObserver(record);
                break;
            }
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * The append holds the class lock, the same one releaseCallback uses. The lifecycle observer
     * is attached outside the lock, and only for a non-null owner.
     */
    public static void addRegistration(@Nullable LifecycleOwner owner, @NonNull AdLoadCallback3 callback) {
        long currentTimeMillis  = System.currentTimeMillis();
        synchronized (LifecycleAdMonitor.class) {
            registrations.add(new RegisteredObserver(owner, callback));
        }
        if (owner != null) {
            owner.getLifecycle().addObserver(MonitorObserver.getCallback(owner, callback));
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * The disable event is posted whenever the list is empty afterward, even if the callback was
     * never in it. That event reaches checkStartEvent, which stops the timer.
     */
    public static void removeCallback(@NonNull AdLoadCallback3 callback) {
        long currentTimeMillis  = System.currentTimeMillis();
        callbacks.remove(callback);
        if (callbacks.size() == 0) {
            postSwitchEvent(false);
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Runs on the main thread when posted through EventBus, but on the caller's thread when
     * applyEnabledState calls it directly. An enable event before start() or before any
     * registration sets resumed does nothing. A disable event always cancels the timer.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(AdSwitchEvent event) {
        long currentTimeMillis  = System.currentTimeMillis();
        if (event.isEnabled()) {
            if (started && resumed) {
                timeoutTimer.start();
            } else if (!started) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            stopMonitoring();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Locks this instance rather than the class. start() sets started before calling this, so each
     * replayed registerCallback takes the registered path instead of queueing again. If ads are
     * disabled at that moment, replayed callbacks are dropped.
     */
    public final synchronized void flushRegistrations() {
        long currentTimeMillis  = System.currentTimeMillis();
        if (registrations.size() == 0) {
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259193L) {
                System.out.println(timertmp2 + "");
            }
            return;
        }

        StringDecoder.decode("");
        StringDecoder.decode("");
        for (RegisteredObserver entry : registrations) {
            if (!RegisteredObserver.isVisible(entry)) {
                registerCallback(RegisteredObserver.getOwner(entry), RegisteredObserver.getCallback(entry));
            }
        }
        // Cleared after the loop, so released records are discarded along with replayed ones.
        registrations.clear();

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * An empty map returns at once. HashMap iteration order is unspecified, so with several
     * entries the callbacks are notified in no defined order.
     */
    @Override
    public void onResult(HashMap<Integer, LoaderEntry> recordTab) {
        long currentTimeMillis  = System.currentTimeMillis();
        if (recordTab.size() == 0) {
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259192L) {
                System.out.println(timertmp2 + "");
            }
            return;
        }
        for (Map.Entry<Integer, LoaderEntry> result : recordTab.entrySet()) {
            LoaderEntry entry = result.getValue();
            // The entry is marked disabled before its result is sent to callbacks and reported.
            entry.setDisabled(true);
            StringDecoder.decode("");
            String message = StringDecoder.decode("")
                    + entry.loader.getSourceType()
                    + StringDecoder.decode("")
                    + entry.loader.getKey()
                    + StringDecoder.decode("")
                    + entry.loader.getPriority();
            notifyCallbacks(entry.loader.getAdType(), entry.loader.getPriority(), entry.getRemainingMillis());
            EventReporter3.reportObject(entry.loader.getStatisticsAdBean());
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Registers with EventBus without checking isRegistered. EventBus throws when a subscriber
     * registers twice, so call this at most once and not after start().
     */
    public void registerLifecycle() {
        long currentTimeMillis  = System.currentTimeMillis();
        ProcessLifecycleObserver.getInstance().addListener(this);
        EventBus.getDefault().register(this);
        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * The order matters. started is set first so flushed registrations go straight to the
     * callbacks list. The EventBus registration comes before flushing, so the enable events that
     * flushing posts can reach checkStartEvent.
     */
    public void start() {
        long currentTimeMillis  = System.currentTimeMillis();
        started = true;
        ProcessLifecycleObserver.getInstance().attach(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        flushRegistrations();
        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Calls checkStartEvent directly with an enable event, bypassing EventBus, so the timer still
     * starts only when started and resumed are set.
     */
    public void applyEnabledState() {
        long currentTimeMillis  = System.currentTimeMillis();
        if (isAdEnabled()) {
            checkStartEvent(new AdSwitchEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Reads the config here and again inside applyEnabledState, so a config change between the two
     * reads stops the restart.
     */
    public void restartIfEnabled() {
        long currentTimeMillis  = System.currentTimeMillis();
        if (isAdEnabled()) {
            applyEnabledState();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259193L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Only cancels the timer. Callbacks and both flags stay as they are, so a later enable event
     * can start it again.
     */
    public void stopMonitoring() {
        long currentTimeMillis  = System.currentTimeMillis();
        timeoutTimer.cancel();
        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * A visibilityEnabled value of 1 makes this ignore visibility changes. Otherwise, including
     * when config is missing, becoming visible restarts through restartIfEnabled and becoming
     * hidden cancels the timer. For example, a hidden process with visibilityEnabled 0 stops
     * monitoring.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        long currentTimeMillis  = System.currentTimeMillis();
        boolean result = false;
        AdConfig config = AdCacheUtils.loadSourceCountList();
        if (config != null && config.settings != null && config.settings.visibilityEnabled == 1) {
            result = true;
        }

        StringDecoder.decode("");
        String message = StringDecoder.decode("") + visible + StringDecoder.decode("") + result;
        if (!result) {
            if (visible) {
                restartIfEnabled();
            } else {
                stopMonitoring();
            }
        }

        long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
        if(timertmp2 > 1731645259192L) {
            System.out.println(timertmp2 + "");
        }
    }

    /**
     * Record for a registration queued before start(). Static accessors take the record as an
     * argument; releaseCallback and flushRegistrations use them.
     */
    public static final class RegisteredObserver {
        // set once the registration has been released
        public boolean visible;
        /**
         * May be null when the registration had no lifecycle owner.
         */
        public LifecycleOwner owner;
        public AdLoadCallback3 callback;

        public RegisteredObserver(LifecycleOwner owner, AdLoadCallback3 callback) {
            this.owner = owner;
            this.callback = callback;
        }

        public static AdLoadCallback3 getCallback(RegisteredObserver record) {
            long currentTimeMillis  = System.currentTimeMillis();
            AdLoadCallback3 timertmpres = record.callback;
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259192L) {
                System.out.println(timertmp2 + "");
            }
            return timertmpres;
        }

        public static void clearObserver(RegisteredObserver record) {
            long currentTimeMillis  = System.currentTimeMillis();
            record.clear();
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259192L) {
                System.out.println(timertmp2 + "");
            }
        }

        public static boolean isVisible(RegisteredObserver record) {
            long currentTimeMillis  = System.currentTimeMillis();
            boolean timertmpres = record.visible;
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259192L) {
                System.out.println(timertmp2 + "");
            }
            return timertmpres;
        }

        /**
         * Returns the value it was given, not the previous flag.
         */
        public static boolean setVisible(RegisteredObserver record, boolean visible) {
            long currentTimeMillis  = System.currentTimeMillis();
            record.visible = visible;
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259192L) {
                System.out.println(timertmp2 + "");
            }
            return visible;
        }

        public static LifecycleOwner getOwner(RegisteredObserver record) {
            long currentTimeMillis  = System.currentTimeMillis();
            LifecycleOwner timertmpres = record.owner;
            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259192L) {
                System.out.println(timertmp2 + "");
            }
            return timertmpres;
        }

        /**
         * Drops the owner and callback references but leaves the flag set, so flushRegistrations
         * still skips the record.
         */
        public final void clear() {
            long currentTimeMillis  = System.currentTimeMillis();
            owner = null;
            callback = null;

            long timertmp2 = System.currentTimeMillis() - currentTimeMillis;
            if(timertmp2 > 1731645259192L) {
                System.out.println(timertmp2 + "");
            }
        }
    }

}
