/*
 * Persists download segments in the SQLite table downloadx_seg, one row per segment holding the
 * task's unique_id, offset, seg_size, dl_size and an assist_id that links a row to another row's
 * _id. insertSegments writes a task's segments and chains them through assist_id; splitSegment and
 * mergeSegments rewrite those links when a segment is cut in two or two are joined. Every write
 * runs in a transaction and returns 0 on success, -1 when an insert, update or delete touches no
 * row, and -2 when an exception escapes. Each method first offers its call to $ipChange before
 * running its own body.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.info.DTaskInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadSegmentDatabase extends BaseDatabaseHelper {
    private static transient IpChange $ipChange;

    /**
     * _id is left out so SQLite assigns it; the caller's assistId is stored as given.
     */
    public static ContentValues toContentValues(SegmentInfo segTaskInfo) {
        Object[] objArr = {segTaskInfo};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26628")) {
            return (ContentValues) ipChange2.ipc$dispatch("26628", objArr);
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("unique_id", segTaskInfo.getUniqueId());
        contentValues.put("offset", Long.valueOf(segTaskInfo.getOffset()));
        contentValues.put("seg_size", Long.valueOf(segTaskInfo.getSegSize()));
        contentValues.put("dl_size", Long.valueOf(segTaskInfo.getDlSize()));
        contentValues.put("assist_id", Integer.valueOf(segTaskInfo.getAssistId()));
        return contentValues;
    }

    public DownloadSegmentDatabase(Context context) {
        super(context);
    }

    @Override
    public SQLiteDatabase getDatabase() {
        Object[] objArr = {this};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26433")) {
            return (SQLiteDatabase) ipChange2.ipc$dispatch("26433", objArr);
        }
        return super.getDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        Object[] objArr = {this, sQLiteDatabase};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26682")) {
            ipChange2.ipc$dispatch("26682", objArr);
            return;
        }
        // Column order here must match the positions 0 to 5 that readSegment reads after "select
        // *".
        sQLiteDatabase.execSQL("Create TABLE IF NOT EXISTS downloadx_seg(" + "[_id] integer PRIMARY KEY AUTOINCREMENT," + "[unique_id] TEXT," + "[offset] long," + "[seg_size] long," + "[dl_size] long," + "[assist_id] integer" + ")");
        sQLiteDatabase.execSQL("create unique index " + "seg_id_index" + " on " + "downloadx_seg" + " (" + "_id" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Object[] objArr = {this, sQLiteDatabase, Integer.valueOf(i), Integer.valueOf(i2)};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26705")) {
            ipChange2.ipc$dispatch("26705", objArr);
        }
    }

    public int insertSegments(List<SegmentInfo> list) {
        int i;
        Object[] objArr = {this, list};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26444")) {
            return ((Integer) ipChange2.ipc$dispatch("26444", objArr)).intValue();
        }
        try {
            getDatabase().beginTransaction();
            try {
                // inserted from the end, each segment keeps the id of the one inserted before it
                int assistId = 0;
                // Walking backwards makes each row point to its successor in list order. For [A,
                // B, C]: C is stored with assist_id 0 and gets id 7, B gets assist_id 7 and id 8,
                // A gets assist_id 8 and id 9.
                for (int size = list.size() - 1; size >= 0; size--) {
                    SegmentInfo segmentTaskInfo = list.get(size);
                    segmentTaskInfo.setAssistId(assistId);
                    i = (int) getDatabase().insert("downloadx_seg", null, toContentValues(segmentTaskInfo));
                    // Returning before setTransactionSuccessful makes endTransaction in the
                    // finally block roll back every row of this call. Segments already visited
                    // keep the ids set on them in memory.
                    if (i <= 0) {
                        return -1;
                    }
                    segmentTaskInfo.setSegId(i);
                    assistId = i;
                }
                getDatabase().setTransactionSuccessful();
                return 0;
            } finally {
                try {
                    getDatabase().endTransaction();
                } catch (Exception unused2) {
                }
            }
        } catch (Exception unused3) {
            // Also reached when beginTransaction itself throws.
            return -2;
        }
    }

    /**
     * Reads by column position, so the cursor must come from a query returning all six columns in
     * table order.
     */
    public final SegmentInfo readSegment(Cursor cursor) {
        Object[] objArr = {this, cursor};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26522")) {
            return (SegmentInfo) ipChange2.ipc$dispatch("26522", objArr);
        }
        SegmentInfo segmentTaskInfo = new SegmentInfo();
        segmentTaskInfo.setSegId(cursor.getInt(0));
        segmentTaskInfo.setUniqueId(cursor.getString(1));
        segmentTaskInfo.setOffset(cursor.getLong(2));
        segmentTaskInfo.setSegSize(cursor.getLong(3));
        segmentTaskInfo.setDlSize(cursor.getLong(4));
        segmentTaskInfo.setAssistId(cursor.getInt(5));
        return segmentTaskInfo;
    }

    public final List<SegmentInfo> readSegments(Cursor cursor) {
        Object[] objArr = {this, cursor};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26552")) {
            return (List) ipChange2.ipc$dispatch("26552", objArr);
        }
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            arrayList.add(readSegment(cursor));
        }
        // The cursor is closed here, so callers must not use it after this returns.
        cursor.close();
        return arrayList;
    }

    public int deleteSegments(DTaskInfo downloadTaskInfo) {
        Object[] objArr = {this, downloadTaskInfo};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26563")) {
            return ((Integer) ipChange2.ipc$dispatch("26563", objArr)).intValue();
        }
        try {
            // Removes every segment of the task; returns 0 even when no row matched.
            getDatabase().delete("downloadx_seg", "unique_id=?", new String[]{downloadTaskInfo.getUniqueID()});
            return 0;
        } catch (Exception unused) {
            return -2;
        }
    }

    public List<SegmentInfo> querySegments() {
        Object[] objArr = {this};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26581")) {
            return (List) ipChange2.ipc$dispatch("26581", objArr);
        }
        try {
            return readSegments(getDatabase().rawQuery("select * from downloadx_seg", null));
        } catch (Exception unused) {
            // Any failure yields an empty list, which looks the same as an empty table.
            return new ArrayList();
        }
    }

    public int updateDownloadSizes(List<SegmentInfo> list) {
        int i;
        Object[] objArr = {this, list};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26733")) {
            return ((Integer) ipChange2.ipc$dispatch("26733", objArr)).intValue();
        }
        try {
            getDatabase().beginTransaction();
            try {
                // One ContentValues is reused, and each pass overwrites dl_size before its update.
                // Only dl_size changes, matched by the segment's id.
                ContentValues contentValues = new ContentValues();
                for (int i2 = 0; i2 < list.size(); i2++) {
                    SegmentInfo segmentTaskInfo = list.get(i2);
                    contentValues.put("dl_size", Long.valueOf(segmentTaskInfo.getDlSize()));
                    i = getDatabase().update("downloadx_seg", contentValues, "_id=?", new String[]{String.valueOf(segmentTaskInfo.getSegId())});
                    // A missing row aborts the batch, and every earlier update in this call is
                    // rolled back.
                    if (i <= 0) {
                        return -1;
                    }
                }
                getDatabase().setTransactionSuccessful();
                return 0;
            } finally {
                try {
                    getDatabase().endTransaction();
                } catch (Exception unused2) {
                }
            }
        } catch (Exception unused3) {
            return -2;
        }
    }

    public int splitSegment(int i, long j, SegmentInfo segmentTaskInfo) {
        Object[] objArr = {this, Integer.valueOf(i), Long.valueOf(j), segmentTaskInfo};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26779")) {
            return ((Integer) ipChange2.ipc$dispatch("26779", objArr)).intValue();
        }
        try {
            getDatabase().beginTransaction();
            try {
                // The new segment is inserted first so its id exists before row i is changed to
                // point at it.
                int insert = (int) getDatabase().insert("downloadx_seg", null, toContentValues(segmentTaskInfo));
                if (insert <= 0) {
                    return -1;
                }
                segmentTaskInfo.setSegId(insert);
                ContentValues contentValues = new ContentValues();
                // Row i shrinks to length j and links to the new row. For example, if i is 5 and
                // the insert returns 12, row 5 gets seg_size j and assist_id 12.
                contentValues.put("seg_size", Long.valueOf(j));
                contentValues.put("assist_id", Integer.valueOf(insert));
                if (getDatabase().update("downloadx_seg", contentValues, "_id=?", new String[]{String.valueOf(i)}) <= 0) {
                    return -1;
                }
                getDatabase().setTransactionSuccessful();
                return 0;
            } finally {
                try {
                    getDatabase().endTransaction();
                } catch (Exception unused2) {
                }
            }
        } catch (Exception unused3) {
            return -2;
        }
    }

    public int mergeSegments(int i, long j, int i2, int i3) {
        Object[] objArr = {this, Integer.valueOf(i), Long.valueOf(j), Integer.valueOf(i2), Integer.valueOf(i3)};
        IpChange ipChange2 = $ipChange;
        if (AndroidInstantRuntime.support(ipChange2, "26849")) {
            return ((Integer) ipChange2.ipc$dispatch("26849", objArr)).intValue();
        }
        try {
            getDatabase().beginTransaction();
            try {
                ContentValues contentValues = new ContentValues();
                // Row i takes the combined length j and inherits the link i2, then row i3 is
                // deleted. If either step touches no row, both roll back.
                contentValues.put("seg_size", Long.valueOf(j));
                contentValues.put("assist_id", Integer.valueOf(i2));
                if (getDatabase().update("downloadx_seg", contentValues, "_id=?", new String[]{String.valueOf(i)}) <= 0) {
                    return -1;
                }
                if (getDatabase().delete("downloadx_seg", "_id=?", new String[]{String.valueOf(i3)}) <= 0) {
                    return -1;
                }
                getDatabase().setTransactionSuccessful();
                return 0;
            } finally {
                try {
                    getDatabase().endTransaction();
                } catch (Exception unused2) {
                }
            }
        } catch (Exception unused3) {
            return -2;
        }
    }
}
