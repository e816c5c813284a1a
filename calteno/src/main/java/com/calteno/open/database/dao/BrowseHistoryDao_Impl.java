/*
 * Stores and reads browsing-history rows in the browse_history_list table through Room, mapping
 * each BrowseHistory to eleven columns, with extraData carried as a string through
 * StringObjectMapConverter. The constructor builds four helpers on the shared RoomDatabase: an
 * insert-or-replace adapter, a delete-by-id adapter, and two shared statements, one that trims the
 * oldest rows and one that clears the table. Every write method calls
 * assertNotSuspendingTransaction, then runs inside beginTransaction/endTransaction and marks
 * success only after its statement returns, so an exception rolls the write back. Read methods
 * acquire a RoomSQLiteQuery, walk a Cursor and close both in finally. Each public method first
 * asks AndroidInstantRuntime.support whether $ipChange handles its key; if it does, the method
 * returns the result of $ipChange.ipc$dispatch instead of running its own body.
 */
package com.calteno.open.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.converter.StringObjectMapConverter;
import com.calteno.open.database.table.BrowseHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrowseHistoryDao_Impl implements BrowseHistoryDao {
  /**
   * Checked by every method of this class before its body runs; each anonymous helper below
   * declares its own field of the same name, so its dispatch is checked separately.
   */
  private static transient IpChange $ipChange;

  /**
   * Shared by all adapters and statements below; every transaction, query and compiled statement
   * goes through this one database.
   */
  public final RoomDatabase __db;

  /**
   * Used by both insert overloads; its statement replaces a conflicting row instead of failing.
   */
  public final EntityInsertionAdapter<BrowseHistory> __insertionAdapterOfBrowseHistory;

  /**
   * Matches rows by id only, so a BrowseHistory with a null id binds NULL, and since id = NULL is
   * never true in SQL, it deletes nothing.
   */
  public final EntityDeletionOrUpdateAdapter<BrowseHistory> __deletionAdapterOfBrowseHistory;

  /**
   * Takes one bound count and is used only by delete(int).
   */
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only builds the helper objects; no SQL runs until a DAO method is called.
   */
  public BrowseHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrowseHistory = new EntityInsertionAdapter<BrowseHistory>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        if (AndroidInstantRuntime.support($ipChange, "10147")) {
          return (String) $ipChange.ipc$dispatch("10147", new Object[] {this});
        } else {
          // The column order here fixes bind indexes 1 to 11 in bind below, so adding or
          // reordering a column means changing both together.
          return "INSERT OR REPLACE INTO `browse_history_list` (`id`,`op_time`,`item_id`,`item_type`,`title`,`url`,`source`,`thumbnail`,`publish_time`,`extra_data`,`content_source`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrowseHistory value) {
        if (AndroidInstantRuntime.support($ipChange, "10081")) {
          $ipChange.ipc$dispatch("10081", new Object[] {this, stmt, value});
        } else {
          // Nullable String fields bind NULL explicitly; the primitive fields opTime, itemType,
          // publishTime and contentSource always bind a number.
          if (value.id == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.id);
          }
          stmt.bindLong(2, value.opTime);
          if (value.itemId == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, value.itemId);
          }
          stmt.bindLong(4, value.itemType);
          if (value.title == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, value.title);
          }
          if (value.url == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, value.url);
          }
          if (value.source == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, value.source);
          }
          if (value.thumbnail == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, value.thumbnail);
          }
          stmt.bindLong(9, value.publishTime);
          // extraData is stored in the converter's string form; a null result becomes a NULL
          // column, and getString later returns it to revertMap as null.
          final String _tmp = StringObjectMapConverter.convertMap(value.extraData);
          if (_tmp == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp);
          }
          stmt.bindLong(11, value.contentSource);
        }
      }
    };
    this.__deletionAdapterOfBrowseHistory = new EntityDeletionOrUpdateAdapter<BrowseHistory>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        if (AndroidInstantRuntime.support($ipChange, "10238")) {
          return (String) $ipChange.ipc$dispatch("10238", new Object[] {this});
        } else {
          return "DELETE FROM `browse_history_list` WHERE `id` = ?";
        }
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrowseHistory value) {
        if (AndroidInstantRuntime.support($ipChange, "10162")) {
          $ipChange.ipc$dispatch("10162", new Object[] {this, stmt, value});
        } else {
          if (value.id == null) {
            stmt.bindNull(1);
          } else {
            stmt.bindString(1, value.id);
          }
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        if (AndroidInstantRuntime.support($ipChange, "10430")) {
          return (String) $ipChange.ipc$dispatch("10430", new Object[] {this});
        } else {
          // Removes every row whose item_id appears among the item_ids of the LIMIT rows with the
          // smallest op_time, so rows that share an item_id with one of those go too, even if they
          // are newer. Example with LIMIT 2 and rows (op_time 1, item x), (2, y), (3, x): the
          // subquery yields x and y, and all three rows are deleted. Rows with a NULL item_id
          // never match IN.
          final String _query = "DELETE from browse_history_list where item_id in (select item_id from browse_history_list ORDER BY op_time ASC LIMIT ?)";
          return _query;
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        if (AndroidInstantRuntime.support($ipChange, "10510")) {
          return (String) $ipChange.ipc$dispatch("10510", new Object[] {this});
        } else {
          final String _query = "DELETE FROM browse_history_list";
          return _query;
        }
      }
    };
  }

  /**
   * Returns the row id of the row just written, as given by insertAndReturnId.
   */
  @Override
  public long insert(final BrowseHistory object) {
    if (AndroidInstantRuntime.support($ipChange, "11393")) {
      return ((Long) $ipChange.ipc$dispatch("11393", new Object[] {this, object})).longValue();
    } else {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        final long _result = __insertionAdapterOfBrowseHistory.insertAndReturnId(object);
        // Success is marked only after the write returns; if the write throws, this line is
        // skipped and endTransaction in finally rolls back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }
  }

  /**
   * The whole list is written in one transaction, so a failure partway leaves none of it stored;
   * the returned ids follow the order of the list.
   */
  @Override
  public List<Long> insert(final List<BrowseHistory> entityList) {
    if (AndroidInstantRuntime.support($ipChange, "11533")) {
      return (List<Long>) $ipChange.ipc$dispatch("11533", new Object[] {this, entityList});
    } else {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        List<Long> _result = __insertionAdapterOfBrowseHistory.insertAndReturnIdsList(entityList);
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    }
  }

  /**
   * Deletes the row whose id equals object.id; a missing row is not an error.
   */
  @Override
  public void delete(final BrowseHistory object) {
    if (AndroidInstantRuntime.support($ipChange, "10926")) {
      $ipChange.ipc$dispatch("10926", new Object[] {this, object});
    } else {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __deletionAdapterOfBrowseHistory.handle(object);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }
  }

  /**
   * Each entity is deleted by id inside one transaction, so either all the deletions commit or
   * none do.
   */
  @Override
  public void delete(final List<BrowseHistory> entityList) {
    if (AndroidInstantRuntime.support($ipChange, "10989")) {
      $ipChange.ipc$dispatch("10989", new Object[] {this, entityList});
    } else {
      __db.assertNotSuspendingTransaction();
      __db.beginTransaction();
      try {
        __deletionAdapterOfBrowseHistory.handleMultiple(entityList);
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    }
  }

  /**
   * Trims the oldest history by delCount, including the item_id widening shown in the trimming
   * statement's query; a delCount of 0 deletes nothing.
   */
  @Override
  public void delete(final int delCount) {
    if (AndroidInstantRuntime.support($ipChange, "11094")) {
      $ipChange.ipc$dispatch("11094", new Object[] {this, delCount});
    } else {
      __db.assertNotSuspendingTransaction();
      // acquire hands back the shared compiled statement, so release in finally must run on every
      // path, including a throw from executeUpdateDelete.
      final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, delCount);
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        __preparedStmtOfDelete.release(_stmt);
      }
    }
  }

  @Override
  public void clear() {
    if (AndroidInstantRuntime.support($ipChange, "10859")) {
      $ipChange.ipc$dispatch("10859", new Object[] {this});
    } else {
      __db.assertNotSuspendingTransaction();
      // Same acquire/release pairing as delete(int), with no arguments to bind.
      final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        __preparedStmtOfClear.release(_stmt);
      }
    }
  }

  /**
   * Builds a new IN list with one ? per element, so the SQL text changes with the list size and is
   * compiled on each call instead of being shared. For ["a","b"] the SQL ends in (?,?), with a
   * bound to 1 and b bound to 2. A null list throws at size().
   */
  @Override
  public void deleteByItemId(final List<String> itemId) {
    if (AndroidInstantRuntime.support($ipChange, "11190")) {
      $ipChange.ipc$dispatch("11190", new Object[] {this, itemId});
    } else {
      __db.assertNotSuspendingTransaction();
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("DELETE from browse_history_list where item_id in (");
      final int _inputSize = itemId.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") ");
      final String _sql = _stringBuilder.toString();
      final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
      int _argIndex = 1;
      for (String _item : itemId) {
        // A null element binds NULL, which matches no row under IN.
        if (_item == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
        // Close failures are ignored so that they cannot replace the outcome of the delete or an
        // exception already thrown by it.
        try {
          _stmt.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  /**
   * COUNT(*) yields exactly one row, and the 0 branch covers a cursor that has no first row.
   */
  @Override
  public int getCount() {
    if (AndroidInstantRuntime.support($ipChange, "11292")) {
      return ((Integer) $ipChange.ipc$dispatch("11292", new Object[] {this})).intValue();
    } else {
      final String _sql = "SELECT COUNT(*) FROM browse_history_list";
      // Zero argument slots, because the query has no placeholders.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (_cursor.moveToFirst()) {
          final int _result;
          _result = _cursor.getInt(0);
          return _result;
        } else {
          final int _result;
          _result = 0;
          return _result;
        }
      } finally {
        // The cursor is closed before the query is released, and finally does this on every exit,
        // including a throw while reading.
        _cursor.close();
        _statement.release();
      }
    }
  }

  /**
   * Returns every row in whatever order SQLite yields, since the query has no ORDER BY; an empty
   * table gives an empty list, not null.
   */
  @Override
  public List<BrowseHistory> queryAll() {
    if (AndroidInstantRuntime.support($ipChange, "11691")) {
      return (List<BrowseHistory>) $ipChange.ipc$dispatch("11691", new Object[] {this});
    } else {
      final String _sql = "SELECT * FROM browse_history_list";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop; getColumnIndexOrThrow
        // throws if the result lacks any of the eleven columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_time");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfContentSource = CursorUtil.getColumnIndexOrThrow(_cursor, "content_source");
        // Sized to the row count so the list does not need to grow while rows are added.
        final List<BrowseHistory> _result = new ArrayList<BrowseHistory>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BrowseHistory _item;
          _item = new BrowseHistory();
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _item.id = _tmpId;
          _item.opTime = _cursor.getLong(_cursorIndexOfOpTime);
          final String _tmpItemId;
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
          _item.itemId = _tmpItemId;
          _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.title = _tmpTitle;
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.url = _tmpUrl;
          final String _tmpSource;
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
          _item.source = _tmpSource;
          final String _tmpThumbnail;
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          _item.thumbnail = _tmpThumbnail;
          _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
          final String _tmp;
          // A NULL extra_data comes back from getString as null and is passed to revertMap
          // unchanged.
          _tmp = _cursor.getString(_cursorIndexOfExtraData);
          _item.extraData = StringObjectMapConverter.revertMap(_tmp);
          _item.contentSource = _cursor.getInt(_cursorIndexOfContentSource);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }
  }

  /**
   * Returns page currentPage, counted from zero, of pageSize rows with the newest op_time first.
   * For currentPage 2 and pageSize 20 the OFFSET is 2 * 20 = 40, so rows 41 to 60 are returned; a
   * page past the end yields an empty list.
   */
  @Override
  public List<BrowseHistory> pagingQuery(final int currentPage, final int pageSize) {
    if (AndroidInstantRuntime.support($ipChange, "11672")) {
      return (List<BrowseHistory>) $ipChange.ipc$dispatch("11672", new Object[] {this, Integer.valueOf(currentPage), Integer.valueOf(pageSize)});
    } else {
      final String _sql = "SELECT * FROM browse_history_list ORDER BY op_time DESC LIMIT ? OFFSET (? * ?)";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
      int _argIndex = 1;
      // pageSize fills two slots, the LIMIT and the multiplier in OFFSET, so it is bound twice;
      // indexes 1, 2 and 3 follow the order of the ? marks in the SQL.
      _statement.bindLong(_argIndex, pageSize);
      _argIndex = 2;
      _statement.bindLong(_argIndex, currentPage);
      _argIndex = 3;
      _statement.bindLong(_argIndex, pageSize);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_time");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
        final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
        final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
        final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
        final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
        final int _cursorIndexOfContentSource = CursorUtil.getColumnIndexOrThrow(_cursor, "content_source");
        final List<BrowseHistory> _result = new ArrayList<BrowseHistory>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final BrowseHistory _item;
          _item = new BrowseHistory();
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          _item.id = _tmpId;
          _item.opTime = _cursor.getLong(_cursorIndexOfOpTime);
          final String _tmpItemId;
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
          _item.itemId = _tmpItemId;
          _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          _item.title = _tmpTitle;
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _item.url = _tmpUrl;
          final String _tmpSource;
          _tmpSource = _cursor.getString(_cursorIndexOfSource);
          _item.source = _tmpSource;
          final String _tmpThumbnail;
          _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
          _item.thumbnail = _tmpThumbnail;
          _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfExtraData);
          _item.extraData = StringObjectMapConverter.revertMap(_tmp);
          _item.contentSource = _cursor.getInt(_cursorIndexOfContentSource);
          _result.add(_item);
        }
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    }
  }

  /**
   * Counts rows whose op_time lies in the closed range start to end, because BETWEEN includes both
   * ends: with start 1000 and end 2000, rows at exactly 1000 and exactly 2000 are counted. If
   * start is greater than end, no row matches and 0 is returned.
   */
  @Override
  public int getCountInDay(final long start, final long end) {
    if (AndroidInstantRuntime.support($ipChange, "11307")) {
      return ((Integer) $ipChange.ipc$dispatch("11307", new Object[] {this, Long.valueOf(start), Long.valueOf(end)})).intValue();
    } else {
      final String _sql = "SELECT COUNT(*) FROM browse_history_list WHERE op_time BETWEEN ? AND ?";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
      int _argIndex = 1;
      _statement.bindLong(_argIndex, start);
      _argIndex = 2;
      _statement.bindLong(_argIndex, end);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (_cursor.moveToFirst()) {
          final int _result;
          _result = _cursor.getInt(0);
          return _result;
        } else {
          final int _result;
          _result = 0;
          return _result;
        }
      } finally {
        _cursor.close();
        _statement.release();
      }
    }
  }
}
