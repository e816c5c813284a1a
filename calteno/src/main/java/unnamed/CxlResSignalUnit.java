package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;
import com.calteno.open.president.welcome.PresidentResManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles signal code "14003" by cleaning the President column's (cxl) welcome resources; the
 * manager holds the cleaning while a resource is in use.
 */
public class CxlResSignalUnit implements ISignalUnit {

    @Override
    @NonNull
    public List<String> register() {
        ArrayList<String> codes = new ArrayList<>();
        codes.add("14003");
        return codes;
    }

    @Override
    public boolean run(@NonNull Signal signal, @NonNull ExecuteCallback callback) {
        if ("14003".equals(signal.getCode())) {
            // The manager works on the main thread.
            ThreadManager.postTo(2, () -> PresidentResManager.getInstance().cleanCache());
            callback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
        }
        return true;
    }
}
