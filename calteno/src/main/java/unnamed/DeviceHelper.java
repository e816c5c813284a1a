/*
 * Answers device checks (device level, blocked hardware, memory, SDK level) through the singleton
 * INSTANCE. Each method first reads $ipChange and asks AndroidInstantRuntime.support about its own
 * key. When that answers true, the arguments go to ipc$dispatch and its result is returned in
 * place of the local logic. The three blocking checks all end in isBlockedChipset, which matches
 * the chipset string from SystemInfoHolder and Build.MODEL against DeviceWhitelist and then
 * DeviceCapabilities.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.system.ISystemInfo;

import org.jetbrains.annotations.NotNull;

public final class DeviceHelper {
    /**
     * Static and shared by every method; each method copies it into a local first, so the support
     * check and the dispatch use the same reference.
     */
    private static transient IpChange $ipChange;

    private DeviceHelper() {}
    public static final DeviceHelper INSTANCE = new DeviceHelper();

    @NotNull
    public final String getDeviceName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10886")) {
            return (String) change.ipc$dispatch("10886", new Object[]{this});
        }
        // Returns whatever DeviceLevelHelper.getDeviceLevel() yields; no device name is built
        // here.
        return DeviceLevelHelper.getDeviceLevel();
    }

    public final boolean isBlockedDevice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10932")) {
            return (Boolean) change.ipc$dispatch("10932", new Object[]{this});
        }
        // Same local result as isBlockedHardware, since both defer to isBlockedChipset.
        return this.isBlockedChipset();
    }

    public final boolean isBlockedHardware() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11023")) {
            return (Boolean) change.ipc$dispatch("11023", new Object[]{this});
        }
        return this.isBlockedChipset();
    }

    public final boolean isBlockedChipset() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11132")) {
            return (Boolean) change.ipc$dispatch("11132", new Object[]{this});
        }
        // Both the chipset string and the model are read before any list is checked, because each
        // list is asked about both values.
        ISystemInfo systemInfo = SystemInfoHolder.systemInfo;
        String chipset = systemInfo.getChipsetInfo();
        String model = Build.MODEL;
        DeviceWhitelist whitelist = DeviceWhitelist.INSTANCE;
        boolean isWhitelistedByChipset = whitelist.isChipsetListed(chipset);
        boolean isWhitelistedByModel = whitelist.isModelListed(model);
        // DeviceWhitelist decides first: a match on either chipset or model returns false at once.
        // Otherwise a DeviceCapabilities match on either returns true, and with no match at all
        // the answer is isNougatOrLater(); e.g. unlisted everywhere on an older SDK gives false.
        if (!isWhitelistedByChipset && !isWhitelistedByModel) {
            DeviceCapabilities capabilities = DeviceCapabilities.instance;
            isWhitelistedByChipset = capabilities.isChipsetWhitelisted(chipset);
            isWhitelistedByModel = capabilities.isModelWhitelisted(model);
            if (!isWhitelistedByChipset && !isWhitelistedByModel) {
                return capabilities.isNougatOrLater();
            }
            return true;
        }

        return false;
    }

    public final boolean isLargeMemoryDevice() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11202")) {
            return (Boolean) change.ipc$dispatch("11202", new Object[]{this});
        }
        DeviceCapabilities capabilities = DeviceCapabilities.instance;
        boolean nougatOrLater = capabilities.isNougatOrLater();
        // Both conditions must hold; 3221225472 is 3 × 1024³, passed as is to hasEnoughMemory.
        boolean enoughMemory = capabilities.hasEnoughMemory(3221225472L);
        return nougatOrLater && enoughMemory;
    }

    public final boolean isLollipopOrLater() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11204")) {
            return (Boolean) change.ipc$dispatch("11204", new Object[]{this});
        }
        return DeviceCapabilities.instance.isSdkAtLeast(21);
    }

    public final int getDefaultLevel() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "11210")) {
            return (Integer) change.ipc$dispatch("11210", new Object[]{this});
        }
        return 0;
    }
}
