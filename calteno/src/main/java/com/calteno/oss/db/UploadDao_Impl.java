/*
 * Stores and loads upload records (UploadInfo2) in the upload_info SQLite table through Room, as
 * the concrete form of UploadInfoDao. The constructor builds three reusable statement holders on
 * one shared RoomDatabase: an insert adapter, an update adapter that matches rows by uuid, and a
 * delete-by-uuid statement. The write methods run these inside transactions. The two query methods
 * bind a pooled RoomSQLiteQuery, copy every column into new UploadInfo2 objects, and release the
 * cursor and query in finally. Every overridden method first checks its static IpChange handler,
 * and when that handler claims the call it receives the arguments and the Room code is skipped.
 */
package com.calteno.oss.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

import unnamed.UploadInfo2;
import unnamed.UploadInfoDao;

/**
 * Each DAO call goes through __db, so all reads and writes share that database's connection and
 * transaction state.
 */
public final class UploadDao_Impl extends UploadInfoDao {
  /**
   * Static and per class, so one handler covers every instance; the anonymous adapter classes
   * below each declare their own field of the same name.
   */
  private static transient IpChange $ipChange;

  /**
   * The database whose transactions and query method all operations below use; it is also handed
   * to each adapter so they can compile their statements against it.
   */
  public final RoomDatabase __db;

  /**
   * Turns one UploadInfo2 or a list of them into INSERT executions; used only by insertAll.
   */
  public final EntityInsertionAdapter __insertionAdapterOfUploadInfo2;

  /**
   * Runs the UPDATE that rewrites every column of the row whose uuid matches the entity; used only
   * by updateItem.
   */
  public final EntityDeletionOrUpdateAdapter __updateAdapterOfUploadInfo2;

  /**
   * A single compiled DELETE statement that is shared; callers must acquire it before binding and
   * release it afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

  /**
   * Only builds the adapter objects. Per the Room library, the SQL returned by each createQuery is
   * compiled lazily when a statement is first acquired, not here.
   */
  public UploadDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The parameter order in bind must match the column order in this INSERT text exactly, because
    // binding is positional.
    this.__insertionAdapterOfUploadInfo2 = new EntityInsertionAdapter<UploadInfo2>(__db) {
      private static transient IpChange $ipChange;

      // Returns the INSERT text, unless a registered handler supplies the string instead.
      @Override
      public String createQuery() {
        IpChange ipChange = $ipChange;
        // If the handler reports support for this key, it gets the call and the method returns its
        // result without running the code below; the same guard opens every method in this class.
        if(AndroidInstantRuntime.support(ipChange,"3302")) {
          return (String)ipChange.ipc$dispatch("3302",new Object[]{this});
        }
        // The statement has 31 columns and 31 placeholders. OR ABORT makes a constraint conflict
        // abort only this statement and throw, which leaves earlier work in the surrounding
        // transaction to be rolled back by the caller's endTransaction.
        return "INSERT OR ABORT INTO `upload_info`(`file_path`,`request_type`,`uuid`,`priority`,`progress`,`object_key`,`bucket_name`,`upload_state`,`callback_url`,`callback_body`,`upload_type`,`video_time_length`,`thumbnail`,`title`,`total_size`,`file_MD5`,`file_name`,`user_id`,`create_time`,`business_return_body`,`business_upload_state`,`business_type_name`,`file_url`,`biz_id`,`upload_path`,`transcode_status`,`bit_rate`,`uid`,`user_name`,`user_org_id`,`cost_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 31 from the entity, in the order of the column list above. Adding
      // a column means changing the SQL text, this method, the update adapter and both read blocks
      // together.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadInfo2 value) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"3243")) {
          ipChange.ipc$dispatch("3243",new Object[]{this,stmt,value});
          return ;
        }
        // Each String field follows this pattern: bindString does not accept null, so a null field
        // is written as SQL NULL instead.
        if (value.filePath == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filePath);
        }
        // Primitive fields cannot be null, so they are bound directly; whole-number fields use
        // bindLong and fractional ones use bindDouble.
        stmt.bindLong(2, value.requestType);
        if (value.uuid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uuid);
        }
        stmt.bindLong(4, value.priority);
        stmt.bindDouble(5, value.progress);
        if (value.objectKey == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.objectKey);
        }
        if (value.bucketName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bucketName);
        }
        stmt.bindLong(8, value.uploadState);
        if (value.callbackUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.callbackUrl);
        }
        if (value.callbackBody == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.callbackBody);
        }
        stmt.bindLong(11, value.uploadType);
        stmt.bindLong(12, value.videoTimeLength);
        if (value.thumbnail == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.thumbnail);
        }
        if (value.title == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.title);
        }
        // total_size goes in as a double, and both query methods read it back with getDouble.
        stmt.bindDouble(15, value.totalSize);
        if (value.fileMd5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.fileMd5);
        }
        if (value.fileName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.fileName);
        }
        if (value.userId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.userId);
        }
        // create_time is a long that is stored and read back as a 64-bit value, so it is not cut
        // down to int.
        stmt.bindLong(19, value.createTime);
        if (value.businessReturnBody == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.businessReturnBody);
        }
        stmt.bindLong(21, value.businessUploadState);
        if (value.businessTypeName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.businessTypeName);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fileUrl);
        }
        if (value.bizId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.bizId);
        }
        if (value.uploadPath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.uploadPath);
        }
        stmt.bindLong(26, value.transcodeStatus);
        stmt.bindLong(27, value.bitRate);
        if (value.uid == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.uid);
        }
        if (value.userName == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.userName);
        }
        if (value.userOrgId == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.userOrgId);
        }
        // cost_time is the last of the 31 placeholders. A count that does not match the SQL would
        // fail when bound or would shift values into the wrong columns.
        stmt.bindLong(31, value.costTime);
      }
    };
    // Update adapter. Its handle method binds one entity and reports how many rows changed, and
    // updateItem ignores that count.
    this.__updateAdapterOfUploadInfo2 = new EntityDeletionOrUpdateAdapter<UploadInfo2>(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"3469")) {
          return (String)ipChange.ipc$dispatch("3469",new Object[]{this});
        }
        // SETs all 31 columns, uuid included, then matches the row through the 32nd placeholder.
        // If an entity has no stored row with its uuid, nothing changes and no row is inserted.
        return "UPDATE OR ABORT `upload_info` SET `file_path` = ?,`request_type` = ?,`uuid` = ?,`priority` = ?,`progress` = ?,`object_key` = ?,`bucket_name` = ?,`upload_state` = ?,`callback_url` = ?,`callback_body` = ?,`upload_type` = ?,`video_time_length` = ?,`thumbnail` = ?,`title` = ?,`total_size` = ?,`file_MD5` = ?,`file_name` = ?,`user_id` = ?,`create_time` = ?,`business_return_body` = ?,`business_upload_state` = ?,`business_type_name` = ?,`file_url` = ?,`biz_id` = ?,`upload_path` = ?,`transcode_status` = ?,`bit_rate` = ?,`uid` = ?,`user_name` = ?,`user_org_id` = ?,`cost_time` = ? WHERE `uuid` = ?";
      }

      // Binds placeholders 1 to 31 exactly as the insert adapter does, then binds uuid again at 32
      // for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadInfo2 value) {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"3325")) {
          ipChange.ipc$dispatch("3325",new Object[]{this,stmt,value});
          return ;
        }
        if (value.filePath == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filePath);
        }
        stmt.bindLong(2, value.requestType);
        if (value.uuid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uuid);
        }
        stmt.bindLong(4, value.priority);
        stmt.bindDouble(5, value.progress);
        if (value.objectKey == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.objectKey);
        }
        if (value.bucketName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.bucketName);
        }
        stmt.bindLong(8, value.uploadState);
        if (value.callbackUrl == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.callbackUrl);
        }
        if (value.callbackBody == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.callbackBody);
        }
        stmt.bindLong(11, value.uploadType);
        stmt.bindLong(12, value.videoTimeLength);
        if (value.thumbnail == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.thumbnail);
        }
        if (value.title == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.title);
        }
        stmt.bindDouble(15, value.totalSize);
        if (value.fileMd5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.fileMd5);
        }
        if (value.fileName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.fileName);
        }
        if (value.userId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.userId);
        }
        stmt.bindLong(19, value.createTime);
        if (value.businessReturnBody == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.businessReturnBody);
        }
        stmt.bindLong(21, value.businessUploadState);
        if (value.businessTypeName == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.businessTypeName);
        }
        if (value.fileUrl == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.fileUrl);
        }
        if (value.bizId == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.bizId);
        }
        if (value.uploadPath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.uploadPath);
        }
        stmt.bindLong(26, value.transcodeStatus);
        stmt.bindLong(27, value.bitRate);
        if (value.uid == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.uid);
        }
        if (value.userName == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.userName);
        }
        if (value.userOrgId == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.userOrgId);
        }
        stmt.bindLong(31, value.costTime);
        // A null uuid binds NULL here, and `uuid = NULL` is never true in SQL, so such an entity
        // updates no row.
        if (value.uuid == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.uuid);
        }
      }
    };
    // Shared delete statement. Room reuses its compiled form while no other caller holds it.
    this.__preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
      private static transient IpChange $ipChange;

      @Override
      public String createQuery() {
        IpChange ipChange = $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"3552")) {
          return (String)ipChange.ipc$dispatch("3552",new Object[]{this});
        }
        // The two spaces before uuid have no effect on the SQL.
        final String _query = "DELETE FROM upload_info WHERE  uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction, so a failure on any element throws and rolls back
   * every row inserted before it; an empty list commits without writing anything.
   */
  @Override
  public void insertAll(List<UploadInfo2> infos) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"3746")) {
      ipChange.ipc$dispatch("3746",new Object[]{this,infos});
      return ;
    }
    // Calls must pair in the order begin, setTransactionSuccessful, end; skipping
    // setTransactionSuccessful makes endTransaction roll back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadInfo2.insert(infos);
      // Only reached if every insert returned normally; an exception skips this line, so finally
      // rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs whether or not the inserts succeeded, so a transaction is never left open on this
      // thread.
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row whose uuid matches; it does nothing when none match, and also does nothing
   * when uuid is null.
   */
  @Override
  public void deleteByUuid(String uuid) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"3571")) {
      ipChange.ipc$dispatch("3571",new Object[]{this,uuid});
      return ;
    }
    // Acquired before the transaction and released only in finally, so the shared statement is
    // returned even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
    __db.beginTransaction();
    try {
      // Binding NULL yields `uuid = NULL`, which matches no row, so a null argument deletes
      // nothing.
      if (uuid == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, uuid);
      }
      // Returns the number of deleted rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction and must always happen; otherwise later callers would
      // not get the cached statement back and would compile a new one each time.
      __preparedStmtOfDeleteByUuid.release(_stmt);
    }
  }

  /**
   * Returns the first row whose uuid equals the argument, or null when there is none or when uuid
   * is null.
   */
  @Override
  public UploadInfo2 queryByUuid(String uuid) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"4123")) {
      return (UploadInfo2)ipChange.ipc$dispatch("4123",new Object[]{this,uuid});
    }
    final String _sql = "SELECT * FROM upload_info WHERE  uuid = ?";
    // The second argument is the placeholder count and must equal the number of ? in _sql; the
    // query object comes from a pool and goes back through release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Runs outside any explicit transaction, so it reads whatever is committed at that moment.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once before any row is read; a missing column makes
      // getColumnIndexOrThrow throw, which the finally block still cleans up after.
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("request_type");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("object_key");
      final int _cursorIndexOfBucketName = _cursor.getColumnIndexOrThrow("bucket_name");
      final int _cursorIndexOfUploadState = _cursor.getColumnIndexOrThrow("upload_state");
      final int _cursorIndexOfCallbackUrl = _cursor.getColumnIndexOrThrow("callback_url");
      final int _cursorIndexOfCallbackBody = _cursor.getColumnIndexOrThrow("callback_body");
      final int _cursorIndexOfUploadType = _cursor.getColumnIndexOrThrow("upload_type");
      final int _cursorIndexOfVideoTimeLength = _cursor.getColumnIndexOrThrow("video_time_length");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("total_size");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_MD5");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfBusinessReturnBody = _cursor.getColumnIndexOrThrow("business_return_body");
      final int _cursorIndexOfBusinessUploadState = _cursor.getColumnIndexOrThrow("business_upload_state");
      final int _cursorIndexOfBusinessTypeName = _cursor.getColumnIndexOrThrow("business_type_name");
      final int _cursorIndexOfFileUrl = _cursor.getColumnIndexOrThrow("file_url");
      final int _cursorIndexOfBizId = _cursor.getColumnIndexOrThrow("biz_id");
      final int _cursorIndexOfUploadPath = _cursor.getColumnIndexOrThrow("upload_path");
      final int _cursorIndexOfTranscodeStatus = _cursor.getColumnIndexOrThrow("transcode_status");
      final int _cursorIndexOfBitRate = _cursor.getColumnIndexOrThrow("bit_rate");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserOrgId = _cursor.getColumnIndexOrThrow("user_org_id");
      final int _cursorIndexOfCostTime = _cursor.getColumnIndexOrThrow("cost_time");
      final UploadInfo2 _result;
      // Only the first row is mapped. If several rows share a uuid, the others are ignored, and
      // which one comes first is not fixed because the SQL has no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new UploadInfo2();
        _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _result.requestType = _cursor.getInt(_cursorIndexOfRequestType);
        _result.uuid = _cursor.getString(_cursorIndexOfUuid);
        _result.priority = _cursor.getInt(_cursorIndexOfPriority);
        _result.progress = _cursor.getFloat(_cursorIndexOfProgress);
        _result.objectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _result.bucketName = _cursor.getString(_cursorIndexOfBucketName);
        _result.uploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _result.callbackUrl = _cursor.getString(_cursorIndexOfCallbackUrl);
        _result.callbackBody = _cursor.getString(_cursorIndexOfCallbackBody);
        _result.uploadType = _cursor.getInt(_cursorIndexOfUploadType);
        _result.videoTimeLength = _cursor.getInt(_cursorIndexOfVideoTimeLength);
        _result.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _result.title = _cursor.getString(_cursorIndexOfTitle);
        _result.totalSize = _cursor.getDouble(_cursorIndexOfTotalSize);
        _result.fileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.businessReturnBody = _cursor.getString(_cursorIndexOfBusinessReturnBody);
        _result.businessUploadState = _cursor.getInt(_cursorIndexOfBusinessUploadState);
        _result.businessTypeName = _cursor.getString(_cursorIndexOfBusinessTypeName);
        _result.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _result.bizId = _cursor.getString(_cursorIndexOfBizId);
        _result.uploadPath = _cursor.getString(_cursorIndexOfUploadPath);
        _result.transcodeStatus = _cursor.getInt(_cursorIndexOfTranscodeStatus);
        _result.bitRate = _cursor.getInt(_cursorIndexOfBitRate);
        _result.uid = _cursor.getString(_cursorIndexOfUid);
        _result.userName = _cursor.getString(_cursorIndexOfUserName);
        _result.userOrgId = _cursor.getString(_cursorIndexOfUserOrgId);
        _result.costTime = _cursor.getLong(_cursorIndexOfCostTime);
      } else {
        // An empty cursor gives null instead of an empty object, so callers must check for null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool; both run even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all rows for one user and business type that belong to the given organisation or to no
   * organisation; the list is empty, never null, when nothing matches.
   */
  @Override
  public List<UploadInfo2> queryByUserAndBusinessType(String userId, String businessTypeName,
      String userOrgId) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"3979")) {
      return (List<UploadInfo2>)ipChange.ipc$dispatch("3979",new Object[]{this,userId,businessTypeName,userOrgId});
    }
    // The OR IS NULL branch also returns rows with no org. For example, with userOrgId "A", rows
    // with user_org_id "A" and rows with NULL both match; with a null userOrgId only the NULL rows
    // match, because `= NULL` is never true. A null userId or businessTypeName matches no row.
    final String _sql = "SELECT * FROM upload_info WHERE user_id = ? AND business_type_name = ? AND (user_org_id = ? OR user_org_id IS NULL)";
    // There are three placeholders, bound in order at indexes 1, 2 and 3 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (businessTypeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, businessTypeName);
    }
    _argIndex = 3;
    // A null org binds NULL, so only the IS NULL half of the condition can select rows.
    if (userOrgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userOrgId);
    }
    // Row order is whatever SQLite returns, since the SQL has no ORDER BY.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("request_type");
      final int _cursorIndexOfUuid = _cursor.getColumnIndexOrThrow("uuid");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfProgress = _cursor.getColumnIndexOrThrow("progress");
      final int _cursorIndexOfObjectKey = _cursor.getColumnIndexOrThrow("object_key");
      final int _cursorIndexOfBucketName = _cursor.getColumnIndexOrThrow("bucket_name");
      final int _cursorIndexOfUploadState = _cursor.getColumnIndexOrThrow("upload_state");
      final int _cursorIndexOfCallbackUrl = _cursor.getColumnIndexOrThrow("callback_url");
      final int _cursorIndexOfCallbackBody = _cursor.getColumnIndexOrThrow("callback_body");
      final int _cursorIndexOfUploadType = _cursor.getColumnIndexOrThrow("upload_type");
      final int _cursorIndexOfVideoTimeLength = _cursor.getColumnIndexOrThrow("video_time_length");
      final int _cursorIndexOfThumbnail = _cursor.getColumnIndexOrThrow("thumbnail");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTotalSize = _cursor.getColumnIndexOrThrow("total_size");
      final int _cursorIndexOfFileMd5 = _cursor.getColumnIndexOrThrow("file_MD5");
      final int _cursorIndexOfFileName = _cursor.getColumnIndexOrThrow("file_name");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("create_time");
      final int _cursorIndexOfBusinessReturnBody = _cursor.getColumnIndexOrThrow("business_return_body");
      final int _cursorIndexOfBusinessUploadState = _cursor.getColumnIndexOrThrow("business_upload_state");
      final int _cursorIndexOfBusinessTypeName = _cursor.getColumnIndexOrThrow("business_type_name");
      final int _cursorIndexOfFileUrl = _cursor.getColumnIndexOrThrow("file_url");
      final int _cursorIndexOfBizId = _cursor.getColumnIndexOrThrow("biz_id");
      final int _cursorIndexOfUploadPath = _cursor.getColumnIndexOrThrow("upload_path");
      final int _cursorIndexOfTranscodeStatus = _cursor.getColumnIndexOrThrow("transcode_status");
      final int _cursorIndexOfBitRate = _cursor.getColumnIndexOrThrow("bit_rate");
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final int _cursorIndexOfUserOrgId = _cursor.getColumnIndexOrThrow("user_org_id");
      final int _cursorIndexOfCostTime = _cursor.getColumnIndexOrThrow("cost_time");
      // Sized to the row count so the list does not grow while rows are added; getCount may make
      // the cursor count all matching rows up front.
      final List<UploadInfo2> _result = new ArrayList<UploadInfo2>(_cursor.getCount());
      // A new cursor starts before the first row, so the first moveToNext lands on row one, and an
      // empty result skips the loop.
      while(_cursor.moveToNext()) {
        final UploadInfo2 _item;
        _item = new UploadInfo2();
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.requestType = _cursor.getInt(_cursorIndexOfRequestType);
        _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        _item.priority = _cursor.getInt(_cursorIndexOfPriority);
        _item.progress = _cursor.getFloat(_cursorIndexOfProgress);
        _item.objectKey = _cursor.getString(_cursorIndexOfObjectKey);
        _item.bucketName = _cursor.getString(_cursorIndexOfBucketName);
        _item.uploadState = _cursor.getInt(_cursorIndexOfUploadState);
        _item.callbackUrl = _cursor.getString(_cursorIndexOfCallbackUrl);
        _item.callbackBody = _cursor.getString(_cursorIndexOfCallbackBody);
        _item.uploadType = _cursor.getInt(_cursorIndexOfUploadType);
        _item.videoTimeLength = _cursor.getInt(_cursorIndexOfVideoTimeLength);
        _item.thumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.totalSize = _cursor.getDouble(_cursorIndexOfTotalSize);
        _item.fileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
        _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.createTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.businessReturnBody = _cursor.getString(_cursorIndexOfBusinessReturnBody);
        _item.businessUploadState = _cursor.getInt(_cursorIndexOfBusinessUploadState);
        _item.businessTypeName = _cursor.getString(_cursorIndexOfBusinessTypeName);
        _item.fileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        _item.bizId = _cursor.getString(_cursorIndexOfBizId);
        _item.uploadPath = _cursor.getString(_cursorIndexOfUploadPath);
        _item.transcodeStatus = _cursor.getInt(_cursorIndexOfTranscodeStatus);
        _item.bitRate = _cursor.getInt(_cursorIndexOfBitRate);
        _item.uid = _cursor.getString(_cursorIndexOfUid);
        _item.userName = _cursor.getString(_cursorIndexOfUserName);
        _item.userOrgId = _cursor.getString(_cursorIndexOfUserOrgId);
        _item.costTime = _cursor.getLong(_cursorIndexOfCostTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Overwrites every column of the stored row with the entity's current values, matching it by
   * uuid; no row is inserted when none matches.
   */
  @Override
  public void updateItem(UploadInfo2 uploadInfo) {
    IpChange ipChange = $ipChange;
    if(AndroidInstantRuntime.support(ipChange,"4315")) {
      ipChange.ipc$dispatch("4315",new Object[]{this,uploadInfo});
      return ;
    }
    __db.beginTransaction();
    try {
      // handle binds the entity through the update adapter and executes it; a constraint violation
      // throws under OR ABORT, so setTransactionSuccessful is skipped.
      __updateAdapterOfUploadInfo2.handle(uploadInfo);
      __db.setTransactionSuccessful();
    } finally {
      // Commits when the update succeeded and rolls back otherwise, and always closes the
      // transaction that began above.
      __db.endTransaction();
    }
  }
}
