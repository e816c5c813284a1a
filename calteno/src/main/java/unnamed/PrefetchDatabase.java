/*
 * Routes prefetch storage through DBManager: every database call here passes the name from
 * prefetchTableName, so reads, writes and transactions reach the current user's store. That name
 * is computed afresh on each call, so a begin, its writes and its end hit the same database only
 * while the user identity stays the same. The read helpers pull one column by name from a Cursor
 * the caller has already moved onto a row. Each method first lets an installed IpChange hook take
 * over the call with its own result.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;

import com.alibaba.bee.DBManager;
import com.alibaba.bee.impl.table.TableEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.base.service.IUserService;

public class PrefetchDatabase {
    private static transient IpChange $ipChange;

    public static void logPrefetch(String str) {
        IpChange ipChange = $ipChange;
        // Like every method here, this hands its arguments to the IpChange hook when the hook
        // supports this id, and returns without running the body.
        if (AndroidInstantRuntime.support(ipChange, "10632")) {
            ipChange.ipc$dispatch("10632", new Object[]{str});
            return;
        }
        HttpCacheUtils.logMessage("prefetch_database: " + str);
    }

    // Database name scoped to the current user.
    public static String prefetchTableName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10366")) {
            return (String) ipChange.ipc$dispatch("10366", new Object[0]);
        }
        // For example, a user identity of "u1" gives "u1_PREFETCH", so a user switch sends all
        // later operations to a different database.
        return ServiceManager.getService(IUserService.class).getUserIdentity() + "_PREFETCH";
    }

    public static void beginTransaction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10086")) {
            ipChange.ipc$dispatch("10086", new Object[0]);
            return;
        }
        DBManager.getInstance().beginTransaction(prefetchTableName());
    }

    public static long insert(Class<? extends TableEntry> cls, String str, ContentValues contentValues) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10520")) {
            return ((Long) ipChange.ipc$dispatch("10520", new Object[]{cls, str, contentValues})).longValue();
        }
        return DBManager.getInstance().insert(prefetchTableName(), cls, str, contentValues);
    }

    public static Cursor query(Class<? extends TableEntry> cls, String str, String[] strArr, String str2, String[] strArr2, String str3, String str4, String str5) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10639")) {
            return (Cursor) ipChange.ipc$dispatch("10639", new Object[]{cls, str, strArr, str2, strArr2, str3, str4, str5});
        }
        // Forwards the caller's arguments in order, adding false after the entry class and an
        // empty string as the last argument.
        return DBManager.getInstance().query(prefetchTableName(), cls, false, str, strArr, str2, strArr2, str3, str4, str5, "");
    }

    public static int update(Class<? extends TableEntry> cls, String str, ContentValues contentValues, String str2, String[] strArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11043")) {
            return ((Integer) ipChange.ipc$dispatch("11043", new Object[]{cls, str, contentValues, str2, strArr})).intValue();
        }
        return DBManager.getInstance().update(prefetchTableName(), cls, str, contentValues, str2, strArr);
    }

    public static int delete(Class<? extends TableEntry> cls, String str, String str2, String[] strArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10123")) {
            return ((Integer) ipChange.ipc$dispatch("10123", new Object[]{cls, str, str2, strArr})).intValue();
        }
        return DBManager.getInstance().delete(prefetchTableName(), cls, str, str2, strArr);
    }

    public static String readString(Cursor cursor, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10497")) {
            return (String) ipChange.ipc$dispatch("10497", new Object[]{cursor, str});
        }
        // getColumnIndex gives -1 when no column has this name, so the name must match the query's
        // columns, and the cursor must already be positioned on a row.
        return cursor.getString(cursor.getColumnIndex(str));
    }

    public static byte[] readBlob(Cursor cursor, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10317")) {
            return (byte[]) ipChange.ipc$dispatch("10317", new Object[]{cursor, str});
        }
        // Same column lookup as readString, returning the column's raw bytes.
        return cursor.getBlob(cursor.getColumnIndex(str));
    }

    public static int readInt(Cursor cursor, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10431")) {
            return ((Integer) ipChange.ipc$dispatch("10431", new Object[]{cursor, str})).intValue();
        }
        return cursor.getInt(cursor.getColumnIndex(str));
    }

    public static void setTransactionSuccessful() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10911")) {
            ipChange.ipc$dispatch("10911", new Object[0]);
            return;
        }
        // Like beginTransaction and endTransaction, this names only the database, so all three
        // must run under the same user identity to act on one transaction.
        DBManager.getInstance().setTransactionSuccessful(prefetchTableName());
    }

    public static void endTransaction() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "10297")) {
            ipChange.ipc$dispatch("10297", new Object[0]);
            return;
        }
        DBManager.getInstance().endTransaction(prefetchTableName());
    }
}
