/*
 * Supplies the layout resource and the id of its text view for the search hot-word marquee widget
 * interface.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class SearchMarqueeWidget implements ConvertInterface.IHotWordMarqueeWidget {
    private static transient IpChange $ipChange;

    @Override
    public int getLayoutId() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4576")) {
            return (int) ipChange.ipc$dispatch("4576", new Object[]{this});
        } else {
            return R.layout.search_marquee_view;
        }
    }

    @Override
    public int getTextViewId() {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4668")) {
            return (int) ipChange.ipc$dispatch("4668", new Object[]{this});
        } else {
            return R.id.search_marquee_text;
        }
    }
}
