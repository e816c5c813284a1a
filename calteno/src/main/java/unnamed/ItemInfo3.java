/*
 * Holds one list item, with a type, url, display name and position, plus a single mutable selected
 * flag, all read through getters. Each method first lets $ipChange take the call via ipc$dispatch
 * when AndroidInstantRuntime.support accepts its id.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ItemInfo3 {
    private static transient IpChange $ipChange;
    public final String name;
    public final int position;
    /**
     * This is the only mutable field. It starts false for every new item, including empty(), and
     * it is public, so it can change through setSelected or by direct assignment.
     */
    public boolean selected = false;
    public final String url;
    public final int type;

    /**
     * Parameter order differs from field order: label is stored as name and url comes second, so
     * swapping the two strings still compiles but mixes up the fields.
     */
    public ItemInfo3(int type, String url, String label, int position) {
        this.type = type;
        this.name = label;
        this.url = url;
        this.position = position;
    }

    /**
     * Placeholder with type 0, empty url and name, and position 0. A fresh instance is returned on
     * each call, so marking one selected affects only that copy.
     */
    public static ItemInfo3 empty() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13797")) {
            return (ItemInfo3) ipChange.ipc$dispatch("13797", new Object[0]);
        }
        return new ItemInfo3(0, "", "", 0);
    }

    public int getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13857")) {
            return ((Integer) ipChange.ipc$dispatch("13857", new Object[]{this})).intValue();
        }
        return this.type;
    }

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13905")) {
            return (String) ipChange.ipc$dispatch("13905", new Object[]{this});
        }
        return this.url;
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13953")) {
            return (String) ipChange.ipc$dispatch("13953", new Object[]{this});
        }
        return this.name;
    }

    public int getPosition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13961")) {
            return ((Integer) ipChange.ipc$dispatch("13961", new Object[]{this})).intValue();
        }
        return this.position;
    }

    public boolean isSelected() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14024")) {
            return ((Boolean) ipChange.ipc$dispatch("14024", new Object[]{this})).booleanValue();
        }
        return this.selected;
    }

    public void setSelected(boolean selected) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "14054")) {
            ipChange.ipc$dispatch("14054", new Object[]{this, Boolean.valueOf(selected)});
            return;
        }
        this.selected = selected;
    }
}
