/*
 * Feeds a picker wheel the consecutive integers from start to end inclusive, mapping a wheel
 * position to its number by adding start and back by subtracting it.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.widget.pickerview.wheelview.adapter.WheelAdapter;

public class NumberWheelAdapter implements WheelAdapter {

    private static transient IpChange $ipChange;

    public int start;
    public int end;

    public NumberWheelAdapter(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public Object getItem(int index) {
        if (AndroidInstantRuntime.support($ipChange, "42987")) {
            return $ipChange.ipc$dispatch("42987", new Object[]{this, Integer.valueOf(index)});
        } else if (index < 0 || index >= getItemsCount()) {
            return 0;
        } else {
            return Integer.valueOf(this.start + index);
        }
    }

    @Override
    public int getItemsCount() {
        // Counts inclusively, so start 5 and end 9 give 5 items, and end equal to start minus one
        // gives 0.
        return AndroidInstantRuntime.support($ipChange, "42993") ? ((Integer) $ipChange.ipc$dispatch("42993", new Object[]{this})).intValue() : (this.end - this.start) + 1;
    }

    @Override
    public int indexOf(Object o) {
        if (AndroidInstantRuntime.support($ipChange, "42997")) {
            return ((Integer) $ipChange.ipc$dispatch("42997", new Object[]{this, o})).intValue();
        }
        try {
            // There is no range check, so 12 with start 5 gives 7 even if end is 9. A null or
            // non-Integer argument throws inside the try and yields -1.
            return ((Integer) o).intValue() - this.start;
        } catch (Exception e) {
            return -1;
        }
    }
}
