/*
 * Static helpers for the mini-program launch. They cover a router-config launch switch and failure
 * messages and a toast switch read from the Agua dictionary "common_title_config". Local string
 * resources or true serve as the dictionary defaults. The rest are a state-event report of the
 * launch result and remote logging under "share".
 */
package com.calteno.open.cauthshareimpl.launchprogram;

import com.alibaba.android.agua.export.AguaEntry;
import com.calteno.open.cauthshareimpl.R;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.StateEvent;

import java.util.HashMap;

import unnamed.ResHelper;
import unnamed.RouterConfigManager;

public class LaunchProgramUtils {
    /**
     * 是否允许唤起
     *
     * @return true:允许
     */
    public static boolean isLaunchEnabled() {
        // Launching is allowed unless router config marks the launch route as a protected scheme.
        return !RouterConfigManager.getInstance().isProtectedScheme("/mini_program/launch");
    }

    public static String getLaunchFailureMessage(boolean emptyId) {
        // An empty id selects a separate message key and default string from the generic failure
        // case.
        if (emptyId) {
            return AguaEntry.getInstance().getDictValue("common_title_config", "launch_mini_program_empty_id_message",
                    ResHelper.getString3(R.string.launch_wechat_mini_program_empty_id_toast));
        }
        return AguaEntry.getInstance().getDictValue("common_title_config", "launch_mini_program_failed_message",
                ResHelper.getString3(R.string.launch_wechat_mini_program_failed_toast));
    }

    public static boolean shouldShowLaunchToast() {
        return AguaEntry.getInstance().getDictValue("common_title_config", "launch_mini_program_show_toast", Boolean.TRUE);
    }

    public static void reportLaunchState(boolean result, FeedsDetailStat stat, String pageUrl) {
        HashMap<String, String> extra = new HashMap<>(3);
        // stat is dereferenced directly, so callers must pass a non-null value.
        extra.put("content_id", stat.getContentId());
        extra.put("cid", stat.getCid());
        extra.put("page_url", pageUrl);
        // The event records "1" for success and "0" for failure, with content id, cid and page URL
        // as business arguments.
        Seer.getTracker().state(new StateEvent()
                .setName("mini_program_launch_state")
                .setResult(result ? "1" : "0")
                .setBizArgs(extra));
    }

    public static void logLaunch(String message) {
        RemoteLogger.info("share",
                "share",
                message);
    }
}
