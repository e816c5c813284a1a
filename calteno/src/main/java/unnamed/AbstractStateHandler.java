/*
 * Base for state handlers that hold one current state object and report every change to a shared
 * state manager. The constructor records the runtime class of the initial state, and switchState
 * later passes that class, the old state and the new state to the manager. The event and command
 * hooks answer false unless a subclass overrides them.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;

public abstract class AbstractStateHandler<State extends IState> extends BaseStateObserver<State> {
    private static transient IpChange $ipChange;

    @NonNull
    public Class<? extends IState> stateClass;

    public AbstractStateHandler(final IProcessor executor, IStateManager manager, @NonNull State initState) {
        super(executor, manager, initState);
        AssertUtil.assertNotNull(initState);
        this.stateClass = initState.getClass();
    }

    @Override
    public void switchState(@NonNull State state) {
        IpChange ipChange = $ipChange;
        // When a replacement is installed in $ipChange for this key, the call goes to it and the
        // body below is skipped.
        if (AndroidInstantRuntime.support(ipChange, "23396")) {
            ipChange.ipc$dispatch("23396", new Object[]{this, state});
            return;
        }
        State preState = this.state;
        // Reference comparison: switching to the same instance does nothing, while an equal but
        // distinct object still replaces the state and notifies.
        if (preState != state) {
            this.state = state;
            stateManager.notifyStateChanged(stateClass, preState, state);
            // Logging uses the inherited enabled flag and happens only after a real change.
            if (enabled) {
                DebugLog.log(this.getClass().getSimpleName(), state + " " + hashCode());
            }
        }
    }

    @Override
    public boolean handleEvent(int eventType,
                                  RecyclableBundle input, RecyclableBundle output) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23341")) {
            return ((Boolean)ipChange.ipc$dispatch("23341", new Object[]{this, Integer.valueOf(eventType), input, output}))
                .booleanValue();
        }
        // Returning false reports the event as not handled; a subclass overrides this to claim it.
        return false;
    }

    @Override
    public boolean processCommand(int commandId,
                                     RecyclableBundle input, RecyclableBundle output) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "23370")) {
            return ((Boolean)ipChange.ipc$dispatch("23370", new Object[]{this, Integer.valueOf(commandId), input, output}))
                .booleanValue();
        }
        return false;
    }
}
