/*
 * Lazily created singleton that performs all reads and writes on the SDK database through one
 * CloudPushDatabaseHelper. Each method asks the helper for a readable or writable database and
 * silently does nothing, or returns an empty or default result, when the helper hands back null.
 * Row objects are CloudPushBaseTable subclasses that supply the table name, map themselves to
 * ContentValues for writes and fill themselves from a Cursor for reads. The update methods first
 * load the current row through the find methods, change fields on it and write all of its values
 * back.
 */
package com.neusoft.saca.cloudpush.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;
import com.neusoft.saca.cloudpush.sdk.util.CommonUtil;
import com.neusoft.saca.cloudpush.sdk.util.PathUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@NBSInstrumented
public class CloudPushDatabaseManager {

    private static final String TAG = "CloudPushDatabaseManager";

    private CloudPushDatabaseHelper mDBOpenHelper;
    private Context mContext = null;

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * manager to other threads.
     */
    private static volatile CloudPushDatabaseManager cpDbMgr = null;

    private CloudPushDatabaseManager(Context aContext) {
        mContext = aContext;
        try {
            // The database lives under the SDK root path only when the SD-card option is on.
            // Otherwise the empty path makes the helper use the bare name cloudpush.db, which
            // Android places in the app's own database directory.
            String dbPath = PathUtil.getSdkRootPath(aContext);
            if (!CommonUtil.isSdcardDB(mContext)) {
                dbPath = "";
            }
            CPLog.d(TAG, "dbPath = " + dbPath);
    
            mDBOpenHelper = new CloudPushDatabaseHelper(mContext, dbPath);
            // open the database so it gets created or upgraded
            SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
            if (db != null) {
                // Runs a trivial query and closes its cursor at once, only to force the open at
                // construction time instead of on the first real call.
                NBSSQLiteInstrumentation.rawQuery(db, " select 1 ", null).close();
            }
        } catch (SQLiteException e) {
            CPLog.d(TAG, "db open error.");
        }
    }

    /**
     * The first caller's Context is kept for the life of the process, and Contexts passed on later
     * calls are ignored.
     */
    public static CloudPushDatabaseManager getInstance(Context aContext) {
        if (null == cpDbMgr) {
            synchronized (CloudPushDatabaseManager.class) {
                if (null == cpDbMgr) {
                    cpDbMgr = new CloudPushDatabaseManager(aContext);
                }
            }
        }
        return cpDbMgr;
    }

    /**
     * 插入一条记录
     * @param entity: table bean
     * @return row id of the new record, -1 on failure
     */
    public long insert(CloudPushBaseTable entity) {
        CPLog.d(TAG, "insert " + entity.getTableName());

        SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
        long idx = -1;

        if (db != null) {
            // getValues decides which columns are written. The returned row id is -1 when the
            // database could not be opened.
            idx = NBSSQLiteInstrumentation.insert(db, entity.getTableName(), null, entity.getValues());
        }

        return idx;
    }

    /**
     * 删除记录
     * @param entity: table bean.
     * @param id: > 0: delete id record
     *            <= 0: delete all
     */
    public void delete(CloudPushBaseTable entity, int id) {
        CPLog.d(TAG, "delete " + entity.getTableName() + ", id= " + id);

        SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
        // delete data
        if (db != null) {
            // Non-positive ids act as a wildcard: delete(table, 0) clears the whole table, while
            // delete(table, 5) removes only the row whose _ID is 5.
            if (id > 0) {
                String whereClause = "_ID = ?";
                String[] whereArgs = { Integer.toString(id) };
                NBSSQLiteInstrumentation.delete(db, entity.getTableName(), whereClause, whereArgs);
            } else {
                NBSSQLiteInstrumentation.delete(db, entity.getTableName(), null, null);
            }
        }
    }

    /**
     * 查询符合条件的记录
     * @param entity: table bean
     * @return matching records
     */
    public List<CloudPushBaseTable> find(CloudPushBaseTable entity, final String where, final String[] whereValue) {
        CPLog.d(TAG, "find " + entity.getTableName() + ", where = " + where);

        SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        List<CloudPushBaseTable> lst = new ArrayList<CloudPushBaseTable>();

        if (db != null) {
            Cursor cur = NBSSQLiteInstrumentation.query(db, entity.getTableName(), null, where, whereValue, null, null, null);

            while (cur.moveToNext()) {
                try {
                    // Each row gets a fresh instance of the entity's runtime class, created by
                    // reflection, so every table class needs an accessible no-argument
                    // constructor. If instantiation fails, that row is logged and skipped, and the
                    // remaining rows are still returned.
                    CloudPushBaseTable temp = entity.getClass().newInstance();
                    temp.setValues(cur);
                    lst.add(temp);
                } catch (InstantiationException e) {
                    CPLog.e(TAG, "find error", e);
                } catch (IllegalAccessException e) {
                    CPLog.e(TAG, "find error", e);
                }
            }
            cur.close();
        }
        return lst;
    }

    /**
     * find App info by appKey
     * 
     * @param appKey
     * @return app info, or null if appKey is null
     */
    public AppInfoTable findAppInfo(final String appKey) {
        CPLog.d(TAG, "find appkey = " + appKey);
        if (null == appKey) {
            return null;
        }
        final String where = "appkey = ? ";
        final String[] whereValue = { appKey };

        SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        // When no row matches, or the database cannot be opened, an empty AppInfoTable is returned
        // rather than null. Null is returned only for a null appKey, and only the first matching
        // row is used.
        AppInfoTable ret = new AppInfoTable();

        if (db != null) {
            Cursor cur = NBSSQLiteInstrumentation.query(db, ret.getTableName(), null, where, whereValue, null, null, null);
            if (cur.moveToNext()) {
                ret.setValues(cur);
            }
            cur.close();
        }
        return ret;
    }

    /**
     * find Server url
     * 
     * @return server url
     */
    public String getServerUrl() {
        SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        ServerUrlTable ret = new ServerUrlTable();

        if (db != null) {
            Cursor cur = NBSSQLiteInstrumentation.query(db, ret.getTableName(), null, null, null, null, null, null);
            if (cur.moveToNext()) {
                ret.setValues(cur);
            }
            cur.close();
        }
        return ret.getUrl();
    }

    /**
     * update device token
     * 
     * @param appKey
     * @param token
     */
    public void updateAppInfoToken(String appKey, String token) {
        CPLog.d(TAG, "updateAppInfo token = " + token);
        // findAppInfo returns null only for a null appKey. For an unknown key, the update below
        // still runs with an empty row and simply matches no rows.
        AppInfoTable appInfo = findAppInfo(appKey);

        SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
        if (db != null && null != appInfo) {
            appInfo.setToken(token);
            String whereClause = "appkey = ? ";
            String[] whereArgs = { appKey };
            NBSSQLiteInstrumentation.update(db, appInfo.getTableName(), appInfo.getValues(), whereClause, whereArgs);
        }
    }

    /**
     * find a message by messageId
     * 
     * @param appKey
     * @param msgId
     * @return the message, or null if not found
     */
    public MessageTable findMessage(String appKey, long msgId) {
        MessageTable table = new MessageTable();
        // find only uses the entity for its table name and class. The row is actually selected by
        // the msg_id and appkey in the where clause.
        table.setId(msgId);

        final String where = "msg_id = ? AND appkey = ? ";
        final String[] whereValue = { Long.toString(msgId), appKey };

        List<CloudPushBaseTable> lst = find(table, where, whereValue);
        if (lst != null && lst.size() > 0) {
            return (MessageTable) lst.get(0);
        }
        return null;
    }

    public MessageEncTable findMessageEnc(String appKey, long msgId) {
        MessageEncTable table = new MessageEncTable();
        table.setId(msgId);

        final String where = "msg_id = ? AND appkey = ? ";
        final String[] whereValue = { Long.toString(msgId), appKey };

        List<CloudPushBaseTable> lst = find(table, where, whereValue);
        if (lst != null && lst.size() > 0) {
            return (MessageEncTable) lst.get(0);
        }
        return null;
    }

    public List<MessageEncTable> findMessageEnc() {
        MessageEncTable table = new MessageEncTable();

        SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        List<MessageEncTable> lst = new ArrayList<MessageEncTable>();
        // Selects every encrypted-message row whose times column is below 3. For example, rows
        // with times 0, 1 or 2 are returned, and a row with times 3 is not.
        final String where = "times < ? ";
        final String[] whereValue = { String.valueOf(3) };
        if (db != null) {
            Cursor cur = NBSSQLiteInstrumentation.query(db, table.getTableName(), null, where, whereValue, null, null, null);
            while (cur.moveToNext()) {
                MessageEncTable temp = new MessageEncTable();
                temp.setValues(cur);
                lst.add(temp);
            }
            cur.close();
        }
        return lst;
    }

    /**
     * update client has ack message to server.
     * 
     * @param appKey
     * @param msgId
     */
    public void updateMessageAck(String appKey, long msgId) {
        MessageTable table = findMessage(appKey, msgId);

        SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();
        if (db != null && null != table) {
            // Marking the row acked with the current time is what later makes it eligible for
            // deleteMessage.
            table.setAck(1);
            table.setAckTime(Calendar.getInstance().getTimeInMillis());
            String whereClause = "msg_id = ? AND appkey = ? ";
            String[] whereArgs = { Long.toString(msgId), appKey };
            NBSSQLiteInstrumentation.update(db, table.getTableName(), table.getValues(), whereClause, whereArgs);
        }
    }
    
    /**
     * del acked messages whose ackTime is more than 1 day ago.
     */
    public void deleteMessage() {
        MessageTable table = new MessageTable();

        CPLog.d(TAG, "delete data : 1 days before.");
        SQLiteDatabase db = mDBOpenHelper.getWritableDatabase();

        // delete data
        if (db != null) {
            // The cutoff is the current time moved back one calendar day. A row acked at 09:00
            // today survives a cleanup at 10:00 today, but is deleted by one run at 10:00
            // tomorrow. Rows that are not acked are never removed here.
            String whereClause = "ack = 1";
            whereClause += " AND ack_time < ? ";
            Calendar deleDate = Calendar.getInstance();
            deleDate.add(Calendar.DAY_OF_MONTH, -1);
            String[] whereArgs = { Long.toString(deleDate.getTimeInMillis()) };

            NBSSQLiteInstrumentation.delete(db, table.getTableName(), whereClause, whereArgs);
        }
    }

    /**
     * find uniqueId from db.
     * 
     * @return unique id
     */
    public String getUniqueId() {
        SQLiteDatabase db = mDBOpenHelper.getReadableDatabase();
        // Only the first row is read. With an empty table, or no database, the value comes from a
        // freshly constructed UniqueIdTable.
        UniqueIdTable ret = new UniqueIdTable();

        if (db != null) {
            Cursor cur = NBSSQLiteInstrumentation.query(db, ret.getTableName(), null, null, null, null, null, null);
            if (cur.moveToNext()) {
                ret.setValues(cur);
            }
            cur.close();
        }
        return ret.getUdid();
    }
}
