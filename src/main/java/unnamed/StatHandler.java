/*
 * Queues statistics work onto a Handler and runs it against the Room-backed StatDatabase on that
 * handler's thread. The public enqueue and flush methods only post messages coded 101 to 104. On
 * each message, handleMessage first tries a one-time hook on the database's invalidation tracker,
 * then dispatchMessage inserts, deletes, clears or flushes stats. A flush counts stored rows and,
 * if at least the requested minimum exist, runs call() inside a transaction to read and delete
 * them before handing the list to the StatSink. A locked database makes the message be re-posted
 * later inside a retry wrapper. Most methods time themselves and print the duration only when it
 * exceeds a fixed threshold.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.cyridor.yun.common.base.services.IModuleSceneAdService;
import com.cyridor.yun.common.statistics.cache.repository.Stat;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

/**
 * Background statistics handler.
 */
public final class StatHandler implements Handler.Callback, Callable {

    /**
     * Wraps a message's original obj after a locked-database failure; dispatchMessage unwraps
     * payload, and retryOnLock reads retryCount to choose between rescheduling and rethrowing.
     */
    public static class RetryPayload {
        public int retryCount;
        public Object payload;
    }

    /**
     * Receives each flushed batch; built from the JSON callback passed to the constructor.
     */
    public final StatSink sink;
    public final Handler handler;
    /**
     * May be null; when set, it is told onRetry(2) whenever a flush request finds stored rows.
     */
    public final RetryListener retryListener;

    /**
     * Becomes true only once the tracker's runnable is replaced, so a skipped or failed hook
     * attempt is tried again on the next message; volatile makes the write visible to other
     * threads.
     */
    public volatile boolean hookInstalled = false;

    public StatHandler(JsonCallback apiClient, RetryListener retry) {
        this.sink = new StatSink(apiClient);
        this.retryListener = retry;
        // The handler is created with this as its callback, so every message posted by the enqueue
        // methods comes back through handleMessage.
        this.handler = StatUtils.createHandler(
                StringDecoder.decode(""), this);
    }

    @Override
    public Object call() throws Exception {
        // Room invokes this through runInTransaction in the 103 case, so reading and deleting the
        // stats happen in one transaction.
        long time = System.currentTimeMillis();
        List<Stat> result = collectStats();
        long time1 = System.currentTimeMillis();
        if (time1 - time > 1731645261459L) {
            System.out.println((time1 - time) + "");
        }
        return result;
    }

    @Override
    public boolean handleMessage(Message message) {
        long time = System.currentTimeMillis();
        // A null message is ignored and reported as unhandled.
        if (message == null) {
            long time1 = System.currentTimeMillis();
            if (time1 - time > 1731645261459L) {
                System.out.println((time1 - time) + "");
            }
            return false;
        }
        // Attempted before every dispatch, but it does work only until hookInstalled becomes true.
        hookInvalidationTracker();
        try {
            // A lock failure is retried with a copy made by Message.obtain because the original
            // message is recycled after handling; full-disk and disk I/O failures are only printed
            // and the message is dropped.
            dispatchMessage(message);
        } catch (SQLiteDatabaseLockedException e) {
            // DB is busy, retry after a delay
            retryOnLock(Message.obtain(message), e);
        } catch (SQLiteFullException e) {
            // Disk full
            e.printStackTrace();
        } catch (SQLiteDiskIOException e) {
            e.printStackTrace();
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1731645261459L) {
            System.out.println((time2 - time) + "");
        }
        // Returning false lets the Handler go on to its own handleMessage as well.
        return false;
    }

    public void enqueueJson(JSONObject param) {
        long time = System.currentTimeMillis();
        // The extracted object is what case 102 later parses into the list of ids to delete.
        JSONObject json = DeviceInfoUtils.extractObject(param);
        Message message = handler.obtainMessage(102, json);
        handler.sendMessage(message);
        long time1 = System.currentTimeMillis();
        if (time1 - time > 1731645261459L) {
            System.out.println((time1 - time) + "");
        }
    }

    public void flush() {
        long time = System.currentTimeMillis();
        // A minimum size of 0 means any nonzero stored row count triggers a send.
        sendFlush(0);
        long time1 = System.currentTimeMillis();
        if (time1 - time > 1731645261459L) {
            System.out.println((time1 - time) + "");
        }
    }

    public void scheduleSetup() {
        long time = System.currentTimeMillis();
        // Message 101 carries no payload; its case runs clearAll and then deleteAll on the DAO.
        Message message = handler.obtainMessage(101);
        handler.sendMessage(message);
        long time1 = System.currentTimeMillis();
        if (time1 - time > 1731645261459L) {
            System.out.println((time1 - time) + "");
        }
    }

    public final void hookInvalidationTracker() {
        long time = System.currentTimeMillis();
        if (hookInstalled) {
            long time1 = System.currentTimeMillis();
            if (time1 - time > 1731645261459L) {
                System.out.println((time1 - time) + "");
            }
            return;
        }
        try {
            // Reflection reads a declared field of the tracker by its decoded name and expects a
            // Runnable there; any failure, such as a missing field or wrong type, is caught below
            // and leaves hookInstalled false.
            InvalidationTracker tracker = StatDatabase.getDatabase().getInvalidationTracker();
            Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(""));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // If the field is null nothing is replaced and the flag stays false, so the attempt
            // repeats on the next message.
            if (original != null) {
                // Wrap the tracker's runnable so its exceptions are swallowed
                field.set(tracker, new Runnable() {
                    @Override
                    public void run() {
                        long time = System.currentTimeMillis();
                        try {
                            // Only Exception subclasses are caught; an Error from the original
                            // runnable still propagates.
                            original.run();
                        } catch (Exception e) {
                            StringDecoder.decode("");
                        }
                        long time1 = System.currentTimeMillis();
                        if (time1 - time > 1731645261459L) {
                            System.out.println((time1 - time) + "");
                        }
                    }
                });
                hookInstalled = true;
            }
        } catch (Exception e) {
            StringDecoder.decode("");
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1731645261459L) {
            System.out.println((time2 - time) + "");
        }
    }

    /**
     * Enqueue stat: wrap as Stat and send INSERT.
     */
    public void enqueueStat(String sessionId, JSONObject property) {
        long time = System.currentTimeMillis();
        // The Stat is built on the caller's thread; only the database insert runs on the handler
        // thread.
        Stat stat = StatUtils.createStat(sessionId, property);
        Message message = handler.obtainMessage(104, stat);
        handler.sendMessage(message);
        long time1 = System.currentTimeMillis();
        if (time1 - time > 1731645261459L) {
            System.out.println((time1 - time) + "");
        }
    }

    /**
     * Request flush with minimum batch size.
     */
    public void sendFlush(int minSize) {
        long time = System.currentTimeMillis();
        // The int is autoboxed into obj, which case 103 casts back to Integer.
        Message message = handler.obtainMessage(103, minSize);
        handler.sendMessage(message);
        long time1 = System.currentTimeMillis();
        if (time1 - time > 1731645261459L) {
            System.out.println((time1 - time) + "");
        }
    }

    public final void dispatchMessage(Message msg) {
        long time = System.currentTimeMillis();
        Object arg = msg.obj;
        switch (msg.what) {
            case 104:
                // insert a single stat
                Stat stat;
                // A retried message carries its original obj inside RetryPayload, so each case
                // unwraps before casting.
                if (arg instanceof RetryPayload) {
                    stat = (Stat) ((RetryPayload) arg).payload;
                } else {
                    stat = (Stat) arg;
                }
                try {
                    // A full disk skips the insert, but the log line below still runs.
                    StatDatabase.dao().insert(stat);
                } catch (SQLiteFullException e) {
                    e.printStackTrace();
                }
                StatUtils.logError(StringDecoder.decode("") + stat);

                break;
            case 103:
                // flush stored stats once enough are pending
                StatUtils.logError(StringDecoder.decode(""));
                int minSize;
                if (arg instanceof RetryPayload) {
                    minSize = (Integer) ((RetryPayload) arg).payload;
                } else {
                    minSize = (Integer) arg;
                }
                int count = 0;
                try {
                    // If counting fails, count stays 0 and both the listener call and the flush
                    // are skipped.
                    count = StatDatabase.dao().count();
                } catch (Exception e) {
                    StringDecoder.decode("");
                }
                final RetryListener listener = retryListener;
                // The listener is notified whenever rows exist, even when the minimum below is not
                // reached.
                if (listener != null && count != 0) {
                    listener.onRetry(2);
                }
                // Example: sendFlush(10) with 4 stored rows only notifies the listener;
                // sendFlush(0) with 4 rows sends all 4, and with 0 rows does nothing.
                if (count != 0 && count >= minSize) {
                    IModuleSceneAdService service = ServiceLocator.get(IModuleSceneAdService.class);
                    // When the service reports Android ID as disabled, the rows stay stored and
                    // only a log line is written.
                    if (service.isDisableAndroidId()) {
                        StatUtils.logError(StringDecoder.decode(""));
                    } else {
                        try {
                            // runInTransaction(this) runs call() and returns its result, so the
                            // list sent is exactly the rows read and deleted in that transaction.
                            List<Stat> list = (List<Stat>) StatDatabase.getDatabase().runInTransaction(this);
                            sink.send(list);
                            StatUtils.logError(StringDecoder.decode("") + list);
                        } catch (SQLiteFullException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 102:
                // delete the stored stats whose ids a JSON object lists
                JSONObject source;
                if (arg instanceof RetryPayload) {
                    source = (JSONObject) ((RetryPayload) arg).payload;
                } else {
                    source = (JSONObject) arg;
                }
                // A null or empty id list leaves the database untouched.
                List<String> list = StatUtils.parseStringList(source);
                if (list != null && !list.isEmpty()) {
                    StatDatabase.dao().deleteByIdsInList(list);
                    StatUtils.logError(StringDecoder.decode("") + list);
                }
                break;
            case 101:
                // Both DAO calls run in this order; a lock failure here goes through the same
                // retry path as any other message.
                StatDatabase.dao().clearAll();
                StatDatabase.dao().deleteAll();
                StatUtils.logError(StringDecoder.decode(""));
                break;
        }
        long time1 = System.currentTimeMillis();
        if (time1 - time > 1731645261459L) {
            System.out.println((time1 - time) + "");
        }
    }

    public final void retryOnLock(final Message msg, SQLiteDatabaseLockedException e) {
        long time = System.currentTimeMillis();
        final Object arg = msg.obj;
        // A message already wrapped is on its second or later lock failure.
        if (arg instanceof RetryPayload) {
            final RetryPayload payload = (RetryPayload) arg;
            // Only retryCount 1 is rescheduled; any other count rethrows the lock exception out of
            // handleMessage.
            if (payload.retryCount != 1) {
                long time1 = System.currentTimeMillis();
                if (time1 - time > 1731645261459L) {
                    System.out.println((time1 - time) + "");
                }
                throw e;
            }
            // The current transaction is ended, then the same message is posted again after 5000
            // ms; retryCount stays 1, so each further lock repeats this step.
            StatDatabase.getDatabase().endTransaction();
            StringDecoder.decode("");
            StringDecoder.decode("");
            handler.sendMessageDelayed(msg, 5000);
            long time2 = System.currentTimeMillis();
            if (time2 - time > 1731645261459L) {
                System.out.println((time2 - time) + "");
            }
            return;
        }
        // First lock failure: the original obj is wrapped with retryCount 1 and re-posted after
        // 3000 ms, so a locked 104 insert is attempted again after 3 s and then every 5 s while
        // the lock persists.
        RetryPayload payload = new RetryPayload();
        payload.retryCount = 1;
        payload.payload = arg;
        msg.obj = payload;
        StringDecoder.decode("");
        StringDecoder.decode("");
        handler.sendMessageDelayed(msg, 3000);
        long time3 = System.currentTimeMillis();
        if (time3 - time > 1731645261459L) {
            System.out.println((time3 - time) + "");
        }
    }

    /**
     * Load the stored stats and delete them by session id.
     */
    public List<Stat> collectStats() throws Exception {
        long time = System.currentTimeMillis();
        List<Stat> result;
        try {
            // If reading fails, an empty list is returned and nothing is deleted.
            result = StatDatabase.dao().getAll();
        } catch (Exception e) {
            result = new ArrayList<>();
            StringDecoder.decode("");
        }

        List<String> keep = new ArrayList<>();
        if (result.isEmpty()) {
            long time1 = System.currentTimeMillis();
            if (time1 - time > 1731645261459L) {
                System.out.println((time1 - time) + "");
            }
            return result;
        }
        // The delete keys are the rows' session ids, not row ids, collected in read order; rows
        // sharing a session id add duplicate keys.
        for (Stat stat : result) {
            keep.add(stat.sessionId);
        }
        StatDatabase.dao().deleteByIds(keep);
        long time2 = System.currentTimeMillis();
        if (time2 - time > 1731645261459L) {
            System.out.println((time2 - time) + "");
        }
        // The rows are returned although they are now gone from the database; the 103 case hands
        // them to the sink.
        return result;
    }
}
