/*
 * Turns the steps of a file upload task into structured log lines. Each report method starts from
 * buildBaseParams, adds an "action" name plus step-specific fields, and passes the map to logLocal
 * or logRemote. Both pull the action out and write "action:<name>,param:<json of the rest>"
 * through RemoteLogger. logLocal writes at info level only. logRemote writes at error level and
 * then asks RemoteLogger to upload the module's log, and non-1 request and transcode results are
 * routed there.
 */
package unnamed;

import android.util.Log;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.oss.OssRequestFileInfo;
import com.calteno.open.service.module.services.produce.romotelog.MobileProduceType;

import java.util.HashMap;
import java.util.Map;

public class UploadReporter2 {
    private static transient IpChange $ipChange;

    @NonNull
    public static Map<String, Object> buildBaseParams(@NonNull OssRequestFileInfo fileInfo) {
        if (AndroidInstantRuntime.support($ipChange, "11887")) {
            return (Map) $ipChange.ipc$dispatch("11887", new Object[]{fileInfo});
        }
        // Returns a new mutable map on each call, so report methods can add keys freely. Capacity
        // 4 is only a starting size, and the map grows with more fields. Key order in the logged
        // JSON follows HashMap iteration, not insertion order.
        Map<String, Object> params = new HashMap<>(4);
        params.put("filePath", fileInfo.uploadPath);
        params.put("uploadId", fileInfo.uploadId);
        return params;
    }

    /**
     * Records queue occupancy at the moment a task is inserted; both counts are logged as given.
     */
    public static void reportInsertUploadTask(@NonNull OssRequestFileInfo fileInfo, int runningTaskCount, int waitingTaskCount) {
        if (AndroidInstantRuntime.support($ipChange, "11893")) {
            $ipChange.ipc$dispatch("11893", new Object[]{fileInfo, Integer.valueOf(runningTaskCount), Integer.valueOf(waitingTaskCount)});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "insertUploadTask");
        params.put("runningTaskCount", Integer.valueOf(runningTaskCount));
        params.put("waitingTaskCount", Integer.valueOf(waitingTaskCount));
        logLocal(params);
    }

    public static void reportRequestUploadInfo(@NonNull OssRequestFileInfo fileInfo, long fileSize) {
        if (AndroidInstantRuntime.support($ipChange, "11965")) {
            $ipChange.ipc$dispatch("11965", new Object[]{fileInfo, Long.valueOf(fileSize)});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "requestUploadInfo");
        // fileSize is boxed as a Long so it serializes as a number.
        params.put("fileSize", Long.valueOf(fileSize));
        logLocal(params);
    }

    public static void reportRequestUploadInfoResult(@NonNull OssRequestFileInfo fileInfo, int requestResult, int errorCode, String errorMsg) {
        if (AndroidInstantRuntime.support($ipChange, "12035")) {
            $ipChange.ipc$dispatch("12035", new Object[]{fileInfo, Integer.valueOf(requestResult), Integer.valueOf(errorCode), errorMsg});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "requestUploadInfoResult");
        params.put("requestResult", Integer.valueOf(requestResult));
        params.put("errorCode", Integer.valueOf(errorCode));
        params.put("errorMsg", errorMsg);
        // Only a requestResult of exactly 1 is logged locally. Any other value, including 0 or
        // negative codes, goes to the remote error path with errorCode and errorMsg.
        if (requestResult != 1) {
            logRemote(params);
        } else {
            logLocal(params);
        }
    }

    public static void reportStartUpload(@NonNull OssRequestFileInfo fileInfo, boolean isNeedTranscode) {
        if (AndroidInstantRuntime.support($ipChange, "12093")) {
            $ipChange.ipc$dispatch("12093", new Object[]{fileInfo, Boolean.valueOf(isNeedTranscode)});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "startUpload");
        params.put("bizId", fileInfo.bizId);
        params.put("businessTypeName", fileInfo.businessTypeName);
        // The boolean is logged as 1 or 0 rather than true or false.
        params.put("needTranscode", Integer.valueOf(isNeedTranscode ? 1 : 0));
        logLocal(params);
    }

    public static void reportTaskError(@NonNull OssRequestFileInfo fileInfo, Throwable throwable) {
        if (AndroidInstantRuntime.support($ipChange, "12166")) {
            $ipChange.ipc$dispatch("12166", new Object[]{fileInfo, throwable});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "taskError");
        // errorCode comes from UploadHelper's mapping of the throwable, and errorMsg holds the
        // full stack trace text, so these entries can run long.
        params.put("errorCode", UploadHelper.errorCode(throwable));
        params.put("errorMsg", Log.getStackTraceString(throwable));
        logRemote(params);
    }

    public static void reportTaskPause(@NonNull OssRequestFileInfo fileInfo, int isTranscoding) {
        if (AndroidInstantRuntime.support($ipChange, "12171")) {
            $ipChange.ipc$dispatch("12171", new Object[]{fileInfo, Integer.valueOf(isTranscoding)});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "taskPause");
        // Passed through as an int, unlike the boolean flag in reportStartUpload.
        params.put("isTranscode", Integer.valueOf(isTranscoding));
        logLocal(params);
    }

    public static void reportTaskRun(@NonNull OssRequestFileInfo fileInfo) {
        if (AndroidInstantRuntime.support($ipChange, "12179")) {
            $ipChange.ipc$dispatch("12179", new Object[]{fileInfo});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "taskRun");
        logLocal(params);
    }

    public static void reportTaskSuccess(@NonNull OssRequestFileInfo fileInfo) {
        if (AndroidInstantRuntime.support($ipChange, "12185")) {
            $ipChange.ipc$dispatch("12185", new Object[]{fileInfo});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "taskSuccess");
        logLocal(params);
    }

    public static void reportTranscodeComplete(@NonNull OssRequestFileInfo fileInfo, int transcodeResult, int errorCode) {
        if (AndroidInstantRuntime.support($ipChange, "12290")) {
            $ipChange.ipc$dispatch("12290", new Object[]{fileInfo, Integer.valueOf(transcodeResult), Integer.valueOf(errorCode)});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "transcodeComplete");
        // Adds fileInfo.mediaPath under fileOriginPath next to the upload path. As with request
        // results, only a transcodeResult of 1 stays local.
        params.put("fileOriginPath", fileInfo.mediaPath);
        params.put("transcodeResult", Integer.valueOf(transcodeResult));
        params.put("errorCode", Integer.valueOf(errorCode));
        if (transcodeResult != 1) {
            logRemote(params);
        } else {
            logLocal(params);
        }
    }

    public static void reportTranscodeStart(@NonNull OssRequestFileInfo fileInfo) {
        if (AndroidInstantRuntime.support($ipChange, "12420")) {
            $ipChange.ipc$dispatch("12420", new Object[]{fileInfo});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "transcodeStart");
        logLocal(params);
    }

    public static void logRemote(Map<String, Object> params) {
        if (AndroidInstantRuntime.support($ipChange, "12442")) {
            $ipChange.ipc$dispatch("12442", new Object[]{params});
            return;
        }
        // Removing "action" changes the caller's map, so passing the same map again would log
        // "action:null". For example, taskError yields "action:taskError,param:{...}" with
        // filePath, uploadId, errorCode and errorMsg inside the braces.
        String action = (String) params.remove("action");
        String msg = JsonUtils.toJsonString(params);
        RemoteLogger.error("app_mobile_produce_module", MobileProduceType.UPLOAD.name(), "action:" + action + ",param:" + msg);
        // Triggers an upload of the app_mobile_produce_module log after each error entry; logLocal
        // never does this.
        RemoteLogger.upload("app_mobile_produce_module");
    }

    public static void logLocal(Map<String, Object> params) {
        if (AndroidInstantRuntime.support($ipChange, "12476")) {
            $ipChange.ipc$dispatch("12476", new Object[]{params});
            return;
        }
        // Same message format as logRemote, including removing "action" from the caller's map, but
        // written at info level with no upload.
        String action = (String) params.remove("action");
        String msg = JsonUtils.toJsonString(params);
        RemoteLogger.info("app_mobile_produce_module", MobileProduceType.UPLOAD.name(), "action:" + action + ",param:" + msg);
    }

    public static void reportUploadPrepare(@NonNull OssRequestFileInfo fileInfo, int prepareResult) {
        if (AndroidInstantRuntime.support($ipChange, "12525")) {
            $ipChange.ipc$dispatch("12525", new Object[]{fileInfo, Integer.valueOf(prepareResult)});
            return;
        }
        Map<String, Object> params = buildBaseParams(fileInfo);
        params.put("action", "uploadPrepare");
        // Carries the same bizId and businessTypeName fields as reportStartUpload, plus the
        // prepare result code.
        params.put("bizId", fileInfo.bizId);
        params.put("businessTypeName", fileInfo.businessTypeName);
        params.put("prepareResult", Integer.valueOf(prepareResult));
        if (prepareResult != 1) {
            logLocal(params);
        } else {
            logRemote(params);
        }
    }
}
