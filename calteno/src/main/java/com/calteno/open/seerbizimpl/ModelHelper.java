/*
 * Converts cached LogBean records into the request bodies that SeerApiService uploads. transform
 * parses the shared staticParams into DataPlatStaticParams and each log string into
 * DataPlatLogsParams, then cleans every parsed log with removeSpmParams and fillDefaultCall;
 * transformMonitor does the same parsing for performance logs without that cleanup. In both,
 * entries that fail to parse are reported back through ITransCallback by id, and a batch with no
 * usable entry yields null.
 */
package com.calteno.open.seerbizimpl;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.call.CallModel;
import com.calteno.open.seer.port.service.IKnife;
import com.calteno.open.seer.service.ServiceManager;
import com.calteno.open.seer.upload.model.LogBean;
import com.calteno.open.seer.util.AssertUtil;
import com.calteno.open.seer.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Logger4;
import unnamed.StringUtils5;

public class ModelHelper {

    public static final String        TAG       = "ModelHelper";
    private static transient IpChange $ipChange;

    /**
     * Receives a LogBean whose ids list holds only the ids of entries that could not be parsed, so
     * the caller can act on those records.
     */
    public interface ITransCallback {

        void onParseError(LogBean errorLogBean);
    }

    public static void fillDefaultCall(DataPlatLogsParams logs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3086")) {
            ipChange.ipc$dispatch("3086", new Object[]{logs});
            return;
        }
        if (logs == null) {
            return;
        }
        if (!CollectionUtil.isEmpty(logs.call)) {
            return;
        }

        // Only logs with no call data get this default, an app call of type 0, serialised with
        // fastjson and read back as a plain map so it has the same shape as parsed call data.
        CallModel callModel = new CallModel();
        CallModel.AppCallBean appCall = new CallModel.AppCallBean();
        appCall.type = 0;
        callModel.appCall = appCall;

        logs.call = JSON.parseObject(JSON.toJSONString(callModel), new TypeReference<Map<String, Object>>() {});
    }

    public static void removeSpmParams(Map<String, Object> event_args) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3163")) {
            ipChange.ipc$dispatch("3163", new Object[]{event_args});
            return;
        }
        // Both keys are removed in place; a null or empty map is left alone.
        if (!CollectionUtil.isEmpty(event_args)) {
            event_args.remove("spm_pre");
            event_args.remove("spm_pre_pre");
        }
    }

    /**
     * Transform the LogBean to the DataPlatParams
     *
     * @param logBean the cache data
     *
     * @return the transform data
     */
    public static DataPlatParams transform(LogBean logBean, ITransCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3275")) {
            return (DataPlatParams) ipChange.ipc$dispatch("3275", new Object[]{logBean, callback});
        }
        DataPlatParams reportData;
        DataPlatStaticParams commonsParams = null;

        try {
            // A failure here is logged and passed to AssertUtil.fail but does not stop the batch:
            // commonsParams stays null and the logs still go out with null static params.
            commonsParams = JSON.parseObject(logBean.staticParams, DataPlatStaticParams.class);

            if (commonsParams != null) {
                // Whenever static params parse, build_version comes from the IKnife service rather
                // than the cached JSON, and a blank distribution becomes "0".
                commonsParams.build_version = ServiceManager.getService(IKnife.class)
                        .getBuildId();
                if (StringUtils5.isEmpty(commonsParams.distribution)) {
                    commonsParams.distribution = "0";
                }
            }
        } catch (Exception e) {
            Logger4.error(TAG, "------transform staticParams error: " + Log.getStackTraceString(e));
            AssertUtil.fail(e);
        }

        // logBean.ids must line up index for index with logBean.logs, because a failed entry is
        // reported by the id at the same index.
        List<DataPlatLogsParams> logs = new ArrayList<>(logBean.logs.size());
        List<Long> invalidLogs = new ArrayList<>();
        String nonInvalidLog;
        for (int i = 0; i < logBean.logs.size(); i++) {
            nonInvalidLog = logBean.logs.get(i);
            DataPlatLogsParams log = null;
            try {
                log = JSON.parseObject(nonInvalidLog, DataPlatLogsParams.class);
            } catch (Exception e) {
                Logger4.error(TAG, "------transform log error: " + Log.getStackTraceString(e));
                AssertUtil.fail(e);
            }
            // Covers both a thrown parse error and a null result.
            if (log == null) {
                invalidLogs.add(logBean.ids.get(i));
                continue;
            }
            logs.add(log);
        }

        // Example: with three logs where only the second fails, the callback gets a LogBean
        // holding that entry's id and the other two are still returned. The callback is touched
        // only when something failed.
        LogBean invalidLog = new LogBean();
        if (invalidLogs.size() > 0) {
            invalidLog.ids = invalidLogs;
            callback.onParseError(invalidLog);
        }

        // Null rather than an empty body when nothing parsed, so callers must check before
        // uploading.
        if (logs.size() == 0) {
            return null;
        }

        // Cleanup runs only on parsed logs, after the failed ones have been reported.
        for (DataPlatLogsParams log : logs) {
            removeSpmParams(log.event_args);
            fillDefaultCall(log);
        }

        reportData = new DataPlatParams();
        reportData.staticParams = commonsParams;
        reportData.logs = logs;
        return reportData;
    }

    public static PerformanceParams transformMonitor(LogBean logBean, ITransCallback callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3299")) {
            return (PerformanceParams) ipChange.ipc$dispatch("3299", new Object[]{logBean, callback});
        }
        PerformanceParams reportData;
        // Unlike transform, this parse is not guarded, so a malformed staticParams string throws
        // out of the method; nor is build_version overridden here.
        PerformanceCommonsParams commonsParams = JSON.parseObject(logBean.staticParams, PerformanceCommonsParams.class);
        List<PerformanceLogs> logs = new ArrayList<>(logBean.logs.size());
        List<Long> invalidLogs = new ArrayList<>();
        PerformanceLogs log;
        for (int i = 0, size = logBean.logs.size(); i < size; i++) {
            try {
                log = JSON.parseObject(logBean.logs.get(i), PerformanceLogs.class);
            } catch (Exception e) {
                Logger4.error(TAG, "-------parse error: " + Log.getStackTraceString(e));
                AssertUtil.fail(e);
                // Reset because log is declared outside the loop; otherwise a failed entry could
                // leave the previous log in place and add it twice.
                log = null;
            }

            if (log == null) {
                invalidLogs.add(logBean.ids.get(i));
                continue;
            }

            logs.add(log);
        }

        LogBean invalidLog = new LogBean();
        if (invalidLogs.size() > 0) {
            invalidLog.ids = invalidLogs;
            callback.onParseError(invalidLog);
        }
        // Performance logs get no spm or call cleanup and are passed on as parsed.
        if (logs.size() == 0) {
            return null;
        }

        reportData = new PerformanceParams();
        reportData.commonParams = commonsParams;
        reportData.logs = logs;
        return reportData;
    }
}
