/*
 * Runs PushTask, DisplayStateMonitor's listener and AlarmScheduler against Robolectric's
 * notification and alarm shadows. setUp stores a push config as JSON through storePush and points
 * ShortcutLauncher at MainActivity. tearDown turns the push and notifications back off, so nothing
 * carries into later tests. withService wraps the application so that a lookup by an empty service
 * name returns the named service, which the screen-on and alarm tests rely on. The push
 * notification is read back under id 6666, and its content view is inflated to check the loaded
 * image and the close button.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.calvevan.major.base.utils.CommonApp;
import com.calvevan.major.business.shortcut.ShortcutParcel;
import com.calvevan.major.business.shortcut.ShortcutType;
import com.calvevan.major.module.main.MainActivity;
import com.calvevan.major.module.notify.StepNotification;
import com.xm.push.PushTask;
import com.xm.push.R;
import com.xm.push.bean.PushConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

/** The local push, the screen-on notification and the alarms, as the app's classes run them. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNotifyTest {

    private Application app;
    private NotificationManager notifications;

    /** A context that finds the system service whose name the code hides (blank here): the test gives it. */
    private Context withService(String service) {
        // Only empty names are redirected; every other name goes to the application as usual.
        return new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // For example, with service set to DISPLAY_SERVICE, getSystemService("") returns
                // the display manager.
                return super.getSystemService(name.isEmpty() ? service : name);
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CommonApp.init(app);
        notifications = app.getSystemService(NotificationManager.class);
        // the activity the app's intents open is hidden: the test gives the main screen
        HiddenValues.give(ShortcutLauncher.class, "DEFAULT_ACTIVITY_CLASS", MainActivity.class.getName());
        // Resets the stored config to one with no image before every test, overwriting any image
        // config an earlier test left behind.
        storePush(null);
    }

    /** Stores the push config as the server would give it (no image: an image loads later than a test lasts). */
    private static void storePush(String image) {
        // The final "104" goes with the layout asserted later, layout_notify_image_push_height104.
        PushConfig config = new PushConfig("42", "jump", "tab", image, "104");
        // The config is serialized with fastjson under LocalPushModel.configKey.
        PreferenceStore.putString(com.xm.push.model.LocalPushModel.configKey, JSON.toJSONString(config));
    }

    /** Leaves the push off, so that no later app start schedules it. */
    @After
    public void tearDown() {
        PrefsStore.setNotifyEnabled(false);
        com.xm.push.model.LocalPushModel.setPushEnabled(false);
    }

    /**
     * The push posts the image notification and puts the pushed image in it; its click opens the main screen with
     * the push, its close button cancels it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pushPostsImageNotificationThatOpensAppAndCloses() throws Exception {
        // The relative drawable path is made absolute against the working directory and passed as
        // a file URI.
        storePush("file://" + new File("src/main/res/drawable/icon_wecheat_push.png").getAbsolutePath());
        com.xm.push.model.LocalPushModel.setPushEnabled(true);
        new PushTask(app).run();
        // Idling the main looper lets the work that PushTask posts to the main thread run.
        ShadowLooper.idleMainLooper();

        Notification posted = shadowOf(notifications).getNotification(6666);
        assertNotNull(posted);
        assertEquals(R.layout.layout_notify_image_push_height104, posted.contentView.getLayoutId());
        View shown = null;
        // Polls up to 250 times at 20 ms each, about 5 seconds, re-inflating the notification's
        // current content view each round until iv_img has a drawable.
        for (int i = 0; i < 250 && (shown == null || ((ImageView) shown.findViewById(R.id.iv_img)).getDrawable() == null); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            shown = shadowOf(notifications).getNotification(6666).contentView.apply(app, new FrameLayout(app));
        }
        assertTrue(((ImageView) shown.findViewById(R.id.iv_img)).getDrawable() instanceof BitmapDrawable);
        // A push time above 0 shows that the scheduler recorded the post.
        assertTrue(PushScheduler.INSTANCE.getLastPushTime() > 0);

        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        ShortcutParcel parcel = open.getParcelableExtra(ShortcutLauncher.EXTRA_PARCEL);
        assertEquals(ShortcutType.NOTIFY_IMAGE, parcel.getType());
        // Creating MainActivity with the notification's intent lets it handle the push parcel.
        Robolectric.buildActivity(MainActivity.class, open).create();
        assertEquals("42", PreferenceStore.getString("")); // the main screen stored the push's id (under a hidden key)

        // Clicking the inflated close button and then idling leaves no notification under 6666.
        shown.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(notifications).getNotification(6666));
    }

    /** The push is off until the app turns it on. */
    @Test
    public void pushPostsNothingWhileOff() {
        com.xm.push.model.LocalPushModel.setPushEnabled(false);
        new PushTask(app).run();
        ShadowLooper.idleMainLooper();
        // Nothing at all is posted, not just the push.
        assertEquals(0, shadowOf(notifications).size());
    }

    /** Screen on: the push and the flow notification, at most once in 15 minutes. */
    @Test
    public void screenOnPostsTimedNotificationsAtMostEveryQuarterHour() {
        PrefsStore.setNotifyEnabled(true);
        // The listener gets a context whose blank service name resolves to the display service.
        DisplayStateMonitor.DisplayStateListener listener =
                new DisplayStateMonitor.DisplayStateListener(withService(Context.DISPLAY_SERVICE));
        // Sixteen minutes back is past the 15-minute limit, so the first display change is allowed
        // to post.
        listener.lastNotifyTime = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(16);

        listener.onDisplayChanged(Display.DEFAULT_DISPLAY);
        assertNotNull(shadowOf(notifications).getNotification(6666));
        Notification flow = shadowOf(notifications).getNotification(StepNotification.NOTIFY_ID);
        ShortcutParcel parcel = shadowOf(flow.contentIntent).getSavedIntent().getParcelableExtra(ShortcutLauncher.EXTRA_PARCEL);
        assertEquals(ShortcutType.NOTIFY_FLOW, parcel.getType());

        // Clears the shadow; a second change right after the one that just posted falls inside the
        // 15 minutes and posts nothing.
        notifications.cancelAll();
        listener.onDisplayChanged(Display.DEFAULT_DISPLAY);
        assertEquals(0, shadowOf(notifications).size());
    }

    /** An alarm fires its receiver and callback; a one-shot alarm fires once, a repeating one sets itself again. */
    @Test
    public void alarmsFireTheirCallback() {
        // Allows exact alarms, so scheduling is not refused for lack of that permission.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Context context = withService(Context.ALARM_SERVICE);
        AlarmScheduler scheduler = new AlarmScheduler(context, "test.ALARM");
        List<Integer> fired = new ArrayList<>();
        // Alarm 1 is set with the flag false and alarm 2 with the flag true; both report their id
        // to fired.
        scheduler.setAlarm(1, 1000, 1000, false, fired::add);
        scheduler.setAlarm(2, 1000, 1000, true, fired::add);

        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(2, alarms.getScheduledAlarms().size());
        // Iterates over a copy, because firing the repeating alarm schedules it again and changes
        // the shadow's list.
        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarms.fireAlarm(alarm);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(2, fired.size());
        // The one-shot alarm's task is removed once it fires; the repeating one keeps its entry.
        assertNull(scheduler.tasks.get(1));
        assertNotNull(scheduler.tasks.get(2));
        assertEquals(1, alarms.getScheduledAlarms().size()); // the repeating one, set again
    }
}
