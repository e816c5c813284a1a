/*
 * Handles two signal codes for the Agua module. register() lists "10008" and "10018". run()
 * dispatches on the incoming code: "10008" triggers a full update check and "10018" a reset, and
 * each then reports success through the callback.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaUpdateType;
import com.calteno.open.bean.Signal;
import com.calteno.open.execute.ExecuteCallback;
import com.calteno.open.execute.ISignalUnit;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AguaSignalUnit implements ISignalUnit {


    @NotNull
    @Override
    public List<String> register() {
        ArrayList<String> registers = new ArrayList<>();
        registers.add("10008");
        registers.add("10018");
        return registers;
    }

    @Override
    public boolean run(@NotNull Signal signal, @NotNull ExecuteCallback executeCallback) {
        if ("10008".equals(signal.getCode())) {
            AguaEntry.getInstance().checkUpdate(true, AguaUpdateType.FULL.updateType, "signal");
            executeCallback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));

        } else if ("10018".equals(signal.getCode())) {
            AguaEntry.getInstance().reset();
            executeCallback.success(ExecuteResponse.INSTANCE.buildSuccess(signal));
        }
        // Returns true for every code. A code that matches neither branch gets no callback at all.
        return true;
    }
}
