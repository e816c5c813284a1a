/*
 * Flags an emulator from the ro.product.model property: the model is lower-cased and searched for
 * three emulator markers, giving status 1 on a match, 0 on no match or on error, and 2 when the
 * property is absent, each paired with resultCode.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.safety.simulator.CheckResult;

import java.util.Locale;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class EmulatorChecker extends BaseChecker {
    private static transient IpChange $ipChange;

    /**
     * Once a missing model has been seen this stays at 1 for later calls on the same instance,
     * since nothing here resets it.
     */
    public int resultCode;

    public EmulatorChecker(@NotNull String str, int code) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "name");
        this.resultCode = code;
    }

    public EmulatorChecker() {
        this("Model", 0);
    }

    @NotNull
    @Override
    public CheckResult check(@NotNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"35643")) {
            return (CheckResult) ipChange.ipc$dispatch("35643",new Object[]{this,context});}
        Intrinsics.checkNotNullParameter(context, "context");
        String str = null;
        try {
            str = getSystemProperty("ro.product.model");
            if (str == null) {
                this.resultCode = 1;
                return new CheckResult(2, null, this.resultCode);
            } else {
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "Locale.getDefault()");
                String toLowerCase = str.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(toLowerCase, "(this as java.lang.String).toLowerCase(locale)");
                // The text is already lower case, so the case-sensitive contains works; a model of
                // "Android SDK built for x86" matches the third marker, while "Pixel 7" matches
                // none and falls through to status 0.
                if (StringsKt.contains(toLowerCase, "google_sdk", false) || StringsKt.contains(toLowerCase, "emulator", false) || StringsKt.contains(toLowerCase, "android sdk built for x86", false)) {
                    return new CheckResult(1, str, this.resultCode);
                }
                return new CheckResult(0, str, this.resultCode);
            }
        } catch (Exception e) {
            TrackerLogger2.error("SimulatorChecker", getCheckerName()).message(Log.getStackTraceString(e)).commit();
            return new CheckResult(0, str, this.resultCode);
        }
    }
}
