/*
 * Supplies the layout and text view ids that the search middle-page tag widget interface asks for.
 * Both methods return fixed resource ids unless the $ipChange hook takes the call.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class TagTextWidget implements ConvertInterface.IMiddlePageTagWidgetView {
    private static transient IpChange $ipChange;

    @Override
    public int getLayoutId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13072")) {
            return ((Integer) change.ipc$dispatch("13072", new Object[]{this})).intValue();
        }
        return LayoutRes13.tag_text;
    }

    /**
     * Returns the id of the text view inside the tag layout, not any text content.
     */
    @Override
    public int getText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "13141")) {
            return ((Integer) change.ipc$dispatch("13141", new Object[]{this})).intValue();
        }
        return ViewIds24.tv;
    }
}
