/*
 * Tests three login paths under Robolectric: password login through LoginPresenter, Alipay auth
 * through UrlRouter and AuthResponseCallback, and WeChat login with its MMKV cache through
 * WxLoginManager. Requests run through real network code whose hosts are blank, so they fail.
 * waitFor catches the callbacks by alternating short sleeps with idling the main looper. Some
 * static state that tests change, such as the PromoManager instance, TimeUtil, blank keys and
 * androidId, is put back at the end so later tests see it unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;
import com.android.volley.VolleyError;
import com.cyridor.yun.common.base.beans.wx.WxUserLoginResult;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Polls at most 300 times, 10 ms apart (about three seconds), idling the main looper each time
     * so results posted from worker threads get delivered. On timeout it returns quietly and
     * leaves the next assertion to fail.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            TimeUnit.MILLISECONDS.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A LoginView that keeps error messages and counts successes.
     */
    static class RecordingView implements LoginView {
        final List<String> errors = new ArrayList<>();
        int successes;

        @Override
        public void showError(String message) {
            errors.add(message);
        }

        @Override
        public void onLoginSucceeded() {
            successes++;
        }
    }

    @Test
    public void passwordLoginReportsTheHostsFailureToItsView() throws Exception {
        RecordingView view = new RecordingView();
        LoginPresenter presenter = new LoginPresenter(RuntimeEnvironment.getApplication(), view);

        presenter.loginWithPassword("user", "secret");
        waitFor(() -> !view.errors.isEmpty());
        // The failing request is reported exactly once, with no success.
        assertEquals(1, view.errors.size());
        assertEquals(0, view.successes);

        // while the app is still pending review, a login with parameters succeeds without a request
        PrefsStore.markPending(true);
        // No wait is needed: the success count rises before setLoginParams returns.
        presenter.setLoginParams("sec", "rnd", "user", "secret", "");
        assertEquals(1, view.successes);
    }

    @Test
    public void alipayAuthThroughTheRouterEndsInItsCallback() throws Exception {
        List<CallbackResult> results = new ArrayList<>();
        // Keeps every result; codes are checked by their position in the list.
        ParamInvoker<CallbackResult, UnitValue> callback = result -> {
            results.add(result);
            return UnitValue.INSTANCE;
        };

        // the Alipay scheme is hidden (blank): not found, the auth stops at once
        UrlRouter.INSTANCE.route(StringDecoder.decode(""), callback);
        // The -1 result is read without waiting, so it arrives before route returns.
        assertEquals(-1, results.get(0).getCode());

        // the test gives an app for the blank scheme; the auth-info request to the hidden host fails
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay.test";
        alipay.activityInfo.name = "AuthActivity";
        // Registers a resolvable activity for an intent built from the same action and URI the
        // router uses, so the router finds an app and goes on to its request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode(""))), alipay);
        UrlRouter.INSTANCE.route(StringDecoder.decode(""), callback);
        waitFor(() -> results.size() > 1);
        // The second result, code -2, keeps this failure apart from the -1 of the missing app.
        assertEquals(-2, results.get(1).getCode());
    }

    @Test
    public void anAuthInfoGoesToAlipayWhichAnswersNotSignedIn() throws Exception {
        List<CallbackResult> results = new ArrayList<>();
        // AuthTask is built with a null activity; each result is collected.
        AuthResponseCallback response = new AuthResponseCallback(r -> {
            results.add(r);
            return kotlin.Unit.INSTANCE;
        }, new AuthTask(null));
        JSONObject info = new JSONObject();
        info.put(StringDecoder.decode(""), "app_id=1&scope=auth_user");

        response.onSuccess(info);
        waitFor(() -> !results.isEmpty());

        assertNotNull(results.get(0));
        // Both the code and the message carry 6001, as the auth task answered.
        assertEquals(6001, results.get(0).getCode());
        assertTrue(results.get(0).getMsg().contains("6001"));
    }

    @Test
    public void weChatLoginFailsOnTheBlankHostThenKeepsTheAccountAndTimeTheServerGives() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // Clearing the singleton gives this test a new PromoManager whose failed and ready flags
        // start unset.
        PromoManager.instance = null;
        WxLoginManager manager = new WxLoginManager(RuntimeEnvironment.getApplication());
        List<WxUserLoginResult> results = new ArrayList<>();
        List<VolleyError> errors = new ArrayList<>();

        // nothing in memory or cached: the account server is asked, and its host is hidden (blank)
        manager.fetchLoginResult(results::add, errors::add);
        waitFor(() -> !errors.isEmpty());
        assertTrue(results.isEmpty());
        assertNull(manager.getLoginResult());
        // The failed fetch leaves no login result and marks PromoManager failed.
        assertTrue(PromoManager.getInstance().failed);

        // the server's answer, handed over by the test as the server would send it
        long serverTime = System.currentTimeMillis() + 3_600_000L;
        WxUserLoginResult answer = JSON.parseObject("{\"userId\":\"u1\",\"ctime\":1700000000000,"
                + "\"currentTimeStamp\":" + serverTime + ",\"bindWeixinFlag\":true}", WxUserLoginResult.class);
        // Saving sets the bind flag, marks PromoManager ready and syncs TimeUtil to
        // currentTimeStamp; the 5 s tolerance covers time elapsed since serverTime was computed.
        manager.saveLoginResult(answer, false);
        assertTrue(manager.isBindWeixin());
        assertTrue(PromoManager.getInstance().ready);
        assertTrue(TimeUtil.synced);
        assertTrue(Math.abs(TimeUtil.currentTime() - serverTime) < 5_000L);
        manager.fetchLoginResult(results::add, errors::add);
        // The next fetch returns the same saved object from memory, with no request.
        assertSame(answer, results.get(0));

        // Puts TimeUtil and PromoManager back so later tests start from the device clock and a new
        // promo instance.
        TimeUtil.saveTimeStamp(System.currentTimeMillis());
        TimeUtil.synced = false;
        PromoManager.instance = null;
    }

    @Test
    public void aLoginCacheServesFor30MinutesStandsInForTheServerAndStaysOnItsDevice() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // the store's name, its keys and the device's id are hidden (blank): given here
        HiddenValues.give(WxLoginManager.class, "MMKV_ID", "wx_login");
        HiddenValues.give(WxLoginManager.class, "KEY_USER_INFO", "user_info");
        HiddenValues.give(WxLoginManager.class, "KEY_LAST_SAVE_TIME", "saved_at");
        // The cached result records the hashed id of device-1, matching androidId, so this device
        // can read it.
        DeviceInfoHelper.androidId = "device-1";
        try {
            WxUserLoginResult saved = new WxUserLoginResult();
            saved.setUserId("u1");
            saved.setDeviceId(SdkConfig.hashDeviceId("device-1"));
            MMKV store = MmkvFactory.getMmkv("wx_login");
            store.encode("user_info", JSON.toJSONString(saved));
            // Saved 10 minutes ago, within the 30-minute window.
            store.encode("saved_at", System.currentTimeMillis() - 10 * 60_000L);
            List<WxUserLoginResult> results = new ArrayList<>();
            List<VolleyError> errors = new ArrayList<>();

            WxLoginManager recent = new WxLoginManager(RuntimeEnvironment.getApplication());
            recent.fetchLoginResult(results::add, errors::add);
            assertEquals("u1", results.get(0).getUserId());
            // The cache is delivered at once, yet needRefresh is still set.
            assertTrue(recent.needRefresh);

            // older than 30 minutes: the server goes first; it fails, and the cache stands in
            store.encode("saved_at", System.currentTimeMillis() - 40 * 60_000L);
            WxLoginManager old = new WxLoginManager(RuntimeEnvironment.getApplication());
            old.fetchLoginResult(results::add, errors::add);
            // Before the server fails, results still holds one entry; waitFor then sees the cached
            // copy arrive as the second.
            assertEquals(1, results.size());
            waitFor(() -> results.size() > 1);
            assertEquals("u1", results.get(1).getUserId());

            // another device does not read it: the failure reaches the caller
            DeviceInfoHelper.androidId = "device-2";
            // The saved deviceId was made from device-1, so with androidId now device-2 no cached
            // result arrives and results stays at two.
            new WxLoginManager(RuntimeEnvironment.getApplication()).fetchLoginResult(results::add, errors::add);
            waitFor(() -> !errors.isEmpty());
            assertEquals(2, results.size());
        } finally {
            // Runs in finally, so the static keys and androidId are blanked even when an assertion
            // fails, since other tests in the run share them.
            HiddenValues.give(WxLoginManager.class, "MMKV_ID", "");
            HiddenValues.give(WxLoginManager.class, "KEY_USER_INFO", "");
            HiddenValues.give(WxLoginManager.class, "KEY_LAST_SAVE_TIME", "");
            DeviceInfoHelper.androidId = null;
        }
    }
}
