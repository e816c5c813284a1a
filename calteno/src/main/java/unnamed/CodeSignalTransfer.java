/*
 * Validates an incoming Signal before it is passed on: a signal without a code, or one reported as
 * expired, becomes an error ApiResult, and any other signal is wrapped in a success result that
 * carries the signal itself.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.bean.Signal;
import com.calteno.open.transfer.ISignalTransfer;

import org.jetbrains.annotations.NotNull;

public final class CodeSignalTransfer implements ISignalTransfer {
    private static transient IpChange $ipChange;

    @NotNull
    @Override
    public ApiResult handle(@NotNull Signal signal) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"13190")) {
            return (ApiResult) ipChange.ipc$dispatch("13190",new Object[]{this,signal});}
        Intrinsics.checkNotNullParameter(signal, "signal");
        CharSequence code = signal.getCode();
        boolean missing;
        if (code != null && code.length() !=
                0) {
            missing = false;
        } else
            missing = true;
        if (missing)
            return ApiResult.Companion.create(6004);
        // Runs only once the code is known to be present, so a signal with no code yields 6004
        // even if it is also expired.
        if (signal.checkExpiredAndRemoveCache())
            return ApiResult.Companion.create(6002);
        return ApiResult.Companion.success(signal);
    }
}
