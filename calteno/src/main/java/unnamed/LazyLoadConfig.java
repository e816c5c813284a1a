/*
 * Callback that reports lazy loading as enabled, unless the instant runtime forwards isLazyLoad to
 * $ipChange, whose result is returned instead.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.biz.config.ILazyLoadConfigCallback;

public class LazyLoadConfig implements ILazyLoadConfigCallback {

    private static transient IpChange $ipChange;
    @Override
    public boolean isLazyLoad() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "29752")) {
            return ((Boolean) ipChange.ipc$dispatch("29752", new Object[]{this})).booleanValue();
        }
        return true;
    }
}
