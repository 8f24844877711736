/*
 * Gives Room the schema and housekeeping for StatDatabase. The open helper creates or drops the
 * single stat table, and on open it keeps the database and starts invalidation tracking.
 * clearAllTables empties the table. The delegate's version 1 matches the @Database version.
 */
package unnamed;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** The part of {@link StatDatabase} that Room's annotation processor would generate: the stat table and its tracker. */
public final class StatDatabase_Impl extends StatDatabase {

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run against a file that already has the table.
                // sessionId, eventName and content may be null, while the cache time and both
                // upload columns are non-null integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `stat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`sessionId` TEXT, `eventName` TEXT, `content` TEXT, `statCacheTime` INTEGER NOT NULL, "
                        + "`uploadEnable` INTEGER NOT NULL, `uploadSuccess` INTEGER NOT NULL)");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `stat`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open database in Room's field and starts change tracking on it, using
                // the table list from createInvalidationTracker.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "stat-1");
        // The factory from the config builds the SQLite open helper under the database's name,
        // with the Room callback above.
        return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // stat is the only table whose changes Room observes.
        return new InvalidationTracker(this, "stat");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // DELETE keeps the table and its schema and removes every row. AUTOINCREMENT ids continue
        // past the old maximum, because sqlite_sequence is left as it was.
        db.execSQL("DELETE FROM `stat`");
    }
}
