/*
 * Runs "cat /proc/self/cgroup" through the shell reader and returns a CheckResult built from the
 * output, a result code and flag. Empty output sets flag to 1 and the code to 2. Otherwise the
 * code stays 0 and flag keeps its current value. A thrown exception is logged with its stack
 * trace, and the check still returns, with a null result string.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calteno.open.launcher.safety.simulator.CheckResult;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Cgroup 检测
 */
public final class CGroupChecker extends BaseChecker {
    public int flag;

    // Bit 1 of the mask selects the default name, bit 2 the default flag
    public CGroupChecker(String name, int flag, int i2, DefaultConstructorMarker defaultConstructorMarker2) {
        // The no-argument constructor passes mask 3, so both defaults apply: name "CGroup" and
        // flag 0.
        this((i2 & 1) != 0 ? "CGroup" : name, (i2 & 2) != 0 ? 0 : flag);
    }

    public CGroupChecker(@NotNull String name, int flag) {
        super(name);
        this.flag = flag;
    }

    public CGroupChecker() {
        this(null, 0, 3, null);
    }

    @NotNull
    @Override
    public CheckResult check(@NotNull Context context) {
        String result = null;
        int ret = 0;
        try {
            result = SystemPropertyReader.getInstance().execShell("cat /proc/self/cgroup");
            if (TextUtils.isEmpty(result)) {
                // flag is a field, so once it is set to 1 it stays 1 for every later check on this
                // instance, even when the output is not empty.
                flag = 1;
                ret = 2;
            }
        } catch (Exception ex) {
            TrackerLogger2.error("SimulatorChecker", getCheckerName())
                    .message(Log.getStackTraceString(ex))
                    .commit();
        }

        return new CheckResult(ret, result, flag);
    }
}
