/*
 * Abstract group entry carrying either one SearchParams or a list of them, depending on the
 * constructor used; subclasses supply depth, kind and label. Each getter first asks
 * AndroidInstantRuntime.support about its key on the static $ipChange and, if supported, returns
 * the dispatched result instead of the field.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collections;
import java.util.List;

public abstract class GroupItem {
    private static transient IpChange $ipChange;
    public SearchParams item;
    /**
     * Starts as the immutable shared empty list, which the single-item constructor and a null list
     * argument both leave in place.
     */
    public List<SearchParams> items = Collections.EMPTY_LIST;

    public abstract int getDepth();

    public abstract int getKind();

    public abstract String getLabel();

    public GroupItem(SearchParams item) {
        this.item = item;
    }

    public GroupItem(List<SearchParams> items) {
        if (items != null) {
            this.items = items;
        }
    }

    public SearchParams getItem() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "27044") ? (SearchParams) change.ipc$dispatch("27044", new Object[]{this}) : this.item;
    }

    public List<SearchParams> getItems() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "27072") ? (List) change.ipc$dispatch("27072", new Object[]{this}) : this.items;
    }

    public String getItemName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27075")) {
            return (String) change.ipc$dispatch("27075", new Object[]{this});
        } else if (this.item == null) {
            return "";
        } else {
            return this.item.getKeyWord();
        }
    }

    public int getItemCount() {
        IpChange change = $ipChange;
        // Counts only the list, so an instance built from one SearchParams reports 0.
        return AndroidInstantRuntime.support(change, "27085") ? ((Integer) change.ipc$dispatch("27085", new Object[]{this})).intValue() : this.items != null ? this.items.size() : 0;
    }
}
