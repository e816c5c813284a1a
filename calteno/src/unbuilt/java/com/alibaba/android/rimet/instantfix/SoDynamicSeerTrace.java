/*
 * Turns so dynamic SDK status codes for a SoTaskInfo into monitor records under the so_dynamic
 * module and point. addSeer passes one code to the check, download, load and old-so mappers. Each
 * mapper that recognises the code fills a state dimension plus stage-specific ones, and check and
 * download codes also get a time measure. Unrecognised codes produce nothing. monitored then adds
 * the task's name, abi and type and wraps both maps into a MonitorTarget, while addResultSeer
 * builds a final result record directly, with no code.
 */
package com.alibaba.android.rimet.instantfix;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;
import com.calteno.open.so.dynamic.sdk.constant.TOCCodeEnum;

import java.util.HashMap;
import java.util.Map;

import unnamed.SoTaskInfo;

public class SoDynamicSeerTrace {

    /**
     * Measure key holding the stage duration, stored as a double.
     */
    private static final String TIME = "time";
    private static final String MODULE = "so_dynamic";
    private static final String POINT = "so_dynamic";
    private static final String LOAD_TYPE = "load_type";
    private static final String LOAD_START = "load_start";
    private static final String LOAD_LIBRARY = "load_library";
    private static final String LOAD = "load";
    private static final String LOAD_SUCCESS = "load_success";
    private static final String LOAD_STAGE = "load_stage";
    private static final String LOAD_FAIL = "load_fail";
    private static final String DYNAMIC = "dynamic";
    private static final String LOCAL = "local";
    private static final String RELOAD = "reload";
    private static final String DOWNLOAD = "download";
    private static final String DOWNLOAD_NUMBER = "download_number";
    private static final String CHECK_FAIL = "check_fail";
    private static final String CHECK_SUCCESS = "check_success";
    private static final String CHECK_TYPE = "check_type";
    public static final String DYNAMIC_END = "3";
    public static final String HOT_END = "2";
    private static final String STATE = "state";
    private static final String RESULT_TYPE = "result_type";
    public static final String RESULT_SUCCESS = "1";
    public static final String RESULT_FAIL = "0";
    public static final String RESULT_THROWABLE = "2";

    public static void seerReport(String module, String point) {
    }

    /**
     * Every mapper sees the same code and ignores codes outside its own set, so callers need not
     * know which stage a code belongs to.
     */
    public static void addSeer(SoTaskInfo task, int code) {
        if (task == null) {
            return;
        }
        SoDynamicSeerTrace.addCheckSeer(task, code);
        SoDynamicSeerTrace.addDownLoadSeer(task, code);
        SoDynamicSeerTrace.addLoadSeer(task, code);
        SoDynamicSeerTrace.addOldSoSeer(task, code);
    }

    /**
     * Adds name, abi and type into the passed map, so each caller hands in a fresh one. A null
     * type becomes an empty string.
     */
    private static void monitored(@NonNull SoTaskInfo task, @NonNull Map<String, String> dimensions, Map<String, Double> measures) {
        //name,abi,type,state(下载:download_number,检测:check_type,加载:load_type,load_stage,老so预热:无,结果:result_type),time
        MonitorTarget target = new MonitorTarget();
        target.setModule(MODULE);
        target.setPoint(POINT);
        dimensions.put("name", task.getName());
        dimensions.put("abi", task.getAbi());
        dimensions.put("type", task.getType() == null ? "" : task.getType().name());
        // Load and result records pass no measures, so MeasureSet gets an empty map instead of
        // null.
        target.setMeasureSet(MeasureSet.create(measures == null ? new HashMap<>() : measures));
        target.setDimensionSet(DimensionSet.create(dimensions));
    }


    public static void addCheckSeer(SoTaskInfo task, int code) {
        if (task == null) {
            return;
        }
        // Both maps start empty, and whether a state entry gets filled below decides if any record
        // is built.
        Map<String, String> dimensions = new HashMap<>();
        Map<String, Double> measures = new HashMap<>();
        // Manager init end carries the manager init time, while so_init has no measure. The six
        // check codes pair check_success or check_fail with where the check ran and the check
        // time, e.g. SO_DOWNLOAD_CHECK_FAIL gives state=check_fail, check_type=download.
        if (code == TOCCodeEnum.SO_DYNAMIC_MANAGER_INIT_END.getCode()) {
            dimensions.put(STATE, "manager_init_end");
            measures.put(TIME, (double) task.getManagerInitTime());
        } else if (code == TOCCodeEnum.SO_INIT.getCode()) {
            dimensions.put(STATE, "so_init");
        } else if (code == TOCCodeEnum.SO_LOCAL_FILE_CHECK_SUCCESS.getCode()) {
            dimensions.put(STATE, CHECK_SUCCESS);
            dimensions.put(CHECK_TYPE, LOCAL);
            measures.put(TIME, (double) task.getCheckTime());
        } else if (code == TOCCodeEnum.SO_LOCAL_FILE_CHECK_FAIL.getCode()) {
            dimensions.put(STATE, CHECK_FAIL);
            dimensions.put(CHECK_TYPE, LOCAL);
            measures.put(TIME, (double) task.getCheckTime());
        } else if (code == TOCCodeEnum.SO_DOWNLOAD_CHECK_SUCCESS.getCode()) {
            dimensions.put(STATE, CHECK_SUCCESS);
            dimensions.put(CHECK_TYPE, DOWNLOAD);
            measures.put(TIME, (double) task.getCheckTime());
        } else if (code == TOCCodeEnum.SO_DOWNLOAD_CHECK_FAIL.getCode()) {
            dimensions.put(STATE, CHECK_FAIL);
            dimensions.put(CHECK_TYPE, DOWNLOAD);
            measures.put(TIME, (double) task.getCheckTime());
        } else if (code == TOCCodeEnum.SO_LOAD_CHECK_SUCCESS.getCode()) {
            dimensions.put(STATE, CHECK_SUCCESS);
            dimensions.put(CHECK_TYPE, LOAD);
            measures.put(TIME, (double) task.getCheckTime());
        } else if (code == TOCCodeEnum.SO_LOAD_CHECK_FAIL.getCode()) {
            dimensions.put(STATE, CHECK_FAIL);
            dimensions.put(CHECK_TYPE, LOAD);
            measures.put(TIME, (double) task.getCheckTime());
        }
        // An empty state means the code was not a check code, so no record is built.
        if (!TextUtils.isEmpty(dimensions.get(STATE))) {
            monitored(task, dimensions, measures);
        }
    }

    public static void addDownLoadSeer(SoTaskInfo task, int code) {
        if (task == null) {
            return;
        }
        Map<String, String> dimensions = new HashMap<>();
        Map<String, Double> measures = new HashMap<>();
        // Each download outcome records the attempt count as text plus the download time, e.g. a
        // failed task with count 2 gives state=download_fail, download_number=2.
        if (code == TOCCodeEnum.SO_DOWNLOAD_SUCCESS.getCode()) {
            dimensions.put(STATE, "download_success");
            dimensions.put(DOWNLOAD_NUMBER, String.valueOf(task.getDownloadCount()));
            measures.put(TIME, (double)task.getDownloadTime());
        } else if (code == TOCCodeEnum.SO_DOWNLOAD_FAIL.getCode()) {
            dimensions.put(STATE, "download_fail");
            dimensions.put(DOWNLOAD_NUMBER, String.valueOf(task.getDownloadCount()));
            measures.put(TIME, (double)task.getDownloadTime());
        }else if (code == TOCCodeEnum.SO_DOWNLOAD_CANCEL.getCode()){
            dimensions.put(STATE, "download_cancel");
            dimensions.put(DOWNLOAD_NUMBER, String.valueOf(task.getDownloadCount()));
            measures.put(TIME, (double)task.getDownloadTime());
        }
        if (!TextUtils.isEmpty(dimensions.get(STATE))) {
            monitored(task, dimensions, measures);
        }
    }


    public static void addLoadSeer(SoTaskInfo task, int code) {
        if (task == null) {
            return;
        }
        Map<String, String> dimensions = new HashMap<>();
        // Load records carry no measures. Load-start codes set only load_type, dynamic outcomes
        // set only load_stage=dynamic, local and reload outcomes set both with
        // load_type=load_library, and plain load outcomes set load_type=load.
        if (code == TOCCodeEnum.SO_START_LOAD_FOR_LOAD_LIBRARY.getCode()) {
            dimensions.put(STATE, LOAD_START);
            dimensions.put(LOAD_TYPE, LOAD_LIBRARY);
        } else if (code == TOCCodeEnum.SO_START_LOAD_FOR_LOAD.getCode()) {
            dimensions.put(STATE, LOAD_START);
            dimensions.put(LOAD_TYPE, LOAD);
        } else if (code == TOCCodeEnum.SO_LOAD_SUCCESS_FOR_DYNAMIC.getCode()) {
            dimensions.put(STATE, LOAD_SUCCESS);
            dimensions.put(LOAD_STAGE, DYNAMIC);
        } else if (code == TOCCodeEnum.SO_LOAD_FAIL_FOR_DOWNLOADING_OR_CHECKING.getCode() ||
                code == TOCCodeEnum.SO_LOAD_FAIL_FOR_DYNAMIC.getCode()) {
            dimensions.put(STATE, LOAD_FAIL);
            dimensions.put(LOAD_STAGE, DYNAMIC);
        } else if (code == TOCCodeEnum.SO_LOAD_SUCCESS_FOR_LOAD_LOCAL.getCode()) {
            dimensions.put(STATE, LOAD_SUCCESS);
            dimensions.put(LOAD_STAGE, LOCAL);
            dimensions.put(LOAD_TYPE, LOAD_LIBRARY);
        } else if (code == TOCCodeEnum.SO_LOAD_FAIL_FOR_LOAD_LOCAL.getCode()) {
            dimensions.put(STATE, LOAD_FAIL);
            dimensions.put(LOAD_STAGE, LOCAL);
            dimensions.put(LOAD_TYPE, LOAD_LIBRARY);
        } else if (code == TOCCodeEnum.SO_LOAD_FAIL_FOR_RELOAD.getCode()) {
            dimensions.put(STATE, LOAD_FAIL);
            dimensions.put(LOAD_STAGE, RELOAD);
            dimensions.put(LOAD_TYPE, LOAD_LIBRARY);
        } else if (code == TOCCodeEnum.SO_LOAD_SUCCESS_FOR_RELOAD.getCode()) {
            dimensions.put(STATE, LOAD_SUCCESS);
            dimensions.put(LOAD_STAGE, RELOAD);
            dimensions.put(LOAD_TYPE, LOAD_LIBRARY);
        } else if (code == TOCCodeEnum.SO_LOAD_SUCCESS_FOR_LOAD.getCode()) {
            dimensions.put(STATE, LOAD_SUCCESS);
            dimensions.put(LOAD_TYPE, LOAD);
        } else if (code == TOCCodeEnum.SO_LOAD_FAIL_FOR_LOAD.getCode()) {
            dimensions.put(STATE, LOAD_FAIL);
            dimensions.put(LOAD_TYPE, LOAD);
        } else if (code == TOCCodeEnum.SO_LOAD_FAIL_FOR_NAME_IS_NULL.getCode()) {
            dimensions.put(STATE, LOAD_FAIL);
            dimensions.put(LOAD_TYPE, LOAD_LIBRARY);
            dimensions.put(LOAD_STAGE, LOCAL);
        }
        if (!TextUtils.isEmpty(dimensions.get(STATE))) {
            monitored(task, dimensions, null);
        }
    }

    public static void addOldSoSeer(SoTaskInfo task, int code) {
        //新老so
    }

    /**
     * 热修复、动态下载结束
     */
    public static void addResultSeer(@NonNull SoTaskInfo task, String result_type) {
        // No code check here: the record is always built with state=result and the caller's
        // result_type, even a null one. The task must be non-null because monitored reads it
        // directly.
        Map<String, String> dimensions = new HashMap<>();
        dimensions.put(STATE, "result");
        dimensions.put(RESULT_TYPE, result_type);
        monitored(task, dimensions, null);
    }
}
