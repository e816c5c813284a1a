/*
 * Extends the channel controller with an optional FeedsListStateView that is shown when channel
 * data fails, is empty or is invalid, and hidden once a current channel item exists. The state
 * view must be set through setStateView; until then each callback skips the view and only the base
 * behaviour runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.ui.common.FeedsListStateView;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

public class ChannelFeedsListView extends FeedsChannelController {
    public FeedsListStateView stateView;

    public ChannelFeedsListView(Context context, ChannelType channelType, IObserver containerDIEvent, IFeedsDataService feedsProvider) {
        super(context, channelType, containerDIEvent, feedsProvider);
    }

    public void setStateView(@NonNull FeedsListStateView stateView) {
        this.stateView = stateView;
    }

    @Override
    public void notifyChannelModelError(@Nullable String action, @Nullable String channelId) {
        // The network error view appears only while no channel is current, so a failed refresh
        // leaves an already shown channel on screen; the base error handling runs in either case.
        if (stateView != null && getCurrentChannelItem() == null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.onNetError();
        }
        super.notifyChannelModelError(action, channelId);
    }

    @Override
    public void notifyEmptyChannelList() {
        if (stateView != null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.onNoContent();
        }
    }

    @Override
    public void notifyWrongChannelList() {
        if (stateView != null) {
            stateView.setVisibility(View.VISIBLE);
            stateView.onNoContent();
        }
    }

    @Override
    public void updateChannelItems(final List<ChannelItem> channelItems, boolean reset, final String focus) {
        // The base update runs first so that getCurrentChannelItem reflects the new items when
        // visibility is decided.
        super.updateChannelItems(channelItems, reset, focus);
        if (stateView != null) {
            if (getCurrentChannelItem() != null) {
                stateView.setVisibility(View.GONE);
            } else {
                stateView.setVisibility(View.VISIBLE);
            }
        }
    }
}
