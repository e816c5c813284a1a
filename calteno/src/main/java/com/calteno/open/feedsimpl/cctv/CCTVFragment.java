/*
 * Hosts the CCTV feeds page with no top bar, using the CCTV bar height as its header height. Its
 * controller refreshes only the subscribe channel, and only until that channel's content first
 * loads, tracked by a flag held per fragment. Before channel lists are inflated or updated, it
 * configures the president overlay processor from those items. The content view it builds uses a
 * factory that produces CCTV title views, and a pager adapter whose player options are enabled.
 */
package com.calteno.open.feedsimpl.cctv;

import android.app.Activity;
import android.content.Context;
import android.widget.AbsListView;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.ui.biz.ChannelContentController;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.biz.title.ChannelTitleView;
import com.calteno.open.feeds.ui.biz.title.IChannelTitleViewFactory;
import com.calteno.open.feedsimpl.feeds.FeedsFragmentHasBottomPadding;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.ChannelPagerAdapter;
import unnamed.CChannelTabViewFactory;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedsChannelController;
import unnamed.PlayerOptions2;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;

public class CCTVFragment extends FeedsFragmentHasBottomPadding{

    private boolean isFirstGetSubscribeData = true;

    @Override
    public boolean needTopBar() {
        return false;
    }

    @Override
    public int getHeaderBarHeight() {
        return ResHelper.getDimenAsInt(DimenResIds.infoflow_cctvchannel_bar_height);
    }

    @NonNull
    @Override
    public FeedsChannelController createChannelContentController(@NonNull final Activity activity,
                                                                 @NonNull ChannelType channelType) {
        return new FeedsChannelController(activity, channelType, feedsEventObserver()){

            // Ignores updateSec and fromCache. Example: a subscribe channel gives true until its
            // content has loaded once, then false; any other channel type gives false every time.
            @Override
            public boolean tryRefreshChannel(@NonNull ChannelItem channelItem, long updateSec, boolean fromCache) {
                return isSubscribeChannel(channelItem) && isFirstGetSubscribeData;
            }

            @Override
            public void onChannelContentLoaded(@NonNull ChannelItem channel, long updateTimeSec) {

                // Loads of other channels leave the flag unchanged.
                if (isSubscribeChannel(channel)) {
                    isFirstGetSubscribeData = false;
                }
            }

            @Override
            public void inflateChannelContent(List<ChannelItem> itemList) {
                // The processor may be null. When present, it is configured with a first flag of
                // true here and false in updateChannelItems, and in both cases before the
                // superclass call.
                if (mPresidentOverlayProcessor != null) {
                    mPresidentOverlayProcessor.configure(true, FeedCardUtils.hasPresidentGuideDefault(itemList));
                }
                super.inflateChannelContent(itemList);
            }

            @Override
            public void updateChannelItems(List<ChannelItem> channelItemList, boolean replace, String opType) {
                if (mPresidentOverlayProcessor != null) {
                    mPresidentOverlayProcessor.configure(false, FeedCardUtils.hasPresidentGuideDefault(channelItemList));
                }
                super.updateChannelItems(channelItemList, replace, opType);
            }

            // Compares the item's type code to the SUBSCRIBE type value.
            public final boolean isSubscribeChannel(@NonNull ChannelItem channel){
                return channel.getChannelItemType() == ChannelItemType.SUBSCRIBE.type;
            }
        };
    }

    @Override
    public void channelContentViewAdaptStatusBarIfNeeded() {
        // Skipped when the controller has not been created yet.
        if (mChannelContentController != null) {
            StatusBarUtils.adaptStatusBar(mChannelContentController.getChannelContentView(), getContext());
        }
    }

    @NonNull
    @Override
    public ChannelContentView createChannelContentView(Activity activity, ChannelContentController controller) {
        // createTitleView passes the factory itself into the CCTVChannelTitleView, so that same
        // factory is available to the title view when it builds its tab bar.
        IChannelTitleViewFactory factory = new CChannelTabViewFactory() {
            @NonNull
            @Override
            public ChannelTitleView createTitleView(@NonNull @NotNull Context context, IObserver observer) {
                return new CCTVChannelTitleView(context, observer, this);
            }
        };
        return new CCTVChannelContentView(activity, controller, factory) {
            @Override
            public ChannelPagerAdapter createChannelPagerAdapter(Context context, AbsListView.OnScrollListener scrollListener, IObserver playViewObserver) {
                // A new options object with enabled set to true is created for each adapter.
                PlayerOptions2 options = new PlayerOptions2();
                options.enabled = true;
                return new ChannelPagerAdapter(context, scrollListener, options, playViewObserver);
            }
        };
    }
}
