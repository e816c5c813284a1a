/*
 * Supplies the search suggestion widget's divider style: a height of half a dp, converted to whole
 * pixels by ResHelper, and the common light line colour from the colour resources.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

/**
 * 搜索联想控件样式
 *
 */
public class SuggestWidgetStyle implements ConvertInterface.ISuggestWidget {
    private static transient IpChange $ipChange;

    @Override
    public int getDividerHeight() {
        IpChange change = $ipChange;
        // Each method first lets $ipChange handle the call when the runtime supports this id.
        if (AndroidInstantRuntime.support(change, "4081")) {
            return (Integer) change.ipc$dispatch("4081", new Object[]{this});
        }
        return ResHelper.dpToPxInt(0.5f);
    }

    @Override
    public int getDividerColor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4062")) {
            return (Integer) change.ipc$dispatch("4062", new Object[]{this});
        }
        return ResHelper.getColor(ColorResourceIds2.common_line_light_color);
    }
}
