/*
 * Supplies a fixed feeds limit of 100000 through the IGetFeedsLimitCallback interface.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.utils.IGetFeedsLimitCallback;

public class DefaultFeedsLimitCallback implements IGetFeedsLimitCallback {
    private static transient IpChange $ipChange;

    @Override // com.calteno.open.feeds.model.api.utils.IGetFeedsLimitCallback
    public int getFeedsLimit() {
        IpChange ipChange = $ipChange;
        // When $ipChange is set and supports this key, the call goes to it and its result replaces
        // the fixed value.
        if (AndroidInstantRuntime.support(ipChange, "36484")) {
            return ((Integer) ipChange.ipc$dispatch("36484", new Object[]{this})).intValue();
        }
        return 100000;
    }
}
