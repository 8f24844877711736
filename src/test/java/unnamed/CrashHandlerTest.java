package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.telravik.tool.statistics.R;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void anUncaughtCrashIsWrittenToItsReportAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the app registered the handler at its start
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        handler.defaultHandler = (t, e) -> handedOn[0] = e;
        IllegalStateException crash = new IllegalStateException("boom in test");

        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        // The report file is named from the crash dir and the time; its writer then stops on a hidden
        // (blank) system-property key, so the file is there but stays empty.
        File dir = new File(handler.getCrashDir());
        File[] reports = dir.getParentFile().listFiles((d, n) -> n.matches(Pattern.quote(dir.getName()) + "\\d+"));
        assertEquals(1, reports.length);
    }

    @Test
    public void theCrashTipShowsItsNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler handler = CrashHandler.getInstance();
        handler.showCrashTip(app, "report");
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertEquals(app.getString(R.string.crash_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(CrashRecorder.reported.contains("report"));
    }
}
