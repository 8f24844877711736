/*
 * Robolectric tests of requestPermissionsWithGuide, each building a PermissionRequest from the
 * permissions, a callback, a window in milliseconds and a guide target. The callback appends one
 * line per call to steps, so assertions check both which callbacks fire and in what order. Held
 * permissions come from grants and denials on the shadow application, and past refusals from
 * PermissionHelper.recordDenied, whose boolean marks a refusal for good. One test answers the
 * system dialog itself by building the UtilsTransActivity the library started and passing it the
 * results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.calvevan.major.base.utils.CommonApp;
import com.telravik.tool.utils.permission.PermissionGuideActivity;
import com.xm.wifi.permission.PermissionGuideOverrideActivity;
import com.xm.wifi.permission.PermissionHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Guided permission requests: held permissions are reported, a recent denial is not asked again, and a denial
 *  for good opens the permission guide after the request. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * 86,400,000 ms. Used as the window, it puts a denial recorded just before the request inside
     * the window; tests that need a real request pass 0L instead.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private FragmentActivity activity;
    private final List<String> steps = new ArrayList<>();

    /**
     * Lists print through List.toString, giving "[a, b]", which the expected strings copy.
     */
    private final PermissionCallback2 callback = new PermissionCallback2() {
        @Override
        public void onResult(boolean allGranted, List<String> granted, List<String> denied, List<String> restricted) {
            steps.add("result " + allGranted + " " + denied);
        }

        @Override
        public void onGranted(List<String> granted) {
            steps.add("granted " + granted);
        }

        @Override
        public void onRetry(List<String> permissions) {
            steps.add("retry " + permissions);
        }

        @Override
        public void onRequest(List<String> permissions) {
            steps.add("request " + permissions);
        }
    };

    @Before
    public void setUp() throws Exception {
        CommonApp.init(CrashHandlerTest.startProviders()); // blankj's PermissionUtils asks through the started app
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Every request made here asks for LOCATION alone with a one-day window.
     */
    private void request(String target) {
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION}, callback, DAY, target));
    }

    @Test
    public void heldAndRecentlyDeniedPermissionsAreNotAskedFor() {
        // A held permission gives a single "granted" step, with no request and no result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        request(null);
        assertEquals(Collections.singletonList("granted [" + LOCATION + "]"), steps);

        steps.clear();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        // false records an ordinary denial. Inside the one-day window it is not asked again: the
        // callback gets a retry and then a result with allGranted false.
        PermissionHelper.recordDenied(Collections.singletonList(LOCATION), false);
        request(null);
        assertEquals(List.of("retry [" + LOCATION + "]", "result false [" + LOCATION + "]"), steps);
        assertFalse(PermissionHelper.isGranted());
    }

    /** A held permission beside a recently denied one: the held one is told, and the denied one as a retry. */
    @Test
    public void aHeldPermissionBesideARecentlyDeniedOneStillTellsTheRetry() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(storage);
        PermissionHelper.recordDenied(Collections.singletonList(storage), false);
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION, storage}, callback, DAY, null));
        // The held permission is reported first, then the retry and a result listing only the
        // denied one.
        assertEquals(List.of("granted [" + LOCATION + "]", "retry [" + storage + "]", "result false [" + storage + "]"), steps);
    }

    /** A request without a callback goes through a held and a recently denied permission without asking. */
    @Test
    public void aRequestWithoutACallbackStillRuns() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION}, null, DAY, null));
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        PermissionHelper.recordDenied(Collections.singletonList(LOCATION), false);
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION}, null, DAY, null));
        // No activity was started, so neither request opened the system dialog, and the missing
        // callback caused no failure.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** The user grants one of two permissions and denies the other for good: the request reports once. */
    @Test
    public void aPartialGrantReportsOnce() {
        String storage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION, storage}, callback, 0L, null));
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UtilsTransActivity asking = Robolectric.buildActivity(UtilsTransActivity.class, dialog).setup().get();
        // The request code is read from the shadow so the results reach the request that asked.
        int requestCode = shadowOf(asking).getLastRequestedPermission().requestCode;

        // LOCATION is granted on the shadow before the answer arrives, so any later check sees it
        // as held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        asking.onRequestPermissionsResult(requestCode, new String[]{LOCATION, storage},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        // A single "request" step and a single result listing only the refused permission are
        // recorded, with no separate "granted" step.
        assertEquals(List.of("request [" + LOCATION + ", " + storage + "]", "result false [" + storage + "]"), steps);
    }

    @Test
    public void aPermissionDeniedForGoodOpensTheGuide() {
        // true marks the refusal as for good, which leads to the guide rather than a retry.
        PermissionHelper.recordDenied(Collections.singletonList(LOCATION), true);
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION}, callback, 0L, "wifi"));
        // So far only the request step has been recorded; the guide opens later.
        assertEquals(Collections.singletonList("request [" + LOCATION + "]"), steps);

        // The guide opens after a delay, so 300 ms of main-looper time is run before looking for
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent guide = null;
        // Every started activity is drained and the last one naming PermissionGuideActivity is
        // kept, since other screens may have been started alongside it.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (PermissionGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                guide = next;
            }
        }
        assertNotNull(guide);
        // The request's target reaches the guide under extraKey.
        assertEquals("wifi", guide.getStringExtra(PermissionGuideOverrideActivity.extraKey));
    }
}
