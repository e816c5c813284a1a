package unnamed;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.video.videocache.IPreloadService;

import java.util.ArrayList;
import java.util.List;

/**
 * The feed's cache rules: which channels stand as tabs, and how long a channel's articles (the remote config's
 * channel_article_refresh_interval) and its channel list on a tab change (tab_change_channel_update_interval) stay
 * fresh.
 */
public class VideoCacheManager {
    public static final long DEFAULT_CACHE_TIME_MILLIS = 60 * 60 * 1000L;
    public static volatile long cacheTimeMillis = DEFAULT_CACHE_TIME_MILLIS;
    public static volatile long preloadTimeMillis = DEFAULT_CACHE_TIME_MILLIS;

    /**
     * The channels that stand as tabs: the fixed ones and those the user keeps (is_default); never null.
     */
    public static List<ChannelItem> filterFixedChannels(List<ChannelItem> channelItems) {
        List<ChannelItem> tabs = new ArrayList<>();
        if (channelItems != null) {
            for (ChannelItem item : channelItems) {
                if (item != null && (item.is_fixed || item.is_default())) {
                    tabs.add(item);
                }
            }
        }
        return tabs;
    }

    public static long getCacheTimeMillis() {
        return cacheTimeMillis;
    }

    public static void setCacheTimeMillis(long millis) {
        cacheTimeMillis = millis;
    }

    public static long getDefaultCacheTimeMillis() {
        return DEFAULT_CACHE_TIME_MILLIS;
    }

    public static long getPreloadTimeMillis() {
        return preloadTimeMillis;
    }

    public static void setPreloadTimeMillis(long millis) {
        preloadTimeMillis = millis;
    }

    /**
     * Preloads the default video of each item through the preload service.
     */
    public static void cacheVideos(List<ArticleItem2> items) {
        IPreloadService service = ServiceLocator.getService(IPreloadService.class);
        if (service == null) {
            return;
        }
        for (ArticleItem2 item : items) {
            UmsArticleInfo video = item.getDefaultVideo();
            if (video != null) {
                service.cacheFile(video.url, video.length, NumberUtils.parseLongOrDefault(video.video_size, 0L));
            }
        }
    }

    /**
     * Cancels the preloads of the items' default videos.
     */
    public static void cancelVideoCache(List<ArticleItem2> items) {
        IPreloadService service = ServiceLocator.getService(IPreloadService.class);
        if (service == null) {
            return;
        }
        for (ArticleItem2 item : items) {
            UmsArticleInfo video = item.getDefaultVideo();
            if (video != null) {
                service.cancelFileCache(video.url);
            }
        }
    }
}
