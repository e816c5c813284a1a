package unnamed;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** The device's memory as /proc/meminfo tells it. */
public class ProcMemInfo {
    /** MemTotal in kB, or -1 when it cannot be read. */
    public static long getMemTotalKb() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("[^0-9]", ""));
                }
            }
        } catch (IOException | NumberFormatException e) {
            // No readable figure: the caller asks the activity manager.
        }
        return -1;
    }
}
