/*
 * Base for database helpers that obtain SQLiteDatabase handles through a BaseDatabase manager;
 * subclasses supply database and schema names, and onUpgrade does nothing by default.
 */
package com.zx.net;

import android.database.sqlite.SQLiteDatabase;

import unnamed.StringDecoder;

public abstract class SqliteHelper {
    /**
     * Must be assigned before getWritableDb or getReadableDb is called; both throw
     * RuntimeException while it is null.
     */
    public BaseDatabase manager;

    public abstract String getDatabaseName();

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public abstract String getSchemaName();

    public final SQLiteDatabase getWritableDb() {
        BaseDatabase baseDatabase = this.manager;
        if (baseDatabase != null) {
            return baseDatabase.getDbHelper().getWritableDatabase();
        }
        throw new RuntimeException(StringDecoder.decode("") + StringDecoder.decode("") + StringDecoder.decode(""));
    }

    public final SQLiteDatabase getReadableDb() {
        BaseDatabase baseDatabase = this.manager;
        if (baseDatabase != null) {
            return baseDatabase.getDbHelper().getReadableDatabase();
        }
        // The read-side error message includes getSchemaName(), naming the subclass whose manager
        // was never set.
        throw new RuntimeException(LogBuilderFactory.newBuilder(StringDecoder.decode(""))
                .append(getSchemaName())
                .append(StringDecoder.decode(""))
                .toString());
    }
}
