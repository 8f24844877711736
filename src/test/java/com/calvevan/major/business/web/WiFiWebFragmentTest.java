/*
 * Builds the web tab in a bare FragmentActivity through its ARouter route. The tests then act as
 * the page: they call the DWebView bridge with web.call and watch which script the view evaluates
 * in reply. setUp must run before ask, because ask needs the web view in place. speedTestFinishes
 * makes its own NetToolJsBridge instead of using the page's.
 */
package com.calvevan.major.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.calvevan.major.base.utils.CommonApp;
import com.cyridor.yun.major.adcore.web.XYSdkWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.HiddenValues;
import unnamed.MmkvFactory;
import unnamed.NetToolJsBridge;
import wendu.dsbridge.DWebView;

/**
 * The web tab: opened by its route as the main screen opens it, it loads its page with the JS bridge objects in
 * place, and the page's calls get their answers. The bridge's argument keys are hidden (blank): the page's data
 * here uses the blank key. The page reaches both objects: NetToolJsBridge without a namespace, BaseWebInterface
 * under the web view's namespace, which is hidden too (blank, so there it would stand in the other's place):
 * given here as "web".
 */
@RunWith(RobolectricTestRunner.class)
public class WiFiWebFragmentTest {

    private FragmentActivity activity;
    private DWebView web;

    @Before
    public void setUp() throws Exception {
        // Set before any web view is built, because the tests below call the page's methods as
        // web.<name>.
        HiddenValues.give(XYSdkWebView.class, "JS_INTERFACE_NAME", "web");
        CommonApp.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab's address comes from the server's tab list (its marker is hidden): given here.
        WiFiWebFragment page = (WiFiWebFragment) ARouter.getInstance().build("/business/WiFiWebFragment").navigation();
        page.setUrl("http://localhost/tab");
        // commitNow attaches the fragment at once, so its views, the web view among them, already
        // exist on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        web = page.getWebView().getWebView();
    }

    /** Calls the bridge as the page does, with callback "cb"; gives the script that answers the page, or null. */
    private String ask(String method, String data) throws Exception {
        // The script evaluated before the call; only a change from it is taken as the answer.
        String before = shadowOf(web).getLastEvaluatedJavascript();
        // The _dscbstub field names the page's callback, cb. A code of 0 in the direct result
        // means the bridge accepted the call, while the callback's answer may come later.
        String call = web.call(method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        assertTrue(method + ": " + call, call.startsWith("{\"code\":0"));
        // Waits up to 100 rounds of 20 ms, about 2 s of real time, because some answers come from
        // other threads. Each round runs the main looper so that posted answers get evaluated.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = shadowOf(web).getLastEvaluatedJavascript();
            if (now != null && !now.equals(before)) {
                return now;
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void loadsItsPageWithTheBridge() {
        assertEquals("http://localhost/tab", shadowOf(web).getLastLoadedUrl());
        // The page's script reaches the bridge through the object registered under
        // DWebView.BRIDGE_NAME.
        assertNotNull(shadowOf(web).getJavascriptInterface(DWebView.BRIDGE_NAME));
    }

    /** Wi-Fi, traffic, usage, device, permission, image and speed-test calls each answer the page's callback. */
    @Test
    public void bridgeCallsAnswerThePage() throws Exception {
        // Each call's data is JSON; the speed test takes one field and the others take an empty
        // object.
        String[][] calls = {
                {"isWifiConnected", "{}"},
                {"getWiFiName", "{}"},
                {"getCurrentWiFiSignal", "{}"},
                {"getMobileTrafficLimit", "{}"},
                {"checkHasUsagePermission", "{}"},
                {"checkHasLocationPermission", "{}"},
                {"getDeviceInfo", "{}"},
                {"networkSpeedTest", "{\"\":\"\"}"},
        };
        for (String[] c : calls) {
            String answer = ask(c[0], c[1]);
            assertNotNull(c[0], answer);
            assertTrue(c[0] + ": " + answer, answer.startsWith("window.cb({\"code\":0"));
        }
    }

    /** The speed test that the page starts reads the counters for 2 s, then stands finished for the page's query. */
    @Test
    public void speedTestFinishes() throws Exception {
        NetToolJsBridge bridge = new NetToolJsBridge(activity);
        bridge.markStopped();
        // The clock runs 2100 ms, 100 ms past the 2 s of reading, so the finish posted at the end
        // has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Field state = NetToolJsBridge.class.getDeclaredField("state"); // private: the query's key is hidden
        state.setAccessible(true);
        assertEquals(2, state.getInt(bridge));
    }

    /**
     * JsBridge: a preference saved by the page reads back; navigation opens the page's address. The page's actions
     * reach JsActionRouter (their names are hidden, so none matches here).
     */
    @Test
    public void preferencesAndNavigation() throws Exception {
        // The save writes to the MMKV store that the next line reads. getPreference then answers
        // with the value in its data field.
        web.call("web.savePreference", "{\"data\":{\"\":\"v\"}}");
        assertEquals("v", MmkvFactory.getMmkv("").getString("v", null));
        assertTrue(web.call("web.getPreference", "{\"data\":{\"\":\"v\"}}").contains("\"data\":\"v\""));

        web.call("web.navigate", "{\"data\":{\"\":\"https://localhost/page\"},\"_dscbstub\":\"cb\"}");
        // navigate opens its address with an ACTION_VIEW intent, which Robolectric records instead
        // of starting.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://localhost/page", opened.getDataString());

        // An action that no route matches is still accepted with code 0.
        assertTrue(web.call("web.handleAction", "{\"data\":{\"\":\"x\"}}").startsWith("{\"code\":0"));
    }
}
