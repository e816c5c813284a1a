/*
 * Implements LikeCommentDao on the Room table like_comment, whose rows hold id, item_id,
 * comment_id, parent_id, reply_id and create_time. The constructor builds the insert and delete
 * adapters and the shared delete statements once, all bound to the same RoomDatabase. Each write
 * runs in its own transaction, which is committed only after setTransactionSuccessful. Each read
 * binds its arguments into a pooled RoomSQLiteQuery, maps the cursor rows into new
 * LikeCommentTable objects, and always closes the cursor and releases the query in finally. Every
 * method first asks AndroidInstantRuntime whether a replacement is registered under its key; if
 * one is, the method passes it its arguments and returns that result without touching the
 * database.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.LikeCommentTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LikeCommentDao_Impl implements LikeCommentDao {
  // Shared by every method of this class. Whenever AndroidInstantRuntime.support accepts it for a
  // method's key, that method's body is skipped.
  private static transient IpChange $ipChange;

  // The database that every adapter, shared statement and query below runs against. It also owns
  // the transactions each write opens and closes.
  public final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced rather than
  // causing a failure. Used by both insert overloads.
  public final EntityInsertionAdapter<LikeCommentTable> __insertionAdapterOfLikeCommentTable;

  // Deletes by the entity's id alone. The other fields of the passed entity play no part in which
  // row goes.
  public final EntityDeletionOrUpdateAdapter<LikeCommentTable> __deletionAdapterOfLikeCommentTable;

  // Matches on item_id and comment_id with plain equality. Because NULL = NULL is not true in SQL,
  // a null argument makes this delete match nothing.
  public final SharedSQLiteStatement __preparedStmtOfDeleteLike;

  // Like the two-key delete, but it also needs reply_id to be equal. A row whose reply_id is NULL
  // can therefore never be removed through this statement.
  public final SharedSQLiteStatement __preparedStmtOfDeleteLike_1;

  public final SharedSQLiteStatement __preparedStmtOfClear;

  // Only creates the adapter and statement objects; no SQL runs here. Each one compiles its query
  // text when it is first used on this database.
  public LikeCommentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikeCommentTable = new EntityInsertionAdapter<LikeCommentTable>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange iSurgeon = $ipChange;
        if (AndroidInstantRuntime.support(iSurgeon, "11977")) {
          return (String) iSurgeon.ipc$dispatch("11977", new Object[]{this});
        }
        // The column order sets the bind indices in bind() below, from 1 for id to 6 for
        // create_time. nullif(?, 0) writes an id of 0 as NULL instead of 0.
        return "INSERT OR REPLACE INTO `like_comment` (`id`,`item_id`,`comment_id`,`parent_id`,`reply_id`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeCommentTable value) {
        final IpChange iSurgeon = $ipChange;
        if (AndroidInstantRuntime.support(iSurgeon, "11803")) {
          iSurgeon.ipc$dispatch("11803", new Object[]{this, stmt, value}); return;
        }
        // id and createTime are bound as longs. Each nullable string field is checked first
        // because bindString does not accept null, so a null field becomes SQL NULL through
        // bindNull.
        stmt.bindLong(1, value.id);
        if (value.itemId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.itemId);
        }
        if (value.commentId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.commentId);
        }
        if (value.parentId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.parentId);
        }
        if (value.replyId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.replyId);
        }
        stmt.bindLong(6, value.createTime);
      }
    };
    this.__deletionAdapterOfLikeCommentTable = new EntityDeletionOrUpdateAdapter<LikeCommentTable>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange iSurgeon = $ipChange;
        if (AndroidInstantRuntime.support(iSurgeon, "12102")) {
          return (String) iSurgeon.ipc$dispatch("12102", new Object[]{this});
        }
        // Only index 1 is bound, so bind() below needs nothing from the entity but its id.
        return "DELETE FROM `like_comment` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikeCommentTable value) {
        final IpChange iSurgeon = $ipChange;
        if (AndroidInstantRuntime.support(iSurgeon, "12080")) {
          iSurgeon.ipc$dispatch("12080", new Object[]{this, stmt, value}); return;
        }
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfDeleteLike = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange iSurgeon = $ipChange;
        if (AndroidInstantRuntime.support(iSurgeon, "12234")) {
          return (String) iSurgeon.ipc$dispatch("12234", new Object[]{this});
        }
        final String _query = "DELETE FROM like_comment WHERE item_id = ? AND comment_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLike_1 = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange iSurgeon = $ipChange;
        if (AndroidInstantRuntime.support(iSurgeon, "12423")) {
          return (String) iSurgeon.ipc$dispatch("12423", new Object[]{this});
        }
        final String _query = "DELETE FROM like_comment WHERE item_id = ? AND comment_id = ? AND reply_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange iSurgeon = $ipChange;
        if (AndroidInstantRuntime.support(iSurgeon, "12503")) {
          return (String) iSurgeon.ipc$dispatch("12503", new Object[]{this});
        }
        final String _query = "DELETE FROM like_comment";
        return _query;
      }
    };
  }

  @Override
  public long insert(LikeCommentTable entity) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12710")) {
      return ((Long) iSurgeon.ipc$dispatch("12710", new Object[]{this, entity})).longValue();
    }
    // Room's guard against running this blocking call while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the written row. If the call throws,
      // setTransactionSuccessful is skipped and endTransaction in finally rolls the write back.
      long _result = __insertionAdapterOfLikeCommentTable.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LikeCommentTable entity) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12563")) {
      iSurgeon.ipc$dispatch("12563", new Object[]{this, entity}); return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but it is discarded here. An entity whose id
      // matches no row is simply a no-op.
      __deletionAdapterOfLikeCommentTable.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLike(String itemId, String commentId) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12607")) {
      iSurgeon.ipc$dispatch("12607", new Object[]{this, itemId, commentId}); return;
    }
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement. The release in finally is needed so that
    // later calls can reuse it. Arguments are bound before the transaction begins, and they stay
    // bound only until release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLike.acquire();
    if (itemId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, itemId);
    }
    if (commentId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, commentId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is ignored. Removing nothing is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLike.release(_stmt);
    }
  }

  @Override
  public void deleteLike(String itemId, String commentId, String replyId) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12629")) {
      iSurgeon.ipc$dispatch("12629", new Object[]{this, itemId, commentId, replyId}); return;
    }
    __db.assertNotSuspendingTransaction();
    // Uses its own shared statement, separate from the two-key delete, because the SQL has a third
    // placeholder. Null arguments bind as NULL and then match no row.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLike_1.acquire();
    int _argIndex = 1;
    if (itemId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (commentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, commentId);
    }
    _argIndex = 3;
    if (replyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, replyId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLike_1.release(_stmt);
    }
  }

  @Override
  public void delete(List<LikeCommentTable> tables) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12599")) {
      iSurgeon.ipc$dispatch("12599", new Object[]{this, tables}); return;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the deletions share this one transaction, so if any of them throws, none is kept. An
      // empty list commits with nothing deleted.
      __deletionAdapterOfLikeCommentTable.handleMultiple(tables);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12519")) {
      iSurgeon.ipc$dispatch("12519", new Object[]{this}); return;
    }
    __db.assertNotSuspendingTransaction();
    // No arguments are bound. The statement removes every row in like_comment.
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
  public List<LikeCommentTable> query(String itemId, String commentId) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12942")) {
      return (List) iSurgeon.ipc$dispatch("12942", new Object[]{this, itemId, commentId});
    }
    final String _sql = "SELECT * FROM like_comment WHERE item_id = ? AND comment_id = ?";
    // Takes a pooled query object with two argument slots. The release in finally returns it to
    // the pool, and the cursor is closed before that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments mean the cursor is not copied and no cancellation signal is used.
    // The cursor is read directly inside the try.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow fails
      // at once if the table lacks any of these six columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      // Sized from the row count. When nothing matches, the method returns an empty list, never
      // null.
      final List<LikeCommentTable> _result = new ArrayList<LikeCommentTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LikeCommentTable _item;
        _item = new LikeCommentTable();
        // id is read with getInt and createTime with getLong. getString returns null for NULL
        // columns, so nullable fields round-trip.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.commentId = _cursor.getString(_cursorIndexOfCommentId);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _item.replyId = _cursor.getString(_cursorIndexOfReplyId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LikeCommentTable query(String itemId, String commentId, String replyId) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "13025")) {
      return (LikeCommentTable) iSurgeon.ipc$dispatch("13025", new Object[]{this, itemId, commentId, replyId});
    }
    // Same lookup as the two-key query, narrowed by reply_id, and it returns at most one entity.
    // Since comparing with NULL is never true, a null argument always yields null here.
    final String _sql = "SELECT * FROM like_comment WHERE item_id = ? AND comment_id = ? AND reply_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    _argIndex = 3;
    if (replyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, replyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final LikeCommentTable _result;
      // Only the first row is mapped. Other matching rows are ignored, and with no ORDER BY, which
      // row comes first is up to SQLite. With no row at all the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new LikeCommentTable();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.itemId = _cursor.getString(_cursorIndexOfItemId);
        _result.commentId = _cursor.getString(_cursorIndexOfCommentId);
        _result.parentId = _cursor.getString(_cursorIndexOfParentId);
        _result.replyId = _cursor.getString(_cursorIndexOfReplyId);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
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
  public List<LikeCommentTable> queryAll() {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "13071")) {
      return (List) iSurgeon.ipc$dispatch("13071", new Object[]{this});
    }
    final String _sql = "SELECT * FROM like_comment";
    // Zero argument slots, because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Returns every row. On an empty table that is an empty list.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<LikeCommentTable> _result = new ArrayList<LikeCommentTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LikeCommentTable _item;
        _item = new LikeCommentTable();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.commentId = _cursor.getString(_cursorIndexOfCommentId);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _item.replyId = _cursor.getString(_cursorIndexOfReplyId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LikeCommentTable> queryByItemId(String itemId) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "13117")) {
      return (List) iSurgeon.ipc$dispatch("13117", new Object[]{this, itemId});
    }
    // Filters on item_id alone, so every comment and reply row under that item comes back.
    final String _sql = "SELECT * FROM like_comment WHERE item_id = ?";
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
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final List<LikeCommentTable> _result = new ArrayList<LikeCommentTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LikeCommentTable _item;
        _item = new LikeCommentTable();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.itemId = _cursor.getString(_cursorIndexOfItemId);
        _item.commentId = _cursor.getString(_cursorIndexOfCommentId);
        _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        _item.replyId = _cursor.getString(_cursorIndexOfReplyId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Long> insert(List<LikeCommentTable> entity) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12832")) {
      return (List) iSurgeon.ipc$dispatch("12832", new Object[]{this, entity});
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows are inserted in one transaction. The ids are returned in the same order as the
      // input list, one for each entity.
      List<Long> _result = __insertionAdapterOfLikeCommentTable.insertAndReturnIdsList(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getCount() {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12633")) {
      // The dispatched result is cast to Integer and unboxed into the int return value.
      return (Integer) iSurgeon.ipc$dispatch("12633", new Object[]{this});
    }
    final String _sql = "SELECT COUNT(*) FROM like_comment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always gives one row, so the fallback of 0 only covers a cursor that is
      // unexpectedly empty.
      if(_cursor.moveToFirst()) {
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
  public LikeCommentTable getDetail(String commentId) {
    final IpChange iSurgeon = $ipChange;
    if (AndroidInstantRuntime.support(iSurgeon, "12636")) {
      return (LikeCommentTable) iSurgeon.ipc$dispatch("12636", new Object[]{this, commentId});
    }
    // Matches on comment_id alone, ignoring item_id and reply_id. If several rows share the
    // comment_id, only the first row returned is mapped, and null is returned when there is none.
    final String _sql = "select * from like_comment where comment_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (commentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, commentId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
      final int _cursorIndexOfCommentId = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final LikeCommentTable _result;
      if(_cursor.moveToFirst()) {
        _result = new LikeCommentTable();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.itemId = _cursor.getString(_cursorIndexOfItemId);
        _result.commentId = _cursor.getString(_cursorIndexOfCommentId);
        _result.parentId = _cursor.getString(_cursorIndexOfParentId);
        _result.replyId = _cursor.getString(_cursorIndexOfReplyId);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
