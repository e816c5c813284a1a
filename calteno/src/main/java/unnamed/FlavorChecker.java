/*
 * Reads the ro.build.flavor system property and turns it into a CheckResult that carries a result
 * code, the raw flavor string and the status field.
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

/**
 * 检测环境标签
 */
public final class FlavorChecker extends BaseChecker {
    private static transient IpChange $ipChange;
    /**
     * Set to 1 when the flavor is missing or equals the listed value. No branch resets it, so once
     * it is 1 it stays 1 for later checks on this instance.
     */
    public int status;

    public FlavorChecker(@NotNull String name, int status) {
        super(name);
        this.status = status;
    }

    /**
     * Uses the name Flavor and a starting status of 0.
     */
    public FlavorChecker() {
        this("Flavor", 0);
    }

    @Override
    @NotNull
    public CheckResult check(@NotNull Context context) {
        IpChange ipChange= $ipChange;
        if(AndroidInstantRuntime.support(ipChange,"35607")){
            return (CheckResult) ipChange.ipc$dispatch("35607", new Object[]{this, context});
        }

        // 0: normal, 1: emulator flavor found, 2: flavor missing or known emulator flavor
        int result = 0;
        String flavorStr = null;
        try {
            String constStr = getSystemProperty("ro.build.flavor");
            flavorStr = constStr;
            if (constStr == null || "dream2qltezh-user".equals(constStr)) {
                this.status = 1;
                result = 2;
            } else {
                // Matching runs on the lowercased string, so VBox or SDK_GPHONE in any case gives
                // result 1; for example, vbox86p-userdebug matches.
                String lowerCase = flavorStr.toLowerCase(Locale.getDefault());
                if (StringsKt.contains(lowerCase, "vbox", false) || StringsKt.contains(lowerCase, "sdk_gphone", false)) {
                    result = 1;
                }
            }
        } catch (Exception e) {
            // On any exception the result becomes 0, and flavorStr keeps whatever was read before
            // the throw, which may be null.
            TrackerLogger2.error("SimulatorChecker", this.getCheckerName()).setMessage(Log.getStackTraceString(e)).commit();
            result = 0;
        }
        return new CheckResult(result, flavorStr, this.status);
    }
}
