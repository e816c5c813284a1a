package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.bean.Signal;
import com.calteno.open.emotionkeyboard.manager.TOCEmotionManager;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles signal code "14002" by clearing the live room's local emotion packages and their
 * settings.
 */
public class LiveEmotionClearSignalUnit implements ISignalUnit {

    @Override
    @NonNull
    public List<String> register() {
        ArrayList<String> codes = new ArrayList<>();
        codes.add("14002");
        return codes;
    }

    @Override
    public boolean run(@NonNull Signal signal, @NonNull ExecuteCallback callback) {
        if ("14002".equals(signal.getCode())) {
            try {
                TOCEmotionManager.getInstance().clearLocalEmotions();
                callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
            } catch (Throwable throwable) {
                callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), new IllegalStateException(throwable));
            }
        }
        return true;
    }
}
