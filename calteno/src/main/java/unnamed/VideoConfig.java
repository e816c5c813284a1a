/*
 * Each getter first offers the call to the IpChange hook and returns the hook's result when it
 * reports support; otherwise it asks the chosen source for one value. Nothing is cached here, so
 * every call reads the source again and a config change shows up on the next call. Some integer
 * getters replace a non-positive value with their fallback, while others return whatever the
 * source gives.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Static getters for video and live-playback settings. Each reads one key under a group name from
 * either AguaManagerImpl or AguaEntry, and passes a fallback value. Moving a key between the two
 * sources changes where its value is read from.
 */
public class VideoConfig {
    /**
     * Checked at the top of every getter; while support reports false for a getter's id, the
     * normal lookup runs.
     */
    private static transient IpChange $ipChange;

    public static int getLiveNetworkRetryCount() {
        IpChange change = $ipChange;
        // Each getter passes its own distinct id string to support and ipc$dispatch, and the
        // hook's result is cast and unboxed to the getter's return type.
        if (AndroidInstantRuntime.support(change, "40324")) {
            return (Integer) change.ipc$dispatch("40324", new Object[0]);
        }
        // Values of 0 or below are replaced, so a configured 0 or -2 still returns 1 retry.
        int dictValue = AguaManagerImpl.getInstance().getDictValue("open_video_config", "live_network_retry_count", 1);
        if (dictValue > 0) {
            return dictValue;
        }
        return 1;
    }

    public static int getLiveTimeoutMillis() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40330")) {
            return (Integer) change.ipc$dispatch("40330", new Object[0]);
        }
        // Same clamp as the retry count, so a configured 0 gives back 3100 ms rather than a zero
        // timeout.
        int dictValue = AguaManagerImpl.getInstance().getDictValue("open_video_config", "live_timeout_millis", 3100);
        if (dictValue > 0) {
            return dictValue;
        }
        return 3100;
    }

    public static int getLivePlayControlTimeoutSecond() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40334")) {
            return (Integer) change.ipc$dispatch("40334", new Object[0]);
        }
        // Unlike the millisecond timeout, this value is not clamped, so a configured 0 or a
        // negative number is returned as it is.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "live_play_control_timeout_second", 3);
    }

    public static float getLongPressSpeed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40341")) {
            return (Float) change.ipc$dispatch("40341", new Object[0]);
        }
        // The source holds a double with fallback 2.0, and the result is narrowed to float; for
        // example 1.5 comes back as 1.5f.
        return AguaEntry.getInstance().getDictValue("video_play_speed", "long_press_speed_float_value", 2.0d).floatValue();
    }

    public static String getVideoCardSoundConfig() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40352")) {
            return (String) change.ipc$dispatch("40352", new Object[0]);
        }
        // Returned as raw text whose fallback is the empty JSON object "{}", and parsing is left
        // to the caller.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_card_sound_config", "{}");
    }

    public static int getVideoNetworkRetryCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40357")) {
            return (Integer) change.ipc$dispatch("40357", new Object[0]);
        }
        // Clamped like the live retry count but with fallback 2, so a configured -1 returns 2.
        int dictValue = AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_network_retry_count", 2);
        if (dictValue > 0) {
            return dictValue;
        }
        return 2;
    }

    public static int getVideoLoadProgressFromDbTimeout() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40362")) {
            return (Integer) change.ipc$dispatch("40362", new Object[0]);
        }
        // Not clamped, so a configured 0 is returned as 0.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_load_progress_from_db_timeout", 3);
    }

    public static int getVideoMultipleInstanceMaxCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40368")) {
            return (Integer) change.ipc$dispatch("40368", new Object[0]);
        }
        // Not clamped; the fallback is 4, and a 0 or negative value passes through unchanged.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_multiple_instance_max_count", 4);
    }

    public static int getVideoTimeoutMillis() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40376")) {
            return (Integer) change.ipc$dispatch("40376", new Object[0]);
        }
        // Clamped, so any value of 0 or less returns 15000 ms.
        int dictValue = AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_timeout_millis", 15000);
        if (dictValue > 0) {
            return dictValue;
        }
        return 15000;
    }

    public static boolean isGuaranteeAutoPauseForegroundPlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40382")) {
            return (Boolean) change.ipc$dispatch("40382", new Object[0]);
        }
        // Read from AguaEntry, not AguaManagerImpl, with fallback false.
        return AguaEntry.getInstance().getDictValue("open_video_config", "guarantee_auto_pause_foreground_play", false).booleanValue();
    }

    public static boolean isLiveEnablePlayControlRetry() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40388")) {
            return (Boolean) change.ipc$dispatch("40388", new Object[0]);
        }
        // Read from AguaManagerImpl with fallback true, so retry stays on when the key is absent.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "live_enable_play_control_retry", true).booleanValue();
    }

    public static boolean isDegradeToastEnableShow() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40395")) {
            return (Boolean) change.ipc$dispatch("40395", new Object[0]);
        }
        // The two degrade-toast flags use separate keys, so one can be off while the other stays
        // on; both fall back to true.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "degrade_toast_enable_show", true).booleanValue();
    }

    public static boolean isDegradeToastEnableShowUi() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40397")) {
            return (Boolean) change.ipc$dispatch("40397", new Object[0]);
        }
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "degrade_toast_enable_show_ui", true).booleanValue();
    }

    public static boolean isEnableUmsidCacheProgress() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40402")) {
            return (Boolean) change.ipc$dispatch("40402", new Object[0]);
        }
        // Boolean from AguaManagerImpl; when the key is absent the feature stays on.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "enable_umsid_cache_progress", true).booleanValue();
    }

    public static boolean isPreloadVideoTypeDefaultUnknown() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40404")) {
            return (Boolean) change.ipc$dispatch("40404", new Object[0]);
        }
        // From AguaEntry with fallback true when the key is missing.
        return AguaEntry.getInstance().getDictValue("open_video_config", "preload_video_type_default_unknown", true).booleanValue();
    }

    public static boolean isTinyVideoEnableAccurate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40411")) {
            return (Boolean) change.ipc$dispatch("40411", new Object[0]);
        }
        // Same key name enable_accurate as isEnableAccurate but under tiny_video_config, so the
        // two flags are set independently.
        return AguaEntry.getInstance().getDictValue("tiny_video_config", "enable_accurate", false).booleanValue();
    }

    public static boolean isDefaultUserSettingBackgroundPlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40164")) {
            return (Boolean) change.ipc$dispatch("40164", new Object[0]);
        }
        // Read from AguaManagerImpl with fallback true.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "default_user_setting_background_play", true).booleanValue();
    }

    public static boolean isPlayerSpeedDisabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40173")) {
            return (Boolean) change.ipc$dispatch("40173", new Object[0]);
        }
        // The key is camelCase, unlike most keys here, and lookups are by exact name, so the
        // config must use the same spelling.
        return AguaEntry.getInstance().getDictValue("video_player_config", "disablePlayerSpeedByConfig", false).booleanValue();
    }

    public static boolean isEnableAccurate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40180")) {
            return (Boolean) change.ipc$dispatch("40180", new Object[0]);
        }
        // Under open_video_config; isTinyVideoEnableAccurate reads the same key from another
        // group.
        return AguaEntry.getInstance().getDictValue("open_video_config", "enable_accurate", false).booleanValue();
    }

    public static boolean isEnableAutoStartWifi() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40189")) {
            return (Boolean) change.ipc$dispatch("40189", new Object[0]);
        }
        // From AguaEntry with fallback true.
        return AguaEntry.getInstance().getDictValue("open_video_config", "enable_auto_start_wifi", true).booleanValue();
    }

    public static boolean isEnableCapture() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40194")) {
            return (Boolean) change.ipc$dispatch("40194", new Object[0]);
        }
        // player_capture_config is read only by this getter, with fallback false.
        return AguaEntry.getInstance().getDictValue("player_capture_config", "enable_capture", false).booleanValue();
    }

    public static boolean isEnableFloatingAudioRecover() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40200")) {
            return (Boolean) change.ipc$dispatch("40200", new Object[0]);
        }
        // From AguaEntry; an absent key leaves recovery on.
        return AguaEntry.getInstance().getDictValue("open_video_config", "enable_floating_audio_recover", true).booleanValue();
    }

    public static boolean isEnableHandleHdr() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40205")) {
            return (Boolean) change.ipc$dispatch("40205", new Object[0]);
        }
        // A snake_case key in video_player_config, next to camelCase keys in the same group such
        // as enableHardwareDecoderIn4K.
        return AguaEntry.getInstance().getDictValue("video_player_config", "enable_handle_hdr", false).booleanValue();
    }

    public static boolean isEnableHardwareDecoderIn4K() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40209")) {
            return (Boolean) change.ipc$dispatch("40209", new Object[0]);
        }
        // The 4K and HDR switches are separate keys that both fall back to true; the HDR key ends
        // in upper-case HDR, while isEnableHandleHdr uses enable_handle_hdr.
        return AguaEntry.getInstance().getDictValue("video_player_config", "enableHardwareDecoderIn4K", true).booleanValue();
    }

    public static boolean isEnableHardwareDecoderInHdr() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40217")) {
            return (Boolean) change.ipc$dispatch("40217", new Object[0]);
        }
        return AguaEntry.getInstance().getDictValue("video_player_config", "enableHardwareDecoderInHDR", true).booleanValue();
    }

    public static boolean isEnableLongPressSpeedPlay() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40223")) {
            return (Boolean) change.ipc$dispatch("40223", new Object[0]);
        }
        // The video_play_speed group also holds long_press_speed_float_value, which
        // getLongPressSpeed reads.
        return AguaEntry.getInstance().getDictValue("video_play_speed", "enable_long_press_speed_play", true).booleanValue();
    }

    public static boolean isVibrateEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40233")) {
            return (Boolean) change.ipc$dispatch("40233", new Object[0]);
        }
        // Same group as the long-press settings, with fallback true.
        return AguaEntry.getInstance().getDictValue("video_play_speed", "vibrate_enable", true).booleanValue();
    }

    public static boolean isEnablePlayerWebVtt() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40237")) {
            return (Boolean) change.ipc$dispatch("40237", new Object[0]);
        }
        // From AguaEntry with fallback false, so the feature is off unless configured.
        return AguaEntry.getInstance().getDictValue("video_player_config", "enable_player_web_vtt", false).booleanValue();
    }

    public static boolean isEnableSeekCacheProgressAccurate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40243")) {
            return (Boolean) change.ipc$dispatch("40243", new Object[0]);
        }
        // From AguaEntry; fallback true.
        return AguaEntry.getInstance().getDictValue("open_video_config", "enable_seek_cache_progress_accurate", true).booleanValue();
    }

    public static boolean isEnableShowFrontVideoAd() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40247")) {
            return (Boolean) change.ipc$dispatch("40247", new Object[0]);
        }
        // From AguaEntry; fallback true.
        return AguaEntry.getInstance().getDictValue("open_video_config", "enable_show_front_video_ad", true).booleanValue();
    }

    public static boolean isEnableTvAudio(boolean defaultValue) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40254")) {
            return (Boolean) change.ipc$dispatch("40254", new Object[]{defaultValue});
        }
        // The only getter whose fallback comes from the caller; for example isEnableTvAudio(false)
        // returns false when live_feature has no enable_tv_audio.
        return AguaManagerImpl.getInstance().getDictValue("live_feature", "enable_tv_audio", defaultValue).booleanValue();
    }

    public static boolean isEnableTvAudioTimeOff() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40263")) {
            return (Boolean) change.ipc$dispatch("40263", new Object[0]);
        }
        // Same live_feature group and source as isEnableTvAudio, but with a fixed fallback of
        // true.
        return AguaManagerImpl.getInstance().getDictValue("live_feature", "enable_tv_audio_time_off", true).booleanValue();
    }

    public static boolean isEnableTinyVideoTimeOff() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40269")) {
            return (Boolean) change.ipc$dispatch("40269", new Object[0]);
        }
        // tiny_video_config read through AguaEntry, like isTinyVideoEnableAccurate.
        return AguaEntry.getInstance().getDictValue("tiny_video_config", "enable_tiny_video_time_off", true).booleanValue();
    }

    public static boolean isEnableCancelPreload() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40273")) {
            return (Boolean) change.ipc$dispatch("40273", new Object[0]);
        }
        // From AguaEntry; fallback true.
        return AguaEntry.getInstance().getDictValue("open_video_config", "enable_cancel_preload", true).booleanValue();
    }

    public static boolean isEnableVideoPlaybackMarkAccurateSeek() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40278")) {
            return (Boolean) change.ipc$dispatch("40278", new Object[0]);
        }
        // Read from AguaEntry even though the TV audio getters read the same live_feature group
        // through AguaManagerImpl.
        return AguaEntry.getInstance().getDictValue("live_feature", "enable_video_playback_mark_accurate_seek", true).booleanValue();
    }

    public static boolean isVideoPreloadDowngrade() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40284")) {
            return (Boolean) change.ipc$dispatch("40284", new Object[0]);
        }
        // From AguaEntry; fallback true.
        return AguaEntry.getInstance().getDictValue("open_video_config", "video_preload_downgrade", true).booleanValue();
    }

    public static String getVideoCopyrightTips() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40289")) {
            return (String) change.ipc$dispatch("40289", new Object[0]);
        }
        // The fallback string is fetched from resources on every call, before the lookup, even
        // when the config holds a value.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_copyright_tips", ResourceUtils.getString(StringResources9.st_feeds_player_mobile_copyright_tips));
    }

    public static int getDegradeToastAutoHiddenTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40295")) {
            return (Integer) change.ipc$dispatch("40295", new Object[0]);
        }
        // Not clamped; the fallback is 3, and a configured 0 is returned as 0.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "degrade_toast_auto_hidden_time", 3);
    }

    public static boolean isLivePreviewVideoEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40301")) {
            return (Boolean) change.ipc$dispatch("40301", new Object[0]);
        }
        // From AguaManagerImpl; fallback true.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "live_preview_video_enable", true).booleanValue();
    }

    public static boolean isVideoLoadProgressFromMemoryEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40307")) {
            return (Boolean) change.ipc$dispatch("40307", new Object[0]);
        }
        // From AguaManagerImpl; fallback true.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_load_progress_from_memory_enable", true).booleanValue();
    }

    public static boolean isVideoMultipleInstanceEnable() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40312")) {
            return (Boolean) change.ipc$dispatch("40312", new Object[0]);
        }
        // Paired with getVideoMultipleInstanceMaxCount, but the two keys are read independently,
        // so this flag can be on while the count is 0.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_multiple_instance_enable", true).booleanValue();
    }

    public static String getVideoCopyrightTipsFloating() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "40320")) {
            return (String) change.ipc$dispatch("40320", new Object[0]);
        }
        // Same pattern as getVideoCopyrightTips, with its own key and resource string.
        return AguaManagerImpl.getInstance().getDictValue("open_video_config", "video_copyright_tips_floating", ResourceUtils.getString(StringResources9.st_feeds_player_mobile_copyright_tips_floating));
    }
}
