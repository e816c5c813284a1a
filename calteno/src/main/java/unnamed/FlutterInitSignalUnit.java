package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles signal code "10012" by starting the Flutter engine when it is not running yet; success
 * is reported once the engine has started.
 */
public class FlutterInitSignalUnit implements ISignalUnit {

    @Override
    @NonNull
    public List<String> register() {
        ArrayList<String> codes = new ArrayList<>();
        codes.add("10012");
        return codes;
    }

    @Override
    public boolean run(@NonNull Signal signal, @NonNull ExecuteCallback callback) {
        if ("10012".equals(signal.getCode())) {
            FlutterSafeStrategy strategy = FlutterSafeStrategy.getInstance();
            if (strategy.isFlutterAvailable()) {
                callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
            } else if (!strategy.isInitFlutter()) {
                callback.fail(ExecuteResponse.INSTANCE.buildFail("1", signal), new IllegalStateException("flutter init disabled"));
            } else {
                ThreadManager.postTo(2, () -> FlutterBoostManager.getInstance().initialize(AppConfig3.newBuilder()
                        .setApplication(AppContextHolder3.getContext())
                        .setEnabled(true)
                        .build(), engine -> callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal))));
            }
        }
        return true;
    }
}
