/*
 * Reads the ro.hardware system property and turns it into a CheckResult. The status is 1 when the
 * lowercased value is one of seven listed names, 0 for any other value or on an exception, and 2
 * when the property is null. Each result carries the value read and the current resultCode.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class HardwareSimulatorChecker extends BaseChecker {
    private static transient IpChange $ipChange;
    public int resultCode;

    public HardwareSimulatorChecker(@NotNull String name, int resultCode) {
        super(name);
        this.resultCode = resultCode;
    }

    // Default-argument constructor: bit 0 of mask selects the default name, bit 1 the default code.
    public HardwareSimulatorChecker(String name, int resultCode, int mask, DefaultConstructorMarker marker) {
        // With mask 3 both defaults apply, giving name "Hardware" and resultCode 0; with mask 1
        // only the name is replaced.
        this((mask & 1) != 0 ? "Hardware" : name, (mask & 2) != 0 ? 0 : resultCode);
    }

    public HardwareSimulatorChecker() {
        this((String) null, 0, 3, (DefaultConstructorMarker) null);
    }

    @Override
    @NotNull
    public CheckResult check(@NotNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "35622")) {
            return (CheckResult) ipChange.ipc$dispatch("35622", new Object[]{this, context});
        }

        // Declared before the try so the catch block can still return whatever was read before the
        // failure.
        String hardware = null;
        try {
            hardware = getSystemProperty("ro.hardware");
            String lowerHardware;
            if (hardware == null) {
                // This writes the field, so later results from this instance also carry code 1.
                resultCode = 1;
                return new CheckResult(2, null, resultCode);
            }

            Locale locale = Locale.getDefault();
            // Lowercasing lets "VBOX86" match the "vbox86" case, while the result still reports
            // the unmodified string.
            lowerHardware = hardware.toLowerCase(locale);
            switch(lowerHardware) {

                case "intel":
                case "android_x86":
                case "ttvm":
                case "vbox86":
                case "nox":
                case "cancro":
                case "vbox":
                    return new CheckResult(1, hardware, resultCode);
                default:
                    return new CheckResult(0, hardware, resultCode);
            }
        } catch (Exception e) {
            // The stack trace is logged under the checker's name, and the check then reports
            // status 0 instead of propagating the exception.
            TrackerLogger2.error("SimulatorChecker", this.getCheckerName()).message(Log.getStackTraceString(e)).commit();
            return new CheckResult(0, hardware, resultCode);
        }
    }

}
