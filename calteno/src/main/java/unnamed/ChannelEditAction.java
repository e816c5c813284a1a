/*
 * Handles the channel-edit entry point. It reports a click with fixed module, element and position
 * values to the Seer tracker, passes itself and the selected channels to
 * ChannelEditActivity.EditStateHolder, and then starts ChannelEditActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feedsimpl.ChannelEditActivity;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import java.util.List;

public class ChannelEditAction extends ChannelActionBase {
    private static transient IpChange $ipChange;

    public ChannelEditAction(IObserver observer) {
        super(observer);
    }

    @Override
    public void openChannelEdit(Context context, List<ChannelItem> selectedChannelList) {
        // When AndroidInstantRuntime.support accepts $ipChange for this method's key, ipc$dispatch
        // handles the whole call and nothing below runs.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "13525")) {
            ipChange.ipc$dispatch("13525", new Object[]{this, context, selectedChannelList});
            return;
        }
        ClickEvent clickEvent = new ClickEvent();
        clickEvent.setModule("feeds");
        clickEvent.setModulePosition("0");
        clickEvent.setElement("ch_change_btn");
        clickEvent.setElementPosition("0");
        Seer.getTracker().click(clickEvent);
        // The channel list goes through the holder rather than the Intent, which carries no
        // extras.
        ChannelEditActivity.EditStateHolder.setData(this, selectedChannelList);
        Intent intent = new Intent(context, ChannelEditActivity.class);
        context.startActivity(intent);
    }
}
