/*
 * Reads the ro.board.platform system property and returns it in a CheckResult with a state. The
 * state is 1 when the value contains "android" in any case, and 2 when the property is missing. It
 * is 0 when the value lacks "android" or reading fails. Exceptions are logged through
 * TrackerLogger2 rather than thrown.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SimulatorPlatformChecker extends BaseChecker {
    private static transient IpChange $ipChange;

    public int resultCode;

    @Override
    @NotNull
    public CheckResult check(@NotNull Context context) {
        IpChange ipChange = $ipChange;
        boolean support = AndroidInstantRuntime.support(ipChange, "35656");
        int platformState = 1;
        int result = 0;
        if (support) {
            return (CheckResult) ipChange.ipc$dispatch("35656", new Object[]{this, context});
        }
        String platform = null;
        try {
            platform = getSystemProperty("ro.board.platform");
            if (platform == null) {
                // A missing property also overwrites the resultCode field with 1, and it stays 1
                // for every later check on this instance.
                resultCode = 1;
                platformState = 2;
            } else {
                Locale locale = Locale.getDefault();
                String lowerCase = platform.toLowerCase(locale);
                if (!StringsKt.contains(lowerCase, "android", false)) {
                    platformState = 0;
                }
            }
            result = platformState;
        } catch (Exception e) {
            TrackerLogger2.error("SimulatorChecker", getCheckerName()).message(Log.getStackTraceString(e)).send();
        }
        return new CheckResult(result, platform, this.resultCode);
    }

    public SimulatorPlatformChecker() {
        this(null, 0, 3, (DefaultConstructorMarker) null);
    }

    /**
     * Bit 1 of defaultsMask replaces name with "Platform" and bit 2 replaces resultCode with 0;
     * the no-argument constructor passes 3, giving ("Platform", 0).
     */
    public SimulatorPlatformChecker(String name, int resultCode, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this((defaultsMask & 1) != 0 ? "Platform" : name, (defaultsMask & 2) != 0 ? 0 : resultCode);
    }

    public SimulatorPlatformChecker(@NotNull String name, int resultCode) {
        super(name);
        this.resultCode = resultCode;
    }
}
