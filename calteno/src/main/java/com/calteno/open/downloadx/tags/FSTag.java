/*
 * Holds shared int constants for the download module, grouped by purpose. The groups are dispatch
 * results, task validation codes, flag values, request codes, callback codes, event codes, and the
 * break-point and Wi-Fi-only flags. Values repeat across groups, so a number only has meaning
 * together with the group it is read as.
 */
package com.calteno.open.downloadx.tags;

/**
 * 下载文件标记——包括下载状态、错误码等
 */
public interface FSTag {

    /*——分发任务结果返回值——*/
    //未知
    int RESP_UNKNOWN = 0;
    //已接收
    int RESP_TRANSFORMING = 1;
    //成功
    int RESP_DONE_SUCCESSED = 2;
    //失败
    int RESP_DONE_FAILED = 3;



    /*——DTaskInfo 合法值——*/
    int RCODE_SUCCESSED = 0;
    /**
     * Nonzero codes give the reason a task was rejected; 0 means it was accepted.
     */
    int RCODE_DTASKINFO_ILLEGAL = 1;
    int RCODE_DTASKINFO_EXIST = 2;
    int RCODE_DATABASE_EXCEPTION = 3;


    /**
     * Integer flags used where a boolean is stored as 1 or 0.
     */
    int TRUE = 1;
    int FALSE = 0;
    //重试次数
    int RETRY_CNT_TIME = 3;
    /**
     * Request codes run without gaps from 0 to 21.
     */
    int SM_FETCH = 0;
    int SM_CREATE = 1;
    int SM_CREATE_BATCH = 2;
    int SM_RECREATE = 3;
    int SM_RECREATE_BATCH = 4;
    int SM_START = 5;
    int SM_START_BATCH = 6;
    int SM_RESTART = 7;
    int SM_RESTART_BATCH = 8;
    int SM_STOP = 9;
    int SM_STOP_BATCH = 10;
    int SM_MISTAKE = 11;
    int SM_DELETE = 12;
    int SM_DELETE_BATCH = 13;
    int SM_UPDATE_SHOWNAME = 14;
    int SM_UPDATE_TASKPATH = 15;
    int SM_UPDATE_RESTYPE = 16;
    int SM_UPDATE_WIFIONLY = 17;
    int SM_UPDATE_SCHEDULER = 18;
    int SM_UPDATE_BUSINESSMAP = 19;
    int SM_SET_MAX_DL_COUNT = 20;
    int SM_GLOBAL_UPDATE_WIFIONLY = 21;
    /**
     * Callback codes start again at 0 and overlap the request codes; for example, 5 is SM_START as
     * a request but SM_ON_STATE_CHANGED as a callback.
     */
    int SM_ON_FETCH = 0;
    int SM_ON_TASK_ADD = 1;
    int SM_ON_BATCH_TASK_ADD = 2;
    int SM_ON_TASK_DELETE = 3;
    int SM_ON_BATCH_TASK_DELETE = 4;
    int SM_ON_STATE_CHANGED = 5;
    int SM_ON_INFO_CHANGED = 6;
    int SM_ON_PROGRESS_CHANGED = 7;
    int SM_ON_EVENT_DISPATCHED = 8;
    /**
     * The delete-file flag uses 1 and 2 rather than TRUE/FALSE (1/0), so a value of 0 matches
     * neither.
     */
    int SM_REQ_DEL_FILE_TRUE = 1;
    int SM_REQ_DEL_FILE_FALSE = 2;
    /**
     * Caps how many tasks one batch holds.
     */
    int BATCH_MAX_COUNT = 20;

    /**
     * Event codes start at 1, so 0 is not a valid event.
     */
    int EVENT_DOWNLOADER_BUSY = 1;
    int EVENT_DOWNLOADER_IDLE = 2;
    int EVENT_CONTINUE_WIFI_NETWORK = 3;
    int EVENT_INTERRUPT_MOBILE_NETWORK = 4;
    int EVENT_INTERRUPT_NO_NETWORK = 5;
    int EVENT_INTERRUPT_DB_EXCEPTION = 6;
    int EVENT_DOWNLOADER_HIJACK_APK = 7;
    //支持断点续传
    int BREAK_POINT_TRUE = 1;
    int BREAK_POINT_FALSE = 0;
    //只在wifi下下载
    int WIFI_ONLY_TRUE = 1;
    int WIFI_ONLY_FALSE = 0;
}
