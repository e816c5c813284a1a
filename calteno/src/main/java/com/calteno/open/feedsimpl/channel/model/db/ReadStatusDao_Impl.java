/*
 * Implements the read-status DAO over the Room table read_status, whose rows have a generated id
 * and are looked up by aid. The constructor builds three reusable statements: an insert-or-replace
 * adapter, an update adapter matching on id, and a shared delete statement. The three write
 * methods run these inside a transaction that commits only when marked successful. The two lookups
 * acquire a one-parameter query, read at most one row, and then close the cursor and release the
 * query. Every method except the constructor first checks $ipChange and may hand the call to
 * ipc$dispatch in place of its own body.
 */
package com.calteno.open.feedsimpl.channel.model.db;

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

import unnamed.ReadStatusDao;
import unnamed.ReadStatusEntity2;

public final class ReadStatusDao_Impl extends ReadStatusDao {
    /**
     * Read at the start of each method and passed with a string key to
     * AndroidInstantRuntime.support. A true answer sends this and the arguments to ipc$dispatch
     * and returns its result, so the body below is skipped.
     */
    private static transient IpChange $ipChange;
    public final RoomDatabase __db;
    /**
     * All three statements are created once here and bound to __db, so every call reuses them and
     * nothing is rebuilt per call.
     */
    public final EntityInsertionAdapter<ReadStatusEntity2> __insertionAdapterOfReadStatusEntity2;
    public final EntityDeletionOrUpdateAdapter<ReadStatusEntity2> __updateAdapterOfReadStatusEntity2;
    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    public ReadStatusDao_Impl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfReadStatusEntity2 = new EntityInsertionAdapter<ReadStatusEntity2>(database) {
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "39116")) {
                    return (String) ipChange.ipc$dispatch("39116", new Object[]{this});
                }
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh rowid. For
                // example, id 0 inserts a new row, while id 7 replaces the existing row 7 under OR
                // REPLACE.
                return "INSERT OR REPLACE INTO `read_status` (`id`,`aid`,`readed_status`,`read_time`,`ext_data`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadStatusEntity2 value) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "39102")) {
                    ipChange.ipc$dispatch("39102", new Object[]{this, stmt, value});
                    return;
                }
                // Bind indexes follow the placeholder order in createQuery, so reordering columns
                // there means renumbering here.
                stmt.bindLong(1, value.id);
                // Null strings get an explicit bindNull, because SupportSQLiteStatement.bindString
                // does not accept null.
                if (value.aid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.aid);
                }
                stmt.bindLong(3, value.readedStatus);
                stmt.bindLong(4, value.readTime);
                if (value.extData == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.extData);
                }
            }
        };
        this.__updateAdapterOfReadStatusEntity2 = new EntityDeletionOrUpdateAdapter<ReadStatusEntity2>(database) {
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "39148")) {
                    return (String) ipChange.ipc$dispatch("39148", new Object[]{this});
                }
                // The sixth placeholder is the WHERE key, so the entity's own id selects the row.
                // An id with no matching row changes nothing.
                return "UPDATE OR REPLACE `read_status` SET `id` = ?,`aid` = ?,`readed_status` = ?,`read_time` = ?,`ext_data` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ReadStatusEntity2 value) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "39140")) {
                    ipChange.ipc$dispatch("39140", new Object[]{this, stmt, value});
                    return;
                }
                stmt.bindLong(1, value.id);
                if (value.aid == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.aid);
                }
                stmt.bindLong(3, value.readedStatus);
                stmt.bindLong(4, value.readTime);
                if (value.extData == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.extData);
                }
                // The same id fills both the SET and the WHERE, so this update never moves a row
                // to a different id.
                stmt.bindLong(6, value.id);
            }
        };
        this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(database) {
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "39172")) {
                    return (String) ipChange.ipc$dispatch("39172", new Object[]{this});
                }
                // The comparison is inclusive. With a cutoff of 1000, rows with read_time 999 or
                // 1000 are removed and 1001 is kept.
                return "DELETE FROM read_status WHERE read_time <= ?";
            }
        };
    }

    @Override
    public long insertStatus(ReadStatusEntity2 status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39208")) {
            return (Long) ipChange.ipc$dispatch("39208", new Object[]{this, status});
        }
        // Fails fast when this blocking call is made inside a suspending Room transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Returns the rowid of the written row, which for an entity with id 0 is the newly
            // assigned id.
            long insertAndReturnId = this.__insertionAdapterOfReadStatusEntity2.insertAndReturnId(status);
            this.__db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            // endTransaction in finally commits only if setTransactionSuccessful was reached, so
            // an exception from the insert rolls the write back.
            this.__db.endTransaction();
        }
    }

    @Override
    public ReadStatusEntity2 findByArticleId(String entityId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39216")) {
            return (ReadStatusEntity2) ipChange.ipc$dispatch("39216", new Object[]{this, entityId});
        }
        // LIMIT 1 means that if several rows share an aid, only the first one SQLite returns is
        // read. A null entityId binds NULL, and aid = NULL matches no row in SQL.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM read_status WHERE aid = ? LIMIT 1", 1);
        if (entityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Indexes are resolved by name because SELECT * gives no fixed column order; a missing
            // column throws here.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfAid = CursorUtil.getColumnIndexOrThrow(_cursor, "aid");
            int _cursorIndexOfReadedStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readed_status");
            int _cursorIndexOfReadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time");
            int _cursorIndexOfExtData = CursorUtil.getColumnIndexOrThrow(_cursor, "ext_data");
            // Stays null when no row matches, which is the only way this method signals "not
            // found".
            ReadStatusEntity2 readStatusEntity2 = null;
            if (_cursor.moveToFirst()) {
                readStatusEntity2 = new ReadStatusEntity2();
                readStatusEntity2.id = _cursor.getInt(_cursorIndexOfId);
                readStatusEntity2.aid = _cursor.getString(_cursorIndexOfAid);
                readStatusEntity2.readedStatus = _cursor.getInt(_cursorIndexOfReadedStatus);
                readStatusEntity2.readTime = _cursor.getLong(_cursorIndexOfReadTime);
                readStatusEntity2.extData = _cursor.getString(_cursorIndexOfExtData);
            }
            return readStatusEntity2;
        } finally {
            // Closing the cursor and returning the query to Room's pool happen on both the normal
            // and the exception path. The statement must not be touched after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Integer getReadedStatus(String entityId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39225")) {
            return (Integer) ipChange.ipc$dispatch("39225", new Object[]{this, entityId});
        }
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT readed_status FROM read_status WHERE aid = ? LIMIT 1", 1);
        if (entityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, entityId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            Integer num = null;
            // Index 0 is the only selected column. The result is null both when no row exists and
            // when readed_status is stored as NULL, and callers cannot tell these apart.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                num = Integer.valueOf(_cursor.getInt(0));
            }
            return num;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int updateStatus(ReadStatusEntity2 status) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39237")) {
            return (Integer) ipChange.ipc$dispatch("39237", new Object[]{this, status});
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the count of rows changed: 1 when a row with the entity's id exists,
            // otherwise 0.
            int _result = this.__updateAdapterOfReadStatusEntity2.handle(status) + 0;
            this.__db.setTransactionSuccessful();
            return _result;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteOlderThan(long time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "39196")) {
            ipChange.ipc$dispatch("39196", new Object[]{this, time});
            return;
        }
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction begins. The finally
        // block releases it so the next caller can reuse it.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteOlderThan.acquire();
        _stmt.bindLong(1, time);
        this.__db.beginTransaction();
        try {
            // The deleted-row count is discarded, so callers do not learn how many rows were
            // removed.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteOlderThan.release(_stmt);
        }
    }
}
