/*
 * Keeps the SDK's settings in static fields shared by the whole process. loadFromDatabase must run
 * before anything reads appContext or the store. It registers and fetches the DbStore, publishes
 * it on AppComponent, reads the debug level, and only then marks StatusReporter as started.
 */
package com.zx.net;

import android.content.Context;
import android.text.TextUtils;

/** The SDK's settings: its context, session, keys and debug flag; loaded from its database when it starts. */
public class ConfigManager {
    public static Context appContext;
    public static String packageName;
    public static String sessionToken;
    public static String userKey;
    public static String deviceId;
    public static String cacheName;
    public static String cacheKey;
    public static String cacheValue;
    public static String cacheTag;
    public static String serverHost;
    public static int isDebugEnabled;
    public static int batchSize;

    /** The stored value as the requests send it: blank for none, without trailing blanks. */
    public static String stripSuffix(String value) {
        // Null becomes empty and blanks at both ends are removed, so "  ab " becomes "ab".
        return value == null ? "" : value.trim();
    }

    /** Opens the SDK's database, reads the debug flag and marks the service started. */
    public static void loadFromDatabase(Context context) throws Exception {
        appContext = context.getApplicationContext();
        packageName = appContext.getPackageName();
        ComponentRegistry.register(appContext, BaseDatabase.class, DbStore.class);
        DbStore store = ComponentRegistry.get(BaseDatabase.class, DbStore.class);
        AppComponent.ComponentHolder.INSTANCE.store = store;
        String debug = store.loadLevel();
        // An absent or empty slot leaves isDebugEnabled at its previous value; a non-numeric one
        // throws NumberFormatException out of this method.
        if (!TextUtils.isEmpty(debug)) {
            isDebugEnabled = Integer.parseInt(debug);
        }
        // Set last, so a failure in any earlier step leaves started false.
        StatusReporter.InstanceHolder.INSTANCE.started.set(true);
    }
}
