/*
 * Handles signal code 14004 by clearing the local channel model and reporting success or failure
 * to the execute callback.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;
import com.calteno.open.feedsimpl.channel.local.model.LocalChannelModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ClearLocalChannelCacheUnit implements ISignalUnit {

    public final void clearChannelCache(@NotNull Signal signal, @NotNull ExecuteCallback callback) {
        try {
            TrackerLogger2.info("feeds", "local")
                    .message("应急指令清除本地频道缓存")
                    .log();
            LocalChannelModel.getInstance().clear();
            // Success is reported inside the try, so an exception from callback.success itself
            // also lands in the catch and leads to fail.
            callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
        } catch (Throwable throwable) {
            // Any Throwable, errors included, is wrapped in an IllegalStateException and reported
            // with fail code "1".
            callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), new IllegalStateException(throwable));
        }
    }

    @Override
    @NonNull
    public List<String> register() {
        ArrayList<String> codes = new ArrayList<>();
        codes.add("14004");
        return codes;
    }

    @Override
    public boolean run(@NonNull Signal signal, @NonNull ExecuteCallback callback) {
        if ("14004".equals(signal.getCode())) {
            clearChannelCache(signal, callback);
        }
        // Returns true whether or not the code matched.
        return true;
    }

}
