/*
 * Gathers device, system and app facts as ready-to-show strings through static methods. Each
 * method reads the platform or a helper directly, and the only shared state is one DecimalFormat.
 * The memory, battery and storage readers catch any Throwable, report it through
 * AssertUtil.reportFatal and return an empty string, so callers get text rather than an exception.
 * A separate helper writes a string map as flat JSON object text. Every method first forwards to
 * $ipChange when AndroidInstantRuntime reports support for its method id.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.service.SeerParamsUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.location.ILocationModuleService;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Map;

public class DeviceInfo {
    private static transient IpChange $ipChange;
    /**
     * Formats to one decimal place, for example 2.5. Within this class it is used only by
     * getMemoryUsage.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.0");

    /**
     * Returns null when CollectionUtils3.isMapEmpty reports the map empty. Otherwise each entry
     * whose key and value are both non-null is written as a quoted "key":"value" pair, in the
     * map's iteration order. For example, {a=1, b=null} yields {"a":"1"}.
     */
    @Nullable
    public static String toJsonString(@Nullable Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "14244")) {
            return (String) $ipChange.ipc$dispatch("14244", new Object[]{map});
        } else if (CollectionUtils3.isMapEmpty(map)) {
            return null;
        } else {
            StringBuilder json = new StringBuilder("{");
            boolean hasData = false;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    json.append("\"");
                    json.append(entry.getKey());
                    json.append("\":\"");
                    json.append(entry.getValue());
                    json.append("\",");
                    hasData = true;
                }
            }
            if (hasData) {
                // drop the trailing comma
                return json.substring(0, json.length() - 1) + "}";
            }
            // Reached only when every entry had a null key or value, so the result is "{}" rather
            // than null.
            json.append("}");
            return json.toString();
        }
    }

    /**
     * Returns an empty string unless the location service exists, its location is non-null and
     * hasValidAdCode is true.
     */
    public static String getLocationAdCode() {
        if (AndroidInstantRuntime.support($ipChange, "14306")) {
            return (String) $ipChange.ipc$dispatch("14306", new Object[0]);
        }
        String adCode = "";
        ILocationModuleService locationService = ServiceManager.instance.getService(ILocationModuleService.class);
        if (locationService != null) {
            STLocation location = locationService.getLocation();
            if (location != null && location.hasValidAdCode()) {
                adCode = location.adCode;
            }
        }
        return adCode;
    }

    public static String getAppInfo() {
        if (AndroidInstantRuntime.support($ipChange, "14353")) {
            return (String) $ipChange.ipc$dispatch("14353", new Object[0]);
        }
        return AppVersionUtil.getAppVersion();
    }

    public static String getBrand() {
        if (AndroidInstantRuntime.support($ipChange, "14380")) {
            return (String) $ipChange.ipc$dispatch("14380", new Object[0]);
        }
        return Build.BRAND;
    }

    public static String getModel() {
        if (AndroidInstantRuntime.support($ipChange, "14402")) {
            return (String) $ipChange.ipc$dispatch("14402", new Object[0]);
        }
        return Build.MODEL;
    }

    /**
     * Reports used/total memory in GiB. availMem and totalMem are bytes, and 1.073741824E9 is
     * 1024^3. With totalMem 4294967296 and availMem 1610612736, total is 4.0 and available is 1.5,
     * giving "2.5/4.0". A missing service also yields an empty string.
     */
    public static String getMemoryUsage() {
        if (AndroidInstantRuntime.support($ipChange, "14434")) {
            return (String) $ipChange.ipc$dispatch("14434", new Object[0]);
        }
        try {
            ActivityManager activityManager = (ActivityManager) AppContextHolder.getContext().getSystemService("activity");
            if (activityManager != null) {
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                double available = ((double) memoryInfo.availMem) / 1.073741824E9d;
                double total = ((double) memoryInfo.totalMem) / 1.073741824E9d;
                return decimalFormat.format(total - available) + "/" + decimalFormat.format(total);
            }
        } catch (Throwable th) {
            AssertUtil.reportFatal(th);
        }
        return "";
    }

    /**
     * Order matters. A disconnected device reports "unknown", and a true isWifiFast returns
     * "wifi". Any other connection, including Wi-Fi that is not fast, returns
     * NetworkStatus.getCurrentGeneration unchanged.
     */
    public static String getNetworkType() {
        if (AndroidInstantRuntime.support($ipChange, "14466")) {
            return (String) $ipChange.ipc$dispatch("14466", new Object[0]);
        }
        if (!NetworkStatus.isNetworkConnected()) {
            return "unknown";
        }
        if (NetworkStatus.isWifiFast()) {
            return "wifi";
        }
        return NetworkStatus.getCurrentGeneration();
    }

    public static String getOsName() {
        IpChange iChange = $ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14577")) {
            return (String) iChange.ipc$dispatch("14577", new Object[0]);
        } else if (DeviceUtils.isHarmonyOs()) {
            return "HarmonyOS";
        } else {
            return "Android";
        }
    }

    /**
     * On HarmonyOS the Harmony version and the Android release are joined by a slash. Otherwise
     * only the release is returned.
     */
    public static String getOsVersion() {
        if (AndroidInstantRuntime.support($ipChange, "14628")) {
            return (String) $ipChange.ipc$dispatch("14628", new Object[0]);
        }
        if (DeviceUtils.isHarmonyOs()) {
            return DeviceUtils.getHarmonyVersion() + "/" + Build.VERSION.RELEASE;
        }
        return String.valueOf(Build.VERSION.RELEASE);
    }

    /**
     * Appends a percent sign to the integer property read, so 87 becomes "87%". A missing service
     * yields an empty string.
     */
    public static String getBatteryLevel() {
        if (AndroidInstantRuntime.support($ipChange, "14676")) {
            return (String) $ipChange.ipc$dispatch("14676", new Object[0]);
        }
        try {
            BatteryManager batteryManager = (BatteryManager) AppContextHolder.getContext().getSystemService("batterymanager");
            if (batteryManager != null) {
                return batteryManager.getIntProperty(4) + "%";
            }
        } catch (Throwable th) {
            AssertUtil.reportFatal(th);
        }
        return "";
    }

    public static String getScreenResolution() {
        if (AndroidInstantRuntime.support($ipChange, "14706")) {
            return (String) $ipChange.ipc$dispatch("14706", new Object[0]);
        }
        return SeerParamsUtils.getResolution();
    }

    /**
     * Reports used/total space of the data directory's partition in whole GiB. With 4096-byte
     * blocks, 16777216 total blocks and 5242880 available blocks, total rounds to 64 and available
     * to 20, giving "44/64".
     */
    public static String getStorageUsage() {
        if (AndroidInstantRuntime.support($ipChange, "14713")) {
            return (String) $ipChange.ipc$dispatch("14713", new Object[0]);
        }
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            long totalBlocks = stat.getBlockCountLong();
            // The products are taken in double and each is rounded separately, so used is the
            // difference of two rounded values.
            long totalSize = Math.round((((double) totalBlocks) * ((double) blockSize)) / 1.073741824E9d);
            return (totalSize - Math.round((((double) availableBlocks) * ((double) blockSize)) / 1.073741824E9d)) + "/" + totalSize;
        } catch (Throwable th) {
            AssertUtil.reportFatal(th);
            return "";
        }
    }
}
