/*
 * Holds a mutable enabled flag, visible flag and count, with a getter and setter for each. Every
 * getter and setter first offers the call to the hot-patch hook, and returns the patched result or
 * skips the field write when the hook takes it.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ViewState {
    // Hot-patch hook: when set, calls are forwarded to the loaded patch.
    private static transient IpChange $ipChange;
    /**
     * No range rule applies: setCount and the constructor accept any int, including zero and
     * negative values.
     */
    public int count;
    public boolean enabled;
    public boolean visible;

    /**
     * The arguments come in the order enabled, visible, count, which differs from the order the
     * fields are declared in.
     */
    public ViewState(boolean enabled, boolean visible, int count) {
        this.enabled = enabled;
        this.visible = visible;
        this.count = count;
    }

    public int getCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33419")) {
            // The patched result comes back boxed and is unboxed here, so a patch must return an
            // Integer.
            return ((Integer) ipChange.ipc$dispatch("33419", new Object[]{this})).intValue();
        }
        return this.count;
    }

    public boolean isVisible() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33431")) {
            // The patched result is unboxed from a Boolean; a patch returning anything else fails
            // at this cast.
            return ((Boolean) ipChange.ipc$dispatch("33431", new Object[]{this})).booleanValue();
        }
        return this.visible;
    }

    public boolean isEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33437")) {
            return ((Boolean) ipChange.ipc$dispatch("33437", new Object[]{this})).booleanValue();
        }
        return this.enabled;
    }

    public void setCount(int count) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33441")) {
            // When the hook takes the call it returns early, so the field keeps its old value
            // unless the patch writes it.
            ipChange.ipc$dispatch("33441", new Object[]{this, Integer.valueOf(count)});
            return;
        }
        this.count = count;
    }

    public void setVisible(boolean visible) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33449")) {
            ipChange.ipc$dispatch("33449", new Object[]{this, Boolean.valueOf(visible)});
            return;
        }
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33458")) {
            ipChange.ipc$dispatch("33458", new Object[]{this, Boolean.valueOf(enabled)});
            return;
        }
        this.enabled = enabled;
    }
}
