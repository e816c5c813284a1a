/*
 * Reports device hardware figures: a CPU core count, fixed at one on SDK level 10 and below, and
 * total memory in bytes. Memory comes from a kilobyte reading first, then from ActivityManager on
 * SDK 16 and up, else -1.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class DeviceMemoryUtil {
    public static int getCpuCoreCount() {
        if (Build.VERSION.SDK_INT <= 10) {
            return 1;
        }
        return DeviceCpuInfo.getCpuCoreCount();
    }

    @TargetApi(16)
    public static long getTotalMemory() {
        long memInfoTotal = ProcMemInfo.getMemTotalKb();
        // Kilobytes to bytes; a zero or negative reading falls through to the system service.
        if (memInfoTotal > 0) return memInfoTotal * 1024;
        Context context = AppContextHolder3.getContext();
        if (context != null && Build.VERSION.SDK_INT >= 16) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am != null) {
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(outInfo);
                return outInfo.totalMem;
            }
        }
        return -1;
    }
}
