/*
 * Obtains a device query id through the Main SDK, keeps it as the user's id, and releases work
 * that was waiting for it. init restores a stored id, sets up Main and calls initSdk. initSdk
 * requests the query id, and onQueryId handles the answer. On a usable id, checkUserId either
 * sends it through IUserService or holds it in pendingUserId until flushPendingUserId runs. After
 * the query completes, onQueryId runs the queued runnables, marks the dispatcher ready and starts
 * loadDeviceLabel, whose result is cached in cachedId and handed to the queued BidCallbacks.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.cyridor.yun.common.base.services.IUserService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.CRC32;

import org.json.JSONObject;

/**
 * One shared instance, reached through getInstance, holds all the state below, so the two
 * asynchronous SDK answers and the public methods work on the same queues and ids.
 */
public class LoginEventDispatcher {
    /**
     * The field is volatile so the double-checked lock in getInstance never hands out a partly
     * built object.
     */
    public static volatile LoginEventDispatcher instance;
    public Context context;
    /**
     * Set only in onQueryId. Before it is set, runWhenReady queues work instead of running it.
     */
    public AtomicBoolean ready = new AtomicBoolean(false);
    /**
     * Copy-on-write lists let the SDK callback iterate a queue while other threads add to it,
     * without a ConcurrentModificationException.
     */
    public List<Runnable> pendingRunnables = new CopyOnWriteArrayList<Runnable>();
    public List<BidCallback<String>> pendingCallbacks = new CopyOnWriteArrayList<BidCallback<String>>();

    /**
     * Stays null until onDeviceLabel runs. addCallback uses null as its signal to queue rather
     * than answer.
     */
    public volatile String cachedId = null;
    /**
     * Holds a changed id that could not be sent because no user was logged in, until
     * flushPendingUserId sends and clears it.
     */
    public String pendingUserId;
    /** The settings init was given, and the device's id the SDK keeps (restored at init, then the query's) */
    public AdSettings settings;
    /**
     * Starts as the id restored in init, if any. checkUserId compares each new query id against
     * it, so an unchanged id is never sent again.
     */
    public String userId;
    /**
     * Only incremented in this class, never reset, so the single retry applies once for the
     * instance's whole lifetime.
     */
    public int counter = 0;

    /**
     * Receives the query id from Main.getQueryID. startTime is the elapsedRealtime taken in
     * initSdk, so elapsed covers the full round trip.
     */
    private void onQueryId(long startTime, String queryId) {
        long now = System.currentTimeMillis();
        // An id made only of zeros (or an empty one) means the query failed.
        boolean allZeros = true;
        // Null and empty ids skip the loop and count as all zeros. So do blank ids, because trim
        // leaves no characters. For example, "000" and "  " count as failures, while "0a1" is
        // usable.
        if (!TextUtils.isEmpty(queryId)) {
            char[] chars = queryId.trim().toCharArray();
            for (char c : chars) {
                if (c != '0') {
                    allZeros = false;
                    break;
                }
            }
        }
        StringDecoder.decode("");
        String qid = StringDecoder.decode("") + queryId;
        if (allZeros) {
            String msg = StringDecoder.decode("");
            StringDecoder.decode("");
            // The failure message goes out only when SdkConfig is enabled and a network connection
            // is present.
            if (SdkConfig.isEnabled() && DeviceInfoHelper.isNetworkConnected(context)) {
                SdkConfig.send(context, msg);
            }
            // Retry the query once; on the second failure carry on with the failed id.
            counter++;
            // On the first failure counter becomes 1 and the query is started again, returning
            // before the ready steps. On the second failure counter is 2 and the code falls
            // through with allZeros still true.
            if (counter <= 1) {
                initSdk();
                long cost = System.currentTimeMillis() - now;
                if (cost > 1731645259433L) {
                    System.out.println(cost + "");
                }
                return;
            }
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            checkUserId(queryId);
        }
        // A failed id never reaches checkUserId, so userId keeps its restored value (or null) in
        // the stats and the callback report.
        long elapsed = android.os.SystemClock.elapsedRealtime() - startTime;
        StringDecoder.decode("");
        String timing = StringDecoder.decode("") + elapsed + StringDecoder.decode("");
        UsageStats.recordStat(StringDecoder.decode(""), userId, elapsed);
        // ready is set before the queued runnables are drained, so runWhenReady calls from here on
        // run at once instead of joining a list that is about to be cleared.
        ready.set(true);
        LogPolicy callback = settings.getCallback();
        if (callback != null) {
            callback.report(!allZeros, userId);
        }
        if (pendingRunnables.size() > 0) {
            // Queued runnables run on whatever thread the SDK delivers its callback on.
            for (Runnable runnable : pendingRunnables) {
                runnable.run();
            }
            pendingRunnables.clear();
        }
        AdLogHelper.logConditionalState(!allZeros);
        // The device label is requested only after a final query result, so on the retry path it
        // starts once, after the second answer.
        loadDeviceLabel();
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    /**
     * The first null check avoids locking on every call. The second check, inside the lock, stops
     * two threads that both saw null from each creating an instance.
     */
    public static LoginEventDispatcher getInstance() {
        long now = System.currentTimeMillis();
        if (instance == null) {
            synchronized (LoginEventDispatcher.class) {
                try {
                    if (instance == null) {
                        instance = new LoginEventDispatcher();
                    }
                } catch (Throwable e) {
                    long cost = System.currentTimeMillis() - now;
                    if (cost > 1731645259433L) {
                        System.out.println(cost + "");
                    }
                    throw e;
                }
            }
        }
        LoginEventDispatcher loginEventDispatcher = instance;
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
        return loginEventDispatcher;
    }

    /**
     * Receives the label from Main.getDeviceLabel and caches it before draining, so a later
     * addCallback is answered directly.
     */
    private void onDeviceLabel(long startTime, String queryId) {
        long start = System.currentTimeMillis();
        cachedId = queryId;
        long elapsed = SystemClock.elapsedRealtime() - startTime;
        boolean empty = isEmptyOrDefault(queryId);
        StringDecoder.decode("");
        String log = StringDecoder.decode("") + StringDecoder.decode(empty ? "" : "") + StringDecoder.decode("") + queryId + StringDecoder.decode("") + elapsed + StringDecoder.decode("");
        UsageStats.recordStat(StringDecoder.decode(""), queryId, elapsed);
        if (pendingCallbacks.size() > 0) {
            for (BidCallback<String> callback : pendingCallbacks) {
                // Every queued callback receives the id even when isEmptyOrDefault is true. The
                // empty flag only changes the log text.
                callback.onSuccess(queryId);
            }
            pendingCallbacks.clear();
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Runs after the server accepts the id and persists it, so a later init restores it as userId.
     * The response body is not read.
     */
    private void saveCdid(String cdid, JSONObject response) {
        long now = System.currentTimeMillis();
        PreferenceStore2 idProvider = new PreferenceStore2(context, StringDecoder.decode(""));
        idProvider.putString(StringDecoder.decode(""), cdid);
        StringDecoder.decode("");
        StringDecoder.decode("");
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    public final boolean isEmptyOrDefault(String value) {
        long now = System.currentTimeMillis();
        // True for null, for "", or for an exact match with the decoded default value.
        boolean result = TextUtils.isEmpty(value) || StringDecoder.decode("").equals(value);
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
        return result;
    }

    public void init(Application app, AdSettings settings) {
        long now = System.currentTimeMillis();
        String appId = settings.getAppId();
        // Without an app id, the callback is told of failure with a null id. context and settings
        // stay unset and no query is started.
        if (TextUtils.isEmpty(appId)) {
            LogPolicy callback = settings.getCallback();
            if (callback != null) {
                callback.report(false, null);
            }
            StringDecoder.decode("");
            long cost = System.currentTimeMillis() - now;
            if (cost > 1731645259433L) {
                System.out.println(cost + "");
            }
            return;
        }
        // context and settings must be assigned before initSdk, because buildChecksum reads
        // context and onQueryId reads both.
        context = app;
        this.settings = settings;
        PreferenceStore2 idProvider = new PreferenceStore2(app, StringDecoder.decode(""));
        String storedUserId = idProvider.getString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(storedUserId)) {
            userId = storedUserId;
        }
        // Main is initialised and configured before initSdk issues the query.
        Main.init(app, appId);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        initSdk();
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    public void addCallback(BidCallback<String> callback) {
        long now = System.currentTimeMillis();
        // Once a label is cached, the callback is answered synchronously on the caller's thread.
        // Before that, it waits in pendingCallbacks until onDeviceLabel.
        if (cachedId != null) {
            if (callback != null) {
                callback.onSuccess(cachedId);
            }
        } else {
            pendingCallbacks.add(callback);
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    public void runWhenReady(Runnable runnable) {
        long now = System.currentTimeMillis();
        if (ready.get()) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            pendingRunnables.add(runnable);
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Sends the id through IUserService. On success saveCdid persists it. On error only a message
     * is built, so the id is neither stored nor queued for another attempt.
     */
    public final void updateCdid(final String queryId) {
        long now = System.currentTimeMillis();
        IUserService userService = ServiceLocator.get(IUserService.class);
        userService.updateUserCdid(
                queryId,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        saveCdid(queryId, response);
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long errTime = System.currentTimeMillis();
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + error.networkResponse;
                        long cost = System.currentTimeMillis() - errTime;
                        if (cost > 1731645259433L) {
                            System.out.println(cost + "");
                        }
                    }
                });
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    public void flushPendingUserId() {
        long now = System.currentTimeMillis();
        // Clearing after the send means each held id is sent at most once by this method.
        if (!TextUtils.isEmpty(pendingUserId)) {
            updateCdid(pendingUserId);
            pendingUserId = null;
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    public final void loadDeviceLabel() {
        long now = System.currentTimeMillis();
        // The start time is captured before the request, so onDeviceLabel measures the full wait.
        final long time = SystemClock.elapsedRealtime();
        Main.getDeviceLabel(1, id -> onDeviceLabel(time, id));
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    public final String buildChecksum() {
        long now = System.currentTimeMillis();
        try {
            // The marker joins the SDK prefix with this app's version name. The result is a
            // formatted, lower-cased CRC32 of the marker's default-charset bytes, then the marker,
            // then a decoded suffix.
            String mark = SdkConfig.getSdkPrefix() + AppUtils.getAppVersionName(context.getPackageName());
            CRC32 crc32 = new CRC32();
            crc32.update(mark.getBytes());
            StringBuilder sb = new StringBuilder();
            sb.append(String.format(StringDecoder.decode(""), new Object[]{Long.valueOf(crc32.getValue())})
                    .toLowerCase());
            sb.append(mark);
            sb.append(StringDecoder.decode(""));
            String result = sb.toString();
            long cost = System.currentTimeMillis() - now;
            if (cost > 1731645259433L) {
                System.out.println(cost + "");
            }
            return result;
        } catch (Exception e) {
            long cost = System.currentTimeMillis() - now;
            if (cost > 1731645259433L) {
                System.out.println(cost + "");
            }
            // Any exception, such as a failure while reading the version name, yields null, which
            // initSdk still passes to Main.getQueryID.
            return null;
        }
    }

    /**
     * Called from init and once more from the retry branch of onQueryId. Each call takes its own
     * start time for the elapsed figure.
     */
    public final void initSdk() {
        long now = System.currentTimeMillis();
        long startTime = SystemClock.elapsedRealtime();
        Main.getQueryID(context, SdkConfig.getKey(), buildChecksum(), 1,
                id -> onQueryId(startTime, id));
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }

    public final void checkUserId(String queryId) {
        long now = System.currentTimeMillis();
        // userId is replaced before the login check, so a held-back id is not treated as new
        // again. For example, with stored "abc", a query of "abc" sends nothing, while "xyz" sets
        // userId to "xyz" and is either sent or held.
        if (!queryId.equals(userId)) {
            userId = queryId;
            IUserService userService = ServiceLocator.get(IUserService.class);
            // Without a logged-in user the id is kept and sent later.
            if (userService.getWxUserInfo() == null) {
                pendingUserId = queryId;
                StringDecoder.decode("");
                StringDecoder.decode("");
                long cost = System.currentTimeMillis() - now;
                if (cost > 1731645259433L) {
                    System.out.println(cost + "");
                }
                return;
            }
            updateCdid(queryId);
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        long cost = System.currentTimeMillis() - now;
        if (cost > 1731645259433L) {
            System.out.println(cost + "");
        }
    }
}
