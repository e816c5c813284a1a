/*
 * Keeps a read status for each article id in the read_status table. It can insert or replace one
 * row, delete rows up to a given time, and look up the statuses of several ids at once. Every
 * method catches any Throwable and passes it to logError, so callers never see an exception.
 */
package unnamed;

import android.database.Cursor;

import com.calteno.open.feeds.model.database.dao.IReadStatusDao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReadStatusDaoImpl extends BaseDao2 implements IReadStatusDao {

    public static final String TAG = "ya1";

    public ReadStatusDaoImpl(String databaseName) {
        super(databaseName, ReadStatusEntity2.class);
    }

    @Override
    public void deleteReadStatusItems(long readTime) {
        try {
            // The comparison includes the boundary: a row whose read_time equals readTime is
            // deleted too.
            database.delete("read_status", "read_time <= ?", new String[]{String.valueOf(readTime)});
        } catch (Throwable t) {
            logError("deleteReadStatusItems", t);
        }
    }

    @Override
    public void insertReadStatus(String aid, int readedStatus, long readTime) {
        try {
            StringBuilder sql = new StringBuilder();
            // The SQL is built as text. If an existing row conflicts with the new one, INSERT OR
            // REPLACE replaces it instead of failing.
            sql.append("INSERT OR REPLACE INTO ").append("read_status").append("(");
            sql.append("aid").append(", ");
            sql.append("readed_status").append(", ");
            sql.append("read_time");
            sql.append(") ").append("VALUES(");
            // single quotes in the id are doubled so the literal stays intact
            sql.append("'" + String.valueOf(aid).replace("'", "''") + "', ");
            // The numeric values are added without quotes; only aid is written as a quoted
            // literal.
            sql.append(readedStatus + ", ");
            sql.append(readTime);
            sql.append(");");
            AppLogger.warn(TAG, "Insert Or Replace Into: " + sql.toString());
            database.execSQL(sql.toString());
        } catch (Throwable t) {
            logError("insertReadStatus", t);
        }
    }

    @Override
    public Map<String, Integer> queryReadStatus(List<String> aids) {
        Cursor cursor = null;
        try {
            String[] selectionArgs = new String[aids.size()];
            String filters = "";
            for (int i = 0; i < aids.size(); i++) {
                if (i == aids.size() - 1) {
                    filters += "aid = ? ";
                } else {
                    filters += "aid = ? OR ";
                }
                selectionArgs[i] = aids.get(i);
            }

            // Only aid and readed_status are selected, so they are at indexes 0 and 1 below.
            cursor = database.query("read_status", new String[]{"aid", "readed_status"}, filters, selectionArgs, null, null, null);
            // Returns null, not an empty map, when no row matches or the query fails. If the same
            // aid appears in more than one row, the last row read wins.
            Map<String, Integer> readStatusMap = null;
            if (cursor != null && cursor.getCount() > 0) {
                readStatusMap = new HashMap<>();
                // The cursor must be moved to the first row before reading; the loop then moves
                // forward once for each row counted.
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    AppLogger.warn(TAG, "Find id: " + cursor.getString(0) + " read status: " + cursor.getInt(1));
                    readStatusMap.put(cursor.getString(0), cursor.getInt(1));
                    cursor.moveToNext();
                }
                return readStatusMap;
            }
        } catch (Throwable t) {
            logError("queryReadStatus", t);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

}
