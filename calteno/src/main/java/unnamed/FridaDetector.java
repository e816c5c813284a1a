/*
 * Scans the current process's /proc/<pid>/maps line by line and returns true, after sending a
 * tracker error event, as soon as any mapping line contains the agent marker string. Any read
 * failure goes to AssertUtil.reportFatal, and the check then returns false.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.io.BufferedReader;
import java.io.FileReader;

public class FridaDetector {
    /**
     * 检查当前进程的内存映射中是否加载了 frida-agent
     */
    @WorkerThread
    public static boolean isFridaDetected() {
        String line;
        String processId = String.valueOf(android.os.Process.myPid());
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/" + processId + "/maps");
            bufferedReader = new BufferedReader(fileReader);

            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("frida-agent")) {
                    TrackerLogger2.error("AppSecurity", "hook").message("use frida").send();
                    // Returning here still runs the finally block that closes both readers.
                    return true;
                }
            }
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
        } finally {
            IoUtils.closeQuietly(fileReader);
            IoUtils.closeQuietly(bufferedReader);
        }
        return false;
    }
}
