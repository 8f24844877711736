/*
 * Schedules one-shot or repeating callbacks through the system AlarmManager, keyed by an integer
 * alarm id. The constructor obtains the alarm service, creates the inner receiver and registers it
 * for the scheduler's action, so alarms can be set right after construction. setAlarm builds a
 * broadcast PendingIntent carrying the id, schedules it and records an AlarmTask in the shared
 * sparse array. When the broadcast arrives, the receiver looks the id up there, removes one-shot
 * tasks or re-arms repeating ones, then runs the task's callback; cancelAlarm cancels the intent
 * and drops the entry.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class AlarmScheduler {
    /**
     * Intent extra key that carries the alarm id from setAlarm to the receiver, which reads it
     * with -1 as the default.
     */
    public static final String EXTRA_ALARM_ID = StringDecoder.decode("");

    public Context context;
    public String action;
    public AlarmManager alarmManager = null;
    public AlarmReceiver receiver = null;
    /**
     * Shared by setAlarm, cancelAlarm and the receiver; putting an id that is already present
     * replaces its task.
     */
    public SparseArray<AlarmTask> tasks = new SparseArray<>();

    /**
     * Handles the broadcasts fired by alarms that setAlarm scheduled.
     */
    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final long start = System.currentTimeMillis();
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            // Broadcasts with any other action are ignored, so only this scheduler's alarms reach
            // its tasks.
            if (AlarmScheduler.getAction(AlarmScheduler.this).equals(action)) {
                // A broadcast without the extra yields -1, which finds no task unless an alarm was
                // set with id -1.
                int alarmId = intent.getIntExtra(EXTRA_ALARM_ID, -1);
                AlarmTask alarmTask = (AlarmTask) AlarmScheduler.getTasks(AlarmScheduler.this).get(alarmId);
                if (alarmTask != null) {
                    // One-shot tasks are removed before the callback runs, so a callback that sets
                    // the same id again keeps its new entry.
                    if (!alarmTask.repeating) {
                        AlarmScheduler.getTasks(AlarmScheduler.this).remove(alarmId);
                    } else {
                        // 重新设置alarm
                        try {
                            // The first alarm fires once, so repeating tasks are re-armed here one
                            // interval after receipt; type 0 is RTC_WAKEUP. For example, with
                            // interval 60000 a broadcast handled at time T schedules the next at T
                            // + 60000. Below KitKat nothing is re-armed here, because setAlarm
                            // used setRepeating there.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                AlarmScheduler.getAlarmManager(AlarmScheduler.this).setExactAndAllowWhileIdle(0, System.currentTimeMillis() + alarmTask.interval, alarmTask.pendingIntent);
                            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                AlarmScheduler.getAlarmManager(AlarmScheduler.this).setWindow(0, System.currentTimeMillis() + alarmTask.interval, alarmTask.interval, alarmTask.pendingIntent);
                            }
                        } catch (Throwable e) {
                        }
                    }
                    // 执行回调
                    alarmTask.callback.onAlarm(alarmId);
                }
            }
            final long consume = System.currentTimeMillis() - start;
            if (consume > 1731645259183L) {
                System.out.println(consume + "");
            }
        }
    }

    public class AlarmTask {
        public PendingIntent pendingIntent;
        public AlarmCallback callback;
        public boolean repeating;
        public int mode;
        public long interval;

        public AlarmTask(PendingIntent pendingIntent, AlarmCallback callback, boolean repeating, int mode, long interval) {
            this.pendingIntent = pendingIntent;
            this.callback = callback;
            this.repeating = repeating;
            this.mode = mode;
            this.interval = interval;
        }
    }

    /**
     * These static accessors let the inner receiver read the scheduler's task map, alarm manager
     * and action; the map is returned raw, so callers cast its elements.
     */
    public static SparseArray getTasks(AlarmScheduler scheduler) {
        final long start = System.currentTimeMillis();
        final SparseArray<AlarmTask> sparseArray = scheduler.tasks;
        final long consume = System.currentTimeMillis() - start;
        if (consume > 1731645259184L) {
            System.out.println(consume + "");
        }
        return sparseArray;
    }

    public static AlarmManager getAlarmManager(AlarmScheduler scheduler) {
        final long start = System.currentTimeMillis();
        final AlarmManager alarmManager = scheduler.alarmManager;
        final long consume = System.currentTimeMillis() - start;
        if (consume > 1731645259184L) {
            System.out.println(consume + "");
        }
        return alarmManager;
    }

    public static String getAction(AlarmScheduler scheduler) {
        final long start = System.currentTimeMillis();
        final String action = scheduler.action;
        final long consume = System.currentTimeMillis() - start;
        if (consume > 1731645259184L) {
            System.out.println(consume + "");
        }
        return action;
    }

    public interface AlarmCallback {

        /**
         * alarm回调
         *
         * @param alarmId 申请alarm的唯一标识id
         */
        void onAlarm(int alarmId);
    }

    /**
     * The receiver is registered at once, so the action must be set before registerReceiver runs.
     */
    public AlarmScheduler(Context context, String action) {
        this.context = context;
        alarmManager = (AlarmManager) this.context.getSystemService(StringDecoder.decode(""));
        receiver = new AlarmReceiver();
        this.action = action;

        registerReceiver();
    }

    public final void registerReceiver() {
        final long start = System.currentTimeMillis();
        IntentFilter filter = new IntentFilter();
        filter.addAction(action);
        context.registerReceiver(receiver, filter);
        final long consume = System.currentTimeMillis() - start;
        if (consume > 1731645259183L) {
            System.out.println(consume + "");
        }
    }

    /**
     * 取消alarm
     *
     * @param alarmId 申请alarm的唯一标识id
     */
    public void cancelAlarm(int alarmId) {
        final long start = System.currentTimeMillis();
        // An unknown id is a no-op.
        AlarmTask task = tasks.get(alarmId);
        if (task != null) {
            alarmManager.cancel(task.pendingIntent);
            tasks.remove(alarmId);
        }
        final long consume = System.currentTimeMillis() - start;
        if (consume > 1731645259183L) {
            System.out.println(consume + "");
        }
    }

    /**
     * 新设置一个alarm
     *
     * @param alarmId   申请alarm的唯一标识id
     * @param delay     多久之后执行
     * @param interval  alarm间隔时间
     * @param callback  alarm回调
     */
    public void setAlarm(int alarmId, long delay, long interval, boolean repeating, AlarmCallback callback) {
        final long start = System.currentTimeMillis();
        // Rejecting a null callback before scheduling lets the receiver call the callback without
        // a null check.
        if (callback == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(StringDecoder.decode(""));
            final long consume = System.currentTimeMillis() - start;
            if (consume > 1731645259183L) {
                System.out.println(consume + "");
            }
            throw illegalArgumentException;
        }
        try {
            Intent intent = new Intent(action);
            intent.putExtra(EXTRA_ALARM_ID, alarmId);
            Context context = this.context;
            PushAutoTrackHelper.hookIntentGetBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // The alarm id is the request code, so each id gets its own PendingIntent, while
            // FLAG_UPDATE_CURRENT reuses and updates the one for an id already in use.
            // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Wall-clock trigger time; for example, a delay of 5000 fires five seconds from now.
            long triggerAtTime = System.currentTimeMillis() + delay;
            int type = repeating ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC;
            // On M and later a single exact alarm that may fire while idle; on KitKat to L a
            // window of length interval starting at the trigger time; on older versions a
            // repeating alarm.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setWindow(AlarmManager.RTC_WAKEUP, triggerAtTime, interval, pendingIntent);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtTime, interval, pendingIntent);
            }
            // The task is stored only after every earlier step succeeds; any exception skips this
            // put and leaves the map unchanged.
            tasks.put(alarmId, new AlarmTask(pendingIntent, callback, repeating, type, interval));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final long consume = System.currentTimeMillis() - start;
        if (consume > 1731645259183L) {
            System.out.println(consume + "");
        }
    }
}
