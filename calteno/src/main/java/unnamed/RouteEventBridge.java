/*
 * Every override here does nothing by itself: unless a $ipChange dispatcher is installed and
 * supports the method's key, param returns null and eventChannel, result and route return without
 * effect, and otherwise the arguments are boxed and forwarded through ipc$dispatch.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class RouteEventBridge extends BridgeChannelBase {
    private static transient IpChange $ipChange;

    @Override
    public String param(int i) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "10787")) {
            // With no dispatcher, every index maps to null.
            return null;
        }
        return (String) $ipChange.ipc$dispatch("10787", new Object[]{this, Integer.valueOf(i)});
    }

    @Override
    public void eventChannel(int i, String str) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "10703")) {
            return;
        }
        $ipChange.ipc$dispatch("10703", new Object[]{this, Integer.valueOf(i), str});
    }

    @Override
    public void result(int i, String str) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "10909")) {
            return;
        }
        $ipChange.ipc$dispatch("10909", new Object[]{this, Integer.valueOf(i), str});
    }

    @Override
    public void route(int i, String str) {
        if ($ipChange == null || !AndroidInstantRuntime.support($ipChange, "11042")) {
            return;
        }
        $ipChange.ipc$dispatch("11042", new Object[]{this, Integer.valueOf(i), str});
    }

    /**
     * The context is only handed to BridgeChannelBase.
     */
    public RouteEventBridge(Context context) {
        super(context);
    }
}
