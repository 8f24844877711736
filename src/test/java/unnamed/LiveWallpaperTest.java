/*
 * Runs the live wallpaper engine and the flow-window badge under Robolectric with native graphics,
 * so drawing writes real pixels the tests can read back. The wallpaper test sets blank static keys
 * through HiddenValues and draws a frame into a screen-sized bitmap. It then taps the ball through
 * the engine's touch handler and checks the launched intent and the stored style index. The badge
 * test advances the main looper's clock to release a delayed task.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.calvevan.major.business.flow.style.CallFlowWindowShow1;
import com.calvevan.major.business.shortcut.ShortcutParcel;
import com.calvevan.major.business.shortcut.ShortcutType;
import com.calvevan.major.module.main.MainActivity;
import com.calvevan.major.module.wallpaper.LiveWallpaperService;
import com.calvevan.major.module.wallpaper.flowball.FlowBallController;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The live wallpaper's floating ball and the flow-window badge, as the app's classes run them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperTest {

    /**
     * A tap is a down and an up at one point, 50 ms apart; idling the main looper then runs
     * whatever the engine posted in response, such as starting the activity.
     */
    private static void tap(LiveWallpaperService.LiveEngine engine, float x, float y) {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        engine.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * The engine draws the ball whose turn it is (the first card here); a tap on it opens the main screen with a
     * flow-ball parcel of that style, and the ball hides until its style comes round again.
     */
    @Test
    public void engineDrawsTheBallOfTheDayAndATapOnItOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // hidden on the code's side, given here: the style keys, the activity the ball opens, the intent's extras
        HiddenValues.give(FlowBallController.class, "lastShowTimeKey", "flow_ball_last_show");
        HiddenValues.give(FlowBallController.class, "styleIndexKey", "flow_ball_style");
        HiddenValues.give(ShortcutLauncher.class, "DEFAULT_ACTIVITY_CLASS", MainActivity.class.getName());
        HiddenValues.give(ShortcutLauncher.class, "EXTRA_TYPE", "type");
        HiddenValues.give(ShortcutLauncher.class, "EXTRA_ID", "id");
        // A stored style index of 5 makes the style-1 ball current, as asserted below, and the
        // parcel later carries "5" as its id.
        PreferenceStore.putInt("flow_ball_style", 5);

        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.LiveEngine engine = (LiveWallpaperService.LiveEngine) service.onCreateEngine();
        FlowBallController controller = engine.getController();
        Bitmap frame = Bitmap.createBitmap(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        // drawBackground fills the frame before onDraw adds the ball, so the pixel at the ball's
        // centre shows whether the ball was drawn.
        engine.drawBackground(canvas);
        controller.onDraw(canvas, engine);

        assertSame(controller.getStyle1Ball(), controller.getCurrentBall());
        Rect bounds = controller.getStyle1Ball().getBounds();
        assertEquals(0xFF6A1B9A, frame.getPixel(bounds.centerX(), bounds.centerY())); // the card's placeholder

        tap(engine, bounds.centerX(), bounds.centerY());
        // Robolectric records activity starts on the application instead of launching them; the
        // next one recorded is the tap's.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        ShortcutParcel parcel = ShortcutLauncher.readParcelFromIntent(opened);
        assertEquals(ShortcutType.FLOW_BALL, parcel.getType());
        assertEquals("5", parcel.getId());

        // After the tap a fresh frame shows plain background at the ball's centre, so the ball is
        // no longer drawn.
        engine.drawBackground(canvas);
        controller.onDraw(canvas, engine);
        assertEquals(LiveWallpaperService.BACKGROUND, frame.getPixel(bounds.centerX(), bounds.centerY()));
        // The tap moved the stored index on from 5 to 6.
        assertEquals(6, PreferenceStore.getInt("flow_ball_style", 0)); // the same style while the time segment lasts
    }

    /** The badge number hides and comes back after five minutes with a new number from 5 to 20. */
    @Test
    public void flowWindowBadgeHidesAndComesBack() {
        CallFlowWindow window = new CallFlowWindow(RuntimeEnvironment.getApplication());
        // A starting value of 3 lies outside 5..20, so the later range check proves the number was
        // replaced.
        window.numberView.setText("3");
        // Running the show step hides the number at once and schedules its return.
        new CallFlowWindowShow1(window).invoke();
        assertEquals(View.GONE, window.numberView.getVisibility());

        // Advancing the looper clock by five minutes runs the delayed task without real waiting.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals(View.VISIBLE, window.numberView.getVisibility());
        int number = Integer.parseInt(window.numberView.getText().toString());
        assertTrue(number >= 5 && number <= 20);
    }
}
