/*
 * Builds the page views of a channel pager. getViewType maps a ChannelItem's channelType to a
 * PagerViewType integer, and createPagerItem turns that integer back into a concrete
 * IPagerItemView, so the two methods must agree on the codes. Types with no built-in mapping are
 * offered to IFeedsExtension instances in both directions, and NORMAL is the last fallback. Each
 * public method first checks the static $ipChange hook and, when it supports that method's key,
 * returns what the hook's dispatch yields instead of running the body.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.pager.IChannelPagerFactory;
import com.calteno.open.feedsimpl.channel.PagerViewType;
import com.calteno.open.feedsimpl.channel.audio.AudioAlbumChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.hours24.TimelinePagerItemView;
import com.calteno.open.feedsimpl.channel.lianbo.LianBoChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.local.LocalChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.pager.CChannelPagerItemView;
import com.calteno.open.feedsimpl.channel.ui.recycler.RecyclerPagerItemView;
import com.calteno.open.feedsimpl.h5.H5PagerItemView;
import com.calteno.open.feedsimpl.hot.HotPagerItemView;
import com.calteno.open.feedsimpl.pageritem.SimplePagerItemView;
import com.calteno.open.feedsimpl.trump.TrumpChannelPagerItemView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsChannelInfoService;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;

import java.util.Collection;

public class ChannelPagerItemFactory2 implements IChannelPagerFactory {
    /**
     * Static hook shared by every instance; when it does not support a method's key, that method's
     * own body runs.
     */
    private static transient IpChange $ipChange;

    public ChannelPagerItemFactory2() {
        // Looks up the channel info service once per factory instance from the global
        // ServiceManager.
        channelInfoService = ServiceManager.instance.getService(IFeedsChannelInfoService.class);
    }

    @Override
    public IPagerItemView createPagerItem(Context mContext, int viewTypeInt, ChannelInitConfig initConfig,
                                          IObserver channelObserver) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39807")) {
            return (IPagerItemView) change.ipc$dispatch("39807",
                    new Object[]{this, mContext, viewTypeInt, initConfig, channelObserver});
        }
        // Converts the raw integer back to the enum; codes with no case below fall to default and
        // are tried against the extensions.
        PagerViewType viewType = PagerViewType.from(viewTypeInt);
        switch (viewType) {
            // Normal and video channels share CChannelPagerItemView, so a VIDEO item gets the same
            // view class as the NORMAL fallback.
            case PAGER_VIEW_TYPE_NORMAL:
            case PAGER_VIEW_TYPE_VIDEO:
                return new CChannelPagerItemView(mContext, initConfig, channelObserver);
            case PAGER_VIEW_TYPE_SHORT_VIDEO:
                return new RecyclerPagerItemView(mContext, initConfig, channelObserver);
            case PAGER_VIEW_TYPE_HOT:
                return new HotPagerItemView(mContext, initConfig, channelObserver);
            case PAGER_VIEW_TYPE_TRUMP:
                return new TrumpChannelPagerItemView(mContext, initConfig, channelObserver);
            case PAGER_VIEW_TYPE_H5:
                // The H5 view is built from the context alone: initConfig is not passed, and the
                // observer is attached afterwards through setObserver.
                SimplePagerItemView itemView = new H5PagerItemView(mContext);
                itemView.setObserver(channelObserver);
                return itemView;
            case PAGER_LOCAL_CHANNEL:
                return new LocalChannelPagerItemView(mContext, initConfig, channelObserver);
            case PAGER_VIEW_TYPE_AUDIO:
                return new AudioAlbumChannelPagerItemView(mContext, initConfig, channelObserver);
            case PAGER_VIEW_TYPE_TIME_LINE:
                return new TimelinePagerItemView(mContext, initConfig, channelObserver);
            case PAGER_VIEW_LIANBO:
                return new LianBoChannelPagerItemView(mContext, initConfig, channelObserver);
            default:
                break;
        }
        // Extensions are tried in collection order and null entries are skipped; the first
        // IPagerItemView returned wins, and any other return value, including null, moves on to
        // the next extension.
        Collection<IFeedsExtension> extensions = ExtensionLoader.loadServices(IFeedsExtension.class);
        for (IFeedsExtension ext : extensions) {
            if (ext != null) {
                Object obj = ext.createChannelPagerItemView(mContext, viewTypeInt, channelObserver);
                if (obj instanceof IPagerItemView) {
                    return (IPagerItemView) obj;
                }
            }
        }
        // Reached only when neither a built-in case nor an extension produced a view; if failWith
        // returns, the caller receives null.
        AssertUtil.failWith("Create pager item view error, return null");
        return null;
    }

    @Override
    public int getViewType(int position, ChannelItem item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39819")) {
            return (Integer) change.ipc$dispatch("39819",
                    new Object[]{this, position, item});
        }
        // item must not be null, since channelType is read directly. Example: a VIDEO channelType
        // returns PAGER_VIEW_TYPE_VIDEO.type, which createPagerItem turns into a
        // CChannelPagerItemView.
        int channelType = item.channelType;
        if (channelType == ChannelItemType.LOCAL_CHANNEL.type) {
            return PagerViewType.PAGER_LOCAL_CHANNEL.type;
        } else if (channelType == ChannelItemType.SHORT_VIDEO.type) {
            return PagerViewType.PAGER_VIEW_TYPE_SHORT_VIDEO.type;
        } else if (channelType == ChannelItemType.VIDEO.type) {
            return PagerViewType.PAGER_VIEW_TYPE_VIDEO.type;
        } else if (channelType == ChannelItemType.H5.type) {
            return PagerViewType.PAGER_VIEW_TYPE_H5.type;
        } else if (channelType == ChannelItemType.AUDIO_ALBUM.type) {
            return PagerViewType.PAGER_VIEW_TYPE_AUDIO.type;
        } else if (channelType == ChannelItemType.TIME_LINE.type) {
            return PagerViewType.PAGER_VIEW_TYPE_TIME_LINE.type;
        } else if (channelType == ChannelItemType.LIANBO.type) {
            return PagerViewType.PAGER_VIEW_LIANBO.type;
        }
        // Unmatched channel types go to the extension list from FeedsBootstrap rather than
        // ExtensionLoader; an extension returning -1 has no type for this channel and the next one
        // is asked.
        Collection<IFeedsExtension> extensions = FeedsBootstrap.getUnmodifiableFeedsExtensions();
        for (IFeedsExtension extension : extensions) {
            int viewType = extension.getChannelPagerViewType(item.channelType);
            if (viewType != -1) {
                return viewType;
            }
        }
        // With no built-in or extension match, the item is shown as a normal channel.
        return PagerViewType.PAGER_VIEW_TYPE_NORMAL.type;
    }

    @Override
    public int getViewTypeCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "39831")) {
            return (Integer) change.ipc$dispatch("39831",
                    new Object[]{this});
        }
        // Counts only the PagerViewType enum constants.
        return PagerViewType.values().length;
    }

    public IFeedsChannelInfoService channelInfoService;
}
