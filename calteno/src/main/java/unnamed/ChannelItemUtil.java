package unnamed;

import android.text.TextUtils;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Lookups over channel lists and a channel's sub channels. A channel's current sub channel is the
 * one whose id its local info holds; with none chosen (-1) the channel itself is current.
 */
public class ChannelItemUtil {

    public static ChannelItem getCurrentChannelItem(ChannelItem item) {
        if (item.hasSubChannel() && item.localInfo.currentChannelId != -1L) {
            ChannelItem sub = item.findSubChannelItem(item.localInfo.currentChannelId);
            if (sub != null) {
                return sub;
            }
        }
        return item;
    }

    public static long getCurrentChannelId(ChannelItem item) {
        return getCurrentChannelItem(item).id;
    }

    public static String getCurrentChannelName(ChannelItem item) {
        return getCurrentChannelItem(item).name;
    }

    /** The name a refresh is tracked under: the channel's, then the current sub channel's. */
    public static String getTrackingName(ChannelItem item) {
        ChannelItem current = getCurrentChannelItem(item);
        return current == item ? item.name : item.name + "-" + current.name;
    }

    public static boolean isIdInChannelItem(long id, ChannelItem item) {
        return item.id == id || isSubChannelId(id, item);
    }

    public static boolean isSubChannelId(long channelId, ChannelItem item) {
        return item.findSubChannelItem(channelId) != null;
    }

    public static List<ChannelItem> parseSubChannels(JSONObject json, ChannelItem parent) {
        JSONArray array = json.optJSONArray("sub_channels");
        if (array == null) {
            return null;
        }
        List<ChannelItem> subChannels = new ArrayList<>(array.length());
        for (int i = 0; i < array.length(); i++) {
            JSONObject subJson = array.optJSONObject(i);
            if (subJson != null) {
                ChannelItem sub = new ChannelItem();
                sub.parseFrom(subJson);
                subChannels.add(sub);
            }
        }
        return subChannels;
    }

    public static JSONArray serializeSubChannels(List<ChannelItem> subChannels) {
        JSONArray array = new JSONArray();
        if (subChannels != null) {
            for (ChannelItem sub : subChannels) {
                array.put(sub.serializeTo());
            }
        }
        return array;
    }

    public static void setChannelType(List<ChannelItem> items, ChannelType type) {
        if (items != null) {
            for (ChannelItem item : items) {
                item.setChannelTypeBelongsTo(type);
            }
        }
    }

    public static ChannelItem findChannelById(List<ChannelItem> items, long channelId) {
        int index = indexOfChannel(channelId, items);
        return index < 0 ? null : items.get(index);
    }

    public static int indexOfChannel(long channelId, List<ChannelItem> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).id == channelId) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The index of the channel holding the id, as its own or as a sub channel's. */
    public static int indexOfChannelId(long channelId, List<ChannelItem> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (isIdInChannelItem(channelId, items.get(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The index of the first channel with a sub channel chosen. */
    public static int indexOfSubChannelItem(List<ChannelItem> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).hasSubChannel() && items.get(i).localInfo.currentChannelId != -1L) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static int getDefaultIndex(List<ChannelItem> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).is_default()) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static long getDefaultChannelId(List<ChannelItem> items) {
        int index = getDefaultIndex(items);
        return index < 0 ? -1L : items.get(index).id;
    }

    /** The index of the last default channel: the one that turns current when nothing is chosen. */
    public static int getLastIndex(List<ChannelItem> items) {
        int last = -1;
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).is_default()) {
                    last = i;
                }
            }
        }
        return last;
    }

    /** How many channels show in the bar: those with a name. */
    public static int getDisplayCount(List<ChannelItem> items) {
        int count = 0;
        if (items != null) {
            for (ChannelItem item : items) {
                if (!TextUtils.isEmpty(item.name)) {
                    count++;
                }
            }
        }
        return count;
    }

    public static int getFirstVisibleIndexNotInExcludeTypes(List<ChannelItem> items, Collection<Integer> excludeTypes) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (excludeTypes == null || !excludeTypes.contains(items.get(i).channelType)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static boolean isChannelListChanged(List<ChannelItem> src, List<ChannelItem> pending) {
        if (src == null || pending == null) {
            return src != pending;
        }
        return !src.equals(pending);
    }

    public static ChannelItem find(List<ChannelItem> items, int channelItemType) {
        return findByType(items, channelItemType);
    }

    public static ChannelItem findItemByType(List<ChannelItem> items, int channelItemType) {
        return findByType(items, channelItemType);
    }

    public static ChannelItem findByType(List<ChannelItem> items, int channelItemType) {
        if (items != null) {
            for (ChannelItem item : items) {
                if (item.channelType == channelItemType) {
                    return item;
                }
            }
        }
        return null;
    }
}
