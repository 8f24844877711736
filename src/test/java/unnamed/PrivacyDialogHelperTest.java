/*
 * Shows the privacy dialog through PrivacyDialogHelper.showPrivacyDialog and checks the events its
 * DialogCallback receives, in order. The application's label decides whether any dialog appears: a
 * blank label yields a ZhenzhenPrivacyDialog fragment, while the test application's own label
 * yields none. Each click is followed by idling the main looper, so the fragment's removal is
 * complete before the fragments are counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.privacy.toolprivacydialog.R;
import com.privacy.toolprivacydialog.style.ZhenzhenPrivacyDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogHelperTest {
    private FragmentActivity activity;
    private FragmentManager fragments;
    /**
     * Events in the order the callback received them; each test asserts the whole sequence.
     */
    private final List<String> events = new ArrayList<>();

    private final PrivacyDialogHelper.DialogCallback callback = new PrivacyDialogHelper.DialogCallback() {
        @Override public void onAgree() { events.add("agree"); }
        @Override public void onRefuse() { events.add("refuse"); }
        @Override public void onPolicyClick() { events.add("policy"); }
        @Override public void onDismiss() { events.add("dismiss"); }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragments = activity.getSupportFragmentManager();
    }

    /** The brand names are hidden (blank), so an app labelled blank is the first brand of the list. */
    private Dialog showForBlankLabel() {
        // Setting nonLocalizedLabel makes the application's label read as blank.
        activity.getApplicationInfo().nonLocalizedLabel = "";
        PrivacyDialogHelper.showPrivacyDialog(activity, fragments, callback);
        // The fragment is added through a transaction, so the looper is idled before the fragments
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, fragments.getFragments().size());
        assertTrue(fragments.getFragments().get(0) instanceof ZhenzhenPrivacyDialog);
        Dialog dialog = ((DialogFragment) fragments.getFragments().get(0)).requireDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void policyLinkThenAgreeReportsBothAndCloses() {
        Dialog dialog = showForBlankLabel();

        TextView message = dialog.findViewById(R.id.privacy_message);
        Spanned text = (Spanned) message.getText();
        // Clicks the first clickable span in the message, which is the policy link; the dialog
        // stays open afterwards.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.privacy_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Agree reports "agree" and then "dismiss", after the earlier "policy".
        assertEquals(Arrays.asList("policy", "agree", "dismiss"), events);
        assertFalse(dialog.isShowing());
        assertTrue(fragments.getFragments().isEmpty());
    }

    @Test
    public void backDoesNotCloseAndRefuseReportsRefuse() {
        Dialog dialog = showForBlankLabel();

        // Back is ignored: the dialog is still showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.privacy_refuse).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Refuse reports "refuse" and then "dismiss", and the fragment is removed.
        assertEquals(Arrays.asList("refuse", "dismiss"), events);
        assertTrue(fragments.getFragments().isEmpty());
    }

    @Test
    public void appLabelledWithNoBrandGetsNoDialog() {
        PrivacyDialogHelper.showPrivacyDialog(activity, fragments, callback);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fragments.getFragments().isEmpty());
        // isPrivacyDialogNeeded agrees that this label gets no dialog.
        assertFalse(PrivacyDialogHelper.isPrivacyDialogNeeded(activity));
    }
}
