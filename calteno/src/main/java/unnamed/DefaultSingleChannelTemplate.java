/*
 * Supplies the default behaviour for a single-channel page: which ChannelRefProxy to build for a
 * given cache state, whether the header and the title-bar refresh apply, and which tracking
 * arguments to attach to a view. The header and refresh checks both hinge on
 * SingleChannelItem.singleChannelScene, and a scene of 3 turns them off. Every method first hands
 * off to the $ipChange hook when that hook supports the method's key.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feedsimpl.channel.single.SingleChannelItem;
import com.calteno.open.feedsimpl.channel.single.template.ISingleChannelTemplate;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.seer.adapter.TrackerHelper;

public class DefaultSingleChannelTemplate implements ISingleChannelTemplate {
    private static transient IpChange $ipChange;

    public DefaultSingleChannelTemplate() {
    }

    @Override
    public ChannelRefProxy createChannelRefProxy(final ChannelType type, ChannelItem item, long pullIndex,
                                                 boolean refresh, ChannelArticleModel channelArticleModel, int cacheState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41921")) {
            return (ChannelRefProxy) change.ipc$dispatch("41921",
                    new Object[]{this, type, item, pullIndex, refresh, channelArticleModel, cacheState});
        }
        // Only cacheState decides the proxy class: 3 gives a TimelineChannelRef marked as the
        // first page, 1 gives a TimelineChannelRef left at its default first-page setting, and any
        // other value, such as 0 or 2, gives a plain ChannelRefProxy.
        if (cacheState == 3) {
            TimelineChannelRef timelineChannelRef = new TimelineChannelRef(item, pullIndex, refresh, channelArticleModel);
            timelineChannelRef.setFirstPage(true);
            return timelineChannelRef;
        } else if (cacheState == 1) {
            TimelineChannelRef timelineChannelRef = new TimelineChannelRef(item, pullIndex, refresh, channelArticleModel);
            return timelineChannelRef;
        } else {
            return new ChannelRefProxy(item, pullIndex, refresh, channelArticleModel);
        }
    }

    @Override
    public boolean enableHeader(@Nullable ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41926")) {
            return (Boolean) change.ipc$dispatch("41926",
                    new Object[]{this, item});
        }
        // The item is expected to be a SingleChannelItem; a null item or one of another type
        // shows the header.
        AssertUtil.assertTrue(item instanceof SingleChannelItem);
        // Example: a SingleChannelItem with scene 3 returns false and hides the header, while
        // scene 0 returns true.
        return !(item instanceof SingleChannelItem) || ((SingleChannelItem) item).singleChannelScene != 3;
    }

    @Override
    public boolean needRefreshingWhenClickTitleBar(@NonNull ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41937")) {
            return (Boolean) change.ipc$dispatch("41937",
                    new Object[]{this, item});
        }
        // Unlike enableHeader, there is no instanceof guard before the cast, so an item of another
        // type throws ClassCastException if the assertion lets it through; scene 3 returns false
        // and suppresses the refresh.
        AssertUtil.assertTrue(item instanceof SingleChannelItem);
        return ((SingleChannelItem) item).singleChannelScene != 3;
    }

    @Override
    public void putExtraPageArgsIfNeed(final View view, @Nullable ChannelItem item, final int itemPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41941")) {
            change.ipc$dispatch("41941",
                    new Object[]{this, view, item, itemPosition});
            return;
        }
        if (item instanceof SingleChannelItem) {
            // Position 0 adds no argument; any other position is stored as text, for example
            // position 2 stores source="2".
            if (itemPosition != 0) {
                TrackerHelper.putPageArgs(view, "source", String.valueOf(itemPosition));
            }
        }
    }

    @Override
    public boolean isOverHeadMode(@Nullable ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41930")) {
            return (Boolean) change.ipc$dispatch("41930",
                    new Object[]{this, item});
        }
        // Overhead mode is off for every item, including null.
        return false;
    }
}
