/*
 * Installs itself as the process-wide default uncaught-exception handler and turns each uncaught
 * throwable into a key=value report appended to a file in a crash directory on external storage.
 * The report holds package, build, storage, memory and display details plus the stack trace and
 * its causes. The mode set through setMode decides what follows: SILENT hands the throwable to the
 * handler that was installed before register, while the other modes log, record and kill the
 * process, and TOAST first waits a few seconds. On a later run, uploadCrashFiles lists the saved
 * logs and either shows a toast tip or posts a notification that opens the report dialog.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.AppUtils;
import com.telravik.tool.statistics.R;
import com.telravik.tool.statistics.internal.crashreport.CrashReportDialog;
import com.telravik.tool.statistics.internal.crashreport.ReportingInteractionMode;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.Thread.UncaughtExceptionHandler;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Used as a lazily created singleton whose public fields are shared between the crash path and the
 * later listing, tip and notification calls.
 */
public class CrashHandler implements UncaughtExceptionHandler {

    /** Tag for log output. */
    public static final String TAG = StringDecoder.decode("");

    /**
     * 延迟自杀前的等待时间（毫秒）
     */
    private static final int SUICIDE_DELAY = 4000;
    /**
     * Each KEY_ constant names one entry in the report properties, and writeProperties writes
     * every entry as one key=value line.
     */
    public static final String KEY_VERSION_NAME = StringDecoder
            .decode("");
    public static final String KEY_VERSION_CODE = StringDecoder
            .decode("");
    public static final String KEY_EXTRA_BUNDLE = StringDecoder
            .decode("");
    public static final String KEY_PACKAGE_NAME = StringDecoder
            .decode("");

    /** 应用文件存放的绝对路径 */
    public static final String KEY_FILES_DIR = StringDecoder
            .decode("");

    /** The name of the end-user-visible model. */
    public static final String KEY_MODEL = StringDecoder
            .decode("");

    /** The user-visible version string. */
    public static final String KEY_OS_VERSION = StringDecoder
            .decode("");

    /** The name of the underlying board, like "goldfish". */
    public static final String KEY_BOARD = StringDecoder
            .decode("");

    /** The consumer-visible brand of the product/hardware. */
    public static final String KEY_BRAND = StringDecoder
            .decode("");

    /** The name of the industrial design. */
    public static final String KEY_DEVICE = StringDecoder
            .decode("");

    /**
     * A build ID string meant for displaying to the user.
     */
    public static final String KEY_DISPLAY = StringDecoder
            .decode("");

    /** A string that uniquely identifies this build. */
    public static final String KEY_FINGERPRINT = StringDecoder
            .decode("");

    /** The host the build was made on. */
    public static final String KEY_HOST = StringDecoder.decode("");

    /** The build ID. */
    public static final String KEY_ID = StringDecoder
            .decode("");

    /** The name of the end-user-visible model. */
    public static final String KEY_PHONE_MODEL = StringDecoder
            .decode("");

    /** The name of the overall product and the app version code. */
    public static final String KEY_PRODUCT_VERSION = StringDecoder
            .decode("");

    /** Comma-separated tags describing the build, like "unsigned,debug". */
    public static final String KEY_TAGS = StringDecoder.decode("");

    /** The time the build was made. */
    public static final String KEY_BUILD_TIME = StringDecoder
            .decode("");

    /** The type of build, like "user" or "eng". */
    public static final String KEY_BUILD_TYPE = StringDecoder
            .decode("");

    /** The name of this user */
    public static final String KEY_USER = StringDecoder.decode("");

    public static final String KEY_TOTAL_STORAGE = StringDecoder
            .decode("");

    public static final String KEY_AVAILABLE_STORAGE = StringDecoder
            .decode("");

    public static final String KEY_CUSTOM_DATA = StringDecoder
            .decode("");

    public static final String KEY_STACK_TRACE = StringDecoder
            .decode("");

    /**
     * saveCrashLog sets hasFatalMarker only when the stack trace contains both this marker and the
     * signal marker; otherwise the ANR marker alone sets hasAnrMarker.
     */
    public static final String MARKER_JAVA_CRASH = StringDecoder
            .decode("");

    public static final String MARKER_SIGNAL_CRASH = StringDecoder
            .decode("");

    public static final String MARKER_ANR = StringDecoder
            .decode("");

    /**
     * When the report has any value under this key, saveCrashLog puts FILE_PREFIX in front of the
     * file name, and allStartWithPrefix tests listed names against that prefix.
     */
    public static final String KEY_PROPERTY_CHECK = StringDecoder
            .decode("");

    public static final String FILE_PREFIX = StringDecoder
            .decode("");

    /**
     * Every name built by saveCrashLog ends with this suffix, after the millisecond timestamp.
     */
    public static final String FILE_SUFFIX = StringDecoder
            .decode("");

    /**
     * Intent extra that carries the crash log file name to the report dialog opened from the
     * notification.
     */
    public static final String EXTRA_STACK = StringDecoder
            .decode("");

    public static final String KEY_MEMORY_INFO = StringDecoder
            .decode("");

    public static final String KEY_DENSITY = StringDecoder.decode("");

    public static final String KEY_MAX_MEMORY = StringDecoder
            .decode("");

    public static final String KEY_RESERVED = StringDecoder
            .decode("");

    /**
     * Set by register or setContext; listCrashFiles returns null while it is unset.
     */
    public Context context;

    /**
     * Handler that was installed before register; SILENT mode delegates to it, and
     * restoreDefaultHandler reinstalls it.
     */
    public UncaughtExceptionHandler defaultHandler;

    /**
     * Report built in place on each crash and never cleared here, so a key that is not set again
     * keeps its value from an earlier report.
     */
    public Properties properties = new Properties();

    /**
     * Joined by getCustomInfo into the KEY_CUSTOM_DATA entry.
     */
    public Map<String, String> customData = new HashMap<String, String>();

    public ReportingInteractionMode mode = ReportingInteractionMode.SILENT;

    /**
     * Holds resource IDs for the toast text and the notification icon and texts, read with getInt;
     * Bundle.getInt returns 0 for an absent key.
     */
    public Bundle extras = new Bundle();

    public static CrashHandler instance = null;

    public String crashDir = null;

    public static Uri reportUri;
    /**
     * Both flags are reset by handleException, set by saveCrashLog and read right after it, so
     * they describe only the most recent report.
     */
    public boolean hasFatalMarker = false;
    public boolean hasAnrMarker = false;

    /**
     * Synchronized so that two threads calling it at the same time cannot create two instances.
     */
    public synchronized static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    /**
     * 设置出现错误后，处理的方法
     *
     * @see ReportingInteractionMode
     * @param m
     */
    public void setMode(ReportingInteractionMode m) {
        mode = m;
    }

    public void setExtras(Bundle b) {
        // Replaces the whole bundle, so any resource IDs that the new bundle lacks are lost.
        extras = b;
    }

    /**
     * Captures the current default handler before installing this one, so that SILENT mode can
     * still reach the earlier handler.
     */
    public void register(Context ctx) {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        context = ctx;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Restoring the earlier handler first means a throwable raised while reporting goes to it
        // instead of back here; any exception from reporting is swallowed so that the shutdown
        // steps below still run.
        try {
            restoreDefaultHandler();
            handleCurrentException(ex);
        } catch (Exception e) {
        }

        // 毫秒
        if (mode == ReportingInteractionMode.TOAST) {
            // TOAST mode waits SUICIDE_DELAY (4000 ms) so the toast started on its own looper
            // thread in handleException has time to appear before the process dies.
            try {
                Thread.sleep(SUICIDE_DELAY);
            } catch (InterruptedException e) {
                Trace.e(TAG, StringDecoder.decode(""),
                        e);
            }
        }

        // SILENT leaves termination to the earlier handler; every other mode logs, records and
        // ends the process itself.
        if (mode == ReportingInteractionMode.SILENT) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            StringDecoder.decode("");
            // The application label comes from the package manager; if the package is not found,
            // only a fixed message is logged.
            try {
                CharSequence applicationName = context
                        .getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                0).loadLabel(context.getPackageManager());
                Trace.e(TAG,
                        applicationName
                                + StringDecoder
                                .decode("")
                                + ex.getMessage(),
                        ex);
            } catch (PackageManager.NameNotFoundException e) {
                Trace.e(TAG,
                        StringDecoder.decode(""), e);
            } finally {
                // The finally block runs whether the label lookup succeeds or not: it records a
                // name that includes the process ID, kills the process, and calls System.exit(10)
                // as a second way to end it.
                Trace.recordFile(TAG,
                        StringDecoder.decode("")
                                + android.os.Process.myPid(), this);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(10);
            }
        }
    }

    /**
     * An empty array returns true because the loop never runs; for example, a single name without
     * the prefix returns false on the first iteration.
     */
    public boolean allStartWithPrefix(String[] files) {
        for (String file : files) {
            if (!file.startsWith(FILE_PREFIX)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Joins the custom data entries, one per line.
     *
     * @return
     */
    public final String getCustomInfo() {
        // Each entry becomes key, separator, value and a newline; HashMap iteration order is
        // unspecified, and an empty map gives an empty string.
        String info = "";
        for (Map.Entry<String, String> item : customData.entrySet()) {
            info += item.getKey() + StringDecoder.decode("")
                    + item.getValue() + "\n";
        }

        return info;
    }

    /**
     * @param reportUri
     *            the reportUri to set
     */
    public synchronized void setReportUri(Uri reportUri) {
        // Writes a static field, but the lock is taken on the instance, so only calls on the same
        // instance are serialized.
        CrashHandler.reportUri = reportUri;
    }

    public synchronized void writeProperties(OutputStream out, Properties p)
            throws IOException {
        // A null map writes nothing at all, not even the date header.
        if (p == null) {
            return;
        }

        // 输出crash的属性到文件
        String systemLineSeparator = System.getProperty(StringDecoder
                .decode(""));
        if (systemLineSeparator == null) {
            systemLineSeparator = "\n";
        }
        StringBuilder crashProperties = new StringBuilder(200);

        // The writer is flushed but not closed, so the caller still owns the stream and must close
        // it; the output is a header, the current date and then one line per property.
        OutputStreamWriter outputStream = new OutputStreamWriter(out,
                StringDecoder.decode(""));
        outputStream.write(StringDecoder.decode(""));
        outputStream.write(new Date().toString());
        outputStream.write(systemLineSeparator);

        for (Map.Entry<Object, Object> entry : p.entrySet()) {
            // These casts throw ClassCastException if any key or value in the map is not a String.
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            // prepare the content
            crashProperties.append(key);
            crashProperties.append('=');
            crashProperties.append(value);
            crashProperties.append(systemLineSeparator);

            // write out
            outputStream.write(crashProperties.toString());
            // Clearing the builder after each write keeps every line from repeating the entries
            // before it.
            crashProperties.setLength(0);
        }
        outputStream.flush();
    }

    /**
     * Starts one tip thread or posts one notification, each for the last name in the directory
     * listing, and does nothing when no log is found.
     */
    public void uploadCrashFiles() {
        String[] files = listCrashFiles();
        if (files != null && files.length > 0) {
            boolean allStartWithPrefix = allStartWithPrefix(files);
            // SILENT, TOAST, or NOTIFICATION with every name carrying the prefix show the tip;
            // NOTIFICATION with any unprefixed name posts a notification; any other mode does
            // nothing.
            if (mode == ReportingInteractionMode.SILENT
                    || mode == ReportingInteractionMode.TOAST
                    || (mode == ReportingInteractionMode.NOTIFICATION && allStartWithPrefix)) {
                if (mode == ReportingInteractionMode.TOAST) {
                    Toast.makeText(
                            context,
                            extras.getInt(StringDecoder
                                    .decode("")),
                            Toast.LENGTH_LONG).show();
                }

                CrashTipThread crashTipThread = new CrashTipThread();
                // java.io.File.list gives no ordering guarantee, so the last element is not
                // assured to be the newest log.
                crashTipThread.setFilePath(files[files.length - 1]);
                crashTipThread.start();
            } else if (mode == ReportingInteractionMode.NOTIFICATION) {
                getInstance().showNotification(files[files.length - 1]);
            }
        }
    }

    /**
     * Builds the path as crash directory, optional prefix, separator, millisecond timestamp and
     * suffix; for example, a timestamp of 1234 gives the directory path, then the separator, then
     * "1234" and the suffix. The file is opened in append mode.
     */
    public final String saveCrashLog() {
        try {
            Trace.i(TAG, StringDecoder.decode(""));
            long timestamp = System.currentTimeMillis();
            StringBuilder stringBuilder = new StringBuilder();
            String str = properties.getProperty(KEY_PROPERTY_CHECK);
            String prefix = getCrashDir();
            if (str != null) {
                prefix += FILE_PREFIX;
            }
            stringBuilder.append(prefix)
                    .append(StringDecoder.decode(""))
                    .append(timestamp).append(FILE_SUFFIX);
            String filename = stringBuilder.toString();

            File crashFile = new File(filename);
            FileOutputStream outStream = new FileOutputStream(crashFile,
                    true);
            Trace.recordFile(TAG, filename, this);

            String stackStr = properties.getProperty(KEY_STACK_TRACE);
            // Marker checks run on the raw trace, before it is rewritten below.
            if (stackStr.contains(MARKER_JAVA_CRASH)
                    && stackStr.contains(MARKER_SIGNAL_CRASH)) {
                hasFatalMarker = true;
            } else if (stackStr.contains(MARKER_ANR)) {
                hasAnrMarker = true;
            }

            // Replaces matches of the decoded pattern with real newlines and stores the result
            // back, so the file shows the trace as line breaks.
            String stackCtn = stackStr.replaceAll(StringDecoder.decode(""),
                    "\n");
            properties.setProperty(KEY_STACK_TRACE, stackCtn);

            writeProperties(outStream, properties);
            outStream.flush();
            outStream.close();

            // Returns the file path on success and null when any step throws, and the exception is
            // logged.
            return filename;
        } catch (Exception e) {
            Trace.e(TAG, StringDecoder
                    .decode(""), e);
        }

        return null;
    }

    /**
     * Records the file and marks it reported, then shows the toast from a new thread that prepares
     * its own Looper, because Toast needs one. Looper.loop does not return, so that thread keeps
     * running. The toast uses the context field, not the parameter.
     */
    public final void showCrashTip(Context context, String filename) {
        CrashRecorder.recordCrash(filename);
        CrashRecorder.markReported(filename);
        Thread thread = new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(CrashHandler.this.context, R.string.crash_tip,
                        Toast.LENGTH_LONG).show();
                Looper.loop();
            }
        };

        thread.start();
    }

    /**
     * A null mode falls back to the field, and a null throwable is replaced by a new Exception so
     * that the trace steps below have something to print.
     */
    public void handleException(Throwable exception,
            ReportingInteractionMode mode) {
        if (mode == null) {
            mode = this.mode;
        }

        if (exception == null) {
            exception = new Exception(StringDecoder.decode(""));
        }

        // The toast runs on its own looper thread because the crashing thread may not have a
        // Looper.
        if (mode == ReportingInteractionMode.TOAST) {
            Thread thread = new Thread() {
                @Override
                public void run() {
                    Looper.prepare();
                    Toast.makeText(
                            context,
                            extras
                                    .getInt(StringDecoder
                                            .decode("")),
                            Toast.LENGTH_LONG).show();
                    Looper.loop();
                }
            };

            thread.start();
        }

        // Package info, custom data and the stack trace must be in the properties before
        // saveCrashLog, which reads them.
        collectPackageInfo(context);
        properties.put(KEY_CUSTOM_DATA, getCustomInfo());
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        // The message goes first; PrintWriter.append writes "null" when the message is null.
        printWriter.append(exception.getMessage());
        exception.printStackTrace(printWriter);
        Trace.dump(exception);
        // Prints each cause's trace again after the full trace, which already includes the "Caused
        // by" sections.
        Throwable cause = exception.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        properties.put(KEY_STACK_TRACE, stringWriter.toString());
        printWriter.close();
        // Flags are cleared before saveCrashLog so that their values come from this report only.
        hasFatalMarker = false;
        hasAnrMarker = false;

        String filename = saveCrashLog();
        Trace.recordFile(TAG, filename, this);
        // onCrashReported runs only when neither marker was found and the mode is SILENT or TOAST.
        boolean isOffline = hasFatalMarker || hasAnrMarker;
        if (!isOffline) {
            if (mode == ReportingInteractionMode.SILENT
                    || mode == ReportingInteractionMode.TOAST) {
                onCrashReported(context, null);
            }
        }
    }

    /**
     * Uses the current mode field, so calling setMode first changes how the crash is handled.
     */
    public void handleCurrentException(Throwable exception) {
        handleException(exception, mode);
    }

    /**
     * The icon defaults to the system error icon unless extras supplies one, and the ticker, title
     * and text are resource IDs from extras. The fixed ID 1008 is cancelled first, so only one
     * crash notification is shown at a time.
     */
    public void showNotification(String filename) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(StringDecoder.decode(""));

        // 产生icon
        int notificationIcon = android.R.drawable.stat_notify_error;
        if (extras.containsKey(StringDecoder
                .decode(""))) {
            notificationIcon = extras
                    .getInt(StringDecoder.decode(""));
        }
        CharSequence tickerText = context.getText(extras
                .getInt(StringDecoder.decode("")));
        long when = System.currentTimeMillis();
        CharSequence contentTitle = context.getText(extras
                .getInt(StringDecoder.decode("")));
        CharSequence contentText = context.getText(extras
                .getInt(StringDecoder.decode("")));
        final int notificationId = 1008;
        notificationManager.cancel(notificationId);

        Class<?> clazz = null;
        clazz = CrashReportDialog.class;

        // The intent opens CrashReportDialog with the log file name under EXTRA_STACK.
        Intent notificationIntent = new Intent(context, clazz);
        notificationIntent.putExtra(EXTRA_STACK, filename);
        Trace.recordFile(TAG, filename, this);

        // The push auto-track helper calls wrap PendingIntent.getActivity; FLAG_IMMUTABLE is
        // included because Android 12 and later require an explicit mutability flag.
        PushAutoTrackHelper.hookIntentGetActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetActivity(contentIntent, context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = null;
        builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(notificationIcon)
                .setContentTitle(contentTitle).setContentText(contentText)
                .setContentIntent(contentIntent).setWhen(when)
                .setTicker(tickerText);
        Notification notification = builder.build();
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    /**
     * Does nothing if register was never called.
     */
    public void restoreDefaultHandler() {
        if (defaultHandler != null) {
            Thread.setDefaultUncaughtExceptionHandler(defaultHandler);
        }
    }

    /**
     * Returns null while no context is set; File.list itself returns null when the path is not a
     * directory or cannot be read, and otherwise returns only names ending with the decoded
     * suffix.
     */
    public String[] listCrashFiles() {
        if (context == null) {
            return null;
        }

        File filesDir = new File(getCrashDir()); // where saveCrashLog writes the logs
        if (filesDir == null) {
            return null;
        }

        String[] files = filesDir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name != null && name.endsWith(StringDecoder.decode(""));
            }
        });

        return files;
    }

    /**
     * Any exception is logged and stops the collection, leaving later keys with whatever values
     * they held before. The package name is written twice; the second write, with the real package
     * name, wins.
     */
    public final void collectPackageInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);

            if (pi != null) {
                properties.put(KEY_VERSION_NAME,
                        pi.versionName == null ? StringDecoder.decode("") : pi.versionName);
                properties.put(KEY_VERSION_CODE, "" + pi.versionCode);
            } else {
                properties.put(KEY_PACKAGE_NAME, StringDecoder.decode(""));
            }
            properties.put(KEY_PACKAGE_NAME, context.getPackageName());

            properties.put(KEY_MODEL, Build.MODEL);
            properties.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
            properties.put(KEY_BOARD, Build.BOARD);
            properties.put(KEY_BRAND, Build.BRAND);
            properties.put(KEY_DEVICE, Build.DEVICE);
            properties.put(KEY_DISPLAY, Build.DISPLAY);
            properties.put(KEY_FINGERPRINT, Build.FINGERPRINT);
            properties.put(KEY_HOST, Build.HOST);
            properties.put(KEY_ID, Build.ID);
            properties.put(KEY_PHONE_MODEL, Build.MODEL);
            // The product entry joins Build.PRODUCT, two decoded pieces and the version code from
            // AppUtils.
            int versionCode = AppUtils.getAppVersionCode();
            properties.put(KEY_PRODUCT_VERSION,
                    Build.PRODUCT + StringDecoder.decode("")
                            + StringDecoder.decode("") + versionCode);
            properties.put(KEY_TAGS, Build.TAGS);
            properties.put(KEY_BUILD_TIME, "" + Build.TIME);
            properties.put(KEY_BUILD_TYPE, Build.TYPE);
            properties.put(KEY_USER, Build.USER);
            properties.put(KEY_TOTAL_STORAGE, "" + getTotalStorage());
            properties.put(KEY_AVAILABLE_STORAGE, "" + getAvailableStorage());
            properties.put(KEY_FILES_DIR, context.getFilesDir()
                    .getAbsolutePath());
            MemoryMonitor memoryMonitor = new MemoryMonitor(this.context);
            String memoryInfo = memoryMonitor.dumpMemoryInfo();
            if (memoryInfo != null) {
                properties.put(KEY_MEMORY_INFO, memoryInfo);
            } else {
                properties.put(KEY_MEMORY_INFO, StringDecoder.decode(""));
            }
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            properties.put(KEY_DENSITY, String.valueOf(displayMetrics.density));
            // Converts the heap limit from bytes to whole megabytes; for example, 268435456 bytes
            // gives 256.
            int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
            String maxMemoryStr = Integer.toString(maxMemory) + StringDecoder.decode("");
            properties.put(KEY_MAX_MEMORY, maxMemoryStr);

            return;
        } catch (Exception e) {
            Trace.e(TAG, StringDecoder.decode(""),
                    e);
        }
    }

    /**
     * The path is built once from the external storage root and three decoded segments and then
     * cached; the directory is created if it is missing.
     */
    public final String getCrashDir() {
        if (crashDir == null) {
            crashDir = Environment.getExternalStorageDirectory() + StringDecoder.decode("");
            crashDir += StringDecoder.decode("");
            crashDir += StringDecoder.decode("");

            File dir = new File(crashDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }

        return crashDir;
    }

    /**
     * Block count times block size, computed in long; for example, 1,000,000 blocks of 4096 bytes
     * gives 4,096,000,000 bytes.
     */
    public static long getTotalStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        return totalBlocks * blockSize;
    }

    /**
     * Same calculation, using only the blocks currently available.
     */
    public static long getAvailableStorage() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getAvailableBlocks();
        return totalBlocks * blockSize;
    }

    /**
     * Shows the crash tip for filePath off the calling thread, and records any exception instead
     * of letting it escape.
     */
    public final class CrashTipThread extends Thread {
        public String fileName = null;
        public String filePath = null;

        @Override
        public void run() {
            try {
                showCrashTip(context, filePath);
            } catch (Exception e) {
                Trace.recordError(StringDecoder.decode(""),
                        "", this);
            }
        }

        /**
         * Sets the outer handler's context only when it is still unset, so an existing context is
         * never replaced.
         */
        public void initContext(Context context) {
            if (getContext(CrashHandler.this) == null) {
                setContext(CrashHandler.this, context);
            }
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    /**
     * These static accessors read and write the outer instance's fields from nested code.
     */
    public static Context getContext(CrashHandler crashHandler) {
        return crashHandler.context;
    }

    public static void showCrashTipOf(CrashHandler crashHandler,
            Context context, String filePath) {
        crashHandler.showCrashTip(context, filePath);
    }

    public static Context setContext(CrashHandler crashHandler, Context context) {
        crashHandler.context = context;
        return crashHandler.context;
    }

    /**
     * Empty hook that handleException calls after a report without markers in SILENT or TOAST
     * mode; a subclass can override it.
     */
    public void onCrashReported(Context activity, String filePath) {
    }

    /**
     * Returns the live bundle, so changes made through it affect later toasts and notifications.
     */
    public static Bundle getExtras(CrashHandler crashHandler) {
        return crashHandler.extras;
    }
}
