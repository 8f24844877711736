/*
 * A key-value table in the SDK database, with an integer slot as primary key and a text value per
 * row. getString reads one slot, put replaces it either at once or on the io executor, clearAll
 * deletes a range, and the load methods read fixed slots.
 */
package com.zx.net;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** The SDK's stored values, one row a numbered slot (2, 20 the debug flag, 24 the launch counter). */
public class DbStore extends SqliteHelper {
    public static final String TABLE = "zx_store";

    @Override
    public String getDatabaseName() {
        // Null while no manager is set.
        return manager == null ? null : manager.getDbName();
    }

    @Override
    public String getSchemaName() {
        return TABLE;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 1) {
            // IF NOT EXISTS lets this run again without error when the table is already there.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (slot INTEGER PRIMARY KEY, value TEXT)");
        }
    }

    public String getString(int slot) {
        try (Cursor cursor = getReadableDb().query(TABLE, new String[]{"value"}, "slot = ?",
                new String[]{String.valueOf(slot)}, null, null, null)) {
            // A missing slot returns null; try-with-resources closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Stores a slot's value: now, on the caller's thread, or later on the SDK's io thread. */
    public void put(final int slot, final String value, boolean now) {
        Runnable write = new Runnable() {
            @Override
            public void run() {
                ContentValues values = new ContentValues();
                values.put("slot", slot);
                values.put("value", value);
                // CONFLICT_REPLACE turns put into an upsert: writing slot 20 twice keeps only the
                // second value.
                getWritableDb().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        };
        if (now) {
            write.run();
        } else {
            // A deferred write runs on the io executor, so a getString right after put with now
            // false may still see the old value.
            ThreadPools.SingletonHolder.instance.ioExecutor.execute(write);
        }
    }

    /** Deletes the slots from the given one up (0: all). */
    public void clearAll(int fromSlot) {
        // Example: clearAll(20) removes slots 20 and 24 and keeps slot 2.
        getWritableDb().delete(TABLE, "slot >= ?", new String[]{String.valueOf(fromSlot)});
    }

    public String loadS2() {
        return getString(2);
    }

    public String loadLevel() {
        return getString(20);
    }

    public String loadCounter() {
        return getString(24);
    }
}
