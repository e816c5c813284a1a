/*
 * Describes one external screen device and a projection to it: the client plus connection flag,
 * error code, DLNA exit reason, live flag and the video's title, address, duration and progress,
 * all public and set directly by callers. Items are compared by their client alone, and toString
 * renders the client for logs.
 */
package com.calteno.open.video.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.io.Serializable;
import java.util.Objects;

import unnamed.Logger4;
import unnamed.MultiScreenHelper;

public class DeviceItem implements Serializable {
    /**
     * When AndroidInstantRuntime.support accepts a method's key, the method hands its arguments to
     * $ipChange and returns that result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    public Client client;
    public boolean connected;
    public String errorCode;
    public DlnaPublic.DlnaProjExitReason exitReason;
    public boolean isLive;
    public int videoDuration;
    public int videoProgress;
    public String videoTitle;
    public String videoUrl;

    /**
     * Static, so Object's identity equals still applies elsewhere; two distinct items match when
     * their classes match and their clients are Objects.equals, so two null clients also match.
     */
    public static boolean equals(@NonNull DeviceItem item, @Nullable Object object) {
        if (AndroidInstantRuntime.support($ipChange, "18272")) {
            return (Boolean) $ipChange.ipc$dispatch("18272", new Object[]{item, object});
        }
        if (item == object) {
            return true;
        }
        if (object != null && item.getClass() == object.getClass()) {
            DeviceItem deviceItem = (DeviceItem) object;
            return Objects.equals(item.client, deviceItem.client);
        }
        return false;
    }

    @Override
    @NonNull
    public String toString() {
        if (AndroidInstantRuntime.support($ipChange, "18361")) {
            return (String) $ipChange.ipc$dispatch("18361", new Object[]{this});
        }
        if (this.client == null) {
            return "";
        }
        String deviceInfo = null;
        // A failure in any client getter is logged and yields an empty string, so toString never
        // throws.
        try {
            deviceInfo = "|name:" + this.client.getName() + ",model:" + this.client.getModel() + ",manufacturer:" +
                    this.client.getManufacturer() + ",deviceUuid:" + this.client.getDeviceUuid() + "|";
        } catch (Throwable e) {
            MultiScreenHelper.log("DeviceItem toString" + Logger4.getStackTraceString(e));
        }
        return deviceInfo != null ? deviceInfo : "";
    }
}
