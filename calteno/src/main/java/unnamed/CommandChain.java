/*
 * Passes an integer command and two bundles along an ordered list of handlers: addHandler appends,
 * and processCommand asks each handler in insertion order until one returns true. The class is
 * marked for UI-thread use and the list is an unsynchronized ArrayList.
 */
package unnamed;

import androidx.annotation.UiThread;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IHandler;
import com.calteno.open.foundation.utils.event.IProcessor;

import java.util.ArrayList;
import java.util.List;

@UiThread
public class CommandChain implements IProcessor {
    private static transient IpChange $ipChange;

    /**
     * Public, so outside code can also change the list directly; the capacity of 8 only presizes
     * it.
     */
    public final List<IHandler> handlers = new ArrayList<>(8);

    public void addHandler(IHandler handler) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24587")) {
            change.ipc$dispatch("24587", new Object[]{this, handler});
            return;
        }

        handlers.add(handler);
    }

    /**
     * Offers the command to each handler in turn; stops at the first one that handles it.
     */
    @Override
    public boolean processCommand(int command, RecyclableBundle static_param, RecyclableBundle event) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24668")) {
            return ((Boolean) change.ipc$dispatch("24668", new Object[]{this, command, static_param, event})).booleanValue();
        }

        // With handlers A then B, if A returns true B is never called; an empty list yields false.
        for (IHandler listener : this.handlers) {
            if (listener.processCommand(command, static_param, event)) {
                return true;
            }
        }
        return false;
    }
}
