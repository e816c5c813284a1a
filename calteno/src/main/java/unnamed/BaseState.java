/*
 * Default state for a state machine: entry and exit do nothing, processMessage answers false, and
 * the name comes from the runtime class. Each method first asks AndroidInstantRuntime whether the
 * static $ipChange hook supports its string key. If it does, the method hands its arguments to
 * ipc$dispatch and returns that result instead of running its own body.
 */
package unnamed;

import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.statemachine.IState;

public class BaseState implements IState {

    private static transient IpChange $ipChange;

    public BaseState() {
    }

    @Override
    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29154")) {
            return (String) ipChange.ipc$dispatch("29154", new Object[]{this});
        } else {
            // For a subclass named Outer$Inner this yields Inner. For a top-level class a.b.Top,
            // lastIndexOf gives -1, so the substring starts at 0 and the full qualified name is
            // returned.
            String name = getClass().getName();
            // 36 is '$': keep only the part after the last inner-class separator
            return name.substring(name.lastIndexOf(36) + 1);
        }
    }

    @Override
    public void enter() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29125")) {
            ipChange.ipc$dispatch("29125", new Object[]{this});
        }
    }

    @Override
    public void exit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29149")) {
            ipChange.ipc$dispatch("29149", new Object[]{this});
        }
    }

    @Override
    public boolean processMessage(Message remote) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29159")) {
            return ((Boolean) ipChange.ipc$dispatch("29159", new Object[]{this, remote})).booleanValue();
        } else {
            return false;
        }
    }
}
