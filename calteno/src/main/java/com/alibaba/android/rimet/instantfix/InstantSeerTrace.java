/*
 * Builds Seer state events for the instant patch flow. trackState sends each event: it sets the
 * name, maps the success flag to "1" or "0", attaches business arguments when given, and hands the
 * event to the Seer tracker. The other helpers only build argument maps. Those maps hold either
 * the patch and base versions, optionally with a cold launch flag, or a result type and message
 * for file verification failures.
 */
package com.alibaba.android.rimet.instantfix;

import com.android.alibaba.ip.common.PatchInfo;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.HashMap;
import java.util.Map;

public class InstantSeerTrace {
    public static final String INSTANTFIX_AGUA_IPATCH_STATE = "instantfix_agua_ipatch_state";
    public static final String INSTANTFIX_AGUA_VERIFY_FILES_STATE = "instantfix_agua_verify_files_state";
    public static final String INSTANTFIX_AGUA_JSON_STATE = "instantfix_agua_json_state";
    public static final String INSTANTFIX_AGUA_ZIP_STATE = "instantfix_agua_zip_state";
    public static final String INSTANTFIX_REAL_EXECUTE_STATE = "instantfix_real_execute_state";
    public static final String INSTANTFIX_AGUA_CLEAR_PATCH = "instantfix_agua_clear_patch";
    public static final String INSTANTFIX_HANDLE_PATCH_STATE = "instantfix_handle_patch_state";
    public static final String INSTANTFIX_HAS_PATCHED_STATE = "instantfix_has_patched_state";

    public static final int PATCH_FILE_LIST_NULL = -100; //补丁文件列表为null
    public static final int PATCH_INFO_NULL = -101; //补丁信息为null
    public static final int PATCH_BASE_VERSION_NULL = -102; //补丁对应的baseVersion为null
    public static final int PATCH_FILE_IPATCH_NULL = -103; //补丁文件中不包含ipatch文件
    public static final int PATCH_FILE_COPY_FAILED = -104; //补丁文件复制失败
    public static final int PATCH_DIFF_BUILD_ID = -105; //apk跟补丁文件的基础apk的buildId不一致


    /**
     * A null patch returns null rather than an empty map, and trackState then sends the event with
     * no business arguments.
     */
    public static Map<String, String> getPatchBizMap(PatchInfo patchInfo) {
        if (patchInfo == null) {
            return null;
        }
        Map<String, String> paramsMap = new HashMap<>();
        // The patch version is converted to text. The base version is stored as returned, and
        // HashMap accepts it even if it is null.
        paramsMap.put("patch_version", String.valueOf(patchInfo.getPatchVersion()));
        paramsMap.put("base_version", patchInfo.getBaseVersion());
        return paramsMap;
    }

    /**
     * Always reports a failure ("0") under the verify-files event name, with the error code and
     * message as arguments.
     */
    public static void trackPatchFileVerifyState(int errType, String errMsg) {
        trackState(INSTANTFIX_AGUA_VERIFY_FILES_STATE, false, getPatchErrorMap(errType, errMsg));
    }

    private static Map<String, String> getPatchErrorMap(int errType, String errMsg) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("result_type", String.valueOf(errType));
        paramsMap.put("result_msg", errMsg);
        return paramsMap;
    }

    public static void trackState(String stateName, boolean isSuc, Map<String, String> infoMap) {
        StateEvent stateEvent = new StateEvent();
        stateEvent.setName(stateName);
        stateEvent.setResult(isSuc ? "1" : "0");
        // A null map leaves the business arguments unset instead of failing.
        if (infoMap != null) {
            stateEvent.setBizArgs(infoMap);
        }
        Seer.getTracker().state(stateEvent);
    }

    /**
     * Unlike the one-argument overload, this never returns null: a null patch with isColdLaunch
     * false yields just {cold_launch=0}.
     */
    public static Map<String, String> getPatchBizMap(PatchInfo patchInfo, boolean isColdLaunch) {
        Map<String, String> paramsMap = new HashMap<>();
        if (patchInfo != null) {
            paramsMap.put("patch_version", String.valueOf(patchInfo.getPatchVersion()));
            paramsMap.put("base_version", patchInfo.getBaseVersion());
        }
        paramsMap.put("cold_launch", isColdLaunch ? "1" : "0");
        return paramsMap;
    }
}
