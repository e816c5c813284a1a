package unnamed;

import android.os.Process;

/**
 * Facts about the device that pick which web core build to use.
 */
public class DeviceChecker {
    public static boolean is64Bit() {
        return Process.is64Bit();
    }
}
