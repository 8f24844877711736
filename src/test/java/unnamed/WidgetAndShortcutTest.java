/*
 * Robolectric tests for the app's home-screen widgets and its widget-pin flow.
 * ShadowAppWidgetManager creates widget instances and decides whether the launcher accepts pin
 * requests. A click on each widget must start MainActivity with a ShortcutParcel of the widget's
 * type. WidgetPinManager.tryPinWidget must pin the missing widget, ask at most three times and
 * then call back, and WidgetEnabler must pin every missing widget. setUp gives ShortcutLauncher
 * its target activity through HiddenValues, and the pin tests set their own keys and the stored
 * pending flag before each run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;

import com.calvevan.major.business.shortcut.ShortcutParcel;
import com.calvevan.major.business.shortcut.ShortcutType;
import com.calvevan.major.module.main.MainActivity;
import com.zensaza.toolwidgets.R;
import com.zensaza.toolwidgets.widgets.GreenInfoWidget;
import com.zensaza.toolwidgets.widgets.GreenPackageWidget;
import com.zensaza.toolwidgets.widgets.TrafficRedPacketWidget;
import com.zensaza.toolwidgets.widgets.WifiLinkWidget;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widgets and the pin flow, as the app's classes run them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetAndShortcutTest {

    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Widgets created through this shadow count as placed on the home screen for the code
        // under test.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // the activity the app's intents open is hidden: the test gives the main screen
        HiddenValues.give(ShortcutLauncher.class, "DEFAULT_ACTIVITY_CLASS", MainActivity.class.getName());
    }

    /**
     * Creates one instance of the widget with its layout, clicks the inflated view, and checks
     * that the started intent opens MainActivity and carries a parcel of the expected type. The
     * widget's simple name labels any failure.
     */
    private void assertClickOpensApp(Class<? extends AppWidgetProvider> widget, int layout, ShortcutType type) {
        int id = widgets.createWidget(widget, layout);
        widgets.getViewFor(id).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(widget.getSimpleName(), opened);
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        ShortcutParcel parcel = ShortcutLauncher.getParcelFromIntent(app, opened, false);
        assertEquals(type, parcel.getType());
    }

    /** Each widget shows its view, and a click on it opens the main screen with the widget's parcel. */
    @Test
    public void eachWidgetClickOpensTheApp() {
        assertClickOpensApp(GreenPackageWidget.class, R.layout.layout_widget_green_package, ShortcutType.WIDGET_RISK);
        assertClickOpensApp(GreenInfoWidget.class, R.layout.layout_widget_green_info, ShortcutType.WIDGET_GREEN_INFO);
        assertClickOpensApp(TrafficRedPacketWidget.class, R.layout.layout_widget_traffic_red_packet,
                ShortcutType.WIDGET_TRAFFIC_RED_PACKET);
        assertClickOpensApp(WifiLinkWidget.class, R.layout.layout_widget_wifi_link, ShortcutType.WIDGET_WIFI_LINK);
    }

    /**
     * Static so that the CALLBACK lambda can increment it; it is reset to 0 at the start of each
     * pin flow.
     */
    private static int calledBack;
    private static final Action<Object> CALLBACK = () -> calledBack++;

    /** Puts the WiFi-link widget on the home screen; gives the two hidden keys that tell which widget the flow pins. */
    private WidgetPinManager pinFlowWithWifiLinkWidget(boolean launcherAddsWidget) throws Exception {
        // The pin flow reads these two keys to choose which widget to pin. The stored pending flag
        // is then set to false and the callback count starts again at 0.
        HiddenValues.give(WidgetPinManager.class, "greenKey", "pin_wifi_link");
        HiddenValues.give(WidgetPinManager.class, "wifiKey", "pin_second_widget");
        PrefsStore.markPending(false);
        calledBack = 0;
        // Only the WiFi-link widget is placed, so the pin flow still has another widget missing.
        widgets.createWidget(WifiLinkWidget.class, R.layout.layout_widget_wifi_link);
        // Decides whether the shadow launcher actually adds a widget when the app requests a pin.
        widgets.setRequestPinAppWidgetSupported(launcherAddsWidget);
        return new WidgetPinManager();
    }

    /** The pin flow asks the launcher for the widget that is missing; once it is there, it calls back. */
    @Test
    @SuppressWarnings("unchecked")
    public void pinFlowPinsTheMissingWidget() throws Exception {
        WidgetPinManager pinManager = pinFlowWithWifiLinkWidget(true);
        // The first call requests the traffic red-packet widget and the launcher adds it, but the
        // callback does not run yet.
        pinManager.tryPinWidget(app, false, false, (Action) CALLBACK);
        assertTrue(WidgetPinManager.WidgetChecker.hasTrafficRedPacketWidget(app));
        assertEquals(0, calledBack);
        // The second call finds nothing missing and calls back once.
        pinManager.tryPinWidget(app, false, false, (Action) CALLBACK);
        assertEquals(1, calledBack);
    }

    /** While the widget is not added, the flow asks three times at most; then it calls back and asks no more. */
    @Test
    @SuppressWarnings("unchecked")
    public void pinFlowAsksThreeTimesAtMost() throws Exception {
        WidgetPinManager pinManager = pinFlowWithWifiLinkWidget(false);
        // The launcher never adds the widget, so each call asks again and the stored ask count
        // goes 1, 2, 3.
        for (int i = 1; i <= 3; i++) {
            pinManager.tryPinWidget(app, false, false, (Action) CALLBACK);
            assertEquals(i, PrefsStore.getInt("", 0)); // the count, under its hidden key
        }
        assertEquals(0, calledBack);
        // A fourth call sees the count at 3, so it asks no more, leaves the count at 3 and calls
        // back once.
        pinManager.tryPinWidget(app, false, false, (Action) CALLBACK);
        assertEquals(3, PrefsStore.getInt("", 0));
        assertEquals(1, calledBack);
    }

    /** The widget requests (on vivo at the app's start) ask the launcher for each widget that is missing. */
    @Test
    public void widgetRequestsPinEachMissingWidget() {
        // With pin requests accepted, refreshWidgets asks for each missing widget and the launcher
        // adds all three.
        widgets.setRequestPinAppWidgetSupported(true);
        WidgetEnabler.INSTANCE.refreshWidgets(app);
        assertTrue(WidgetPinManager.WidgetChecker.hasWifiLinkWidget(app));
        assertTrue(WidgetPinManager.WidgetChecker.hasTrafficRedPacketWidget(app));
        assertTrue(WidgetPinManager.WidgetChecker.hasGreenInfoWidget(app));
    }
}
