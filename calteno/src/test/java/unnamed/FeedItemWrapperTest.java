package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calteno.open.feedsimpl.channel.hours24.TimelineCardData;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedItemWrapperTest {

    private static final String ITEM = "{\"id\":\"a1\",\"title\":\"Rain\",\"url\":\"http://127.0.0.1/a1\",\"style_type\":121,"
            + "\"item_type\":2,\"thumbnails\":[{\"url\":\"http://127.0.0.1/a1.png\",\"width\":3,\"height\":2}],"
            + "\"sub_items\":[{\"id\":\"s1\",\"title\":\"Sun\"},{\"id\":\"s2\",\"title\":\"Wind\"}]}";

    @Test
    public void aServedItemIsWrappedWithItsStyleAndSubItems() throws Exception {
        FeedItem item = (FeedItem) WrapperFactory.wrap(ArticleItem2.parse(new JSONObject(ITEM)));
        assertEquals("a1", item.getId());
        assertEquals(121, item.getInvalidIndex());
        assertEquals(2, item.getInvalidId());
        assertEquals("http://127.0.0.1/a1.png", item.getDefaultThumbnailUrl2());
        assertEquals(2, item.getSubItems().size());
        assertEquals("Wind", item.getArticle().sub_items.get(1).title);
        assertNull(WrapperFactory.wrap(new AdInfo2()));
    }

    @Test
    public void theNewsListCacheGivesTheItemBack() throws Exception {
        FeedItem item = (FeedItem) WrapperFactory.wrap(ArticleItem2.parse(new JSONObject(ITEM)));
        item.setOnTop(true);
        ItemInfo info = new ItemInfo();
        item.serializeTo(info);
        assertEquals(1, info.getIndex());

        FeedItem back = (FeedItem) ModelConverter.toModel(info);
        assertEquals("a1", back.getId());
        assertEquals("Rain", back.getTitle());
        assertEquals(121, back.getInvalidIndex());
        assertTrue(back.isOnTop());
        assertEquals(2, back.getSubItems().size());
    }

    @Test
    public void aTimelineDateCardIsTypedByItsModeAndKeepsItsFilterLabels() throws Exception {
        assertEquals(CardType.TIMELINE_TOP_DATE, new TimelineCardData(1700000000000L, TimelineCardData.Mode.TOP).getIndex());
        TimelineCardData normal = new TimelineCardData(1700000000000L, 7);
        assertEquals(CardType.TIMELINE_NORMAL_DATE, normal.getIndex());

        ChannelFilterInfo info = new ChannelFilterInfo();
        info.parseFrom(new JSONObject("{\"time\":5,\"filter_label\":[{\"ds_id\":3,\"title\":\"All\"}]}"));
        normal.setFilterLabels(info.filterLabels);
        assertEquals("All", FilterLabelSelector.getShowLabel(normal.getContent().filterLabels).title);
        ChannelFilterInfo back = new ChannelFilterInfo();
        back.parseFrom(info.serializeTo());
        assertEquals(5, back.time);
        assertEquals(3, back.filterLabels.get(0).ds_id);
    }
}
