/*
 * Named entry with an integer rank that is also its own Comparator, sorting by ascending order,
 * while equals looks only at the name.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Comparator;

public class OrderedItem implements Comparator<OrderedItem> {
    private static transient IpChange $ipChange;
    public String name = "";
    public int order;

    public OrderedItem() {
    }

    @Override
    public int compare(OrderedItem first, OrderedItem second) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10739")) {
            return ((java.lang.Integer) change.ipc$dispatch("10739", new java.lang.Object[]{this, first, second})).intValue();
        }
        // Ascending by rank: orders 2 and 5 give -3, so first sorts earlier; the receiving
        // instance's own fields are unused.
        return first.order - second.order;
    }

    @Override
    public boolean equals(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10745")) {
            return ((java.lang.Boolean) change.ipc$dispatch("10745", new java.lang.Object[]{this, o})).booleanValue();
        } else if (o instanceof OrderedItem) {
            // Same name means equal whatever the order; TextUtils.equals also counts two null
            // names as equal.
            return TextUtils.equals(this.name, ((OrderedItem) o).name);
        } else {
            return false;
        }
    }
}
