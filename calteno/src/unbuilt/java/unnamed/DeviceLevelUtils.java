/*
 * Estimates a device year class (2008–2014) from CPU core count, maximum CPU frequency and total
 * RAM, and returns -1 when none of these can be read. getLevel computes it once per process with
 * double-checked locking and caches it.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;

public class DeviceLevelUtils {
    /**
     * Null until the first getLevel call; volatile so the double-checked lock publishes the value,
     * and a -1 result is cached too, so estimation is never retried.
     */
    public static volatile Integer cachedLevel;

    // Median of the levels estimated from core count, CPU frequency and RAM
    public static int estimateLevel(Context context) {
        ArrayList<Integer> validLevel = new ArrayList<Integer>();
        addValidLevel(validLevel, cpuCoreLevel());
        addValidLevel(validLevel,cpuFreqLevel());
        addValidLevel(validLevel, ramLevel(context));
        // Each of the three estimators returned -1, so there is nothing to combine.
        if (validLevel.isEmpty()) {
            return -1;
        }
        Collections.sort(validLevel);
        int middle = 0;
        // Odd count takes the middle value, e.g. [2010, 2011, 2013] gives 2011; even count adds
        // half the gap with integer division, e.g. [2010, 2013] gives 2010 + 3/2 = 2011.
        if ((validLevel.size() & 0x01) == 1) {
            middle = validLevel.size() / 2;
            return validLevel.get(middle);
        } else {
            middle = validLevel.size() / 2 - 1;
            return validLevel.get(middle) + (validLevel.get(middle + 1) - validLevel.get(middle)) / 2;
        }
    }

    public static void addValidLevel(ArrayList<Integer> validLevel, int level) {
        if (level != -1) {
            validLevel.add(level);
        }
    }

    public static int getLevel(Context context) {
        if (cachedLevel == null) {
            synchronized (DeviceLevelUtils.class) {
                if (cachedLevel == null) {
                    cachedLevel = estimateLevel(context);
                }
            }
        }
        return cachedLevel;
    }

    public static int cpuFreqLevel() {
        long MHZ = 1000;
        long maxCpuFreq = DeviceInfo.getMaxCpuFreq();
        // With MHZ at 1000, the thresholds expect kHz values, e.g. 1,400,000 is at most 1,520,000
        // and maps to 2012.
        if (maxCpuFreq  == -1) {
            return -1;
        } else if (maxCpuFreq <= 528 * MHZ) {
            return 2008;
        } else if (maxCpuFreq <= 620 * MHZ) {
            return 2009;
        } else if (maxCpuFreq <= 1020 * MHZ) {
            return 2010;
        } else if (maxCpuFreq <= 1220 * MHZ) {
            return 2011;
        } else if (maxCpuFreq <= 1520 * MHZ) {
            return 2012;
        } else if (maxCpuFreq <= 2020 * MHZ) {
            return 2013;
        } else {
            return 2014;
        }
    }

    /**
     * @return the device year class estimated from the number of CPU cores, or -1 if unknown
     */
    public static int cpuCoreLevel() {
        int cores = DeviceInfo.getCpuCoreCount();
        // Counts below 1 mean unknown; 2 or 3 cores give 2011 and 4 or more give 2012.
        if (cores < 1) {
            return -1;
        } else if (cores == 1) {
            return 2008;
        } else if (cores <= 3) {
            return 2011;
        } else {
            return 2012;
        }
    }

    /**
     * @param context
     * @return the device year class estimated from the total RAM, or -1 if unknown
     */
    public static int ramLevel(Context context) {
        long memory = DeviceInfo.getTotalMemory(context);
        // Thresholds are in bytes; up to 1536 MiB the int products fit, but 2048 MiB is 2^31,
        // which would overflow int, hence the long literal 2048L there.
        if (memory <= 0) {
            return -1;
        } else if (memory <= 192 * 1024 * 1024) {
            return 2008;
        } else if (memory <= 290 * 1024 * 1024) {
            return 2009;
        } else if (memory <= 512 * 1024 * 1024) {
            return 2010;
        } else if (memory <= 1024 * 1024 * 1024) {
            return 2011;
        } else if (memory <= 1536 * 1024 * 1024) {
            return 2012;
        } else if (memory <= 2048L * 1024 * 1024) {
            return 2013;
        } else {
            return 2014;
        }
    }

}
