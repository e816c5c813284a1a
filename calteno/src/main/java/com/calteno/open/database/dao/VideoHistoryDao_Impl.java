/*
 * Stores and reads video playback positions in the video_position_record_list table through Room.
 * The constructor builds two reusable statements tied to the given database: an insert-or-replace
 * adapter and a delete-by-id statement. insert and deleteByVideoID run their write inside a
 * transaction that is ended in finally, so a thrown error leaves it uncommitted. getAll and
 * getVideoHistoryById run one-off queries and map each cursor row into a VideoPositionRecordTable
 * by column name. Every method first asks AndroidInstantRuntime whether a replacement is
 * registered under its string key; if so, it forwards its arguments there and skips its own body.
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
import com.calteno.open.database.table.VideoPositionRecordTable;

import java.util.ArrayList;
import java.util.List;

public final class VideoHistoryDao_Impl implements VideoHistoryDao {
  /**
   * One static value is shared by all instances and checked at the top of every method; the check
   * decides whether the method body runs or the call is forwarded.
   */
  private static transient IpChange $ipChange;

  public final RoomDatabase database;

  /**
   * When a row clashes with an existing row on a uniqueness constraint, the existing row is
   * replaced and the insert does not fail, so insert also acts as an update.
   */
  public final EntityInsertionAdapter<VideoPositionRecordTable> insertionAdapter;

  /**
   * One compiled DELETE statement is reused across calls. Each acquire must be paired with a
   * release so that the next caller can get the statement back.
   */
  public final SharedSQLiteStatement deleteStatement;

  public VideoHistoryDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<VideoPositionRecordTable>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public void bind(SupportSQLiteStatement statement, VideoPositionRecordTable value) {
        if (AndroidInstantRuntime.support($ipChange, "14254")) {
          $ipChange.ipc$dispatch("14254", new Object[] {this, statement, value});
          return;
        }
        if (value.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.id);
        }
        if (value.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.url);
        }
        statement.bindLong(3, value.position);
        if (value.title == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.title);
        }
        statement.bindLong(5, value.time);
      }

      @Override
      public String createQuery() {
        if (AndroidInstantRuntime.support($ipChange, "14295")) {
          return (String) $ipChange.ipc$dispatch("14295", new Object[] {this});
        }
        return "INSERT OR REPLACE INTO `video_position_record_list` (`id`,`url`,`position`,`title`,`time`) VALUES (?,?,?,?,?)";
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        if (AndroidInstantRuntime.support($ipChange, "14383")) {
          return (String) $ipChange.ipc$dispatch("14383", new Object[] {this});
        }
        return "DELETE FROM video_position_record_list WHERE id = ?";
      }
    };
  }

  @Override
  public long insert(VideoPositionRecordTable videoCollectionTable) {
    if (AndroidInstantRuntime.support($ipChange, "14652")) {
      return (long) $ipChange.ipc$dispatch("14652", new Object[] {this, videoCollectionTable});
    }
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      long _result = this.insertionAdapter.insertAndReturnId(videoCollectionTable);
      // The write commits only if this line is reached. If insertAndReturnId throws,
      // endTransaction runs in finally without the success mark and the insert is rolled back.
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteByVideoID(String ID) {
    if (AndroidInstantRuntime.support($ipChange, "14451")) {
      return (int) $ipChange.ipc$dispatch("14451", new Object[] {this, ID});
    }
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    if (ID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, ID);
    }
    this.database.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      // The statement is released inside finally, after the transaction ends, so it goes back to
      // the shared pool whether the delete succeeded or threw.
      this.deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<VideoPositionRecordTable> getAll() {
    if (AndroidInstantRuntime.support($ipChange, "14543")) {
      return (List) $ipChange.ipc$dispatch("14543", new Object[] {this});
    }
    final String _sql = "SELECT * FROM video_position_record_list order by time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. If a column is missing, this
      // throws instead of reading the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final List<VideoPositionRecordTable> _result = new ArrayList<VideoPositionRecordTable>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VideoPositionRecordTable _item;
        _item = new VideoPositionRecordTable();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.id = _tmpId;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.url = _tmpUrl;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.title = _tmpTitle;
        _item.time = _cursor.getLong(_cursorIndexOfTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public VideoPositionRecordTable getVideoHistoryById(String id) {
    if (AndroidInstantRuntime.support($ipChange, "14636")) {
      return (VideoPositionRecordTable) $ipChange.ipc$dispatch("14636", new Object[] {this, id});
    }
    final String _sql = "select * from video_position_record_list where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final VideoPositionRecordTable _result;
      // Only the first row is mapped; any further rows with the same id are ignored.
      if (_cursor.moveToFirst()) {
        _result = new VideoPositionRecordTable();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.id = _tmpId;
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.url = _tmpUrl;
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.title = _tmpTitle;
        _result.time = _cursor.getLong(_cursorIndexOfTime);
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
