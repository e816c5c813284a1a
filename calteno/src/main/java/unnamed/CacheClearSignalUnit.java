/*
 * Clears the image loader's memory cache and then its disk cache when a signal with code "10013"
 * arrives, and reports the outcome through the callback. register() advertises that one code,
 * run() checks it and calls clearCaches(), which does the work. Any throwable while clearing is
 * logged and turned into a fail result with code "1", wrapped in an IllegalStateException.
 */
package unnamed;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CacheClearSignalUnit implements ISignalUnit {
    public final void clearCaches(@NotNull Signal signal, @NotNull ExecuteCallback callback) {
        try {
            // Memory is cleared before disk; if the memory clear throws, the disk clear is skipped
            // and only the failure is reported.
            ImageKnifeHolder.getLoader2().clearMemoryCache(AppContextHolder3.getContext());
            ImageKnifeHolder.getLoader2().clearDiskCache(AppContextHolder3.getContext());
            callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
        } catch (Throwable e) {
            RemoteLogger.error("scene_knife", "FileSignalUnitExecute", "signal " + signal.toString() + "  e = " + e.toString());
            callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), new IllegalStateException(e));
        }
    }

    @Override
    @NotNull
    public List<String> register() {
        ArrayList<String> codes = new ArrayList<>();
        codes.add("10013");
        return codes;
    }

    @Override
    public boolean run(@NotNull Signal signal, @NotNull ExecuteCallback callback) {
        if ("10013".equals(signal.getCode())) {
            this.clearCaches(signal, callback);
        }
        // Returns true for every signal, but the callback is only called when the code is "10013".
        return true;
    }
}
