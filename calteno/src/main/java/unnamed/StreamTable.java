/*
 * Stores download task records in the downloadx_task SQLite table, turning DTaskInfo objects into
 * rows through toContentValues and back through cursorToTasks. Writes report status codes: 0 for
 * success, -1 when SQLite reports no row inserted or updated, and -2 on an exception. Batch insert
 * and delete each run in one transaction that is committed only when the loop finishes without
 * failure, and deletes also clear matching rows in downloadx_seg. Reads swallow errors and return
 * an empty list or null.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.calteno.open.downloadx.info.DTaskInfo;
import com.calteno.open.downloadx.tags.DLState;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务数据库表定义
 */

public class StreamTable extends BaseDatabaseHelper {

    public StreamTable(Context context) {
        super(context);
    }

    /**
     * Maps every column except _id. dl_state is stored as the enum name so cursorToTasks can
     * restore it with DLState.valueOf, booleans become 1 or 0, and the configured task info
     * customizer turns the outer attribute bundle into a string.
     */
    public static ContentValues toContentValues(DTaskInfo task) {
        ContentValues values = new ContentValues();
        values.put("unique_id", task.getUniqueID());
        values.put("ori_url", task.getOriginUrl());
        values.put("dest_url", task.getDestUrl());
        values.put("local_path", task.getLocalPath());
        values.put("temp_path", task.getTempPath());
        values.put("show_name", task.getShowName());
        values.put("file_size", task.getFileSize());
        values.put("dl_size", task.getDlSize());
        values.put("res_type", task.getResType());
        values.put("dl_state", task.getDlState().name());
        values.put("dl_code", task.getIDlCode().getCodeName());
        values.put("break_point", task.isBreakPoint() ? 1 : 0);
        values.put("wifi_only", task.isWifiOnly() ? 1 : 0);
        values.put("dl_scheduler", task.getDlScheduler());
        values.put("seg_count", task.getSegCount());
        values.put("check_size", task.getCheckSize());
        values.put("check_md5", task.getCheckMd5());
        values.put("create_time", task.getCreateTime());
        values.put("finish_time", task.getFinishTime());
        values.put("cost_time", task.getCostTime());
        values.put("retry_cnt", task.getRetryCnt());
        values.put("silent", task.isSilent() ? 1 : 0);
        values.put("task_tag", task.getTaskTag());
        values.put("in_more_attr", task.getInnerMoreAttr());
        values.put("out_more_attr", DownloadConfig2.getInstance().taskInfoCustomizer().parseMoreAttr2String(task.getOuterMoreAttrBundle()));
        return values;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters here: cursorToTasks reads "select *" results by position, _id
        // first, so adding or moving a column means changing that reader in the same order.
        db.execSQL("Create TABLE IF NOT EXISTS downloadx_task([_id] integer PRIMARY KEY AUTOINCREMENT,[unique_id] TEXT,[ori_url] TEXT,[dest_url] TEXT,[local_path] TEXT,[temp_path] TEXT,[show_name] TEXT,[file_size] long,[dl_size] long,[res_type] TEXT,[dl_state] TEXT,[dl_code] TEXT,[break_point] integer,[wifi_only] integer,[dl_scheduler] TEXT,[seg_count] integer,[check_size] long,[check_md5] TEXT,[create_time] long, [finish_time] long, [cost_time] long, [retry_cnt] integer, [silent] integer, [task_tag] TEXT, [in_more_attr] TEXT,[out_more_attr] TEXT)");
        // The unique index makes a second task with an existing unique_id fail to insert, which
        // insert reports as -1.
        db.execSQL("create unique index unique_id_index on downloadx_task (unique_id)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * 增量插入
     *
     * @return 0:插入成功, -1:插入失败, -2:插入异常
     */
    public int insertAll(List<DTaskInfo> newList) {
        try {
            // Every insert joins this transaction; ending it without setTransactionSuccessful
            // rolls back all rows added so far.
            getDatabase().beginTransaction();
            try {
                for (int j = 0; j < newList.size(); j++) {
                    DTaskInfo newTask = newList.get(j);
                    ContentValues values = toContentValues(newTask);
                    // insert returns the new row id, or -1 on error; the id is narrowed to int and
                    // stored as the task id.
                    int state = (int) getDatabase().insert("downloadx_task", null, values);
                    // A failed row ends the transaction unmarked, which rolls back the whole
                    // batch, and returns -1 directly, so the commit below is never reached.
                    if (state <= 0) {
                        try {
                            getDatabase().endTransaction();
                        } catch (Exception ignored) {
                        }
                        return -1;
                    }
                    newTask.setTaskId(state);
                }
                getDatabase().setTransactionSuccessful();
            } catch (Exception exp) {
                // A runtime failure inside the loop rolls back and yields -2; Errors are rethrown
                // after the transaction is ended.
                getDatabase().endTransaction();
                return -2;
            } catch (Throwable error) {
                try {
                    getDatabase().endTransaction();
                } catch (Exception ignored) {
                }
                throw error;
            }
        } catch (Exception exp1) {
            // Reached when beginTransaction itself throws, or when ending the transaction after a
            // failure throws.
            return -2;
        }
        try {
            // Ending the transaction after setTransactionSuccessful commits it; an empty list
            // commits nothing and still returns 0.
            getDatabase().endTransaction();
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Inserts one task outside any transaction, with the same 0, -1 and -2 codes as insertAll.
     */
    public int insert2(DTaskInfo newTask) {
        try {
            ContentValues values = toContentValues(newTask);
            int state = (int) getDatabase().insert("downloadx_task", null, values);
            if (state <= 0) {
                return -1;
            }
            newTask.setTaskId(state);
            return 0;
        } catch (Exception exp) {
            return -2;
        }
    }

    /**
     * 游标转任务列表
     */
    public List<DTaskInfo> cursorToTasks(Cursor cursor) {
        // Reads columns by position in table order, so it only fits results of "select *" on
        // downloadx_task.
        List<DTaskInfo> tasks = new ArrayList<>();

        while (cursor.moveToNext()) {
            DTaskInfo task = DTaskInfo.create();
            int index = 0;
            task.setTaskId(cursor.getInt(index++));
            task.setUniqueID(cursor.getString(index++));
            task.setOriginUrl(cursor.getString(index++));
            task.setDestUrl(cursor.getString(index++));
            task.setLocalPath(cursor.getString(index++));
            task.setTempPath(cursor.getString(index++));
            task.setShowName(cursor.getString(index++));
            task.setFileSize(cursor.getLong(index++));
            task.setDlSize(cursor.getLong(index++));
            task.setResType(cursor.getString(index++));
            // An unknown or null stored state name makes valueOf throw, which the query methods
            // turn into an empty list or null.
            task.setDlState(DLState.valueOf(cursor.getString(index++)));
            task.setDlCode(cursor.getString(index++));
            task.setIsBreakPoint(cursor.getInt(index++) == 1);
            task.setIsWifiOnly(cursor.getInt(index++) == 1);
            task.setDlScheduler(cursor.getString(index++));
            task.setSegCount(cursor.getInt(index++));
            task.setCheckSize(cursor.getLong(index++));
            task.setCheckMd5(cursor.getString(index++));
            task.setCreateTime(cursor.getLong(index++));
            task.setFinishTime(cursor.getLong(index++));
            task.setCostTime(cursor.getLong(index++));
            task.setRetryCnt(cursor.getInt(index++));
            task.setIsSilent(cursor.getInt(index++) == 1);
            task.setTaskTag(cursor.getString(index++));
            task.parseInnerMoreAttr(cursor.getString(index++));

            // The configured task info customizer turns the outer attribute string back into a
            // bundle.
            String out_more_attr = cursor.getString(index++);//自定义扩展字段是可变类型
            task.setOuterMoreAttrBundle(DownloadConfig2.getInstance().taskInfoCustomizer().parseMoreAttr2Bundle(out_more_attr));

            tasks.add(task);
        }

        // The cursor is closed only after all rows are read, so the caller must not use it
        // afterwards.
        cursor.close();

        return tasks;
    }

    /**
     * 删除任务列表
     *
     * @param list :需要删除的任务列表
     * @return 0:删除成功, -2:删除异常
     */
    public int deleteAll(List<DTaskInfo> list) {
        try {
            getDatabase().beginTransaction();
            try {
                DTaskInfo item;
                // Each task deletes its table row by _id and every downloadx_seg row that shares
                // its unique id. The delete counts are not checked, so tasks with no row still
                // give 0.
                for (int j = list.size() - 1; j >= 0; j--) {
                    item = list.get(j);
                    String whereClause = "_id=" + item.getTaskId();
                    getDatabase().delete("downloadx_task", whereClause, null);

                    String subClause = "unique_id=?";
                    // String.valueOf turns a null unique id into the text "null" rather than
                    // binding null.
                    getDatabase().delete("downloadx_seg", subClause, new String[]{String.valueOf(item.getUniqueID())});
                }
                getDatabase().setTransactionSuccessful();
            } catch (Exception exp1) {
                getDatabase().endTransaction();
                return -2;
            } catch (Throwable error) {
                try {
                    getDatabase().endTransaction();
                } catch (Exception ignored) {
                }
                throw error;
            }
        } catch (Exception exp) {
            return -2;
        }
        try {
            getDatabase().endTransaction();
        } catch (Exception ignored) {
        }
        return 0;
    }

    /**
     * Deletes one task through the batch path, so it runs in a transaction and also clears its
     * segment rows.
     */
    public int delete2(DTaskInfo task) {
        List<DTaskInfo> list = new ArrayList<>();
        list.add(task);
        return deleteAll(list);
    }

    public List<DTaskInfo> queryAll() {
        String selectSQL = "select * from downloadx_task";
        try {
            // Any exception, including a bad stored state during conversion, yields an empty list.
            Cursor cursor = getDatabase().rawQuery(selectSQL, null);
            List<DTaskInfo> tasks = cursorToTasks(cursor);
            return tasks;
        } catch (Exception exp) {
            return new ArrayList<>();
        }
    }

    public DTaskInfo queryByUniqueId(String uniqueId) {
        String selectSQL = "select * from downloadx_task where unique_id=?";
        try {
            // unique_id has a unique index, so at most one row matches; null means no match or an
            // error.
            Cursor cursor = getDatabase().rawQuery(selectSQL, new String[]{uniqueId});
            List<DTaskInfo> list = cursorToTasks(cursor);
            if (!list.isEmpty()) {
                return list.get(0);
            }

        } catch (Exception exp) {
        }
        return null;
    }

    public int update2(DTaskInfo task) {
        // Overwrites every column except _id with the task's current values; exceptions thrown
        // while building the values are not caught here.
        ContentValues values = toContentValues(task);
        return updateValues(task, values);
    }

    /**
     * @return 0:更新成功, -1:更新失败, -2:更新异常
     */
    public final int updateValues(DTaskInfo task, ContentValues values) {
        try {
            // Rows are keyed by the task id set at insert time; an id with no row updates 0 rows
            // and gives -1.
            int rows = getDatabase().update("downloadx_task", values,
                    "_id=" + task.getTaskId(), null);
            if (rows <= 0) {
                return -1;
            }
            return 0;
        } catch (Exception exp) {
            return -2;
        }
    }
}
