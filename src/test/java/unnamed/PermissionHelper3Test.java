package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.calvevan.major.base.dialog.PermissionComplianceTipDialog;
import com.blankj.utilcode.util.Utils;
import com.calvevan.major.base.utils.CommonApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A permission request with its explanation: the tip shows while the system asks, and goes with the answer. */
@RunWith(RobolectricTestRunner.class)
public class PermissionHelper3Test {
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private FragmentActivity activity;
    private final List<String> answers = new ArrayList<>();

    @Before
    public void setUp() {
        CommonApp.init(RuntimeEnvironment.getApplication());
        Utils.init(RuntimeEnvironment.getApplication()); // the library keeps the first test's app otherwise
        // The permissions asked for are hidden strings: given here (the array is the helper's own).
        PermissionHelper3.permissions[0] = STORAGE;
        PermissionHelper3.permissions[1] = STORAGE;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private PermissionHelper3.PermissionCallback2 callback() {
        return new PermissionHelper3.PermissionCallback2() {
            @Override
            public void onGranted() {
                super.onGranted();
                answers.add("granted");
            }

            @Override
            public void onDenied() {
                super.onDenied();
                answers.add("denied");
            }
        };
    }

    private PermissionComplianceTipDialog tip() {
        activity.getSupportFragmentManager().executePendingTransactions();
        return (PermissionComplianceTipDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("PermissionComplianceTipDialog");
    }

    @Test
    public void explainsWhileAskingAndClosesTheTipOnTheAnswer() {
        PermissionHelper3.INSTANCE.requestPermissions3(activity, "to save pictures", "storage_tip", callback());
        assertNotNull(tip());

        // The system dialog runs in the permission library's own screen: answer it as the user would.
        Intent asking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<Activity> system = Robolectric.buildActivity(
                (Class<Activity>) classOf(asking), asking).setup();
        system.get().onRequestPermissionsResult(1, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals(List.of("denied"), answers);
        assertNull(tip());
        assertFalse(PreferenceStore.getBoolean("storage_tip", true));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        PermissionHelper3.INSTANCE.requestPermissions3(activity, "to save pictures", "storage_tip", callback());
        assertEquals(List.of("denied", "granted"), answers);
        assertTrue(PermissionHelper3.INSTANCE.hasPermissions(activity, PermissionHelper3.permissions));
    }

    /** Denied before and no tip to show (the plain tool): no request is made, and the caller hears the denial. */
    @Test
    public void aRequestAfterADenialWithTheTipOffStillAnswersDenied() {
        PermissionHelper3.singlePermissions[0] = STORAGE;
        PreferenceStore.putBoolean("storage_tip", false);
        PrefsStore.markPending(true);
        PermissionHelper3.INSTANCE.requestPermissions3(activity, "to save pictures", "storage_tip", callback());
        PermissionHelper3.INSTANCE.requestSinglePermissions(activity, "to find Wi-Fi", "storage_tip", callback());
        assertEquals(List.of("denied", "denied"), answers);
    }

    @Test
    public void permissionHelper2AsksThenOffersTheSettingsForADay() {
        List<String> answers2 = new ArrayList<>();
        Runnable granted = () -> answers2.add("granted");
        Runnable denied = () -> answers2.add("denied");
        // the permission and the helper's keys are hidden (blank): the library denies a permission the manifest lacks
        new PermissionHelper2().requestPermission(activity, "to find Wi-Fi", granted, denied);
        assertEquals("denied", answers2.get(answers2.size() - 1));
        assertNull(ShadowDialog.getLatestDialog());

        // within a day of that request it asks no more: denied at once, and the way to the settings is offered
        answers2.clear();
        new PermissionHelper2().requestPermission(activity, "to find Wi-Fi", granted, denied);
        assertEquals(List.of("denied"), answers2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        answers2.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(StringDecoder.decode(""));
        new PermissionHelper2().requestPermission(activity, "to find Wi-Fi", granted, denied);
        assertEquals(List.of("granted"), answers2);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
