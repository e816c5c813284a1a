/*
 * Channel template for the single-channel feed. It chooses which ChannelRefProxy subclass wraps a
 * channel and adds a tracking page argument. Its header, overhead-mode and refresh-on-title-click
 * decisions are left to ChannelTemplateUtils.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.feedsimpl.channel.single.SingleChannelItem;
import com.calteno.open.feedsimpl.channel.single.template.ISingleChannelTemplate;
import com.calteno.open.seer.adapter.TrackerHelper;

public class FeedsSingleChannelTemplate implements ISingleChannelTemplate {
    @Override
    public ChannelRefProxy createChannelRefProxy(ChannelType channelType, ChannelItem channelItem, long time, boolean isFavor, ChannelArticleModel channelArticleModel, int position) {
        if (FeedsChannelType.HOT.equals(channelType)) {
            return new ArticleChannelRef(channelItem, time, isFavor, channelArticleModel);
        } else if (channelItem.channelType == ChannelItemType.LIANBO.type) {
            return new ChannelFilterProxy(channelItem, time, isFavor, channelArticleModel);
        }
        return new ChannelRefProxy(channelItem, time, isFavor, channelArticleModel);
    }

    @Override
    public void putExtraPageArgsIfNeed(View page, @Nullable ChannelItem item, int position) {
        if (item instanceof SingleChannelItem) {
            if (position == 0) {
                return;
            }
            TrackerHelper.putPageArgs(page, "source", String.valueOf(position));
        }
    }

    @Override
    public boolean enableHeader(ChannelItem channelItem) {
        return ChannelTemplateUtils.isItemAllowed(this, channelItem);
    }

    @Override
    public boolean isOverHeadMode(ChannelItem channelItem) {
        return ChannelTemplateUtils.isItemVisible(this, channelItem);

    }

    @Override
    public boolean needRefreshingWhenClickTitleBar(ChannelItem channelItem) {
        return ChannelTemplateUtils.isItemEnabled(this, channelItem);
    }
}
