/*
 * Keeps, for each channel type, a stored list of the channels that a subclass marks as invisible,
 * on top of the channel model it extends. When a channel list arrives, onChannelListReceived
 * passes it to the parent, then moves each invisible item out of it into channelItems and saves
 * those items as a JSON array in shared preferences, under a key built from the channel type.
 * Before the parent loads or returns a channel list, restoreChannels rebuilds channelItems from
 * that stored JSON, so what was read from disk replaces whatever was held in memory.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public abstract class AbstractChannelList extends FeedsChannelModel2 {
	public List<ChannelItem> channelItems;

	public AbstractChannelList(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi networkApi) {
		super(channelType, networkApi);
	}

	@Override
	public void loadChannelListLegacy(IChannelListDataCallback callback, ChannelType type) {
		// Refreshes channelItems from storage before the parent load runs.
		restoreChannels();

		super.loadChannelListLegacy(callback, type);
	}

	@Override
	public List<ChannelItem> getChannelList(ChannelType channelType) {
		restoreChannels();

		return super.getChannelList(channelType);
	}

	public String serializeChannels(@NonNull List<ChannelItem> channels) {
		JSONArray array = new JSONArray();
		for (ChannelItem item : channels) {
			array.put(item.serializeTo());
		}

		return array.toString();
	}

	@Nullable
	public synchronized ChannelItem getFirstChannel() {
		return CollectionUtils3.isCollectionEmpty(channelItems) ? null : channelItems.get(0);
	}

	public String getTabCacheKey() {
		return String.format("com.calteno.open.channel.list.invisible.tab_%s", mChannelType.type);
	}

	/**
	 * Always assigns a new list; a missing or empty stored value yields an empty one.
	 */
	public synchronized void restoreChannels() {
		List<ChannelItem> cache = new ArrayList<>();
		String json = SharedPrefsProvider.getDefault().getString(getTabCacheKey(), "");
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					ChannelItem item = new ChannelItem();
					item.parseFrom(array.optJSONObject(i));

					cache.add(item);
				}
			}
			catch (Throwable e) {
				// malformed cache: keep the items parsed so far
			}
		}

		this.channelItems = cache;
	}

	public synchronized void saveChannels(@NonNull List<ChannelItem> channels) {
		String json = serializeChannels(channels);
		SharedPrefsProvider.getDefault().putString(getTabCacheKey(), json);
	}

	@Override
	public synchronized void onChannelListReceived(@NonNull List<ChannelItem> channels) {
		// The parent sees the list before the invisible items are removed from it; the removal
		// then changes the caller's list in place, leaving only the visible channels.
		super.onChannelListReceived(channels);

		List<ChannelItem> tabs = new ArrayList<>();
		Iterator<ChannelItem> it = channels.iterator();
		while (it.hasNext()) {
			ChannelItem item = it.next();

			if (isInvisibleChannel(item)) {
				it.remove();

				tabs.add(item);
			}
		}

		this.channelItems = tabs;
		saveChannels(tabs);
	}

	public abstract boolean isInvisibleChannel(@NonNull ChannelItem item);
}
