/*
 * Picks, once when the class loads, one strategy for reading a device identifier by matching the
 * upper-cased Build.MANUFACTURER, and stores it in a static field. The strategies share the
 * IdSource contract. One queries a content provider, one calls a provider method that returns a
 * Bundle, several bind to a remote service and make a raw Binder transaction, and one calls a
 * method reflectively. Callers are expected to call isAvailable, then isSupported, then getId,
 * because service sources create their connection in isSupported and reflective lookup happens in
 * isAvailable. Most results are cached in static fields, so later calls return the first non-empty
 * value.
 */
package com.zx.net;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

public class DeviceIdHelper {
    /**
     * Assigned once in the static initializer; it stays null when the manufacturer matches none of
     * the twenty cases, so callers must check it for null before use.
     */
    public static final IdSource source;
    public static volatile DeviceIdHelper instance;
    public static Context appContext;
    public static boolean resolved;

    /**
     * Reads the identifier from a content provider addressed by an authority plus a path. The
     * value and the availability flag are static, so every instance and subclass shares one cached
     * result, while checked is per instance.
     */
    public static class ProviderIdSource implements IdSource {
        public static String cachedValue;
        public static boolean providerAvailable;
        /**
         * Passed as selection arguments to the query; it stays null here and is set by
         * CursorIdSource before each getId.
         */
        public String[] queryArgs;
        public boolean checked = false;
        public String authority;
        public String path;

        public ProviderIdSource(String authority, String path) {
            this.authority = authority;
            this.path = path;
        }

        @Override
        public String getId(Context context) {
            // Queries only while the shared cache is empty, so the first non-empty result is kept
            // for the life of the process; a null or empty result means the query runs again on
            // the next call.
            if (TextUtils.isEmpty(cachedValue)) {
                // The URI is built by concatenating a decoded prefix, the authority, a decoded
                // separator and the path.
                Uri uri = Uri.parse(LogBuilderFactory.newBuilder(StringDecoder.decode(""))
                        .append(authority)
                        .append(StringDecoder.decode(""))
                        .append(path)
                        .toString());
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, queryArgs, null);
                    if (cursor != null) {
                        // An empty cursor or a missing column makes getString throw, which the
                        // catch turns into a null result.
                        cursor.moveToFirst();
                        cachedValue = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                } catch (Throwable t) {
                    // Any failure leaves the cache null, so the next call retries the query.
                    cachedValue = null;
                } finally {
                    // The cursor is closed on every path, including after a failure.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            return cachedValue;
        }

        @Override
        public boolean isAvailable(Context context) {
            if (checked) {
                return providerAvailable;
            }
            if (context == null) {
                return false;
            }
            try {
                PackageManager pm = DeviceUtils.getPackageManager(context);
                // Available only when a package manager exists and resolves a provider for this
                // authority.
                providerAvailable = pm != null && pm.resolveContentProvider(authority, 0) != null;
            } catch (Throwable e) {
                providerAvailable = false;
            }
            checked = true;
            return providerAvailable;
        }

        @Override
        public boolean isSupported(Context context) {
            // Provider sources need no connection step, so this reports true without checking
            // anything.
            return true;
        }
    }

    /**
     * Provider source with an empty path that adds one selection argument to its query. When its
     * authority does not resolve, it falls back to a second URI, and the returned column value
     * decides availability.
     */
    public static class CursorIdSource extends ProviderIdSource {
        public CursorIdSource() {
            super(StringDecoder.decode(""), "");
        }

        @Override
        public String getId(Context context) {
            // Set on every call before delegating, because the parent passes queryArgs into its
            // query.
            queryArgs = new String[]{StringDecoder.decode("")};
            return super.getId(context);
        }

        @Override
        public boolean isAvailable(Context context) {
            // The parent records checked = true even when it returns false, and later calls get
            // that cached false back, so this fallback query runs on every call until it sets the
            // shared flag to true.
            if (!super.isAvailable(context)) {
                Uri uri = Uri.parse(StringDecoder.decode(""));
                try {
                    Cursor cursor = context.getContentResolver().query(
                            uri, null, null,
                            new String[]{StringDecoder.decode("")}, null
                    );
                    // A null cursor or an empty value returns false without setting the shared
                    // flag.
                    if (cursor == null) {
                        return false;
                    }
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(StringDecoder.decode(""));
                    // A missing column, index -1, means unavailable; otherwise availability
                    // requires the value to equal a fixed decoded string.
                    if (idx >= 0) {
                        String value = cursor.getString(idx);
                        if (TextUtils.isEmpty(value)) {
                            return false;
                        }
                        providerAvailable = StringDecoder.decode("").equals(value);
                    } else {
                        providerAvailable = false;
                    }
                } catch (Throwable e) {
                    providerAvailable = false;
                    return false;
                }
            } else {
                providerAvailable = true;
            }
            checked = true;
            return providerAvailable;
        }
    }

    /**
     * Service source that sends the app's own package name, a hex digest of its first signing
     * certificate and a fixed action string as the transaction arguments.
     */
    public static class SignedServiceSource extends ServiceIdSource {
        public String signatureHash;
        public String cachedPackage;

        public SignedServiceSource() {
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }

        @Override
        public String getAction() {
            return StringDecoder.decode("");
        }

        @Override
        public String getPackageName(Context context) {
            // Caches the package name on first use; getSignatureHash fills the same field if it
            // runs first.
            if (TextUtils.isEmpty(cachedPackage)) {
                cachedPackage = context.getPackageName();
            }
            return cachedPackage;
        }

        @SuppressLint("PackageManagerGetSignatures")
        @Override
        public String getSignatureHash(Context context) {
            if (TextUtils.isEmpty(signatureHash)) {
                try {
                    if (TextUtils.isEmpty(cachedPackage)) {
                        cachedPackage = context.getPackageName();
                    }
                    // GET_SIGNATURES is requested so that info.signatures is filled for this app's
                    // own package.
                    PackageInfo info = PackageInfoLoader.getPackageInfo(cachedPackage, PackageManager.GET_SIGNATURES);
                    Signature[] sigs = info.signatures;
                    if (sigs != null && sigs.length > 0) {
                        // Only the first certificate is hashed, with the digest algorithm named by
                        // the decoded string.
                        byte[] digest = MessageDigest.getInstance(StringDecoder.decode("")).digest(sigs[0].toByteArray());
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // Each byte becomes exactly two lowercase hex digits: OR-ing with 256
                            // forces three digits, so 0x0A gives 10a and substring(1, 3) keeps 0a,
                            // while 0xFF gives 1ff and keeps ff.
                            sb.append(Integer.toHexString(b & 255 | 256).substring(1, 3));
                        }
                        signatureHash = sb.toString();
                    }
                } catch (Throwable e) {
                }
            }
            // On any failure the hash stays null, so the next call tries again and callRemote
            // leaves the argument out of the request.
            return signatureHash;
        }
    }

    /**
     * Service source whose four target values are Base64-decoded at construction; it uses the
     * transaction code one above the base class's.
     */
    public static class Base64ServiceSource extends ServiceIdSource {
        public Base64ServiceSource() {
            super(decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")));
        }

        public static String decodeBase64(String data) {
            // The bytes are turned into text with the platform default charset.
            return new String(Base64.decode(data, Base64.DEFAULT));
        }

        @Override
        public int getTransactionCode() {
            return super.getTransactionCode() + 1;
        }
    }

    /**
     * Service source with no action, so the bind intent carries none, and with the transaction
     * code one above the base.
     */
    public static class AndroidServiceSource extends ServiceIdSource {
        public AndroidServiceSource() {
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }

        @Override
        public int getTransactionCode() {
            return super.getTransactionCode() + 1;
        }
    }

    /**
     * Service source that names a package, a service class and an interface, with no action on the
     * intent.
     */
    public static class ServiceSourceDefault extends ServiceIdSource {
        public ServiceSourceDefault() {
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }
    }

    public static class ServiceSourceLegacy extends ServiceIdSource {
        public ServiceSourceLegacy() {
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }
    }

    /**
     * A null service class makes the bind intent target the package as a whole rather than one
     * component.
     */
    public static class ServiceSourceAlt extends ServiceIdSource {
        public ServiceSourceAlt() {
            super(StringDecoder.decode(""), null,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    /**
     * Binds to a remote service and reads the identifier from a raw Binder transaction. Subclasses
     * vary only the target fields, the hook methods that supply arguments and the transaction
     * code.
     */
    public static class ServiceIdSource implements IdSource {
        /**
         * One latch shared by every connector: the first onServiceConnected opens it for good,
         * after which await returns at once.
         */
        public static final CountDownLatch bindLatch = new CountDownLatch(1);
        /**
         * These caches are static, so all ServiceIdSource subclasses in the process share them.
         */
        public static boolean available;
        public static boolean checked;
        public static String cachedId;
        public final String action;
        public final String interfaceName;
        public final String packageName;
        public final String serviceClass;
        public ServiceConnector connector;

        public ServiceIdSource(String packageName, String serviceClass, String action, String interfaceName) {
            this.packageName = packageName;
            this.serviceClass = serviceClass;
            this.action = action;
            this.interfaceName = interfaceName;
        }

        @Override
        public boolean isSupported(Context context) {
            // With no context or package there is nothing to bind to.
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            }
            // One connector is kept per instance and reused, so a call after a proxy exists does
            // not bind again.
            if (connector == null) {
                connector = new ServiceConnector(interfaceName, bindLatch);
            }
            Intent intent = new Intent();
            // Without a class name the intent is limited to the package; with one it names the
            // exact component. The action is added in either case when present.
            if (TextUtils.isEmpty(serviceClass)) {
                intent.setPackage(packageName);
            } else {
                intent.setComponent(new ComponentName(packageName, serviceClass));
            }
            if (!TextUtils.isEmpty(action)) {
                intent.setAction(action);
            }
            // Returns bindService's result, which can be true even when no binder arrived within
            // the one-second wait.
            return connector.bindService(context, intent);
        }

        @Override
        public String getId(Context context) {
            // Needs a connector, so isSupported must run first; otherwise only the shared cache is
            // returned.
            if (TextUtils.isEmpty(cachedId) && connector != null) {
                IdServiceProxy proxy = connector.proxy;
                if (proxy != null) {
                    try {
                        // The base hooks return null, so only the interface token is sent unless a
                        // subclass supplies arguments.
                        cachedId = proxy.callRemote(getPackageName(context), getSignatureHash(context), getAction(), getTransactionCode());
                        if (!TextUtils.isEmpty(cachedId) && connector != null) {
                            // Unbinds only after a non-empty result, which stays in the static
                            // cache for later calls.
                            context.unbindService(connector);
                        }
                    } catch (Throwable e) {
                    }
                }
            }
            return cachedId;
        }

        /**
         * Hooks for subclasses; a null or empty return means the argument is left out of the
         * request.
         */
        public String getPackageName(Context context) {
            return null;
        }

        public String getSignatureHash(Context context) {
            return null;
        }

        public String getAction() {
            return null;
        }

        public int getTransactionCode() {
            // Base transaction code; some subclasses add 1 to target the next code.
            return IBinder.FIRST_CALL_TRANSACTION + 0;
        }

        @Override
        public boolean isAvailable(Context context) {
            if (checked) {
                return available;
            }
            if (context != null && !TextUtils.isEmpty(packageName)) {
                PackageInfo packageInfo;
                try {
                    // Requires the target package to be installed with a version code of at least
                    // 1; a lookup failure returns false without caching.
                    packageInfo = PackageInfoLoader.getPackageInfo(packageName, 0);
                    // On API 28+ the result is returned without being cached
                    if (Build.VERSION.SDK_INT >= 28) {
                        return packageInfo != null && packageInfo.getLongVersionCode() >= 1;
                    }
                } catch (Throwable e) {
                    return false;
                }
                // Below API 28 the int versionCode field is used instead.
                available = packageInfo != null && packageInfo.versionCode >= 1;
            } else {
                available = false;
            }
            checked = true;
            return available;
        }
    }

    /**
     * Makes binding look synchronous to the caller: bindService blocks for up to one second on the
     * latch waiting for onServiceConnected, then wraps the binder it received in a proxy.
     */
    public static class ServiceConnector implements ServiceConnection {
        public IdServiceProxy proxy;
        public CountDownLatch latch;
        public String interfaceDescriptor;
        public IBinder binder;

        public ServiceConnector(String interfaceDescriptor, CountDownLatch latch) {
            this.interfaceDescriptor = interfaceDescriptor;
            this.latch = latch;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                // The binder is stored before the latch is released, so the waiting thread sees it
                // after await returns.
                binder = service;
                latch.countDown();
            } catch (Throwable e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the proxy lets the next bindService call bind again instead of returning
            // early.
            proxy = null;
            binder = null;
        }

        public boolean bindService(Context context, Intent intent) {
            // An existing proxy counts as a live connection, so no new bind is attempted.
            if (proxy != null) {
                return true;
            }
            try {
                boolean result = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                // The timeout is not reported; if no binder has arrived, the proxy is just left
                // null.
                latch.await(1, TimeUnit.SECONDS);
                IBinder connected = binder;
                String descriptor = interfaceDescriptor;
                IdServiceProxy found;
                if (connected == null) {
                    found = null;
                } else {
                    // If the binder returns a local IdServiceProxy for this descriptor, it is used
                    // directly; otherwise the binder is wrapped in a new proxy.
                    IInterface iInterface = connected.queryLocalInterface(descriptor);
                    found = iInterface instanceof IdServiceProxy ? (IdServiceProxy) iInterface : new IdServiceProxy(connected, descriptor);
                }
                proxy = found;
                return result;
            } catch (Throwable e) {
                return false;
            }
        }
    }

    /**
     * Hand-written Binder client: it writes the interface token and up to three string arguments,
     * then reads back one string reply.
     */
    public static class IdServiceProxy implements IInterface {
        public IBinder binder;
        public String descriptor;

        public IdServiceProxy(IBinder binder, String descriptor) {
            this.binder = binder;
            this.descriptor = descriptor;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }

        public String callRemote(String packageName, String signatureHash, String action, int transactionCode) {
            Parcel before = Parcel.obtain();
            Parcel after = Parcel.obtain();
            String result;
            try {
                // The token lets the remote side check the interface descriptor before it reads
                // the arguments.
                before.writeInterfaceToken(descriptor);
                // Empty arguments are skipped rather than written as null, so how many strings are
                // sent depends on which hooks return values.
                if (!TextUtils.isEmpty(packageName)) {
                    before.writeString(packageName);
                }
                if (!TextUtils.isEmpty(signatureHash)) {
                    before.writeString(signatureHash);
                }
                if (!TextUtils.isEmpty(action)) {
                    before.writeString(action);
                }
                // Flags 0 make this a blocking call that returns only after the reply is written.
                binder.transact(transactionCode, before, after, 0);
                // Rethrows any exception the remote side wrote into the reply, which lands in the
                // catch below.
                after.readException();
                result = after.readString();
            } catch (Throwable t) {
                try {
                    before.recycle();
                    after.recycle();
                } catch (Exception e) {
                }
                // Any failure yields an empty string, which getId treats as having no result.
                result = "";
            }
            return result;
        }
    }

    static {
        // Locale.ROOT keeps the upper-casing independent of the device language.
        String manufacturer = Build.MANUFACTURER.toUpperCase(Locale.ROOT);
        // Map the upper-cased manufacturer to the index of its ID source
        int index;
        // Each hash case is confirmed with equals, so a different string that happens to share the
        // hash gets -1 instead of a wrong index.
        switch (manufacturer.hashCode()) {
            case -2053026509:
                index = manufacturer.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case -1881642058:
                index = manufacturer.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -1712043046:
                index = manufacturer.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -1706170181:
                index = manufacturer.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1134767290:
                index = manufacturer.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -602397472:
                index = manufacturer.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 89198:
                index = manufacturer.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 89200:
                index = manufacturer.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 2018896:
                index = manufacturer.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case 2255112:
                index = manufacturer.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 2432928:
                index = manufacturer.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case 2634924:
                index = manufacturer.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case 68924490:
                index = manufacturer.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case 73239724:
                index = manufacturer.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case 74632627:
                index = manufacturer.equals(StringDecoder.decode("")) ? 14 : -1;
                break;
            case 77852109:
                index = manufacturer.equals(StringDecoder.decode("")) ? 15 : -1;
                break;
            case 630905871:
                index = manufacturer.equals(StringDecoder.decode("")) ? 16 : -1;
                break;
            case 1670208650:
                index = manufacturer.equals(StringDecoder.decode("")) ? 17 : -1;
                break;
            case 1972178256:
                index = manufacturer.equals(StringDecoder.decode("")) ? 18 : -1;
                break;
            case 2141820391:
                index = manufacturer.equals(StringDecoder.decode("")) ? 19 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Several manufacturer indices share one strategy; index -1 leaves the source null.
        switch (index) {
            case 0:
            case 6:
            case 7:
            case 16:
                source = new ServiceSourceDefault();
                break;
            case 1:
            case 5:
            case 10:
                source = new SignedServiceSource();
                break;
            case 2:
                source = new ServiceSourceLegacy();
                break;
            case 3:
            case 4:
            case 15:
                source = new ReflectiveIdSource();
                break;
            case 8:
                source = new Base64ServiceSource();
                break;
            case 9:
            case 11:
                source = new ProviderSourceAlt();
                break;
            case 12:
            case 18:
            case 19:
                source = new ServiceSourceAlt();
                break;
            case 13:
                source = new CursorIdSource();
                break;
            case 14:
                source = new ProviderIdQuerySource();
                break;
            case 17:
                source = new AndroidServiceSource();
                break;
            default:
                source = null;
                break;
        }
    }

    /**
     * Reads the identifier through a provider call method that returns a Bundle holding a status
     * code and the value; its caches are per instance.
     */
    public static class ProviderIdQuerySource implements IdSource {
        public boolean supported = false;
        public boolean checked = false;
        public String cachedOaid = null;

        @Override
        public String getId(Context context) {
            try {
                if (TextUtils.isEmpty(cachedOaid)) {
                    Uri uri = Uri.parse(StringDecoder.decode(""));
                    Bundle bundle = null;

                    // From API 17 a provider client is acquired and released explicitly; older
                    // releases use ContentResolver.call directly.
                    if (Build.VERSION.SDK_INT >= 17) {
                        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(uri);
                        if (client != null) {
                            bundle = client.call(StringDecoder.decode(""), null, null);
                            try {
                                // On API 24+ the client is released through reflection
                                if (Build.VERSION.SDK_INT >= 24) {
                                    // The class and method are looked up by decoded names; a
                                    // failure here is ignored because the bundle has already been
                                    // read.
                                    Class<?> clazz = Class.forName(StringDecoder.decode(""));
                                    Method release = clazz.getMethod(StringDecoder.decode(""));
                                    release.invoke(client);
                                } else {
                                    client.release();
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                    } else {
                        bundle = context.getContentResolver().call(uri, StringDecoder.decode(""), null, null);
                    }

                    // A null bundle returns the existing cache unchanged.
                    if (bundle == null) return cachedOaid;
                    // The status defaults to -1 when absent; only status 0 stores the value, so
                    // any other status returns the earlier cache, which starts as null.
                    int code = bundle.getInt(StringDecoder.decode(""), -1);
                    if (code == 0) {
                        cachedOaid = bundle.getString(StringDecoder.decode(""));
                    }
                }
            } catch (Throwable t) {
                // Any failure clears the cache, so the next call queries again.
                cachedOaid = null;
            }
            return cachedOaid;
        }

        @Override
        public boolean isAvailable(Context context) {
            // The answer is memoized per instance once a non-null context has been checked.
            if (checked) return supported;

            boolean result = false;
            if (context == null) return false;

            try {
                PackageManager pm = DeviceUtils.getPackageManager(context);
                // Available only when the decoded authority resolves to a provider; errors count
                // as unavailable.
                result = pm != null && pm.resolveContentProvider(StringDecoder.decode(""), 0) != null;
            } catch (Throwable ignored) {
            }

            supported = result;
            checked = true;
            return supported;
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }
    }


    /**
     * Provider source with its own decoded authority and path; it shares the static cache of
     * ProviderIdSource.
     */
    public static class ProviderSourceAlt extends ProviderIdSource {
        public ProviderSourceAlt() {
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    /**
     * isAvailable checks a prerequisite, isSupported performs any connection step (only service
     * sources do real work there), and getId returns the value, or null or empty when it cannot
     * get one.
     */
    public interface IdSource {
        String getId(Context context);

        boolean isAvailable(Context context);

        boolean isSupported(Context context);
    }

    /**
     * Loads a class by a decoded name and calls a one-argument Context method on a new instance to
     * get the identifier.
     */
    public static class ReflectiveIdSource implements IdSource {
        public static String cachedId;
        public Class<?> targetClass = null;

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        @SuppressLint("PrivateApi")
        public boolean isAvailable(Context context) {
            try {
                // Not memoized: each call loads the class again and sets targetClass, which getId
                // depends on.
                targetClass = Class.forName(StringDecoder.decode(""));
                return true;
            } catch (Throwable e) {
                return false;
            }
        }

        @Override
        public String getId(Context context) {
            // A non-empty static cache skips the reflection entirely.
            if (!TextUtils.isEmpty(cachedId)) {
                return cachedId;
            }

            try {
                // targetClass starts null, so isAvailable must have succeeded first; otherwise
                // this throws and the catch returns null.
                Object instance = targetClass.newInstance();
                Method method = targetClass.getMethod(StringDecoder.decode(""), Context.class);
                // The return value is cast to String, so a return of any other type throws and is
                // handled as a failure.
                cachedId = (String) method.invoke(instance, context);
            } catch (Throwable ignored) {
                cachedId = null;
            }

            return cachedId;
        }
    }
}
