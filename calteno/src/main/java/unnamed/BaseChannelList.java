/*
 * Keeps the default channel items of a channel list, filtered by a subclass's acceptItem, and
 * rebuilds them each time the parent model receives a channel list. All access to channelItems
 * locks on the list itself, and readers get a copy.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.network.api.IFeedsNetWorkApi;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannelList extends FeedsChannelModel2 {
    /**
     * Lock on this list before touching it. Outside code should read it through getChannelItems.
     */
    @NonNull
    public final List<ChannelItem> channelItems = new ArrayList<>();

    public BaseChannelList(@NonNull ChannelType channelType, @NonNull IFeedsNetWorkApi iFeedsNetWorkApi) {
        super(channelType, iFeedsNetWorkApi);
    }

    public static boolean isPresidentLearningCalendar(@NonNull ChannelItem channelItem) {
        return channelItem.channelType == ChannelItemType.PRESIDENT_LEARNING_CALENDAR.type;
    }

    /**
     * The check that the channel lists share: the president learning calendar is not shown as a channel.
     */
    public static boolean isValidChannelItem(@NonNull ChannelItem channelItem) {
        return !isPresidentLearningCalendar(channelItem);
    }

    // 更新默认频道项
    public void updateDefaultItems(@NonNull List<ChannelItem> channelItems) {
        synchronized (this.channelItems) {
            this.channelItems.clear();
            // The list was cleared above, so it ends up holding only items from this call. Null
            // items and items that acceptItem rejects are skipped, and only items with is_default
            // true are kept. For example, [A default, null, B not default] yields [A].
            for (ChannelItem item : channelItems) {
                if (item == null) {
                    continue;
                }
                if (!acceptItem(item)) {
                    continue;
                }
                if (item.is_default == true) {
                    this.channelItems.add(item);
                }
            }
        }
    }

    @NonNull
    public List<ChannelItem> getChannelItems() {
        synchronized (channelItems) {
            // The copy is made under the lock, so callers can iterate it without holding the lock.
            return new ArrayList<>(channelItems);
        }
    }

    public void resetLoadState() {
        mRemoteLoaded = false;
    }

    public void keepOnlyLearningCalendar(@NonNull List<ChannelItem> channelItems) {
        // Changes the argument, not this.channelItems. Afterwards the list holds only the calendar
        // item, or is empty if none was found.
        ChannelItem learningCalendar = ChannelItemUtil.find(channelItems, ChannelItemType.PRESIDENT_LEARNING_CALENDAR.type);
        channelItems.clear();
        if (learningCalendar != null) {
            channelItems.add(learningCalendar);
        }
    }

    @Override
    public void onChannelListReceived(@NonNull List<ChannelItem> channelItems) {
        // The parent handles the list first, and only then are the default items rebuilt from it.
        super.onChannelListReceived(channelItems);
        updateDefaultItems(channelItems);
    }

    /**
     * Return false to keep an item out of the default items.
     */
    public abstract boolean acceptItem(@NonNull ChannelItem item);
}
