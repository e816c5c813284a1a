/*
 * Stores and reads pop-layer records in the poplayer_record_list SQLite table through Room. The
 * constructor prepares one insert-or-replace adapter and two reusable delete statements on the
 * shared RoomDatabase. The insert and delete methods run them inside their own transactions. The
 * two reads build a fresh query per call and copy each cursor row into a new PopLayerRecordTable.
 * Each method can first pass its call to the dispatcher in $ipChange instead of running its body.
 * Each method asserts that the caller is not in a suspending transaction.
 */
package com.calteno.open.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.PopLayerRecordTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopLayerRecordDao_Impl implements PopLayerRecordDao {
  // Checked at the start of every method: when AndroidInstantRuntime.support accepts it for that
  // method's key, ipc$dispatch receives the call and its arguments, and the method returns that
  // result without running its own body.
  private static transient IpChange $ipChange;

  public final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE text once and binds one PopLayerRecordTable per execution.
  public final EntityInsertionAdapter<PopLayerRecordTable> __insertionAdapterOfPopLayerRecordTable;

  // One-time compiled delete with one placeholder, the create_ts cutoff, reused across calls.
  public final SharedSQLiteStatement __preparedStmtOfDeleteExpiredRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public PopLayerRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopLayerRecordTable = new EntityInsertionAdapter<PopLayerRecordTable>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13602")) {
          return (String)change.ipc$dispatch("13602", new Object[]{this});
        }
        // The column order here fixes the 1-based indexes used in bind. nullif writes an id of 0
        // as NULL instead of 0. On a unique or primary-key conflict, OR REPLACE deletes the old
        // row before inserting.
        return "INSERT OR REPLACE INTO `poplayer_record_list` (`id`,`create_ts`,`biz_id`,`style_type`,`biz_type`,`biz_payload`,`display_ts`,`source`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopLayerRecordTable value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13523")) {
          change.ipc$dispatch("13523", new Object[]{this, stmt, value});
          return;
        }
        // Indexes follow the column list in createQuery. bizId, bizType and bizPayload are strings
        // and are bound as NULL when null. id, createTime, styleType, displayTimeTs and source are
        // always bound as numbers.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.createTime);
        if (value.bizId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.bizId);
        }
        stmt.bindLong(4, value.styleType);
        if (value.bizType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.bizType);
        }
        if (value.bizPayload == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.bizPayload);
        }
        stmt.bindLong(7, value.displayTimeTs);
        stmt.bindLong(8, value.source);
      }
    };
    this.__preparedStmtOfDeleteExpiredRecord = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13688")) {
          return (String)change.ipc$dispatch("13688", new Object[]{this});
        }
        final String _query = "delete from poplayer_record_list where create_ts <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13705")) {
          return (String)change.ipc$dispatch("13705", new Object[]{this});
        }
        final String _query = "delete from poplayer_record_list";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PopLayerRecordTable popLayerRecordTable) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13960")) {
      return ((Long)change.ipc$dispatch("13960", new Object[]{this, popLayerRecordTable})).longValue();
    }
    // The insert runs in its own transaction. setTransactionSuccessful must come before
    // endTransaction in finally, otherwise the write is rolled back, as it is when
    // insertAndReturnId throws. The returned value is the new row id.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPopLayerRecordTable.insertAndReturnId(popLayerRecordTable);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<PopLayerRecordTable> popLayerRecordTables) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "14071")) {
      return (List<Long>)change.ipc$dispatch("14071", new Object[]{this, popLayerRecordTables});
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted under one transaction, so an exception on one record rolls back
      // all of them. Ids come back in input order.
      List<Long> _result = __insertionAdapterOfPopLayerRecordTable.insertAndReturnIdsList(popLayerRecordTables);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpiredRecord(final long createTs) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13745")) {
      change.ipc$dispatch("13745", new Object[]{this, createTs});
      return;
    }
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally after endTransaction, which
    // keeps it reusable by the next call. Only the create_ts cutoff is bound, so rows of every
    // biz_type are affected. With createTs 5000, rows at 4999 and 5000 are deleted and a row at
    // 5001 stays.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, createTs);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredRecord.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13737")) {
      change.ipc$dispatch("13737", new Object[]{this});
      return;
    }
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteExpiredRecord, with nothing to bind. It
    // clears the whole table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<PopLayerRecordTable> getAllRecords() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13794")) {
      return (List<PopLayerRecordTable>)change.ipc$dispatch("13794", new Object[]{this});
    }
    final String _sql = "select * from poplayer_record_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs without an explicit transaction. Column indexes are resolved once by name, and
    // getColumnIndexOrThrow throws if a column is missing from the result.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_ts");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
      final int _cursorIndexOfStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "style_type");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_type");
      final int _cursorIndexOfBizPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_payload");
      final int _cursorIndexOfDisplayTimeTs = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ts");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // An empty table yields an empty list, never null.
      final List<PopLayerRecordTable> _result = new ArrayList<PopLayerRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopLayerRecordTable _item;
        _item = new PopLayerRecordTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.bizId = _cursor.getString(_cursorIndexOfBizId);
        _item.styleType = _cursor.getInt(_cursorIndexOfStyleType);
        _item.bizType = _cursor.getString(_cursorIndexOfBizType);
        _item.bizPayload = _cursor.getString(_cursorIndexOfBizPayload);
        _item.displayTimeTs = _cursor.getLong(_cursorIndexOfDisplayTimeTs);
        _item.source = _cursor.getInt(_cursorIndexOfSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is always closed and the query released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PopLayerRecordTable> getAllRecordsByType(final int bizType) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13866")) {
      return (List<PopLayerRecordTable>)change.ipc$dispatch("13866", new Object[]{this, bizType});
    }
    final String _sql = "select * from poplayer_record_list where biz_type = ?";
    // The query has one placeholder, so the pooled RoomSQLiteQuery is acquired for one argument.
    // bizType is then bound as a number at index 1 before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, bizType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_ts");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
      final int _cursorIndexOfStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "style_type");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_type");
      final int _cursorIndexOfBizPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_payload");
      final int _cursorIndexOfDisplayTimeTs = CursorUtil.getColumnIndexOrThrow(_cursor, "display_ts");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      // Rows are copied exactly as in getAllRecords. Only rows that pass the biz_type filter reach
      // the cursor, and no matches gives an empty list.
      final List<PopLayerRecordTable> _result = new ArrayList<PopLayerRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopLayerRecordTable _item;
        _item = new PopLayerRecordTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.bizId = _cursor.getString(_cursorIndexOfBizId);
        _item.styleType = _cursor.getInt(_cursorIndexOfStyleType);
        _item.bizType = _cursor.getString(_cursorIndexOfBizType);
        _item.bizPayload = _cursor.getString(_cursorIndexOfBizPayload);
        _item.displayTimeTs = _cursor.getLong(_cursorIndexOfDisplayTimeTs);
        _item.source = _cursor.getInt(_cursorIndexOfSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing and releasing here also happens when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
