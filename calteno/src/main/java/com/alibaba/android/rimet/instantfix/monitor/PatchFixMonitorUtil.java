package com.alibaba.android.rimet.instantfix.monitor;

import com.alibaba.android.rimet.instantfix.InstantLog;
import com.android.alibaba.ip.common.PatchInfo;

/**
 * Records the outcome of each stage of a hot patch (has, install, handle, clear) in the instant-fix log,
 * with the error code of a failure and the patch it concerns.
 */
public final class PatchFixMonitorUtil {
    public static final String TAG = "PatchFixMonitor";

    private PatchFixMonitorUtil() {
    }

    private static void record(String stage, boolean success, String code, PatchInfo patchInfo) {
        InstantLog.d(TAG, stage + (success ? " success" : " fail, code=" + code) + ", patch=" + InstantLog.patchInfoToString(patchInfo));
    }

    public static void successHasPatch(PatchInfo patchInfo) {
        record("has_patch", true, null, patchInfo);
    }

    public static void failHasPatch(String code, PatchInfo patchInfo) {
        record("has_patch", false, code, patchInfo);
    }

    public static void successInstallPatch(PatchInfo patchInfo) {
        record("install_patch", true, null, patchInfo);
    }

    public static void failInstallPatch(String code, PatchInfo patchInfo) {
        record("install_patch", false, code, patchInfo);
    }

    public static void successHandlePatch(PatchInfo patchInfo) {
        record("handle_patch", true, null, patchInfo);
    }

    public static void failHandlePatch(String code, PatchInfo patchInfo) {
        record("handle_patch", false, code, patchInfo);
    }

    public static void successClearPatch(PatchInfo patchInfo) {
        record("clear_patch", true, null, patchInfo);
    }

    public static void failClearPatch(String code, PatchInfo patchInfo) {
        record("clear_patch", false, code, patchInfo);
    }
}
