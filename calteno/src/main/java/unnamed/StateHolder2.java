/*
 * Plain mutable holder for a component's state: a ComponentState callback, paused, enabled and
 * visible flags, and a tag, defaulting to not paused, enabled, visible, and null callback and tag.
 * Only the callback has accessors, and each defers to the $ipChange hook when
 * AndroidInstantRuntime.support accepts it.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class StateHolder2 {
    private static transient IpChange $ipChange;

    public ComponentState callback = null;
    public boolean paused = false;
    public boolean enabled = true;

    public String tag = null;
    public boolean visible = true;

    public ComponentState getCallback() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4786")) {
            return (ComponentState) ipChange.ipc$dispatch("4786", new Object[]{this});
        } else {
            return callback;
        }

    }

    public void setCallback(ComponentState callback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5133")) {
            ipChange.ipc$dispatch("5133", new Object[]{this, callback});
        } else {
            this.callback = callback;
        }

    }
}
