/*
 * Holds a channel's title, description, enabled flag and list of TextInfo items, with accessors
 * for them. Each accessor first asks AndroidInstantRuntime whether the static $ipChange supports
 * its key. If it does, the call and its arguments go to ipc$dispatch and that result is used;
 * otherwise the field is read or written directly.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class ChannelConfig {
    /**
     * Static and transient, so one instance is shared by all objects of the class and it is left
     * out of default Java serialization.
     */
    private static transient IpChange $ipChange;
    public String desc;
    /**
     * enabled starts false and items starts null until a setter runs; setItems stores the caller's
     * list reference itself.
     */
    public boolean enabled = false;
    public List<TextInfo> items = null;
    public String title;

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7482")) {
            return (String) ipChange.ipc$dispatch("7482", new Object[]{this});
        }
        return this.title;
    }

    public List<TextInfo> getItems() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7576")) {
            return (List) ipChange.ipc$dispatch("7576", new Object[]{this});
        }
        return this.items;
    }

    public String getDesc() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7586")) {
            return (String) ipChange.ipc$dispatch("7586", new Object[]{this});
        }
        return this.desc;
    }

    public void setTitle(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7750")) {
            ipChange.ipc$dispatch("7750", new Object[]{this, str});
            return;
        }
        this.title = str;
    }

    public void setEnabled(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7834")) {
            // The boolean is boxed because ipc$dispatch takes its arguments as an Object array.
            ipChange.ipc$dispatch("7834", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        this.enabled = z;
    }

    public void setItems(List<TextInfo> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7844")) {
            ipChange.ipc$dispatch("7844", new Object[]{this, list});
            return;
        }
        this.items = list;
    }

    public void setDesc(String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7856")) {
            ipChange.ipc$dispatch("7856", new Object[]{this, str});
            return;
        }
        this.desc = str;
    }
}
