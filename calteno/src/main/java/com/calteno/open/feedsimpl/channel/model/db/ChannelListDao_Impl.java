/*
 * Stores and reads channel rows in the channel_list table through Room. The constructor builds the
 * insert, delete and update statement objects once against the given database, and the DAO methods
 * reuse them. Writes run inside a transaction that commits only when setTransactionSuccessful is
 * reached, so an exception rolls the change back. Reads bind their arguments to a pooled query and
 * map each cursor row into a ChannelRecord. Each method first offers the call to the IpChange hook
 * and runs its own body only when the hook does not take it.
 */
package com.calteno.open.feedsimpl.channel.model.db;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.ChannelListDao;
import unnamed.ChannelRecord;

public final class ChannelListDao_Impl extends ChannelListDao {
    /**
     * Hook checked at the top of every method in this class before the normal body runs.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    public final RoomDatabase __db;
    /**
     * Used by insertOrReplace: INSERT OR REPLACE, so a record that clashes with an existing row's
     * unique key overwrites that row.
     */
    public final EntityInsertionAdapter<ChannelRecord> __insertAdapterOfChannelRecord;
    /**
     * Used by insertAll: INSERT OR ABORT, so a clash throws, and the surrounding transaction in
     * insertAll rolls back the whole list.
     */
    public final EntityInsertionAdapter<ChannelRecord> __insertionAdapterOfChannelRecord;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Sets refresh_time to 0 on every row; used by clearRefreshTime.
     */
    public final SharedSQLiteStatement __preparedStmtOfResetAllRefreshTime;
    public final SharedSQLiteStatement __preparedStmtOfUpdateRefreshTime;
    /**
     * Sets both refresh_time and refresh_vc for one cid; used by updateRefreshTime.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateRefreshTime_1;

    /**
     * Every statement object is tied to the same database passed in and takes its SQL from its
     * createQuery.
     */
    public ChannelListDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfChannelRecord = new EntityInsertionAdapter<ChannelRecord>(roomDatabase) {
            private static transient /* synthetic */ IpChange $ipChange;

            public String createQuery() {
                IpChange ipChange = $ipChange;
                // When the hook reports support for this key, it produces the result and the body
                // below is skipped; the same pattern opens every method here.
                if (AndroidInstantRuntime.support(ipChange, "37931")) {
                    return (String) ipChange.ipc$dispatch("37931", new Object[]{this});
                }
                // Seven placeholders in column order; bind must fill indexes 1 to 7 in exactly
                // this order.
                return "INSERT OR ABORT INTO `channel_list` (`cid`,`tab`,`data`,`ext`,`channel_order`,`refresh_time`,`refresh_vc`) VALUES (?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ChannelRecord channelRecord) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "37922")) {
                    ipChange.ipc$dispatch("37922", new Object[]{this, supportSQLiteStatement, channelRecord});
                    return;
                }
                // The three strings may be null and are then bound as SQL NULL; the numeric fields
                // are always bound as integers, with refreshVc widened from int to long.
                supportSQLiteStatement.bindLong(1, channelRecord.cid);
                String str = channelRecord.tab;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                String str2 = channelRecord.data;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str2);
                }
                String str3 = channelRecord.ext;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str3);
                }
                // channelOrder is the value findAll sorts on.
                supportSQLiteStatement.bindLong(5, channelRecord.channelOrder);
                supportSQLiteStatement.bindLong(6, channelRecord.refreshTime);
                supportSQLiteStatement.bindLong(7, (long) channelRecord.refreshVc);
            }
        };
        this.__insertAdapterOfChannelRecord = new EntityInsertionAdapter<ChannelRecord>(roomDatabase) {
            private static transient /* synthetic */ IpChange $ipChange;

            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "37964")) {
                    return (String) ipChange.ipc$dispatch("37964", new Object[]{this});
                }
                // Same column list and bind order as the abort adapter; only the conflict rule
                // differs.
                return "INSERT OR REPLACE INTO `channel_list` (`cid`,`tab`,`data`,`ext`,`channel_order`,`refresh_time`,`refresh_vc`) VALUES (?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement supportSQLiteStatement, ChannelRecord channelRecord) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "37952")) {
                    ipChange.ipc$dispatch("37952", new Object[]{this, supportSQLiteStatement, channelRecord});
                    return;
                }
                supportSQLiteStatement.bindLong(1, channelRecord.cid);
                String str = channelRecord.tab;
                if (str == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, str);
                }
                String str2 = channelRecord.data;
                if (str2 == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, str2);
                }
                String str3 = channelRecord.ext;
                if (str3 == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, str3);
                }
                supportSQLiteStatement.bindLong(5, channelRecord.channelOrder);
                supportSQLiteStatement.bindLong(6, channelRecord.refreshTime);
                supportSQLiteStatement.bindLong(7, (long) channelRecord.refreshVc);
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            private static transient /* synthetic */ IpChange $ipChange;

            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "37983")) {
                    return (String) ipChange.ipc$dispatch("37983", new Object[]{this});
                }
                // No WHERE clause, so every channel row is removed.
                return "DELETE FROM channel_list";
            }
        };
        this.__preparedStmtOfUpdateRefreshTime = new SharedSQLiteStatement(roomDatabase) {
            private static transient /* synthetic */ IpChange $ipChange;

            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "37998")) {
                    return (String) ipChange.ipc$dispatch("37998", new Object[]{this});
                }
                return "UPDATE channel_list SET refresh_time = ? WHERE cid = ?";
            }
        };
        this.__preparedStmtOfResetAllRefreshTime = new SharedSQLiteStatement(roomDatabase) {
            private static transient /* synthetic */ IpChange $ipChange;

            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "38010")) {
                    return (String) ipChange.ipc$dispatch("38010", new Object[]{this});
                }
                // Applies to every row, after which queryRefreshTime returns 0 for each cid, the
                // same value it returns for a missing row.
                return "UPDATE channel_list SET refresh_time = 0";
            }
        };
        this.__preparedStmtOfUpdateRefreshTime_1 = new SharedSQLiteStatement(roomDatabase) {
            private static transient /* synthetic */ IpChange $ipChange;

            public String createQuery() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "38023")) {
                    return (String) ipChange.ipc$dispatch("38023", new Object[]{this});
                }
                return "UPDATE channel_list SET refresh_time = ?, refresh_vc = ? WHERE cid = ?";
            }
        };
    }

    @Override // unnamed.ChannelListDao
    public int clearRefreshTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38031")) {
            return ((Integer) ipChange.ipc$dispatch("38031", new Object[]{this})).intValue();
        }
        // Room's check that this blocking call is not made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in the finally
        // block after it ends, so the next call can reuse it.
        SupportSQLiteStatement acquire = this.__preparedStmtOfResetAllRefreshTime.acquire();
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            // If this line is not reached because the update threw, endTransaction rolls the
            // change back.
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfResetAllRefreshTime.release(acquire);
        }
    }

    @Override // unnamed.ChannelListDao
    public void replaceAll(List<ChannelRecord> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38036")) {
            ipChange.ipc$dispatch("38036", new Object[]{this, list});
            return;
        }
        this.__db.beginTransaction();
        try {
            super.replaceAll(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // unnamed.ChannelListDao
    public int deleteAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38049")) {
            return ((Integer) ipChange.ipc$dispatch("38049", new Object[]{this})).intValue();
        }
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override // unnamed.ChannelListDao
    public void insertAll(List<ChannelRecord> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38056")) {
            ipChange.ipc$dispatch("38056", new Object[]{this, list});
            return;
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfChannelRecord.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // unnamed.ChannelListDao
    public ChannelRecord findById(long j) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38062")) {
            return (ChannelRecord) ipChange.ipc$dispatch("38062", new Object[]{this, Long.valueOf(j)});
        }
        // The pooled query is released in the finally block, after the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM channel_list WHERE cid = ?", 1);
        acquire.bindLong(1, j);
        this.__db.assertNotSuspendingTransaction();
        ChannelRecord channelRecord = null;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws instead of returning a bad index.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "cid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "tab");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "data");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "channel_order");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "refresh_time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "refresh_vc");
            // Only the first matching row is read; with no match, the null set above is returned.
            if (query.moveToFirst()) {
                channelRecord = new ChannelRecord();
                // Text columns stored as NULL come back as null strings.
                channelRecord.cid = query.getLong(columnIndexOrThrow);
                channelRecord.tab = query.getString(columnIndexOrThrow2);
                channelRecord.data = query.getString(columnIndexOrThrow3);
                channelRecord.ext = query.getString(columnIndexOrThrow4);
                channelRecord.channelOrder = query.getLong(columnIndexOrThrow5);
                channelRecord.refreshTime = query.getLong(columnIndexOrThrow6);
                channelRecord.refreshVc = query.getInt(columnIndexOrThrow7);
            }
            return channelRecord;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // unnamed.ChannelListDao
    public List<ChannelRecord> findAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38074")) {
            return (List) ipChange.ipc$dispatch("38074", new Object[]{this});
        }
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM channel_list ORDER BY channel_order ASC", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "cid");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "tab");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "data");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "ext");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "channel_order");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "refresh_time");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "refresh_vc");
            // Presized to the cursor's row count so the list does not grow while filling.
            ArrayList<ChannelRecord> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                ChannelRecord channelRecord = new ChannelRecord();
                channelRecord.cid = query.getLong(columnIndexOrThrow);
                channelRecord.tab = query.getString(columnIndexOrThrow2);
                channelRecord.data = query.getString(columnIndexOrThrow3);
                channelRecord.ext = query.getString(columnIndexOrThrow4);
                channelRecord.channelOrder = query.getLong(columnIndexOrThrow5);
                channelRecord.refreshTime = query.getLong(columnIndexOrThrow6);
                channelRecord.refreshVc = query.getInt(columnIndexOrThrow7);
                arrayList.add(channelRecord);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // unnamed.ChannelListDao
    public long queryRefreshTime(long j, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38097")) {
            return ((Long) ipChange.ipc$dispatch("38097", new Object[]{this, Long.valueOf(j), Integer.valueOf(i)})).longValue();
        }
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT refresh_time FROM channel_list WHERE cid = ? AND refresh_vc = ?", 2);
        acquire.bindLong(1, j);
        acquire.bindLong(2, (long) i);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            // Column 0 is refresh_time, the only selected column.
            return query.moveToFirst() ? query.getLong(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override // unnamed.ChannelListDao
    public void insertOrReplace(ChannelRecord channelRecord) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38108")) {
            ipChange.ipc$dispatch("38108", new Object[]{this, channelRecord});
            return;
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A row conflicting on a unique key is deleted and this record is written in its
            // place.
            this.__insertAdapterOfChannelRecord.insert(channelRecord);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override // unnamed.ChannelListDao
    public int updateRefreshTime(long cid, long refreshTime, int vc) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "38120")) {
            return ((Integer) ipChange.ipc$dispatch("38120", new Object[]{this, Long.valueOf(cid), Long.valueOf(refreshTime), Integer.valueOf(vc)})).intValue();
        }
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.__preparedStmtOfUpdateRefreshTime_1.acquire();
        // The cid goes last. For example, (7, 1000, 3) sets refresh_time to 1000 and refresh_vc
        // to 3 on cid 7.
        acquire.bindLong(1, refreshTime);
        acquire.bindLong(2, (long) vc);
        acquire.bindLong(3, cid);
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfUpdateRefreshTime_1.release(acquire);
        }
    }
}
