/*
 * Reads the baseband version system property and packs the verdict, the raw property text and the
 * status field into one CheckResult, so callers get both the score and the evidence behind it.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Checks the gsm.version.baseband property: the result is 2 when it is missing, 1 when it
 * contains "1.0.0.0", otherwise 0.
 */
public final class BasebandChecker extends BaseChecker {
    private static transient IpChange $ipChange;
    /**
     * simulator marker
     */
    public int status;

    public BasebandChecker(@NotNull String checkerName, int status) {
        super(checkerName);
        this.status = status;
    }

    @NotNull
    @Override
    public CheckResult check(@NotNull Context context) {
        IpChange ipChange = $ipChange;
        // When the runtime hook reports support for method id "35533", the call is handed to it
        // and none of the body below runs.
        if (AndroidInstantRuntime.support(ipChange, "35533")) {
            return (CheckResult) ipChange.ipc$dispatch("35533", new Object[]{this, context});
        }
        int result = 0;
        String info = null;
        try {
            //Obtener banda base versión
            info = getSystemProperty("gsm.version.baseband");
            if (info == null) {
                // Only a missing property changes status; otherwise status keeps the constructor
                // value, which is 0 for the no-argument constructor.
                this.status = 2;
                result = 2;
            } else {
                result = StringsKt.contains(info, "1.0.0.0", false) ? 1 : 0;
            }
        } catch (Exception e) {
            // On any exception, result stays 0 and info may still be null, so the check reads as a
            // normal device while the stack trace is logged under the tag "SimulatorChecker".
            TrackerLogger2.error("SimulatorChecker", getCheckerName())
                    .content(Log.getStackTraceString(e)).commit();
        }
        return new CheckResult(result, info, this.status);
    }

    public BasebandChecker() {
        this("BaseBand", 0);
    }
}
