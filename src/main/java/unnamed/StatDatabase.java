/*
 * Builds the Room database stat.db lazily on SdkConfig's context and wraps it in one StatDao. Each
 * is created once, under double-checked locking on the class. The fields are volatile, so a thread
 * that sees one non-null also sees a fully built object.
 */
package unnamed;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.cyridor.yun.common.statistics.cache.repository.Stat;

/** The statistics database of the app (Room builds it as {@link StatDatabase_Impl}) and its one DAO. */
@Database(entities = Stat.class, version = 1, exportSchema = false)
public abstract class StatDatabase extends RoomDatabase {
    public static final String NAME = "stat.db";

    private static volatile StatDatabase database;
    private static volatile StatRepository dao;

    public static StatDatabase getDatabase() {
        if (database == null) {
            synchronized (StatDatabase.class) {
                if (database == null) {
                    database = Room.databaseBuilder(SdkConfig.getContext(), StatDatabase.class, NAME).build();
                }
            }
        }
        return database;
    }

    public static StatRepository dao() {
        if (dao == null) {
            synchronized (StatDatabase.class) {
                if (dao == null) {
                    // Calling getDatabase() here means the first dao() call also builds the
                    // database. Both methods lock the same class monitor, and that lock is
                    // reentrant.
                    dao = new StatDao(getDatabase());
                }
            }
        }
        return dao;
    }
}
