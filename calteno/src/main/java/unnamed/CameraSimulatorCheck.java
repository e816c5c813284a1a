/*
 * Reports whether the device declares any camera, as one of the safety checks built on
 * BaseChecker; a device without one gets a result code of 2 and its status set to 1.
 */
package unnamed;

import android.content.Context;

import com.calteno.open.launcher.safety.simulator.CheckResult;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public final class CameraSimulatorCheck extends BaseChecker {
    public int status;

    @Override
    @NotNull
    public CheckResult check(@NotNull Context context) {
        int result = 0;
        boolean hasCamera = context.getPackageManager().hasSystemFeature("android.hardware.camera.any");
        // Status is changed only on this branch, so with a camera the result stays 0 and the
        // status given to the constructor is returned unchanged.
        if (!hasCamera) {
            status = 1;
            result = 2;
        }
        return new CheckResult(result, String.valueOf(hasCamera), status);
    }

    public CameraSimulatorCheck(@NotNull String name, int status) {
        super(name);
        this.status = status;
    }

    // Default-argument constructor: each set bit in mask selects the default for that parameter
    public CameraSimulatorCheck(String name, int status, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "Camera" : name, (mask & 2) != 0 ? 0 : status);
    }

    public CameraSimulatorCheck() {
        // Mask 3 sets both bits, so the name becomes "Camera" and status 0; the null name never
        // reaches super.
        this(null, 0, 3, null);
    }
}
