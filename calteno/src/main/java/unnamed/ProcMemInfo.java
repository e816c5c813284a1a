package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Reads the kernel's memory figures from /proc/meminfo.
 */
public class ProcMemInfo {

    /**
     * The MemTotal line in kB, or -1 when the file or the line cannot be read.
     */
    public static long getMemTotalKb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", ""));
                }
            }
        } catch (Throwable ignore) {
        }
        return -1;
    }

    /**
     * The device's RAM ("running memory") in kB.
     */
    public static long getRunningMemory() {
        return getMemTotalKb();
    }
}
