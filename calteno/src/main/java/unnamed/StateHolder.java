package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Plain mutable holder; fields stay false and 0 until assigned.
 * The setters only assign, and the fields are public as well.
 */
public class StateHolder {
    private static transient IpChange $ipChange;

    public boolean selected;
    public int index;

    public int state;
    public int extra;

    /**
     * An article's like state as the like service keeps it: the like count and whether the user likes it.
     */
    public int status;
    public boolean flag;

    /**
     * Any non-zero state counts as active, negative values included. extra is never consulted.
     */
    public boolean isActive() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9820")) {
            return (Boolean) change.ipc$dispatch("9820", new Object[]{this});
        }
        return state != 0;
    }

    public void setState(int state) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9840")) {
            change.ipc$dispatch("9840", new Object[]{this, state});
            return;
        }
        this.state = state;
    }

    public void setExtra(int extra) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9911")) {
            change.ipc$dispatch("9911", new Object[]{this, extra});
            return;
        }
        this.extra = extra;
    }
}
