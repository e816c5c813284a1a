/*
 * Gives the skin manager a clock based on server time. bind and unbind do nothing beyond the
 * optional $ipChange forwarding.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.skinmanager.plugin.IConfigService;

public class RealTimeConfigService implements IConfigService {

    private static transient IpChange $ipChange;

    @Override
    public long getRealTime() {

        if (AndroidInstantRuntime.support($ipChange, "5734")) {
            return (Long) $ipChange.ipc$dispatch("5734", new Object[]{this});
        }

        // A non-positive server time is replaced by 1, so callers never receive 0 or a negative
        // value.
        long realTime = TimeUtils2.getCurrentServerTime();
        if (realTime <= 0) {
            return 1;
        }
        return realTime;
    }

    /**
     * 绑定调用
     */
    @Override
    public void bind() {
        if (AndroidInstantRuntime.support($ipChange, "5657")) {
            $ipChange.ipc$dispatch("5657", new Object[]{this});
        }
    }

    /**
     * 解绑调用
     */
    @Override
    public void unbind() {
        if (AndroidInstantRuntime.support($ipChange, "5808")) {
            $ipChange.ipc$dispatch("5808", new Object[]{this});
        }
    }
}
