package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The channel list models' rules: invisible channels are taken out of a received list and kept per channel type
 * across instances, and the task's default items leave out the president learning calendar.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListRulesTest {

    @Before
    public void setUp() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
    }

    private static ChannelItem item(long id, int channelType) {
        ChannelItem item = new ChannelItem();
        item.id = id;
        item.channelType = channelType;
        item.is_default = true;
        return item;
    }

    private static AbstractChannelList bannerList() {
        return new AbstractChannelList(FeedsChannelType.NEWS, new ChannelApiImpl()) {
            @Override
            public boolean isInvisibleChannel(ChannelItem item) {
                return item.channelType == ChannelItemType.SUPPER_BANNER.type;
            }
        };
    }

    @Test
    public void invisibleChannelsLeaveTheReceivedListAndAreRestoredForTheSameTypeOnly() {
        List<ChannelItem> received = new ArrayList<>(Arrays.asList(item(1, 0), item(2, ChannelItemType.SUPPER_BANNER.type)));

        bannerList().onChannelListReceived(received);

        assertEquals(1, received.size());
        assertEquals(1L, received.get(0).id);
        AbstractChannelList restored = bannerList();
        restored.restoreChannels();
        assertEquals(2L, restored.getFirstChannel().id);
        AbstractChannelList other = new AbstractChannelList(FeedsChannelType.CCTV, new ChannelApiImpl()) {
            @Override
            public boolean isInvisibleChannel(ChannelItem item) {
                return true;
            }
        };
        other.restoreChannels();
        assertNull(other.getFirstChannel());
        // A cache that is not a JSON array restores nothing.
        SharedPrefsProvider.getDefault().putString(restored.getTabCacheKey(), "{");
        restored.restoreChannels();
        assertNull(restored.getFirstChannel());
    }

    @Test
    public void theTasksDefaultItemsLeaveOutThePresidentLearningCalendar() {
        ChannelListTask task = new ChannelListTask(FeedsChannelType.NEWS, new ChannelApiImpl());

        task.onChannelListReceived(Arrays.asList(item(1, 0), item(2, ChannelItemType.PRESIDENT_LEARNING_CALENDAR.type)));

        assertEquals(1, task.getChannelItems().size());
        assertEquals(1L, task.getChannelItems().get(0).id);
    }
}
