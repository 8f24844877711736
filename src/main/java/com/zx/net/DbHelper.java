/*
 * Passes creation and upgrades to every table helper in BaseDatabase.plugins, in map order.
 * onCreate treats a new database as an upgrade from version 0 to getVersion, so each helper keeps
 * a single code path; for example, DbStore runs its CREATE when oldVersion is below 1.
 */
package com.zx.net;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the SDK's database; each table helper creates (from version 0) and upgrades its table. */
public class DbHelper extends SQLiteOpenHelper {
    public final BaseDatabase database;

    public DbHelper(BaseDatabase database, Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.database = database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, database.getVersion());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SqliteHelper helper : database.plugins.values()) {
            helper.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
