/*
 * Holds three public, mutable collections: labels as strings, rows as lists of HourPickerItem
 * lists, and grid as lists of lists of MinutePickerItem lists, one nesting level deeper than rows.
 * Each getter and setter first asks AndroidInstantRuntime whether the static $ipChange hook
 * supports its own string key. If it does, the call is forwarded to ipc$dispatch with this, plus
 * the new value for setters, and a getter returns that result. Otherwise the field is read or
 * written directly. Setters store the caller's reference, and the public fields can also be
 * changed without the accessors.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class ItemCollection {


    /**
     * Shared by every instance; each accessor uses a separate key with it, so a hook can take over
     * one accessor and leave the rest reading and writing fields.
     */
    private static transient IpChange $ipChange;
    public List<String> labels;
    public ArrayList<ArrayList<HourPickerItem>> rows;
    /**
     * Nothing here ties the size or shape of grid to rows or labels; callers must keep them
     * consistent.
     */
    public ArrayList<ArrayList<ArrayList<MinutePickerItem>>> grid;

    public List<String> getLabels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24546")) {
            return (List) ipChange.ipc$dispatch("24546", new Object[]{this});
        }
        return this.labels;
    }

    public ArrayList<ArrayList<HourPickerItem>> getRows() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24565")) {
            return (ArrayList) ipChange.ipc$dispatch("24565", new Object[]{this});
        }
        return this.rows;
    }

    public ArrayList<ArrayList<ArrayList<MinutePickerItem>>> getGrid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24594")) {
            return (ArrayList) ipChange.ipc$dispatch("24594", new Object[]{this});
        }
        return this.grid;
    }


    public void setLabels(List<String> labels) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24599")) {
            // When the call is dispatched, this branch does not assign the field; any change is
            // left to the dispatched code.
            ipChange.ipc$dispatch("24599", new Object[]{this, labels});
        } else {
            this.labels = labels;
        }
    }


    public void setRows(ArrayList<ArrayList<HourPickerItem>> rows) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24609")) {
            ipChange.ipc$dispatch("24609", new Object[]{this, rows});
        } else {
            this.rows = rows;
        }
    }


    public void setGrid(ArrayList<ArrayList<ArrayList<MinutePickerItem>>> grid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24660")) {
            ipChange.ipc$dispatch("24660", new Object[]{this, grid});
        } else {
            this.grid = grid;
        }
    }
}
