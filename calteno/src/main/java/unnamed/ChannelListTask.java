/*
 * A channel list that reuses BaseChannelList loading but keeps only the items that
 * BaseChannelList.isValidChannelItem accepts, and turns on setAllowEmptyChannelList2 after each
 * load. Each override first checks $ipChange. When AndroidInstantRuntime.support reports the
 * override's key, the call is forwarded to ipc$dispatch and the body is skipped.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;

public class ChannelListTask extends BaseChannelList {
    private static transient IpChange $ipChange;

    public ChannelListTask(@NonNull ChannelType type, @NonNull IFeedsNetWorkApi api) {
        super(type, api);
    }

    @Override
    public boolean acceptItem(@NonNull ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33020")) {
            return (Boolean) change.ipc$dispatch("33020", new Object[]{this, item});
        }
        return BaseChannelList.isValidChannelItem(item);
    }

    @Override
    public void load(@Nullable LoadCallback callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "33034")) {
            change.ipc$dispatch("33034", new Object[]{this, callback});
            return;
        }
        super.load(callback);
        // This is set only after super.load returns. A callback that super.load fires
        // synchronously still sees the flag's earlier value.
        setAllowEmptyChannelList2(true);
    }
}
