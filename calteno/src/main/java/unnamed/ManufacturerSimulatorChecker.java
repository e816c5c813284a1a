/*
 * Reports whether the device manufacturer property looks like an emulator by checking it for
 * either of two fixed substrings. The verdict, the raw property value and the stored result code
 * come back together in one CheckResult. When the IpChange hook supports the key, check hands the
 * whole call to that hook and returns its value instead.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class ManufacturerSimulatorChecker extends BaseChecker {
    private static transient IpChange $ipChange;
    /**
     * Set to 1 when the property is missing and never reset, so later checks on the same instance
     * keep reporting 1.
     */
    public int resultCode;

    // Kotlin default-arguments constructor: bit 0 defaults the name, bit 1 the result code.
    public ManufacturerSimulatorChecker(String name, int resultCode, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? "Manufacturer" : name, (defaultsMask & 2) != 0 ? 0 : resultCode);
    }

    @Override
    @NotNull
    public CheckResult check(@NotNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35635")) {
            return (CheckResult) change.ipc$dispatch("35635", new Object[]{this, context});
        } else {
            // Stays 0 if reading the property throws.
            int result = 0;
            String manufacturer = null;

            try {
                manufacturer = this.getSystemProperty("ro.product.manufacturer");
                if (manufacturer == null) {
                    this.resultCode = 1;
                    // A missing property gives 2, which is distinct from 0 (no match) and 1
                    // (match).
                    result = 2;
                } else {
                    Locale locale = Locale.getDefault();
                    String lowerName = manufacturer.toLowerCase(locale);
                    // The value is lowercased with the default locale and then searched
                    // case-sensitively, so an uppercase variant of either substring still matches.
                    result = StringsKt.contains(lowerName, "genymotion", false) || StringsKt.contains(lowerName, "netease", false) ? 1 : 0;
                }
            } catch (Exception e) {
                // Failures are only logged; the result keeps 0 and manufacturer keeps whatever was
                // read, possibly null.
                TrackerLogger2.error("SimulatorChecker", this.getCheckerName()).message(Log.getStackTraceString(e)).commit();
            }

            return new CheckResult(result, manufacturer, this.resultCode);
        }
    }

    public ManufacturerSimulatorChecker(@NotNull String name, int resultCode) {
        super(name);
        this.resultCode = resultCode;
    }

    /**
     * Mask 3 applies both defaults, giving the name "Manufacturer" and result code 0.
     */
    public ManufacturerSimulatorChecker() {
        this(null, 0, 3, null);
    }
}
