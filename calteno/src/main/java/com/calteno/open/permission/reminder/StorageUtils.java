/*
 * Keeps the permission-reminder state in one named preference group: first and second launch
 * markers, whether location or notification was turned off by hand, the last seen enabled state of
 * each, the last request time and request count of each, the not-remind flags and the last
 * permanent location denial. Each accessor reads or writes exactly one key under CHUNK_NAME, so
 * any logic that combines values, such as reading a count, adding one and writing it back, lives
 * in the callers. No value is checked or cleared here, and a key that was never written reads as
 * the default its getter passes.
 */
package com.calteno.open.permission.reminder;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.SharedPrefsProvider;

/**
 * 权限弹窗状态管理工具类
 */
public class StorageUtils {
    /**
     * Handler checked at the start of each static method; when AndroidInstantRuntime.support
     * accepts it for that method's key, the arguments go to ipc$dispatch and its result is
     * returned in place of the local body.
     */
    private static transient IpChange $ipChange;

    /**
     * Name of the preference group that every accessor uses; changing it makes all earlier stored
     * reminder state unreachable, so each getter would fall back to its default.
     */
    private static final String CHUNK_NAME = "permission_reminder";

    /**
     * Defaults to true, so a fresh install or an emptied group reports a first launch until
     * setFirstTimeLaunch(false) is written.
     */
    public static boolean isFirstTimeLaunch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4287")) {
            return (Boolean) ipChange.ipc$dispatch("4287", new Object[0]);
        }
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean("is_first_time_launch", true);
    }

    /**
     * Private so the class is used only through its static accessors.
     */
    private StorageUtils() {
    }

    public static void setFirstTimeLaunch(boolean isFirstTimeLaunch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4812")) {
            ipChange.ipc$dispatch("4812", new Object[]{isFirstTimeLaunch});
            return;
        }
        // Overwrites the key that isFirstTimeLaunch reads, so passing false makes later reads
        // return false.
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("is_first_time_launch", isFirstTimeLaunch);
    }

    public static boolean isSecondTimeLaunch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4591")) {
            return (Boolean) ipChange.ipc$dispatch("4591", new Object[0]);
        }
        // A separate key from the first-launch flag, also defaulting to true, so each of the two
        // flags stays true until it is cleared on its own.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean("is_second_time_launch", true);
    }

    public static void setSecondTimeLaunch(boolean isSecondTimeLaunch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5757")) {
            ipChange.ipc$dispatch("5757", new Object[]{isSecondTimeLaunch});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("is_second_time_launch", isSecondTimeLaunch);
    }

    public static boolean isCloseLocationManually() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4037")) {
            return (Boolean) ipChange.ipc$dispatch("4037", new Object[0]);
        }
        // Defaults to false, so until a caller records a manual switch-off, location reads as not
        // turned off by the user.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean("is_location_close_manually", false);
    }

    public static void setCloseLocationManually(boolean isCloseLocationManually) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4727")) {
            ipChange.ipc$dispatch("4727", new Object[]{isCloseLocationManually});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("is_location_close_manually", isCloseLocationManually);
    }

    public static boolean isCloseNotificationManually() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4196")) {
            return (Boolean) ipChange.ipc$dispatch("4196", new Object[0]);
        }
        // Same default of false, under the notification key.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean("is_notification_close_manually",
                false);
    }

    public static void setCloseNotificationManually(boolean isCloseLocationManually) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4739")) {
            ipChange.ipc$dispatch("4739", new Object[]{isCloseLocationManually});
            return;
        }
        // Stored under the notification key whatever the parameter is called; the location flag is
        // left untouched.
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("is_notification_close_manually", isCloseLocationManually);
    }

    public static boolean isLastTimeLocationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4386")) {
            return (Boolean) ipChange.ipc$dispatch("4386", new Object[0]);
        }
        // Defaults to false, so before anything is written the stored previous location state
        // reads as disabled.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean("last_time_location_enabled", false);
    }

    public static void setLastTimeLocationEnabled(boolean isLastTimeLocationEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5204")) {
            ipChange.ipc$dispatch("5204", new Object[]{isLastTimeLocationEnabled});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("last_time_location_enabled", isLastTimeLocationEnabled);
    }

    public static boolean isLastTimeNotificationEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4398")) {
            return (Boolean) ipChange.ipc$dispatch("4398", new Object[0]);
        }
        // Defaults to false, like the location counterpart.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean(
                "last_time_notification_enabled", false);
    }

    public static void setLastTimeNotificationEnabled(boolean isLastTimeNotificationEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5273")) {
            ipChange.ipc$dispatch("5273", new Object[]{isLastTimeNotificationEnabled});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("last_time_notification_enabled",
                isLastTimeNotificationEnabled);
    }

    public static long getLastRequestNotificationTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3749")) {
            return (Long) ipChange.ipc$dispatch("3749", new Object[0]);
        }
        // Returns the long the setter stored, or 0L if none; passed to TimeUtils.getDiffDays(0L,
        // now), that default gives a very large day count rather than zero.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getLong("last_request_notification_time", 0L);
    }

    public static void setLastRequestNotificationTime(long lastRequestTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5117")) {
            ipChange.ipc$dispatch("5117", new Object[]{lastRequestTime});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putLong("last_request_notification_time", lastRequestTime);
    }

    public static long getLastRequestLocationTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3716")) {
            return (Long) ipChange.ipc$dispatch("3716", new Object[0]);
        }
        // Same contract as the notification time but under its own key, so the two request times
        // move independently.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getLong("last_request_location_time", 0L);
    }

    public static void setLastRequestLocationTime(long lastRequestTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4978")) {
            ipChange.ipc$dispatch("4978", new Object[]{lastRequestTime});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putLong("last_request_location_time", lastRequestTime);
    }

    public static boolean isNotRemindLocationAgain() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4488")) {
            return (Boolean) ipChange.ipc$dispatch("4488", new Object[0]);
        }
        // Defaults to false, so the not-remind flag for location reads as off until it is set.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean("not_remind_location_again", false);
    }

    public static void setNotRemindLocationAgain(boolean isRemindAgain) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5526")) {
            ipChange.ipc$dispatch("5526", new Object[]{isRemindAgain});
            return;
        }
        // The parameter is stored as given under the not-remind key: passing true records not
        // remind again.
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("not_remind_location_again", isRemindAgain);
    }

    public static boolean isNotRemindNotificationAgain() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4494")) {
            return (Boolean) ipChange.ipc$dispatch("4494", new Object[0]);
        }
        // Defaults to false, under the notification not-remind key.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean("not_remind_notification_again",
                false);
    }

    public static void setNotRemindNotificationAgain(boolean isRemindAgain) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5674")) {
            ipChange.ipc$dispatch("5674", new Object[]{isRemindAgain});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("not_remind_notification_again",
                isRemindAgain);
    }

    public static boolean isLastLocationPermanentlyDenied() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4354")) {
            return (Boolean) ipChange.ipc$dispatch("4354", new Object[0]);
        }
        // Defaults to false; only the most recently written value is kept, with no record of when
        // it was set.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getBoolean(
                "last_location_permanently_denied", false);
    }

    public static void setLastLocationPermanentlyDenied(boolean isPermanentlyDenied) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4959")) {
            ipChange.ipc$dispatch("4959", new Object[]{isPermanentlyDenied});
            return;
        }
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putBoolean("last_location_permanently_denied",
                isPermanentlyDenied);
    }

    public static int getLocationRequestTimes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3850")) {
            return (Integer) ipChange.ipc$dispatch("3850", new Object[0]);
        }
        // Defaults to 0; counting is left to callers, which for example read 2 and write 3 after
        // another request.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).getInt("location_request_times", 0);
    }

    public static void setLocationRequestTimes(int locationRequestTimes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5361")) {
            ipChange.ipc$dispatch("5361", new Object[]{locationRequestTimes});
            return;
        }
        // Stores any int as given, including 0 to reset; no range is applied.
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putInt("location_request_times", locationRequestTimes);
    }

    public static int getNotificationRequestTimes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4020")) {
            return (Integer) ipChange.ipc$dispatch("4020", new Object[0]);
        }
        // Defaults to 0, under its own key separate from the location count.
        return SharedPrefsProvider.getPreferencesByName(CHUNK_NAME)
                .getInt("notification_request_times", 0);
    }

    public static void setNotificationRequestTimes(int notificationRequestTimes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5717")) {
            ipChange.ipc$dispatch("5717", new Object[]{notificationRequestTimes});
            return;
        }
        // Stores the value as given, with no range applied.
        SharedPrefsProvider.getPreferencesByName(CHUNK_NAME).putInt("notification_request_times",
                notificationRequestTimes);
    }
}
