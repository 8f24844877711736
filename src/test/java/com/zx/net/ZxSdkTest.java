/*
 * Exercises the device-id SDK that the app starts at launch. It covers the launch counter and
 * status reporter, the id and permission callbacks, the debug flag and reset, the config probe,
 * and the SDK's own HTTP client against a loopback socket. Before each test, the SDK's three
 * executors are drained, its started flag and registered databases are cleared, and SdkFacade.init
 * runs again for the current application. drain is called again after any step that hands work to
 * those executors, so assertions read settled state from the shared DbStore.
 */
package com.zx.net;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.zx.sdk.api.PermissionCallback;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device-id SDK from the app's start. Its native library can't be had: its native methods fail (LinkageError),
 * and the code's own failure branches run. Its hosts and JSON field names are hidden (blank).
 */
@RunWith(RobolectricTestRunner.class)
public class ZxSdkTest {
    /**
     * Whether the SDK was already started when this test began; the launch test reads it as proof
     * that the app's own start-up ran init.
     */
    private boolean startedByApp;
    private DbStore store;

    /**
     * Submits an empty task to the serial, network and io executors in turn and waits up to 10
     * seconds for each; a timeout throws and fails the test.
     */
    static void drain() throws Exception {
        ThreadPools pools = ThreadPools.SingletonHolder.instance;
        pools.serialExecutor.submit(() -> { }).get(10, SECONDS);
        pools.networkExecutor.submit(() -> { }).get(10, SECONDS);
        pools.ioExecutor.submit(() -> { }).get(10, SECONDS);
    }

    /** The SDK starts once a JVM: an earlier test's app may have started it, so it starts again for this app. */
    @Before
    public void startForThisApp() throws Exception {
        // Read before the flag is cleared below, since afterwards it can no longer show whether
        // the app started the SDK.
        startedByApp = SdkFacade.initialized.get();
        drain();
        // Clearing the flag lets init run again for this application instead of keeping the state
        // left from the earlier start.
        SdkFacade.initialized.set(false);
        // Each database helper from the previous start is closed and the registry emptied, so the
        // new init registers its own databases.
        for (BaseDatabase database : ComponentRegistry.instances.values()) {
            database.getDbHelper().close();
        }
        ComponentRegistry.instances.clear();
        SdkFacade.init(RuntimeEnvironment.getApplication());
        drain();
        // Taken after the second drain, so it is the store the new init set up.
        store = AppComponent.ComponentHolder.INSTANCE.store;
    }

    /** The status report can't go out, so its failure (with the hidden, blank command code) resets `started`. */
    @Test
    public void appStartCountsTheLaunchAndTheFailedSessionReportResetsTheService() {
        assertTrue("App.onCreate starts the SDK", startedByApp);
        // The launch counter is positive and the store holds the same number as a string, so the
        // count was saved.
        assertTrue(ConfigFields.Holder.INSTANCE.counter > 0);
        assertEquals(String.valueOf(ConfigFields.Holder.INSTANCE.counter), store.loadCounter());
        // The reporter's listener is the flag-resetting kind, and isStarted is false again after
        // the failed report.
        assertTrue(StatusReporter.InstanceHolder.INSTANCE.listener instanceof FlagResettingListener);
        assertFalse(StatusReporter.InstanceHolder.INSTANCE.isStarted());
    }

    @Test
    public void idRequestsAnswerTheFailureCode() {
        List<String> failures = new ArrayList<>();
        // The first request runs while the reporter is not started and answers 10000; the two run
        // after started is set answer the same code, with messages naming fetchCallback and
        // requestSaid.
        new CallbackTask(SdkFacade.getInstance(), "s", (code, msg) -> failures.add(code + " stopped")).run();
        StatusReporter.InstanceHolder.INSTANCE.started.set(true);
        new CallbackTask(SdkFacade.getInstance(), "s", (code, msg) -> failures.add(code + " " + msg.contains("fetchCallback"))).run();
        new SaidCallbackTask(SdkFacade.getInstance(), "a", "k", "s", "d", "", "c",
                (code, msg) -> failures.add(code + " " + msg.contains("requestSaid"))).run();
        // Order is that of the three runs, each callback being called before its run returns.
        assertEquals(Arrays.asList("10000 stopped", "10000 true", "10000 true"), failures);
    }

    /** The hidden field names are blank: the code and the id stand under one name, so the id is "0". */
    @Test
    public void idChangeListenerHearsTheNewIdOnce() {
        StatusReporter status = StatusReporter.InstanceHolder.INSTANCE;
        status.started.set(true);
        List<String> changes = new ArrayList<>();
        // Registers a listener for zxid and then delivers the same push twice; a list holding a
        // single "0" shows that a repeated id is reported once, and the reporter stays started.
        new IdListenerRegistrar(SdkFacade.getInstance(), "zxid", changes::add).run();
        status.listener.onMessage("push", "{\"\":0}");
        status.listener.onMessage("push", "{\"\":0}");
        assertEquals(Arrays.asList("0"), changes);
        assertTrue(status.isStarted());
    }

    @Test
    public void permissionCheckAsksOnceThenAnswersWithTheGrant() {
        // Resets the once-only request flag and the cached package manager so that this test's
        // activity and package state are read.
        PermissionService.Holder.instance.requested = false;
        DeviceUtils.packageManager = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> answers = new ArrayList<>();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onAuthorized() {
                answers.add("yes");
            }

            @Override
            public void onUnauthorized() {
                answers.add("no");
            }
        };
        // The first check asks the activity for the permission and answers no; the second answers
        // no without asking again; after the package info marks the permission granted, the third
        // answers yes.
        new PermissionCheckTask(SdkFacade.getInstance(), callback, activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PermissionService.PERMISSION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        new PermissionCheckTask(SdkFacade.getInstance(), callback, activity).run();
        Application app = RuntimeEnvironment.getApplication();
        // Marks the SDK's permission as requested and granted in Robolectric's mutable copy of the
        // app's package info, which the third check reads.
        PackageInfo granted = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        granted.requestedPermissions = new String[]{PermissionService.PERMISSION};
        granted.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        new PermissionCheckTask(SdkFacade.getInstance(), callback, activity).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("no", "no", "yes"), answers);
    }

    @Test
    public void debugFlagIsStoredAndResetClearsTheStore() throws Exception {
        // Starts with debug off; the setter writes the store on an executor, hence the drain
        // before level "1" is read.
        ConfigManager.isDebugEnabled = 0;
        new DebugFlagSetter(SdkFacade.getInstance(), true).run();
        drain();
        assertEquals("1", store.loadLevel());
        // A non-zero batch size lets the test see reset put it back to 0, along with clearing the
        // level and the counter.
        ConfigManager.batchSize = 5;
        new ResetTask(SdkFacade.getInstance()).run();
        assertNull(store.loadLevel());
        assertNull(store.loadCounter());
        assertEquals(0, ConfigManager.batchSize);
    }

    @Test
    public void configFetchAnswersTheFailureAndUploadFailsAtItsNativeKey() throws Exception {
        List<String> answers = new ArrayList<>();
        // Without the native library the probe answers once, before returning, with a failure
        // message naming RemoteConfig.a().
        NetworkProbe.InstanceHolder.INSTANCE.startProbe(new JSONObject(), answers::add, 2);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).contains("RemoteConfig.a()"));
        // upload reaches a native method, which throws LinkageError because the library cannot be
        // loaded.
        assertThrows(LinkageError.class, () -> CryptoKeysA.upload("name", "props"));
    }

    /** A loopback server's thread that notes the request's header names and body, then gives the answer. */
    private static Thread answerOnce(ServerSocket server, String answer, List<String> received) {
        Thread thread = new Thread(() -> {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                int length = 0;
                // Reads header lines up to the blank line that ends them and notes each line's
                // first word: the method for the request line, the header name for the rest.
                for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                    received.add(line.split(" ")[0]);
                    if (line.toLowerCase().startsWith("content-length:")) {
                        // 15 is the length of "content-length:", so the remainder is the number.
                        length = Integer.parseInt(line.substring(15).trim());
                    }
                }
                char[] body = new char[length];
                // A single read fills the body buffer sized by Content-Length; an empty string is
                // recorded when the length is 0.
                received.add(length > 0 ? new String(body, 0, in.read(body)) : "");
                socket.getOutputStream().write(answer.getBytes());
            } catch (Exception e) {
                // A failure is recorded in the list, so it shows up in the assertions instead of
                // ending silently in the thread.
                received.add(e.toString());
            }
        });
        thread.start();
        return thread;
    }

    /** A call through the interceptors to a loopback server; an error answer without a body reads as empty. */
    @Test
    public void callPostsThroughTheInterceptorsAndReadsAnEmptyErrorAnswer() throws Exception {
        List<String> received = new ArrayList<>();
        // Port 0 takes a free port, and a backlog of 1 is enough for the single call.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = answerOnce(server, "HTTP/1.1 500 Failed\r\nContent-Length: 0\r\n\r\n", received);
            HttpConfig.Builder client = new HttpConfig.Builder();
            // A logging interceptor with the SDK's logger puts the call through the interceptor
            // chain.
            client.interceptors.add(new LoggingInterceptor(AppLogger.Holder.INSTANCE.logger, 5));
            RequestConfig.Builder request = new RequestConfig.Builder().setUrl("http://"
                    + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getLocalPort() + "/s");
            request.method = "POST";
            // createFromString names its charset by a hidden (blank) string, which Charset refuses
            request.body = RequestBody.createFromBytes(MediaType.parseOrNull("text/plain"), "hello".getBytes());
            // execute returns the 500 answer, whose Content-Length of 0 gives an empty body
            // string.
            HttpResponse response = new RealCall(new HttpConfig(client), new RequestConfig(request)).execute();
            // Waits up to 10 seconds for the server thread so that received is complete before it
            // is read.
            answer.join(10_000);
            assertEquals(500, response.code);
            assertEquals("", response.body.string());
            // The first entry is the request line's method and the last is the body the server
            // read.
            assertEquals("POST", received.get(0));
            assertEquals("hello", received.get(received.size() - 1));
        }
        // An array holding one null certificate is refused with CertificateException.
        assertThrows(CertificateException.class,
                () -> new PinnedCertTrustManager().checkServerTrusted(new X509Certificate[1], "RSA"));
    }

    /** A success answer other than 200 (here 201) keeps its body. */
    @Test
    public void aCreatedAnswerKeepsItsBody() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Thread answer = answerOnce(server, "HTTP/1.1 201 Created\r\nContent-Length: 2\r\n\r\nok", new ArrayList<>());
            // Default client and request settings, with no interceptors and no method set; the
            // server answers 201 with the two-byte body "ok".
            HttpResponse response = new RealCall(new HttpConfig(new HttpConfig.Builder()), new RequestConfig(
                    new RequestConfig.Builder().setUrl("http://" + InetAddress.getLoopbackAddress().getHostAddress()
                            + ":" + server.getLocalPort() + "/s"))).execute();
            answer.join(10_000);
            assertEquals(201, response.code);
            assertEquals("ok", response.body.string());
        }
    }
}
