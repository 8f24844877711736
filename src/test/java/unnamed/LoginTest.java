package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.AuthTask;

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

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            TimeUnit.MILLISECONDS.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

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
        assertEquals(1, view.errors.size());
        assertEquals(0, view.successes);

        // while the app is still pending review, a login with parameters succeeds without a request
        PrefsStore.markPending(true);
        presenter.setLoginParams("sec", "rnd", "user", "secret", "");
        assertEquals(1, view.successes);
    }

    @Test
    public void alipayAuthThroughTheRouterEndsInItsCallback() throws Exception {
        List<CallbackResult> results = new ArrayList<>();
        ParamInvoker<CallbackResult, UnitValue> callback = result -> {
            results.add(result);
            return UnitValue.INSTANCE;
        };

        // the Alipay scheme is hidden (blank): not found, the auth stops at once
        UrlRouter.INSTANCE.route(StringDecoder.decode(""), callback);
        assertEquals(-1, results.get(0).getCode());

        // the test gives an app for the blank scheme; the auth-info request to the hidden host fails
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay.test";
        alipay.activityInfo.name = "AuthActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(StringDecoder.decode(""), Uri.parse(StringDecoder.decode(""))), alipay);
        UrlRouter.INSTANCE.route(StringDecoder.decode(""), callback);
        waitFor(() -> results.size() > 1);
        assertEquals(-2, results.get(1).getCode());
    }

    @Test
    public void anAuthInfoGoesToAlipayWhichAnswersNotSignedIn() throws Exception {
        List<CallbackResult> results = new ArrayList<>();
        AuthResponseCallback response = new AuthResponseCallback(r -> {
            results.add(r);
            return kotlin.Unit.INSTANCE;
        }, new AuthTask(null));
        JSONObject info = new JSONObject();
        info.put(StringDecoder.decode(""), "app_id=1&scope=auth_user");

        response.onSuccess(info);
        waitFor(() -> !results.isEmpty());

        assertNotNull(results.get(0));
        assertEquals(6001, results.get(0).getCode());
        assertTrue(results.get(0).getMsg().contains("6001"));
    }
}
