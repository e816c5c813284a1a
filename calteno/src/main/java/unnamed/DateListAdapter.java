/*
 * Binds each DateInfo row in a date list, choosing its text, typeface, underline visibility,
 * enabled state and text size from the row's data. onBindData calls getDisplayText for the label
 * and then styles the TextView from the selected and hasData flags. Each public method starts with
 * the $ipChange hook check: when AndroidInstantRuntime.support accepts the method's key, the call
 * goes to ipc$dispatch and the body below is skipped.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;

public class DateListAdapter extends AbstractItemBinder<DateInfo> {
    private static transient IpChange $ipChange;
    /**
     * Log tag used by onBindData.
     */
    public static final String TAG = "e43";

    @NonNull
    public String getDisplayText(@NonNull DateInfo date) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47129")) {
            return (String) ipChange.ipc$dispatch("47129", new Object[]{this, date});
        }
        // A non-empty showDateStr wins; otherwise dateTime is formatted with
        // TimeUtils4.formatDateDot.
        return StringUtils5.isNotEmpty(date.showDateStr) ? date.showDateStr : TimeUtils4.formatDateDot(date.dateTime);
    }

    @Override
    public void onBindData(@NonNull BaseViewHolder<DateInfo> holder, @NonNull DateInfo data, int position, int type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47131")) {
            ipChange.ipc$dispatch("47131", new Object[]{this, holder, data, Integer.valueOf(position), Integer.valueOf(type)});
            return;
        }
        Logger4.log(TAG, "isEnabled=" + data.hasData + ", isSelected=" + data.selected + ", " + data.showDateStr);
        String date = getDisplayText(data);
        holder.setText(ViewIds10.tv_date, date);
        TextView tvDate = holder.getView(ViewIds10.tv_date);
        // Styling is skipped entirely when the layout has no tv_date view, though setText above
        // has already run.
        if (tvDate != null) {
            if (data.selected) {
                tvDate.setSelected(true);
                holder.setTypeface(FontLoader.getBoldTypeface(), ViewIds10.tv_date);
                // 0 is View.VISIBLE and 8 below is View.GONE, so only a selected row shows the
                // v_line view.
                holder.setVisibility(ViewIds10.v_line, 0);
                tvDate.setEnabled(true);
            } else {
                tvDate.setSelected(false);
                holder.setTypeface(FontLoader.getTypeface(), ViewIds10.tv_date);
                holder.setVisibility(ViewIds10.v_line, 8);
                // A selected row is always enabled; an unselected one is enabled only when hasData
                // is true.
                tvDate.setEnabled(data.hasData);
            }
            // Counts dot-separated parts of the shown text: "a.b.c" has 3 parts and gets 10, while
            // "x.y" has 2 and gets 14. Unit 1 is TypedValue.COMPLEX_UNIT_DIP.
            if (date.split("\\.").length >= 3) {
                tvDate.setTextSize(1, 10.0f);
            } else {
                tvDate.setTextSize(1, 14.0f);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47128")) {
            return ((Integer) ipChange.ipc$dispatch("47128", new Object[]{this})).intValue();
        }
        return LayoutRes9.live_guide_date_list_item;
    }

    @Override
    public boolean isForViewType(@NonNull Object item, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "47130")) {
            return ((Boolean) ipChange.ipc$dispatch("47130", new Object[]{this, item, Integer.valueOf(position)})).booleanValue();
        }
        // Claims any item that is a DateInfo, regardless of position.
        return item instanceof DateInfo;
    }

    @Override
    public void onBindView(@NonNull RecyclerView parent, @NonNull BaseViewHolder<DateInfo> vh) {
        IpChange ipChange = $ipChange;
        // The body does nothing unless the hook accepts the key, in which case the call is
        // forwarded.
        if (!AndroidInstantRuntime.support(ipChange, "47133")) {
            return;
        }
        ipChange.ipc$dispatch("47133", new Object[]{this, parent, vh});
    }
}
