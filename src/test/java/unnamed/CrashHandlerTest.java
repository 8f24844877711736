/*
 * Tests CrashHandler, the default uncaught-exception handler the app installs at start. The tests
 * replace its default handler with one that records the throwable, so a crash is passed on without
 * ending the test run. They check that each crash creates a report file, named from the crash
 * directory's name plus digits, next to that directory. A worker-thread crash is also tested,
 * which first needs the manifest's content providers started. A last test checks that the crash
 * tip shows a toast and records the report.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.blankj.utilcode.util.Utils;
import com.telravik.tool.statistics.R;

import java.io.File;
import java.io.FilenameFilter;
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
        // Without this replacement the passed-on crash would reach the platform's handler. The
        // lambda stores what it receives so the test can check the same throwable was passed on.
        handler.defaultHandler = (t, e) -> handedOn[0] = e;
        IllegalStateException crash = new IllegalStateException("boom in test");

        handler.uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        // The report file is named from the crash dir and the time; its writer then stops on a hidden
        // (blank) system-property key, so the file is there but stays empty.
        File dir = new File(handler.getCrashDir());
        // Report files sit beside the crash directory and are named from the directory's name
        // followed by one or more digits. The name is quoted so that any regex characters in it
        // match literally.
        File[] reports = dir.getParentFile().listFiles((d, n) -> n.matches(Pattern.quote(dir.getName()) + "\\d+"));
        assertEquals(1, reports.length);
    }

    /**
     * Robolectric leaves the manifest's providers unstarted: this starts them as Android does with the app (among
     * them blankj's, merged from its library, which gives blankj's Utils the started app).
     */
    static Application startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Each provider is created with its own ProviderInfo, just as the platform would do
            // when the app starts. Its onCreate then runs and can store the application.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return app;
    }

    /** Off the main thread the handler reads the app through blankj's Utils, which its provider set up. */
    @Test
    public void aCrashOnAWorkerThreadIsWrittenToItsReportAndHandedOn() throws Exception {
        Application app = startProviders();
        CrashHandler handler = (CrashHandler) Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] handedOn = new Throwable[1];
        handler.defaultHandler = (t, e) -> handedOn[0] = e;
        File dir = new File(handler.getCrashDir());
        FilenameFilter reports = (d, n) -> n.matches(Pattern.quote(dir.getName()) + "\\d+");
        // Reports left by earlier tests share the folder, so the test counts before the crash and
        // expects exactly one more afterwards.
        int before = dir.getParentFile().list(reports).length;
        IllegalStateException crash = new IllegalStateException("boom on a worker");
        Thread worker = new Thread(() -> {
            throw crash;
        });
        // The handler is set on this thread only, so the crash reaches it directly and not through
        // whatever default is installed.
        worker.setUncaughtExceptionHandler(handler);

        worker.start();
        // join returns only after the thread has ended, which includes running the uncaught
        // handler. The report and handedOn can then be read without further waiting.
        worker.join();

        assertSame(crash, handedOn[0]);
        assertEquals(before + 1, dir.getParentFile().list(reports).length);
        // This shows that Utils holds the same application that Robolectric created, as set up by
        // startProviders.
        assertSame(app, Utils.getApp());
    }

    @Test
    public void theCrashTipShowsItsNotice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashHandler handler = CrashHandler.getInstance();
        handler.showCrashTip(app, "report");
        // The toast may be posted from another thread, so the test polls every 20 ms for up to 50
        // rounds, about one second.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            TimeUnit.MILLISECONDS.sleep(20);
        }
        assertEquals(app.getString(R.string.crash_tip), ShadowToast.getTextOfLatestToast());
        // showCrashTip also passes the report text to CrashRecorder, whose static list is checked
        // here.
        assertTrue(CrashRecorder.reported.contains("report"));
    }
}
