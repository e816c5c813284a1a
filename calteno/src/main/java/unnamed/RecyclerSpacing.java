/*
 * Builds a RecyclerView item decoration with a fixed value of 15 and a per-item callback. The
 * callback returns 0 at the edge positions and otherwise the pixel size of 1 dp.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;

/**
 * RecyclerView分割线
 */
public class RecyclerSpacing {

    private static transient IpChange $ipChange;

    public static RecyclerView.ItemDecoration createSpaceDecoration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "48511")) {
            return (RecyclerView.ItemDecoration) ipChange.ipc$dispatch("48511", new Object[0]);
        }
        // The callback gets itemCount, side and position and returns the spacing; when isStartPos
        // or isEndPos reports true with argument 1, the result is 0.
        return new SpaceItemDecoration(15, (itemCount, side, position) -> {
            IpChange callbackIpChange = $ipChange;
            if (AndroidInstantRuntime.support(callbackIpChange, "48512")) {
                return (Integer) callbackIpChange.ipc$dispatch("48512", new Object[]{itemCount, side, position});
            } else if (SpaceItemDecoration.isStartPos(position, itemCount, 1) || SpaceItemDecoration.isEndPos(position, itemCount, 1)) {
                return 0;
            } else {
                // Integer division makes side / 2 == 0 true for side values -1, 0 and 1, so with
                // one item any of those sides gets 0; side 2 would fall through to 1 dp.
                if (itemCount == 1 && side / 2 == 0) {
                    return 0;
                }
                return ResourceUtils.dpToPxInt(1.0f);
            }
        });
    }
}
