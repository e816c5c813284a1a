/*
 * Extends the feed data service so that, for timeline-type channels with preloading enabled,
 * article results pass through a ChannelArticlePreloader instead of going straight to the caller.
 * Before each redirected call the caller's callback is stored in the helper, and the helper itself
 * is handed to the superclass as the callback. All other requests go through unchanged with the
 * caller's own callback.
 */
package unnamed;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feedsimpl.channel.model.service.CFeedsDataServiceImpl;

public class CachedFeedsDataService extends CFeedsDataServiceImpl {

    /**
     * One helper instance is shared by every call made on this service.
     */
    public ChannelArticlePreloader cacheHelper = new ChannelArticlePreloader();

    @Override
    public void readLocalChannelArticles(final ChannelType channelType, final ChannelArticleRequest request, boolean strategy, final IChannelArticleDataCallback callback) {
        if (cacheHelper.isTimeLineType(request.channelType) && cacheHelper.isPreloadEnabled()) {
            cacheHelper.setCallback(callback);
            super.readLocalChannelArticles(channelType, request, strategy, cacheHelper);
        } else {
            super.readLocalChannelArticles(channelType, request, strategy, callback);
        }
    }

    @Override
    public void requestChannelArticle(final ChannelType channelType, final ChannelArticleRequest request, final IChannelArticleDataCallback callback) {
        // Unlike readLocalChannelArticles, network requests are redirected only for the NEW method
        // type; other method types keep the caller's callback.
        if (cacheHelper.isTimeLineType(request.channelType) && cacheHelper.isPreloadEnabled() && request.methodType == NetConstDef.ChannelMethodType.NEW) {
            cacheHelper.setCallback(callback);
            super.requestChannelArticle(channelType, request, cacheHelper);
        } else {
            super.requestChannelArticle(channelType, request, callback);
        }
    }
}
