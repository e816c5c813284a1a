/*
 * Logging helpers for the instant patch module that send each message both to the local logger and
 * to the remote logger, plus a readable rendering of patch info for those messages.
 */
package com.alibaba.android.rimet.instantfix;

import com.android.alibaba.ip.common.PatchInfo;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import unnamed.Logger4;
import unnamed.StringUtils5;

public class InstantLog {
    /**
     * Module key under which both d and e file their remote entries.
     */
    private final static String INSTANT_PATCH_MODULE = "instant_patch_module";

    public static void d(String tag, String content) {
        Logger4.debug(tag, content);
        RemoteLogger.debug(INSTANT_PATCH_MODULE, tag, content);
    }

    public static void e(String tag, String content, Throwable t) {
        Logger4.error(tag, content, t);
        // The remote call takes no Throwable, so it is appended as text: content "load" with an
        // IOException becomes "load,java.io.IOException: ...", and a null t gives "load,null".
        RemoteLogger.error(INSTANT_PATCH_MODULE, tag, content + "," + t);
    }

    public static String patchInfoToString(PatchInfo patchInfo) {
        if (patchInfo != null) {
            return StringUtils5.concat("baseVersion: ", patchInfo.baseVersion, ", patchVersion: ",
                String.valueOf(patchInfo.patchVersion), ", baseBuildId: ", patchInfo.baseBuildId);
        } else {
            // The literal text "null" lets callers concatenate the result without a check.
            return "null";
        }
    }
}
