package unnamed;

import android.text.TextUtils;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.service.channel.IChannelHardcodeGenerator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * ChannelModel's memory cache: the channel list of its tab and the refresh time of each channel and sub channel.
 */
public class ChannelCache {
    public final List<ChannelItem> channels = new ArrayList<>();
    public final Map<Long, Long> refreshTimes = new HashMap<>();

    /**
     * The built-in channel list of a channel type (the feeds model entry's hard-code generator), used while the
     * repository holds none; empty when there is none.
     */
    @SuppressWarnings("unchecked")
    public static List<ChannelItem> defaultChannels(ChannelType channelType) {
        IChannelHardcodeGenerator<ChannelType> generator = FeedsModelEntryImpl.peekInstance().getChannelHardcodeGenerator();
        String json = generator == null ? null : generator.generateHardcodeJsonStr(channelType);
        List<ChannelItem> channels = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                channels = ChannelListResponse.fromJson(new JSONObject(json)).getChannels();
            } catch (Exception ignored) {
            }
        }
        return channels == null ? new ArrayList<ChannelItem>() : channels;
    }

    public synchronized List<ChannelItem> getChannels() {
        return new ArrayList<>(channels);
    }

    /**
     * True while nothing is cached: ChannelModel then reads the list from its repository.
     */
    public synchronized boolean isLoaded() {
        return channels.isEmpty();
    }

    public synchronized int size() {
        return channels.size();
    }

    public synchronized void clear() {
        channels.clear();
        refreshTimes.clear();
    }

    public synchronized void replaceAll(List<ChannelItem> items) {
        channels.clear();
        addAll(items);
    }

    /**
     * A channel already cached is updated in place; new ones are appended.
     */
    public synchronized void addAll(List<ChannelItem> items) {
        if (items == null) {
            return;
        }
        for (ChannelItem item : items) {
            if (!updateItem(item)) {
                channels.add(item);
            }
        }
    }

    public synchronized ChannelItem findChannel(long channelId) {
        for (ChannelItem item : channels) {
            if (item.getId() == channelId) {
                return item;
            }
        }
        return null;
    }

    public synchronized boolean updateItem(ChannelItem item) {
        ChannelItem cached = item == null ? null : findChannel(item.getId());
        if (cached != null && cached != item) {
            cached.update(item);
        }
        return cached != null;
    }

    public synchronized void updateCurrentSubChannel(ChannelItem item) {
        ChannelItem cached = item == null ? null : findChannel(item.getId());
        if (cached != null) {
            cached.setCurrentChannelId(item.getCurrentChannelId());
        }
    }

    public synchronized void saveRefreshTime(long channelId, long time) {
        refreshTimes.put(channelId, time);
    }

    public synchronized long getArticlesRefreshTime(long channelId) {
        Long time = refreshTimes.get(channelId);
        return time == null ? 0L : time;
    }
}
