/*
 * Reads media facts from the definition selected in an IVideoEnv's media source, returning a
 * neutral value (-1, 0, an empty string or null) when the env, its source or the selection is
 * missing. isPlayable combines these readers into one check, and the lag-tip getters read further
 * Definition fields through getMediaInfo.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.interfaces.IVideoEnv;

public class VideoMediaInfo {
    private static transient IpChange $ipChange;

    /**
     * 获取媒资文件清晰度码率
     */
    public static int getMediaLevel(IVideoEnv env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44255")) {
            return (Integer) change.ipc$dispatch("44255", new Object[]{env});
        }
        // -1 is the missing-definition value, distinct from a real code of 0; isPlayable rejects
        // both.
        return env != null && env.getMediaSource_2() != null && env.getMediaSource_2().getSelectedDefinition() != null ? env.getMediaSource_2().getSelectedDefinition().getCode() : -1;
    }

    /**
     * 获取媒资文件宽度
     */
    public static int getMediaWidth(IVideoEnv env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44261")) {
            return (Integer) change.ipc$dispatch("44261", new Object[]{env});
        }
        return env != null && env.getMediaSource_2() != null && env.getMediaSource_2().getSelectedDefinition() != null ? env.getMediaSource_2().getSelectedDefinition().getWidth() : 0;
    }

    /**
     * 获取媒资文件时长（毫秒）
     */
    public static int getDurationMs(IVideoEnv env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44264")) {
            return (Integer) change.ipc$dispatch("44264", new Object[]{env});
        }
        // The stored duration is in seconds, e.g. 125 becomes 125000 ms; a missing definition
        // gives 0.
        return env != null && env.getMediaSource_2() != null && env.getMediaSource_2().getSelectedDefinition() != null ? env.getMediaSource_2().getSelectedDefinition().getDuration() * 1000 : 0;    // 秒转毫秒
    }

    /**
     * 获取媒资文件对应URL地址
     */
    public static String getMediaUrl(IVideoEnv env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44266")) {
            return (String) change.ipc$dispatch("44266", new Object[]{env});
        }
        // Gives an empty string rather than null when nothing is selected, so callers can test
        // with TextUtils.isEmpty.
        return env != null && env.getMediaSource_2() != null && env.getMediaSource_2().getSelectedDefinition() != null ? env.getMediaSource_2().getSelectedDefinition().getSourceUrl() : "";
    }

    /**
     * 获取媒资文件对应key
     */
    public static String getMediaKey(IVideoEnv env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44269")) {
            return (String) change.ipc$dispatch("44269", new Object[]{env});
        }
        return env != null && env.getMediaSource_2() != null && env.getMediaSource_2().getSelectedDefinition() != null ? env.getMediaSource_2().getSelectedDefinition().getKey() : "";
    }

    @Nullable
    public static Definition getMediaInfo(@Nullable IVideoEnv env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44270")) {
            return (Definition) change.ipc$dispatch("44270", new Object[]{env});
        }
        // Unlike the scalar getters, this returns the Definition itself, or null; the lag-tip
        // getters below build on it.
        return env != null && env.getMediaSource_2() != null ? env.getMediaSource_2().getSelectedDefinition() : null;
    }

    /**
     * 当前是否有可以播放的媒资文件
     */
    public static boolean isPlayable(IVideoEnv env) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44272")) {
            return (Boolean) change.ipc$dispatch("44272", new Object[]{env});
        }
        // Needs a definition code that is neither the -1 fallback nor 0, a positive width and
        // duration, and a non-empty key and url; e.g. code 2, width 1280 and 60 s with key and url
        // set passes. Each call re-reads the env chain, and getMediaLevel runs twice.
        return getMediaLevel(env) != -1
                && getMediaLevel(env) != 0
                && getMediaWidth(env) > 0
                && getDurationMs(env) > 0
                && !TextUtils.isEmpty(getMediaKey(env))
                && !TextUtils.isEmpty(getMediaUrl(env));
    }

    /*
     * The lag tip's data rides on the selected definition, as the feed, article and short-video
     * builders put it there: bitrate holds the downgrade type, cookie and referer the tip's two
     * texts, width the lag count that shows the tip and height the lag's length in milliseconds.
     */

    @Nullable
    public static Definition getCurrentDefinition(@Nullable IVideoEnv env) {
        // Returns the same object as getMediaInfo.
        return getMediaInfo(env);
    }

    public static int getClickedDefinition(@Nullable IVideoEnv env) {
        Definition definition = getMediaInfo(env);
        // A missing definition gives 0, the same as a bitrate of 0, so callers cannot tell the two
        // apart.
        return definition != null ? definition.getBitrate() : 0;
    }

    public static int getLaggedCountThreshold(@Nullable IVideoEnv env) {
        Definition definition = getMediaInfo(env);
        // This is the same width that getMediaWidth returns, so for one definition the threshold
        // and the media width are the same number.
        return definition != null ? definition.getWidth() : 0;
    }

    public static int getLaggedTimeout(@Nullable IVideoEnv env) {
        Definition definition = getMediaInfo(env);
        // Height doubles as the lag length; 0 means no definition or no length.
        return definition != null ? definition.getHeight() : 0;
    }

    public static String getCurrentDefinitionDesc(@Nullable IVideoEnv env) {
        Definition definition = getMediaInfo(env);
        // An empty string here makes isDowngradeAvailable return false.
        return definition != null ? definition.getCookie() : "";
    }

    public static String getDowngradeDefinitionDesc(@Nullable IVideoEnv env) {
        Definition definition = getMediaInfo(env);
        return definition != null ? definition.getReferer() : "";
    }

    /**
     * The tip can show only when the definition carries both texts, a lag count and a lag length.
     */
    public static boolean isDowngradeAvailable(@Nullable IVideoEnv env) {
        // E.g. both texts set with width 3 and height 5000 allows the tip; a width of 0 or a
        // missing text blocks it.
        return !TextUtils.isEmpty(getCurrentDefinitionDesc(env)) && !TextUtils.isEmpty(getDowngradeDefinitionDesc(env))
                && getLaggedCountThreshold(env) > 0 && getLaggedTimeout(env) > 0;
    }
}
