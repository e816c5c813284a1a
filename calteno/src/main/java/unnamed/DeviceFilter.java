/*
 * Decides whether a device is allowed by building a "manufacturer/model" key and looking it up in
 * a block set. isDeviceAllowed checks the running device's Build values against blockedDevices,
 * which starts empty. isAllowed checks the values it is given against the two entries in
 * presetBlockedDevices.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashSet;
import java.util.Set;

public class DeviceFilter {
    private static transient IpChange $ipChange;
    public Set<String> presetBlockedDevices;
    public Set<String> blockedDevices;

    public DeviceFilter() {
        presetBlockedDevices = new HashSet<>();
        presetBlockedDevices.add("samsung/SCH-I739");
        presetBlockedDevices.add("LENOVO/Lenovo A820t");

        blockedDevices = new HashSet<>();
    }

    public boolean isDeviceAllowed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11709")) {
            return (Boolean) ipChange.ipc$dispatch("11709", new Object[]{this});
        }
        String deviceIdentifier = Build.MANUFACTURER + "/" + Build.MODEL;
        return !blockedDevices.contains(deviceIdentifier);
    }

    public boolean isAllowed(String manufacturer, String model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "11724")) {
            return (Boolean) ipChange.ipc$dispatch("11724", new Object[]{this, manufacturer, model});
        }
        // The match is exact and case-sensitive: "samsung" and "SCH-I739" give "samsung/SCH-I739",
        // which is in the preset set, so the result is false, but "Samsung" would be allowed; a
        // null argument becomes the text "null".
        String deviceIdentifier = manufacturer + "/" + model;
        return !presetBlockedDevices.contains(deviceIdentifier);
    }
}
