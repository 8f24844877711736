/*
 * Stateless adapter shared through one instance; it runs Room's auto-closing statement execute
 * step on the given statement and returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatementExecutor implements Function<SupportSQLiteStatement, Void> {
    public static final StatementExecutor INSTANCE = new StatementExecutor();

    @Override
    public final Void apply(SupportSQLiteStatement statement) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement._lambda$execute$1(statement);
        return null;
    }
}
