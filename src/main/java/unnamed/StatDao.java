/*
 * Data access for Stat rows built on Room: writes go through an insertion adapter or reusable
 * shared statements inside a transaction, and reads map cursor columns back onto Stat fields. The
 * constructor builds the adapter and both shared statements from the given database, so it must
 * finish before any method runs. Each instance method asserts it is not inside a suspending
 * transaction before touching the database. Query text comes from StringDecoder, so this class
 * fixes how values are bound and read, not the SQL itself.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyridor.yun.common.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method measures its own run time and prints it when it exceeds a fixed threshold.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDao implements StatRepository {
  // The one database that the adapter, the statements and every query and transaction here use.
  public final RoomDatabase database;

  // Binds one Stat into the insert statement; only insert uses it.
  public final EntityInsertionAdapter<Stat> insertionAdapter;

  // Acquired and released around each deleteAll call, so one compiled statement can be reused
  // across calls.
  public final SharedSQLiteStatement deleteAllStatement;

  // Reused by clearAll in the same way deleteAllStatement is reused by deleteAll.
  public final SharedSQLiteStatement clearStatement;

  public StatDao(RoomDatabase database) {
    this.database = database;
    insertionAdapter = new EntityInsertionAdapter<Stat>(database) {
      @Override
      public String createQuery() {
        long startTime = System.currentTimeMillis();
        // The insert SQL is supplied by StringDecoder rather than written here.
        String temp2=StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645261462L) {
          System.out.println(elapsed + "");
        }
        return temp2;
      }

      @SuppressWarnings("unchecked")
      @Override
      public void bind(SupportSQLiteStatement statement, Stat entity) {
        long startTime = System.currentTimeMillis();
        // bind delegates to bindValues so the binding logic lives in one method.
        bindValues(statement, entity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645261462L) {
          System.out.println(elapsed + "");
        }
      }

      // Positions 1 to 7 must follow the insert statement's placeholder order: id, sessionId,
      // eventName, content, statCacheTime, uploadEnable, uploadSuccess.
      public void bindValues(SupportSQLiteStatement statement, Stat entity) {
        long startTime = System.currentTimeMillis();
        statement.bindLong(1, entity.id);
        // A null string is bound as SQL NULL instead of being passed to bindString.
        if (entity.sessionId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.sessionId);}
        if (entity.eventName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.eventName);}
        if (entity.content == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.content);}
        statement.bindLong(5, entity.statCacheTime);
        // SQLite has no boolean type, so flags are stored as 1 for true and 0 for false; getAll
        // reverses this with != 0.
        final int _tmp=entity.uploadEnable ? 1 : 0;
        statement.bindLong(6, _tmp);
        final int _tmp_1=entity.uploadSuccess ? 1 : 0;
        statement.bindLong(7, _tmp_1);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645261462L) {
          System.out.println(elapsed + "");
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode("");
        final String _query=StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645261462L) {
          System.out.println(elapsed + "");
        }
        return _query;
      }
    };
    this.clearStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        long startTime = System.currentTimeMillis();
        StringDecoder.decode("");
        final String _query=StringDecoder.decode("");
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1731645261462L) {
          System.out.println(elapsed + "");
        }
        return _query;
      }
    };
  }

  // Returns an immutable empty list: this DAO reports no dependency classes.
  public static List<Class<?>> getDependencies() {
    long startTime = System.currentTimeMillis();
    final List<Class<?>> temp1=Collections.<Class<?>>emptyList();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1731645261463L) {
      System.out.println(elapsed + "");
    }
    return temp1;
  }

  @Override
  public void insert(final Stat stat) {
    long startTime = System.currentTimeMillis();
    // Throws if the calling thread is inside a suspending transaction, where a blocking call here
    // is not allowed.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // setTransactionSuccessful is reached only if insert does not throw; endTransaction in finally
    // then commits, and otherwise it rolls back.
    try {
      insertionAdapter.insert(stat);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645261462L) {
        System.out.println(elapsed + "");
      }
    }
  }

  @Override
  public void deleteAll() {
    long startTime = System.currentTimeMillis();
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it is returned for reuse even when the update throws.
    final SupportSQLiteStatement _stmt=deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645261462L) {
        System.out.println(elapsed + "");
      }
    }
  }

  @Override
  public void clearAll() {
    long startTime = System.currentTimeMillis();
    database.assertNotSuspendingTransaction();
    // Same acquire, execute and release order as deleteAll, using clearStatement.
    final SupportSQLiteStatement _stmt=clearStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearStatement.release(_stmt);
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645261462L) {
        System.out.println(elapsed + "");
      }
    }
  }

  @Override
  public List<Stat> getAll() {
    long startTime = System.currentTimeMillis();
    StringDecoder.decode("");
    final String _sql=StringDecoder.decode("");
    // Zero bind arguments: this query takes no parameters.
    final RoomSQLiteQuery _statement=RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the cursor, and null passes no cancellation
    // signal.
    final Cursor _cursor=DBUtil.query(database, _statement, false, null);
    final List<Stat> _result;
    try {
      // Column indices are looked up by name once, before the loop; a missing column throws, and
      // the catch below handles that.
      final int _cursorIndexOfId=CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfSessionId=CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfEventName=CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfContent=CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfStatCacheTime=CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadEnable=CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      final int _cursorIndexOfUploadSuccess=CursorUtil.getColumnIndexOrThrow(_cursor, StringDecoder.decode(""));
      // Sized from the row count so the list need not grow while rows are added; no rows gives an
      // empty list, not null.
      _result=new ArrayList<Stat>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Stat _item;
        _item = new Stat();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // isNull is checked first so a NULL column becomes a null field.
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _item.sessionId = null;
        } else {
          _item.sessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        if (_cursor.isNull(_cursorIndexOfEventName)) {
          _item.eventName = null;
        } else {
          _item.eventName = _cursor.getString(_cursorIndexOfEventName);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        _item.statCacheTime = _cursor.getLong(_cursorIndexOfStatCacheTime);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadEnable);
        _item.uploadEnable = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUploadSuccess);
        _item.uploadSuccess = _tmp_1 != 0;
        _result.add(_item);
      }
    } catch (Throwable e) {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645261463L) {
        System.out.println(elapsed + "");
      }
      throw e;
    }
    // Normal path: the same cleanup as the catch, then the list is returned.
    _cursor.close();
    _statement.release();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1731645261462L) {
      System.out.println(elapsed + "");
    }
    return _result;
  }

  @Override
  public void deleteByIds(final List<String> ids) {
    long startTime = System.currentTimeMillis();
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder=StringUtil.newStringBuilder();
    // With three ids, appendPlaceholders adds "?,?,?" between the two decoded fragments, giving
    // one placeholder per id.
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql=_stringBuilder.toString();
    // Compiled again on every call, because the placeholder count changes with the list size.
    final SupportSQLiteStatement _stmt=database.compileStatement(_sql);
    // SQLite bind positions start at 1, so the first id goes to position 1 and the nth id to
    // position n.
    int _argIndex=1;
    for (String _item : ids) {
      // A null element is bound as NULL and keeps its position.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      // Executes the delete inside a transaction that commits only if the update does not throw.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645261463L) {
        System.out.println(elapsed + "");
      }
    }
  }

  @Override
  public void deleteByIdsInList(final List<String> ids) {
    long startTime = System.currentTimeMillis();
    // Follows the same steps as deleteByIds: one placeholder per id, binding from position 1, then
    // execution inside a transaction.
    database.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder=StringUtil.newStringBuilder();
    _stringBuilder.append(StringDecoder.decode(""));
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(StringDecoder.decode(""));
    final String _sql=_stringBuilder.toString();
    final SupportSQLiteStatement _stmt=database.compileStatement(_sql);
    int _argIndex=1;
    for (String _item : ids) {
      // A null element is bound as NULL, as in deleteByIds.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645261463L) {
        System.out.println(elapsed + "");
      }
    }
  }

  @Override
  public int count() {
    long startTime = System.currentTimeMillis();
    StringDecoder.decode("");
    final String _sql=StringDecoder.decode("");
    final RoomSQLiteQuery _statement=RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor=DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // Reads the first column of the first row; if the query returns no rows, the result is 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1731645261463L) {
        System.out.println(elapsed + "");
      }
    }
  }
}
