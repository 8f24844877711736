/*
 * Keeps one shared instance per database class in a static map and attaches helper instances to
 * it, creating each only on first registration. register must run before get for a given database
 * class and helper, because get throws a RuntimeException when either lookup misses. Each helper
 * passed to register gets its manager field pointed back at its database. The first registration
 * also builds the database's DbHelper from the application context, and the initialized flag makes
 * later calls skip that step.
 */
package com.zx.net;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import unnamed.StringDecoder;

public class ComponentRegistry {

    public static Map<Class<? extends BaseDatabase>, BaseDatabase> instances = new HashMap<>();

    public static void register(Context context, Class<? extends BaseDatabase> databaseClass, Class<? extends SqliteHelper>... sqliteHelperClasses) throws IllegalAccessException, InstantiationException {
        Context appContext = context.getApplicationContext();
        // Reuses an existing instance, so repeated registrations for the same class add helpers to
        // one database rather than replacing it; newInstance needs an accessible no-argument
        // constructor or it throws one of the declared exceptions.
        BaseDatabase database = instances.get(databaseClass);
        if (database == null) {
            database = databaseClass.newInstance();
            instances.put(databaseClass, database);
        }

        for (Class<? extends SqliteHelper> sqliteHelperClass : sqliteHelperClasses) {
            SqliteHelper helper = database.plugins.get(sqliteHelperClass);
            if (helper == null) {
                helper = sqliteHelperClass.newInstance();
                database.plugins.put(sqliteHelperClass, helper);
            }
            // Assigned even for a helper that was already present, so a reused helper is
            // re-pointed at this database.
            helper.manager = database;
        }

        // getAndSet flips the flag and returns the old value atomically, so only the first caller
        // builds the DbHelper; helpers added in later calls go into plugins without running this
        // block again.
        if (!database.initialized.getAndSet(true)) {
            database.dbHelper = new DbHelper(database, appContext, database.getDbName(), null, database.getVersion());
            for (Class<? extends SqliteHelper> klass : database.plugins.keySet()) {
                database.plugins.get(klass);
            }
        }
    }

    public static <T extends SqliteHelper> T get(Class<? extends BaseDatabase> databaseClass, Class<T> helperClass) {
        BaseDatabase database = instances.get(databaseClass);
        if (database == null) {
            throw new RuntimeException(LogBuilderFactory.newBuilder(StringDecoder.decode(""))
                    .append(databaseClass.getSimpleName())
                    .append(StringDecoder.decode(""))
                    .toString());
        }
        SqliteHelper helper = database.plugins.get(helperClass);
        if (helper == null) {
            throw new RuntimeException(LogBuilderFactory.newBuilder(StringDecoder.decode(""))
                    .append(helperClass.getSimpleName())
                    .append(StringDecoder.decode(""))
                    .append(database.getDbName()).toString());
        }
        // The cast holds because each plugins entry was created by register from its own key
        // class, and get looks it up by helperClass.
        @SuppressWarnings("unchecked")
        T t = (T) helper;
        return t;
    }
}
