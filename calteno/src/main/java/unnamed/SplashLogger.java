/*
 * Logs splash-screen events: logAd and logAdError fix the tag to ad and forward to logSplashInfo
 * and logSplashError. Those two each build a TrackerLogger2 entry under splash with the tag,
 * attach the message and commit it. Each public method first lets the instant runtime take over
 * when it has a replacement for that method key.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * 开屏埋点类
 */
public class SplashLogger {
    private static transient IpChange $ipChange;

    /**
     * 埋点TAG
     */
    public final static String TAG_AD_WEB = "ad";

    /**
     * 开屏广告events埋点日志
     *
     * @param info 埋点信息
     */
    public static void logAd(@Nullable String info) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "19603")) {
                ipChange.ipc$dispatch("19603", new Object[]{info});
                return;
            }
        // Forwarding keeps the ad tag in one place, and a null info is passed on unchanged.
        logSplashInfo(TAG_AD_WEB, info);
    }

    public static void logSplashInfo(@NonNull String tag, @Nullable String message) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "19666")) {
                ipChange.ipc$dispatch("19666", new Object[]{tag, message});
                return;
            }
        // The message is set with withMessage before commit is called, so the committed entry
        // carries it.
        TrackerLogger2.error("splash", tag).withMessage(message).commit();
    }

    /**
     * 开屏广告events埋点日志
     *
     * @param error 埋点信息
     */
    public static void logAdError(@Nullable String error) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "19693")) {
                ipChange.ipc$dispatch("19693", new Object[]{error});
                return;
            }
        logSplashError(TAG_AD_WEB, error);
    }

    public static void logSplashError(@NonNull String tag, @Nullable String error) {
        IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "19720")) {
                ipChange.ipc$dispatch("19720", new Object[]{tag, error});
                return;
            }
        TrackerLogger2.info("splash", tag).withMessage(error).commit();
    }

}
