/*
 * Single shared trigger handler for network-state triggers, built by the holder class when the
 * holder is first used through getInstance. dispatchTo passes a state object to the handler's
 * notifyTrigger from the base class. getInstance returns the dispatch object's result instead when
 * the runtime supports its id.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.trigger.interfaces.handler.BaseTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.INetworkStateTrigger;

public class NetworkStateHandler extends BaseTriggerHandler<INetworkStateTrigger> {
    private static transient IpChange $ipChange;

    public static class SingletonHolder {
        public static final NetworkStateHandler INSTANCE = new NetworkStateHandler();

        private SingletonHolder() {
        }

        public static NetworkStateHandler getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    /**
     * Private, so the only instance is the one the holder creates.
     */
    private NetworkStateHandler() {
    }

    public static void dispatchTo(NetworkStateHandler handler, Object state) {
        handler.notifyTrigger(state);
    }

    public static NetworkStateHandler getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13587")) {
            return (NetworkStateHandler) change.ipc$dispatch("13587", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }
}
