/*
 * Adapts a List to the WheelAdapter interface, so a picker wheel can read entries by position, the
 * entry count and the position of an entry. The constructor stores the list itself in the public
 * items field, so later changes to that list show up in the wheel.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.adapter.WheelAdapter;

import java.util.List;

/**
 * List数据的Adapter实现类
 */
public class ListWheelAdapter<T> implements WheelAdapter {
    private static transient IpChange $ipChange;

    /**
     * 数据源
     */
    public List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42960")) {
            return change.ipc$dispatch("42960", new Object[]{this, index});
        }
        // Out-of-range indexes return an empty string instead of throwing. For example, index 3 on
        // a 3-item list gives "".
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int getItemsCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42966")) {
            return (Integer) change.ipc$dispatch("42966", new Object[]{this});
        }
        // items must be non-null here, and in getItem and indexOf too.
        return items.size();
    }

    @Override
    public int indexOf(Object o) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "42971")) {
            return (Integer) change.ipc$dispatch("42971", new Object[]{this, o});
        }
        // Matches with equals and returns the first match, or -1 when the object is absent.
        return items.indexOf(o);
    }
}
