/*
 * Implements ArticleFavoriteDao for the article_favorite table on top of a Room database. Writes
 * use an insertion adapter, a deletion adapter and two shared prepared statements, all built once
 * in the constructor. Each write runs inside a begin, mark-successful, end transaction. Reads
 * acquire a RoomSQLiteQuery, run it through DBUtil.query, copy each cursor row into a new
 * ArticleFavoriteTable, and close the cursor and release the query in finally. Every method and
 * every anonymous helper first consults a static IpChange hook; when it supports the method's key,
 * the call and its arguments are forwarded to it and the local body is skipped. The extraData map
 * is stored as text via StringObjectMapConverter and rebuilt into a map on read.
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
import com.calteno.open.database.table.ArticleFavoriteTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleFavoriteDao_Impl implements ArticleFavoriteDao {
  // Static hook checked at the top of each method; whenever AndroidInstantRuntime.support accepts
  // it for that method's key, the method returns whatever the hook's ipc$dispatch yields instead
  // of touching the database.
  private static transient IpChange $ipChange;

  // Database shared by every adapter, statement and transaction in this class; all SQL below runs
  // against it.
  public final RoomDatabase __db;

  // Binds an ArticleFavoriteTable into an INSERT OR REPLACE statement, so a row that clashes on a
  // unique or primary key is replaced rather than causing a failure.
  public final EntityInsertionAdapter<ArticleFavoriteTable> __insertionAdapterOfArticleFavoriteTable;

  // Deletes entities by their id column alone; used by both delete overloads.
  public final EntityDeletionOrUpdateAdapter<ArticleFavoriteTable> __deletionAdapterOfArticleFavoriteTable;

  // Reusable statement for deleting by item_id; callers must pair each acquire with a release so
  // the shared statement can be handed out again.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByItemId;

  // Reusable statement that empties the whole table, shared across clear calls through acquire and
  // release.
  public final SharedSQLiteStatement __preparedStmtOfClear;

  public ArticleFavoriteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfArticleFavoriteTable = new EntityInsertionAdapter<ArticleFavoriteTable>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7612")) {
          return (String) change.ipc$dispatch("7612", new Object[]{this});
        }
        // The column list order fixes the placeholder indices that bind uses: id is 1, op_time is
        // 2, and so on through content_source at 11; reordering one side without the other writes
        // values into the wrong columns.
        return "INSERT OR REPLACE INTO `article_favorite` (`id`,`op_time`,`item_id`,`item_type`,`title`,`url`,`source`,`thumbnail`,`publish_time`,`extra_data`,`content_source`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleFavoriteTable value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7462")) {
          change.ipc$dispatch("7462", new Object[]{this, stmt, value});
          return;
        }
        // Nullable string fields are bound as SQL NULL when absent, since bindString does not take
        // null; the primitive fields opTime, itemType, publishTime and contentSource are always
        // bound as longs.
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
        final String _tmp;
        // extraData is first flattened to a string; a null result from the converter is stored as
        // NULL in extra_data.
        _tmp = StringObjectMapConverter.convertMap(value.extraData);
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        stmt.bindLong(11, value.contentSource);
      }
    };
    this.__deletionAdapterOfArticleFavoriteTable = new EntityDeletionOrUpdateAdapter<ArticleFavoriteTable>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7871")) {
          return (String) change.ipc$dispatch("7871", new Object[]{this});
        }
        // Only id identifies the row, so the other fields of the passed entity have no effect on
        // which row is removed.
        return "DELETE FROM `article_favorite` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ArticleFavoriteTable value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7707")) {
          change.ipc$dispatch("7707", new Object[]{this, stmt, value});
          return;
        }
        // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity deletes
        // nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteByItemId = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7883")) {
          return (String) change.ipc$dispatch("7883", new Object[]{this});
        }
        String _query = "DELETE FROM article_favorite WHERE item_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7953")) {
          return (String) change.ipc$dispatch("7953", new Object[]{this});
        }
        String _query = "DELETE FROM article_favorite";
        return _query;
      }
    };
  }

  @Override
  public long insert(final ArticleFavoriteTable favoriteTable) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8537")) {
      return (Long) change.ipc$dispatch("8537", new Object[]{this, favoriteTable});
    }
    // If anything throws before setTransactionSuccessful, endTransaction in finally rolls the
    // transaction back, so no partial insert is kept.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id reported by the insertion adapter for the inserted or replacing row.
      long _result = __insertionAdapterOfArticleFavoriteTable.insertAndReturnId(favoriteTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<ArticleFavoriteTable> list) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8681")) {
      return (List<Long>) change.ipc$dispatch("8681", new Object[]{this, list});
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so a failure on any element rolls back the
      // earlier ones as well; the returned ids follow the list order.
      List<Long> _result = __insertionAdapterOfArticleFavoriteTable.insertAndReturnIdsList(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ArticleFavoriteTable favoriteTable) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8100")) {
      change.ipc$dispatch("8100", new Object[]{this, favoriteTable});
      return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle issues one DELETE for the entity and its count of removed rows is discarded.
      __deletionAdapterOfArticleFavoriteTable.handle(favoriteTable);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ArticleFavoriteTable> list) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8161")) {
      change.ipc$dispatch("8161", new Object[]{this, list});
      return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are removed inside a single transaction, so either every matching row goes
      // or, on failure, none do.
      __deletionAdapterOfArticleFavoriteTable.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByItemId(final String itemId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8250")) {
      change.ipc$dispatch("8250", new Object[]{this, itemId});
      return;
    }
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens and released only after endTransaction,
    // so it is never returned to the shared slot while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByItemId.acquire();
    int _argIndex = 1;
    // A null itemId binds NULL; `item_id = NULL` matches no row, so the call then removes nothing.
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByItemId.release(_stmt);
    }
  }

  @Override
  public void deleteByItemId(final List<String> itemIds) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8325")) {
      change.ipc$dispatch("8325", new Object[]{this, itemIds});
      return;
    }
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled per call because the number of placeholders depends on the list size;
    // for three ids it becomes "DELETE from article_favorite where item_id in (?,?,?) ".
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from article_favorite where item_id in (");
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh for this call and not shared, so it is closed in finally instead of being
    // released.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Placeholders are filled in list iteration order starting at index 1; a null element binds
    // NULL and cannot match any item_id.
    for (String _item : itemIds) {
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
      try {
        // An IOException from close is swallowed so it cannot replace the outcome of the delete
        // that already ran.
        _stmt.close();
      } catch (IOException ignored) {
      }
    }
  }

  @Override
  public void clear() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8013")) {
      change.ipc$dispatch("8013", new Object[]{this});
      return;
    }
    __db.assertNotSuspendingTransaction();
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

  @Override
  public int getCount() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8395")) {
      return (Integer) change.ipc$dispatch("8395", new Object[]{this});
    }
    // COUNT(*) always yields one row; the moveToFirst fallback of 0 only applies if the cursor
    // comes back empty.
    final String _sql = "SELECT COUNT(*) FROM article_favorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ArticleFavoriteTable getDetail(final String itemId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8455")) {
      return (ArticleFavoriteTable) change.ipc$dispatch("8455", new Object[]{this, itemId});
    }
    // If several rows share the item_id, only the first row the cursor returns is mapped; with no
    // match the method returns null.
    final String _sql = "select * from article_favorite where item_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read; a missing column
      // throws instead of reading the wrong field.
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
      final ArticleFavoriteTable _result;
      if (_cursor.moveToFirst()) {
        _result = new ArticleFavoriteTable();
        _result.id = _cursor.getString(_cursorIndexOfId);
        _result.opTime = _cursor.getLong(_cursorIndexOfOpTime);
        _result.itemId = _cursor.getString(_cursorIndexOfItemId);
        _result.itemType = _cursor.getInt(_cursorIndexOfItemType);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.url = _cursor.getString(_cursorIndexOfUrl);
        _result.source = _cursor.getString(_cursorIndexOfSource);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final java.util.Map<String, Object> _tmpExtraData;
        final String _tmp;
        // The stored text is handed to revertMap to rebuild the map, including when the column
        // holds NULL.
        _tmp = _cursor.getString(_cursorIndexOfExtraData);
        _tmpExtraData = StringObjectMapConverter.revertMap(_tmp);
        _result.extraData = _tmpExtraData;
        _result.contentSource = _cursor.getInt(_cursorIndexOfContentSource);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleFavoriteTable> queryAll() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8901")) {
      return (List<ArticleFavoriteTable>) change.ipc$dispatch("8901", new Object[]{this});
    }
    final String _sql = "SELECT * FROM article_favorite";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
      // The list is presized to the cursor's row count; an empty table yields an empty list, never
      // null.
      final List<ArticleFavoriteTable> _result = new ArrayList<ArticleFavoriteTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArticleFavoriteTable _item;
        _item = new ArticleFavoriteTable();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.opTime = _cursor.getLong(_cursorIndexOfOpTime);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.source = _cursor.getString(_cursorIndexOfSource);
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final java.util.Map<String, Object> _tmpExtraData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfExtraData);
        _tmpExtraData = StringObjectMapConverter.revertMap(_tmp);
        _item.extraData = _tmpExtraData;
        _item.contentSource = _cursor.getInt(_cursorIndexOfContentSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ArticleFavoriteTable> pagingQuery(final int page, final int pageSize) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "8749")) {
      return (List<ArticleFavoriteTable>) change.ipc$dispatch("8749", new Object[]{this, page, pageSize});
    }
    // Rows are ordered newest op_time first and page counts from zero; page 2 with pageSize 20
    // binds LIMIT 20 and OFFSET 2 * 20 = 40, returning rows 41 to 60.
    final String _sql = "SELECT * FROM article_favorite ORDER BY op_time DESC LIMIT ? OFFSET (? * ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Bind order follows the placeholders left to right: pageSize for LIMIT, then page and
    // pageSize again for the OFFSET product.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 2;
    _statement.bindLong(_argIndex, page);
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
      final List<ArticleFavoriteTable> _result = new ArrayList<ArticleFavoriteTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ArticleFavoriteTable _item;
        _item = new ArticleFavoriteTable();
        _item.id = _cursor.getString(_cursorIndexOfId);
        _item.opTime = _cursor.getLong(_cursorIndexOfOpTime);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.itemType = _cursor.getInt(_cursorIndexOfItemType);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.url = _cursor.getString(_cursorIndexOfUrl);
        _item.source = _cursor.getString(_cursorIndexOfSource);
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.publishTime = _cursor.getLong(_cursorIndexOfPublishTime);
        final java.util.Map<String, Object> _tmpExtraData;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfExtraData);
        _tmpExtraData = StringObjectMapConverter.revertMap(_tmp);
        _item.extraData = _tmpExtraData;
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
