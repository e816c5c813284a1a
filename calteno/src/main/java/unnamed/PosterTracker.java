/*
 * Static helpers that record poster events. A click is logged at error level with the show key as
 * code and the button id as message, and is then also reported as a share.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 海报打点
 */
public final class PosterTracker {

    /**
     * Private, so only the static methods are used.
     */
    private PosterTracker() {
    }


    /**
     * 海报分享
     */
    public static void logPosterShare(String thirdPartUpID, String backupID) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8714")) {
            change.ipc$dispatch("8714", new Object[]{thirdPartUpID, backupID});
            return;
        }
        // The thirdPartUpID and backupID values are passed to the exception tracker under the
        // fixed "poster" and "share_poster" names.
        BizExceptionTracker.report("poster", "poster",
                "share_poster", thirdPartUpID, backupID);
    }


    public static void logPosterClick(String showKey, String buttonId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8796")) {
            change.ipc$dispatch("8796", new Object[]{showKey, buttonId});
            return;
        }
        TrackerLogger2.error("poster", "poster")
                .setCode(showKey).setMessage(buttonId).commit();
        // Each click also produces a share report, with showKey taking the thirdPartUpID place and
        // buttonId the backupID place.
        logPosterShare(showKey, buttonId);
    }


    public static void logPosterEvent(String showKey) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "8918")) {
            change.ipc$dispatch("8918", new Object[]{showKey});
            return;
        }
        TrackerLogger2.info("poster", "poster").setMessage(showKey).commit();
    }

    private static transient IpChange $ipChange;
}
