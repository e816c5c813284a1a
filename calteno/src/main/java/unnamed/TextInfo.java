/*
 * Mutable holder for three strings and a boolean flag. The constructor sets the strings to empty
 * and the flag to false, so the fields hold null only if a setter stores it. Each accessor first
 * checks the instant-patch runtime and, when its key is patched, dispatches there and skips the
 * field access.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class TextInfo {
    // Set by the instant-patch runtime; patched methods are dispatched through it.
    private static transient IpChange $ipChange;

    public String value;
    public String label;
    public String tag;
    public boolean flag;

    /**
     * Starts from empty strings rather than null, so callers can read the value without a null
     * check.
     */
    public TextInfo() {
        this.value = "";
        this.label = "";
        this.tag = "";
        this.flag = false;
    }

    public String getValue() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4465")) {
            return (String) ipChange.ipc$dispatch("4465", new Object[]{this});
        }
        return value;
    }

    public boolean isFlag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4515")) {
            // A patch for this key must return a non-null Boolean, because the cast result is
            // unboxed.
            return (Boolean) ipChange.ipc$dispatch("4515", new Object[]{this});
        }
        return flag;
    }

    public void setFlag(boolean flag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4558")) {
            ipChange.ipc$dispatch("4558", new Object[]{this, flag});
            return;
        }
        // Setters store the argument as given, null included, with no copying or validation.
        this.flag = flag;
    }

    public void setTag(String tag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4612")) {
            ipChange.ipc$dispatch("4612", new Object[]{this, tag});
            return;
        }
        this.tag = tag;
    }

    public void setValue(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4696")) {
            ipChange.ipc$dispatch("4696", new Object[]{this, value});
            return;
        }
        this.value = value;
    }

    public void setLabel(String label) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4707")) {
            ipChange.ipc$dispatch("4707", new Object[]{this, label});
            return;
        }
        this.label = label;
    }

}
