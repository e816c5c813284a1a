/*
 * Asks the SecurityGuard simulator-detection component whether the app runs on an emulator and
 * wraps the answer in a CheckResult. The resultCode field feeds the third CheckResult argument of
 * every result, including failed ones. It becomes 2 once detection reports a simulator.
 * Constructors use a bitmask to fill in a default name and code.
 */
package unnamed;

import android.content.Context;

import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.simulatordetect.ISimulatorDetectComponent;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class SimulatorSafetyCheck extends BaseChecker {

    public int resultCode;

    @Override
    @NotNull
    public CheckResult check(@NotNull Context context) {
        CheckResult checkResult;
        try {
            SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(context);
            ISimulatorDetectComponent simulatorDetectComponent = securityGuardManager.getSimulatorDetectComp();
            boolean isSimulator = simulatorDetectComponent.isSimulator();
            if (isSimulator) {
                // Once set to 2, this method never sets it back to 0, so later clean runs still
                // pass 2 as the third argument.
                this.resultCode = 2;
            }
            // The first argument is 2 for a simulator and 0 otherwise, and the message is the text
            // "true" or "false".
            checkResult = new CheckResult(isSimulator ? 2 : 0, String.valueOf(isSimulator), this.resultCode);
        } catch (Exception e) {
            // Any failure, such as the component being unavailable, is reported like a clean
            // device with code 0; the exception message may be null.
            checkResult = new CheckResult(0, e.getMessage(), this.resultCode);
        }

        return checkResult;
    }


    public SimulatorSafetyCheck(String name, int resultCode, int i,
                                DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 of i picks the default name "SecurityGuard" and bit 2 picks code 0; for example, i
        // = 3 takes both defaults and ignores the passed values.
        this((i & 1) != 0 ? "SecurityGuard" : name, (i & 2) != 0 ? 0 : resultCode);
    }

    public SimulatorSafetyCheck(@NotNull String name, int resultCode) {
        super(name);

        this.resultCode = resultCode;
    }

    public SimulatorSafetyCheck() {
        // Mask 3 replaces the null name with the default, so no null name reaches the base
        // constructor.
        this(null, 0, 3, null);
    }

}
