package unnamed;

import android.text.TextUtils;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.article.ChannelRefreshType;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataResponseInterceptor;

import java.util.HashMap;
import java.util.Map;

/**
 * One request for a channel's articles. channelId is the channel shown (the chosen sub channel
 * when there is one) and subChannelId the channel holding it, -1 without sub channels. The
 * request's fields go to the server as query parameters, next to what was put and the extras.
 */
public class ChannelArticleRequest extends ChannelParams {

    public String channelId;
    public long subChannelId = -1L;
    public String channel;
    public String tabName;
    public int itemType;
    public int channelType;
    public int channelItemType;
    public NetConstDef.ChannelMethodType methodType = NetConstDef.ChannelMethodType.NEW;
    public ChannelRefreshType refreshType = ChannelRefreshType.DEFAULT;
    /** The pull that started the request, sent as the pull_type header; -1 for none. */
    public int refreshingType = -1;
    public int articlesCount;
    public int offset;
    public int loadMode = -1;
    public int position = -1;
    public boolean preload;
    public String categoryId;
    public String itemCategoryId;
    public String weMediaId;
    public int weMediaType;
    public String adcode;
    public Double longitude;
    public Double latitude;
    public Map<String, String> extraParams;
    public IChannelArticleDataResponseInterceptor responseInterceptor;
    public Article lastArticle;

    public void setChannel(ChannelItem item, ChannelType type) {
        channelId = String.valueOf(item.getCurrentChannelId());
        subChannelId = item.hasSubChannel() ? item.getId() : -1L;
        channel = item.getCurrentChannelName();
        tabName = channel;
        itemType = item.getChannelItemType();
        channelType = itemType;
        channelItemType = itemType;
        if (type != null) {
            put("tab", type.type);
        }
    }

    public void setLastArticle(Article article) {
        lastArticle = article;
    }

    public long getChannelId() {
        return TextUtils.isEmpty(channelId) ? -1L : Long.parseLong(channelId);
    }

    public long getRequestKey() {
        return getChannelId();
    }

    public boolean isRefresh() {
        return methodType == NetConstDef.ChannelMethodType.NEW;
    }

    public String getParam(String key, String defaultValue) {
        String value = getParams().get(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> map = new HashMap<>(super.getParams());
        putIfSet(map, "method", methodType == null ? null : methodType.method);
        map.put("count", String.valueOf(articlesCount));
        map.put("offset", String.valueOf(offset));
        map.put("item_type", String.valueOf(channelItemType));
        if (refreshType != null) {
            map.put("auto", String.valueOf(refreshType.autoType));
        }
        putIfSet(map, "category_id", categoryId);
        putIfSet(map, "wemedia_id", weMediaId);
        if (weMediaId != null) {
            map.put("wemedia_type", String.valueOf(weMediaType));
        }
        putIfSet(map, "adcode", adcode);
        putIfSet(map, "longitude", longitude == null ? null : String.valueOf(longitude));
        putIfSet(map, "latitude", latitude == null ? null : String.valueOf(latitude));
        if (lastArticle != null && !isRefresh()) {
            putIfSet(map, "last_id", lastArticle.getId());
        }
        if (extraParams != null) {
            map.putAll(extraParams);
        }
        return map;
    }

    private static void putIfSet(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }
}
