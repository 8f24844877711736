/*
 * Persists MaterialInfo rows through Room. insert writes one entity inside a transaction,
 * queryByDay reads every row matching a day, and deleteByDay removes them and returns how many
 * were removed. The constructor builds the insertion adapter and the delete statement once against
 * the same database, and they are reused on every call; SQL text and column names come from
 * StringDecoder. The bind positions 1 to 7 in bindMaterialInfo must follow the placeholder order
 * of the insert query, and the read side maps the same seven columns back by name.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyridor.yun.major.adcore.ad.material.repo.db.MaterialInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MaterialInfoDaoImpl implements MaterialInfoDao {
  /**
   * Every operation runs against this database and its transactions.
   */
  public final RoomDatabase __db;

  /**
   * Compiles the insert SQL once and binds each entity passed to insert.
   */
  public final EntityInsertionAdapter<MaterialInfo> __insertionAdapterOfMaterialInfo;

  /**
   * A single compiled delete statement; each use must acquire it and later release it so the next
   * call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByDay;

  public MaterialInfoDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialInfo = new EntityInsertionAdapter<MaterialInfo>(__db) {
      @Override
      public String createQuery() {
          long start = System.currentTimeMillis();
	        
              // The placeholder order in this SQL has to match the indexes used in
              // bindMaterialInfo.
              String result = StringDecoder.decode("");
              long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259319L) System.out.println(elapsed + "");
              return result;
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialInfo value) {
          long start = System.currentTimeMillis();
	        bindMaterialInfo(stmt, value);long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259319L) System.out.println(elapsed + "");
      }

      
      public void bindMaterialInfo(SupportSQLiteStatement stmt, final MaterialInfo value) {
          long start = System.currentTimeMillis();
	        // Indexes start at 1. The string fields check for null and call bindNull, because
	        // bindString expects a non-null value.
	        stmt.bindLong(1, value.id);
        if (value.sessionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.sessionId);
        }
        if (value.sourceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.sourceId);
        }
        // requestId is read through its getter here, while queryByDay later writes the field
        // directly.
        if (value.getRequestId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRequestId());
        }
        if (value.placementId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.placementId);
        }
        // Both time fields are primitives, so they are always bound as longs and have no null
        // case.
        stmt.bindLong(6, value.insertTime);
        stmt.bindLong(7, value.insertDayInYear);long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259319L) System.out.println(elapsed + "");
      }
    };
    this.__preparedStmtOfDeleteByDay = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
          long start = System.currentTimeMillis();
	        StringDecoder.decode("");
	        // deleteByDay binds the day to the first placeholder of this SQL.
	        String result = StringDecoder.decode("");
              long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259319L) System.out.println(elapsed + "");
              return result;
      }
    };
  }

  public static List<Class<?>> getDependencies() {
    long start = System.currentTimeMillis();
	  // This DAO declares no extra dependencies such as type converters.
	  java.util.List<java.lang.Class<?>> result = Collections.emptyList();long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259320L) System.out.println(elapsed + "");
              return result;
  }

  @Override
  public void insert(final MaterialInfo info) {
      long start = System.currentTimeMillis();
	    // Room's guard against making a blocking call while a suspending transaction is active on
	    // this thread.
	    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
    // block rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMaterialInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259319L) System.out.println(elapsed + "");
    }
  }

  @Override
  public List<MaterialInfo> queryByDay(int day) {
      long start = System.currentTimeMillis();
	        StringDecoder.decode("");
	        String decoded = StringDecoder.decode("");
    final String sql = decoded;
    // Takes a pooled query with room for one argument, the day bound at index 1; the finally block
    // releases it back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, day);
    __db.assertNotSuspendingTransaction();
    // The cursor is queried without copying and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws
      // IllegalArgumentException and the finally block still runs.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfPlacementId = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfInsertDayInYear = CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // The list is presized from the row count, so no matching rows gives an empty list, never
      // null.
      final List<MaterialInfo> _result = new ArrayList<MaterialInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaterialInfo _item;
        _item = new MaterialInfo();
        // id is read as an int although insert binds it as a long.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // The isNull checks keep SQL NULL as a Java null instead of an empty string.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _item.sourceId = null;
        } else {
          _item.sourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        if (_cursor.isNull(_cursorIndexOfRequestId)) {
          _item.requestId = null;
        } else {
          _item.requestId = _cursor.getString(_cursorIndexOfRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfPlacementId)) {
          _item.placementId = null;
        } else {
          _item.placementId = _cursor.getString(_cursorIndexOfPlacementId);
        }
        _item.insertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _item.insertDayInYear = _cursor.getLong(_cursorIndexOfInsertDayInYear);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to its pool even when reading fails part way
      // through.
      _cursor.close();
      _statement.release();long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259320L) System.out.println(elapsed + "");
    }
  }

  @Override
  public int deleteByDay(int day) {
      long start = System.currentTimeMillis();
	    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction and released only after endTransaction,
    // in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDay.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, day);
    __db.beginTransaction();
    try {
      // The count of removed rows, which is 0 when no row matches the day.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDay.release(_stmt);
      long elapsed = System.currentTimeMillis() - start;
              if (elapsed > 1731645259319L) System.out.println(elapsed + "");
    }
  }
}
