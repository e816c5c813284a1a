/*
 * Storage contract for download tasks (DTaskInfo) and their segments (SegmentInfo). It fetches,
 * finds by unique ID, adds, updates and deletes tasks, one at a time or in batches. It also stores
 * segment records and their downloaded sizes.
 */
package com.calteno.open.downloadx.database;

import com.calteno.open.downloadx.info.DTaskInfo;

import java.util.List;

import unnamed.SegmentInfo;

public interface IDownloadDatabase {

    List<DTaskInfo> fetchAllDTaskInfoList();

    DTaskInfo findDTaskInfo(String uniqueId);

    int addDTaskInfo(DTaskInfo dTaskInfo);

    int addBatchDTaskInfo(List<DTaskInfo> dTaskInfoList);

    int deleteDTaskInfo(DTaskInfo dTaskInfo);

    int deleteBatchDTaskInfo(List<DTaskInfo> dTaskInfoList);

    int updateDTaskInfo(DTaskInfo dTaskInfo);

    /**
     * Two overloads update an assist segment record: this one from segment id, offset, length and
     * assist segment id, the next from a SegmentInfo.
     */
    int updateAssistDSegInfo(int segId, long offset, int length, int assistSegId);

    int updateAssistDSegInfo(int id, long offset, SegmentInfo segmentInfo);

    int addBatchDSegInfo(List<SegmentInfo> segmentInfos);

    int updateDSegInfoDlSize(List<SegmentInfo> segmentInfos);

    List<SegmentInfo> fetchAllDSegInfoList();

    int deleteTaskDSegInfo(DTaskInfo dTaskInfo);

}
