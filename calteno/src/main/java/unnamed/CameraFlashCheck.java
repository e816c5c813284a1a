/*
 * Reports whether the device declares the camera flash feature through PackageManager. The
 * returned CheckResult has status 0 when the feature is present and 2 when it is not, the boolean
 * as text, and the stored result code.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import org.jetbrains.annotations.NotNull;

public final  class CameraFlashCheck extends BaseChecker {
    private static transient IpChange $ipChange;
    public int resultCode;

    @NotNull
    @Override
    public CheckResult check(@NotNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "35596")) {
            return (CheckResult) change.ipc$dispatch("35596", new Object[]{this, context});
        }
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager pm = context.getPackageManager();
        boolean hasFlah = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        if (!hasFlah) {
            // The field is only ever set here and never reset, so once one check finds no flash,
            // every later result from this instance carries code 1.
            resultCode=1;
        }
        return new CheckResult(
                hasFlah ? 0 : 2,
                String.valueOf(hasFlah),
                resultCode
        );
    }

    public CameraFlashCheck(@NotNull String name,int code) {
        super(name);
        Intrinsics.checkNotNullParameter(name, "name");
        resultCode=code;
    }


    public CameraFlashCheck() {
        this("CameraFlash",0);
    }

}
