package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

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
    private static final long DAY = 24L * 60 * 60 * 1000;

    private FragmentActivity activity;
    private final List<String> steps = new ArrayList<>();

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
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void request(String target) {
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION}, callback, DAY, target));
    }

    @Test
    public void heldAndRecentlyDeniedPermissionsAreNotAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        request(null);
        assertEquals(Collections.singletonList("granted [" + LOCATION + "]"), steps);

        steps.clear();
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(LOCATION);
        PermissionHelper.recordDenied(Collections.singletonList(LOCATION), false);
        request(null);
        assertEquals(List.of("retry [" + LOCATION + "]", "result false [" + LOCATION + "]"), steps);
        assertFalse(PermissionHelper.isGranted());
    }

    @Test
    public void aPermissionDeniedForGoodOpensTheGuide() {
        PermissionHelper.recordDenied(Collections.singletonList(LOCATION), true);
        PermissionGuideOverrideActivity.requestPermissionsWithGuide(activity,
                new PermissionRequest(new String[]{LOCATION}, callback, 0L, "wifi"));
        assertEquals(Collections.singletonList("request [" + LOCATION + "]"), steps);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent guide = null;
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            if (PermissionGuideActivity.class.getName().equals(next.getComponent().getClassName())) {
                guide = next;
            }
        }
        assertNotNull(guide);
        assertEquals("wifi", guide.getStringExtra(PermissionGuideOverrideActivity.extraKey));
    }
}
