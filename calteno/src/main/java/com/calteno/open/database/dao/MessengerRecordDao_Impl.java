/*
 * Stores and reads messenger records in the messenger_record_list SQLite table through Room. The
 * constructor builds three reusable SQL pieces on the shared RoomDatabase: an insert-or-replace
 * adapter and two delete statements. The DAO methods then run them, each write inside its own
 * transaction, while the read turns every cursor row back into a MessengerRecordTable. Each method
 * can first hand its call to the dispatcher held in $ipChange instead of running its own body.
 * Each method asserts that the caller is not inside a suspending transaction before touching the
 * database.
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
import com.calteno.open.database.table.MessengerRecordTable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessengerRecordDao_Impl implements MessengerRecordDao {
  // Checked at the start of every method: when AndroidInstantRuntime.support accepts it for that
  // method's key, the call and its arguments go to ipc$dispatch, the dispatched result is
  // returned, and the method's own body is skipped.
  private static transient IpChange $ipChange;

  // Supplies transactions for every method and compiles the SQL of the adapter and both shared
  // statements.
  public final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE text once and binds one MessengerRecordTable per execution.
  public final EntityInsertionAdapter<MessengerRecordTable> __insertionAdapterOfMessengerRecordTable;

  // One-time compiled delete with two placeholders, the received_ts cutoff and the biz_type,
  // reused across calls.
  public final SharedSQLiteStatement __preparedStmtOfDeleteExpiredRecord;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MessengerRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessengerRecordTable = new EntityInsertionAdapter<MessengerRecordTable>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13199")) {
          return (String)change.ipc$dispatch("13199", new Object[]{this});
        }
        // The column order here fixes the 1-based indexes used in bind. nullif writes an id of 0
        // as NULL instead of 0. On a conflict over a unique or primary key, OR REPLACE deletes the
        // old row before inserting the new one.
        return "INSERT OR REPLACE INTO `messenger_record_list` (`id`,`version`,`received_ts`,`msg_source`,`biz_id`,`biz_type`,`biz_payload`,`random_interval`,`user_ids`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessengerRecordTable value) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13152")) {
          change.ipc$dispatch("13152", new Object[]{this, stmt, value});
          return;
        }
        // Indexes follow the column list in createQuery. The three string fields are bound as NULL
        // when they are null. The numeric fields are always bound as numbers.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.version);
        stmt.bindLong(3, value.receivedTimeTs);
        stmt.bindLong(4, value.source);
        if (value.bizId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.bizId);
        }
        stmt.bindLong(6, value.bizType);
        if (value.bizPayload == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bizPayload);
        }
        stmt.bindLong(8, value.randomInterval);
        if (value.userIds == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.userIds);
        }
      }
    };
    this.__preparedStmtOfDeleteExpiredRecord = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13210")) {
          return (String)change.ipc$dispatch("13210", new Object[]{this});
        }
        final String _query = "delete from messenger_record_list where received_ts <= ? and biz_type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13238")) {
          return (String)change.ipc$dispatch("13238", new Object[]{this});
        }
        final String _query = "delete from messenger_record_list";
        return _query;
      }
    };
  }

  @Override
  public long insert(final MessengerRecordTable record) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13410")) {
      return ((Long)change.ipc$dispatch("13410", new Object[]{this, record})).longValue();
    }
    // The insert runs in its own transaction. setTransactionSuccessful has to come before
    // endTransaction in finally, or the insert is rolled back, as happens when insertAndReturnId
    // throws. The value returned is the new row id.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMessengerRecordTable.insertAndReturnId(record);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<MessengerRecordTable> records) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13497")) {
      return (List<Long>)change.ipc$dispatch("13497", new Object[]{this, records});
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every record goes in under one transaction, so an exception on any one rolls back the
      // whole batch. Ids come back in the same order as the input list.
      List<Long> _result = __insertionAdapterOfMessengerRecordTable.insertAndReturnIdsList(records);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpiredRecord(final long expiredTime, final int bizType) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13266")) {
      change.ipc$dispatch("13266", new Object[]{this, expiredTime, bizType});
      return;
    }
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in finally after the
    // transaction ends, so the next call can reuse it. A row is deleted when received_ts is at or
    // before expiredTime and biz_type equals bizType. With expiredTime 1000 and bizType 2, a row
    // at 1000 of type 2 is deleted, while a row at 1000 of type 3 or at 1001 of type 2 stays.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredRecord.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, expiredTime);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bizType);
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
    if (AndroidInstantRuntime.support(change, "13256")) {
      change.ipc$dispatch("13256", new Object[]{this});
      return;
    }
    __db.assertNotSuspendingTransaction();
    // Same acquire, transaction and release order as deleteExpiredRecord, with no arguments to
    // bind. It removes every row of the table.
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
  public List<MessengerRecordTable> getAllRecordsByVersionDesc() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "13328")) {
      return (List<MessengerRecordTable>)change.ipc$dispatch("13328", new Object[]{this});
    }
    // Highest version comes first. The query sets no order among rows that share a version.
    final String _sql = "select * from messenger_record_list order by version desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs without an explicit transaction. Column indexes are looked up once by name,
    // and getColumnIndexOrThrow throws if the result lacks a column.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfReceivedTimeTs = CursorUtil.getColumnIndexOrThrow(_cursor, "received_ts");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "msg_source");
      final int _cursorIndexOfBizId = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_id");
      final int _cursorIndexOfBizType = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_type");
      final int _cursorIndexOfBizPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "biz_payload");
      final int _cursorIndexOfRandomInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "random_interval");
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "user_ids");
      // An empty table gives an empty list, never null.
      final List<MessengerRecordTable> _result = new ArrayList<MessengerRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MessengerRecordTable _item;
        _item = new MessengerRecordTable();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.version = _cursor.getLong(_cursorIndexOfVersion);
        _item.receivedTimeTs = _cursor.getLong(_cursorIndexOfReceivedTimeTs);
        _item.source = _cursor.getInt(_cursorIndexOfSource);
        _item.bizId = _cursor.getString(_cursorIndexOfBizId);
        _item.bizType = _cursor.getInt(_cursorIndexOfBizType);
        _item.bizPayload = _cursor.getString(_cursorIndexOfBizPayload);
        _item.randomInterval = _cursor.getLong(_cursorIndexOfRandomInterval);
        _item.userIds = _cursor.getString(_cursorIndexOfUserIds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when mapping a row throws, so the cursor is closed and the query returned to its
      // pool in every case.
      _cursor.close();
      _statement.release();
    }
  }
}
