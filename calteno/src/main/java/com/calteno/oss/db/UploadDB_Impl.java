/*
 * Concrete database behind UploadDB: it builds the SQLite open helper, defines the upload_info
 * schema, checks that schema after migrations and hands out the DAO. On open, RoomOpenHelper calls
 * the delegate. A new file goes through createAllTables; an older file goes through the registered
 * migrations and then validateMigration. onOpen runs on every open and stores the database, then
 * starts invalidation tracking. clearAllTables empties the table, and getUploadDao lazily creates
 * one DAO per database instance.
 */
package com.calteno.oss.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.UploadInfoDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UploadDB_Impl extends UploadDB {
    // Same hook as in UploadDB: each method first offers its call to it under its own key.
    private static transient IpChange $ipChange;
    // Volatile, so a DAO published by one thread in getUploadDao is seen fully built by threads
    // that read it without taking the lock.
    private volatile UploadInfoDao _uploadDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2806")) {
            return (SupportSQLiteOpenHelper) change.ipc$dispatch("2806", new Object[]{this, configuration});
        }
        // Delegate version 5 must equal the @Database version. The first string after the delegate
        // must equal the hash that createAllTables writes into room_master_table, because
        // RoomOpenHelper compares the stored hash on open and rejects a file whose schema does not
        // match.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
            private static transient IpChange $ipChange;

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "1926")) {
                    change.ipc$dispatch("1926", new Object[]{this, _db});
                    return;
                }
                // Fresh installs get the full version 5 table at once and never run the
                // migrations, so this statement and the migrations in UploadDB must describe the
                // same columns; uuid is the NOT NULL primary key, so two tasks cannot share one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `upload_info` (`file_path` TEXT, `request_type` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `priority` INTEGER NOT NULL, `progress` REAL NOT NULL, `object_key` TEXT, `bucket_name` TEXT, `upload_state` INTEGER NOT NULL, `callback_url` TEXT, `callback_body` TEXT, `upload_type` INTEGER NOT NULL, `video_time_length` INTEGER NOT NULL, `thumbnail` TEXT, `title` TEXT, `total_size` REAL NOT NULL, `file_MD5` TEXT, `file_name` TEXT, `user_id` TEXT, `create_time` INTEGER NOT NULL, `business_return_body` TEXT, `business_upload_state` INTEGER NOT NULL, `business_type_name` TEXT, `file_url` TEXT, `biz_id` TEXT, `upload_path` TEXT, `transcode_status` INTEGER NOT NULL, `bit_rate` INTEGER NOT NULL, `uid` TEXT, `user_name` TEXT, `user_org_id` TEXT, `cost_time` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps a single row, so recreating the tables
                // overwrites the stored hash rather than adding a second row.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6c19ab89840773a036d3ac07a9c7d9f1\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2147")) {
                    change.ipc$dispatch("2147", new Object[]{this, _db});
                    return;
                }
                // Drops only upload_info; room_master_table stays and is rewritten when
                // createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `upload_info`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2221")) {
                    change.ipc$dispatch("2221", new Object[]{this, _db});
                    return;
                }
                // mCallbacks can be null, hence the check before forwarding to each registered
                // callback in order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2288")) {
                    change.ipc$dispatch("2288", new Object[]{this, _db});
                    return;
                }
                // The connection is stored and the invalidation tracker is set up before any
                // callback runs, so callbacks already see a working database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase _db) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "2323")) {
                    change.ipc$dispatch("2323", new Object[]{this, _db});
                    return;
                }
                // Expected shape of upload_info: 31 columns, each with its SQL type, a not-null
                // flag and its primary key position, where uuid alone has position 1 and 0 means
                // not part of the key.
                final HashMap<String, TableInfo.Column> _columnsUploadInfo = new HashMap<String, TableInfo.Column>(31);
                _columnsUploadInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0));
                _columnsUploadInfo.put("request_type", new TableInfo.Column("request_type", "INTEGER", true, 0));
                _columnsUploadInfo.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1));
                _columnsUploadInfo.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                _columnsUploadInfo.put("progress", new TableInfo.Column("progress", "REAL", true, 0));
                _columnsUploadInfo.put("object_key", new TableInfo.Column("object_key", "TEXT", false, 0));
                _columnsUploadInfo.put("bucket_name", new TableInfo.Column("bucket_name", "TEXT", false, 0));
                _columnsUploadInfo.put("upload_state", new TableInfo.Column("upload_state", "INTEGER", true, 0));
                _columnsUploadInfo.put("callback_url", new TableInfo.Column("callback_url", "TEXT", false, 0));
                _columnsUploadInfo.put("callback_body", new TableInfo.Column("callback_body", "TEXT", false, 0));
                _columnsUploadInfo.put("upload_type", new TableInfo.Column("upload_type", "INTEGER", true, 0));
                _columnsUploadInfo.put("video_time_length", new TableInfo.Column("video_time_length", "INTEGER", true, 0));
                _columnsUploadInfo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0));
                _columnsUploadInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsUploadInfo.put("total_size", new TableInfo.Column("total_size", "REAL", true, 0));
                _columnsUploadInfo.put("file_MD5", new TableInfo.Column("file_MD5", "TEXT", false, 0));
                _columnsUploadInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0));
                _columnsUploadInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsUploadInfo.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0));
                _columnsUploadInfo.put("business_return_body", new TableInfo.Column("business_return_body", "TEXT", false, 0));
                _columnsUploadInfo.put("business_upload_state", new TableInfo.Column("business_upload_state", "INTEGER", true, 0));
                _columnsUploadInfo.put("business_type_name", new TableInfo.Column("business_type_name", "TEXT", false, 0));
                _columnsUploadInfo.put("file_url", new TableInfo.Column("file_url", "TEXT", false, 0));
                _columnsUploadInfo.put("biz_id", new TableInfo.Column("biz_id", "TEXT", false, 0));
                _columnsUploadInfo.put("upload_path", new TableInfo.Column("upload_path", "TEXT", false, 0));
                _columnsUploadInfo.put("transcode_status", new TableInfo.Column("transcode_status", "INTEGER", true, 0));
                _columnsUploadInfo.put("bit_rate", new TableInfo.Column("bit_rate", "INTEGER", true, 0));
                _columnsUploadInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0));
                _columnsUploadInfo.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0));
                _columnsUploadInfo.put("user_org_id", new TableInfo.Column("user_org_id", "TEXT", false, 0));
                _columnsUploadInfo.put("cost_time", new TableInfo.Column("cost_time", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUploadInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUploadInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUploadInfo = new TableInfo("upload_info", _columnsUploadInfo, _foreignKeysUploadInfo, _indicesUploadInfo);
                // Reads the real table and compares it with the expected one; for example, if
                // MIGRATION_3_4 had not added bit_rate, the Found list would lack it, equals would
                // fail and opening would throw with both lists in the message.
                final TableInfo _existingUploadInfo = TableInfo.read(_db, "upload_info");
                if (!_infoUploadInfo.equals(_existingUploadInfo)) {
                    throw new IllegalStateException("Migration didn't properly handle upload_info(com.calteno.oss.db.UploadInfoEntry).\n"
                            + " Expected:\n" + _infoUploadInfo + "\n"
                            + " Found:\n" + _existingUploadInfo);
                }
            }
        }, "6c19ab89840773a036d3ac07a9c7d9f1", "1bd031556547e263a7902c70b2b76a2e");
        // The helper is named after the file given to the builder and uses the RoomOpenHelper
        // above as its callback, so create, upgrade and open all pass through the delegate.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2650")) {
            return (InvalidationTracker) change.ipc$dispatch("2650", new Object[]{this});
        }
        // upload_info is the only table whose changes this tracker reports to observers.
        return new InvalidationTracker(this, "upload_info");
    }

    @Override
    public void clearAllTables() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2496")) {
            change.ipc$dispatch("2496", new Object[]{this});
            return;
        }
        // The builder in UploadDB does not allow main thread queries, so calling this on the main
        // thread throws before any work starts.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction so it commits as one step.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `upload_info`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block also runs when DELETE fails: it ends the transaction, then forces
            // a full WAL checkpoint and closes the returned cursor at once.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot VACUUM inside a transaction, so the step is skipped while a caller
            // still holds an outer one; otherwise it rebuilds the file and gives back the freed
            // space.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UploadInfoDao getUploadDao() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2876")) {
            return (UploadInfoDao) change.ipc$dispatch("2876", new Object[]{this});
        }
        // Double-checked creation: the unlocked read returns the cached DAO on most calls, and the
        // second check under the lock stops two threads that both saw null from building two DAOs.
        if (_uploadDao != null) {
            return _uploadDao;
        } else {
            synchronized (this) {
                if (_uploadDao == null) {
                    _uploadDao = new UploadDao_Impl(this);
                }
                return _uploadDao;
            }
        }
    }
}
