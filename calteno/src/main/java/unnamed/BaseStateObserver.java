/*
 * Abstract base for observers that hold a processor, a state manager and a current State, all
 * passed to the constructor; subclasses implement switchState, and getState returns the stored
 * State unless the instant runtime handles the call.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IStateManager;

public abstract class BaseStateObserver<State extends IState> implements IObserver, IProcessor {
    private static transient IpChange $ipChange;
    public boolean enabled = true;
    public IProcessor processor;
    public IStateManager stateManager;
    @NonNull
    public State state;

    public abstract void switchState(@NonNull State state);

    public BaseStateObserver(IProcessor processor, IStateManager stateManager, @NonNull State state) {
        this.processor = processor;
        this.stateManager = stateManager;
        this.state = state;
    }

    @NonNull
    public State getState() {
        IpChange ipChange = $ipChange;
        // If AndroidInstantRuntime.support accepts the key for $ipChange, the dispatched result is
        // returned and the field is not read.
        return AndroidInstantRuntime.support(ipChange, "22151") ? (State) ipChange.ipc$dispatch("22151", new Object[]{this}) : this.state;
    }
}
