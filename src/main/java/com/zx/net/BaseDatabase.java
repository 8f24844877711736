/*
 * Keeps the table helpers in insertion order, the order DbHelper follows when creating or
 * upgrading tables, along with an init flag and the open helper. The name and version are fixed,
 * and version 1 is the one that makes DbStore create its table.
 */
package com.zx.net;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The SDK's SQLite database: its table helpers and its open helper. */
public class BaseDatabase {
    public final Map<Class<? extends SqliteHelper>, SqliteHelper> plugins = new LinkedHashMap<>();
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public DbHelper dbHelper;

    public String getDbName() {
        return "zx_sdk.db";
    }

    public int getVersion() {
        return 1;
    }

    public DbHelper getDbHelper() {
        return dbHelper;
    }
}
