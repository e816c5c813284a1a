/*
 * Reports whether the device declares the Bluetooth hardware feature, as a CheckResult holding a
 * level, the feature flag as text and a result code.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import org.jetbrains.annotations.NotNull;

public final class BluetoothCheck extends BaseChecker {
    private static transient IpChange $ipChange;
    public int resultCode;

    public BluetoothCheck(@NotNull String name, int resultCode) {
        super(name);
        this.resultCode = resultCode;
    }

    public BluetoothCheck() {
        this("Bluetooth", 0);
    }

    @NotNull
    @Override
    public CheckResult check(@NotNull Context context) {
        IpChange $ipChange = BluetoothCheck.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "35543")) {
            return (CheckResult) $ipChange.ipc$dispatch("35543", new Object[]{this, context});
        }
        // When the feature exists, level stays 0 and the stored resultCode is kept. Without it,
        // resultCode is set to 1 on the field itself, so it stays 1 for later calls on this
        // instance, and level becomes 2.
        int level = 0;
        boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("android.hardware.bluetooth");
        if (!hasSystemFeature) {
            resultCode = 1;
            level = 2;
        }
        // The middle argument is the text "true" or "false" from String.valueOf.
        return new CheckResult(level, String.valueOf(hasSystemFeature), resultCode);
    }
}
