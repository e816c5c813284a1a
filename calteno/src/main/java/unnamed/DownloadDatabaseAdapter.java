/*
 * Implements the download library's database interface by forwarding every call to one of two
 * tables: task records go to a StreamTable and segment records go to a DownloadSegmentDatabase.
 * Both tables are obtained once in the constructor from FlyStreamDatabaseHelper. Each method
 * returns the table call's result unchanged, so counts and lists come straight from the tables.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.downloadx.database.IDownloadDatabase;
import com.calteno.open.downloadx.info.DTaskInfo;

import java.util.List;

public class DownloadDatabaseAdapter implements IDownloadDatabase {

    public DownloadSegmentDatabase segmentDao;
    public StreamTable taskDao;

    /**
     * Both tables are fetched here, so the fields are set before any interface method can run.
     */
    public DownloadDatabaseAdapter(Context context) {
        taskDao = FlyStreamDatabaseHelper.getTable(context, StreamTable.class);
        segmentDao = FlyStreamDatabaseHelper.getTable(context, DownloadSegmentDatabase.class);
    }

    @Override
    public int addBatchDSegInfo(List<SegmentInfo> list) {
        return segmentDao.insertSegments(list);
    }

    @Override
    public int addBatchDTaskInfo(List<DTaskInfo> list) {
        return taskDao.insertAll(list);
    }

    @Override
    public int addDTaskInfo(DTaskInfo dTaskInfo) {
        return taskDao.insert2(dTaskInfo);
    }

    @Override
    public int deleteBatchDTaskInfo(List<DTaskInfo> list) {
        return taskDao.deleteAll(list);
    }

    @Override
    public int deleteDTaskInfo(DTaskInfo dTaskInfo) {
        return taskDao.delete2(dTaskInfo);
    }

    @Override
    public int deleteTaskDSegInfo(DTaskInfo dTaskInfo) {
        // Removes the segments belonging to the given task through the segment table, not the task
        // table.
        return segmentDao.deleteSegments(dTaskInfo);
    }

    @Override
    public List<SegmentInfo> fetchAllDSegInfoList() {
        return segmentDao.querySegments();
    }

    @Override
    public List<DTaskInfo> fetchAllDTaskInfoList() {
        return taskDao.queryAll();
    }

    @Override
    public DTaskInfo findDTaskInfo(String s) {
        return taskDao.queryByUniqueId(s);
    }

    /**
     * The two updateAssistDSegInfo overloads route to different operations: this four-number form
     * goes to mergeSegments, while the form taking a SegmentInfo goes to splitSegment.
     */
    @Override
    public int updateAssistDSegInfo(int i, long j, int i2, int i3) {
        return segmentDao.mergeSegments(i, j, i2, i3);
    }

    @Override
    public int updateAssistDSegInfo(int i, long j, SegmentInfo segmentInfo) {
        return segmentDao.splitSegment(i, j, segmentInfo);
    }

    @Override
    public int updateDSegInfoDlSize(List<SegmentInfo> list) {
        return segmentDao.updateDownloadSizes(list);
    }

    @Override
    public int updateDTaskInfo(DTaskInfo dTaskInfo) {
        return taskDao.update2(dTaskInfo);
    }
}
