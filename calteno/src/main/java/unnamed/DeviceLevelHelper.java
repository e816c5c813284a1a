/*
 * Classifies the device once and caches the result as a level string: fewer than 4 CPU cores gives
 * "2"; otherwise total memory of at least 4 GiB gives "0", at least 3 GiB gives "1", and less
 * gives "2". For example, 8 cores with 3.5 GiB gives "1".
 */
package unnamed;

/**
 * 根据 CPU 核数和内存大小判断设备档次
 */
public class DeviceLevelHelper {

    // 0: 高档机  1: 中档机  2: 低档机  -1: 未计算
    public static String deviceLevel = "-1";
    public static boolean levelResolved;
    public static final String TAG = "h12";

    public static String getDeviceLevel() {
        if (!levelResolved) {

            // CPU 核数少于4核视为低档机
            if (DeviceMemoryUtil.getCpuCoreCount() < 4) {
                deviceLevel = "2";
            } else {
                long totalMemory = DeviceMemoryUtil.getTotalMemory();
                // 内存在4GB以上
                if (totalMemory >= 1024L * 1024L * 1024L * 4L) {
                    // 高档机
                    deviceLevel = "0";
                } else if (totalMemory >= 1024L * 1024L * 1024L * 3L) {
                    deviceLevel = "1";
                } else {
                    // 低档机
                    deviceLevel = "2";
                }
            }
            // Set after the first classification, so later calls skip the hardware queries and
            // only log and return the cached value.
            levelResolved = true;
        }
        Logger4.log(TAG, "mDeviceLevel = " + deviceLevel);
        return deviceLevel;
    }
}
