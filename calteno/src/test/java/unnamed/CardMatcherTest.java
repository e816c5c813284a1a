package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calteno.open.feeds.model.api.IFeedsModelEntry;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Served feed items get their card type from the rules the feeds model entry gives by default:
 * vote activities and tables are told apart by the data they carry.
 */
@RunWith(RobolectricTestRunner.class)
public class CardMatcherTest {

    private static final String VOTE = "{\"id\":\"v1\",\"title\":\"Vote\",\"style_type\":140,\"activityInfo\":{\"activityType\":1,"
            + "\"voteInfo\":{\"voteStyle\":2,\"voteList\":[{\"type\":1,\"voteOptionList\":[{\"optionNumber\":\"1\",\"optionName\":\"Yes\"}]}]}}}";

    private static String table(String lastLine) {
        return "{\"id\":\"t1\",\"style_type\":128,\"formInfo\":{\"head_data\":[{},{},{}],\"line_data\":["
                + "{\"cells\":[{},{},{}]}," + lastLine + "]}}";
    }

    @Before
    public void installModelEntry() {
        FeedsModelEntryImpl.setInstance(null);
        CardMatcher.instance = null;
        FeedsModelEntryFactory.newBuilder().build();
    }

    @After
    public void clear() {
        FeedsModelEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }

    private static FeedItemWrapper match(String json) throws Exception {
        return CardMatcher.getInstance().match(WrapperFactory.wrap(ArticleItem2.parse(new JSONObject(json))), null);
    }

    @Test
    public void servedItemsAreDispatchedByTheirData() throws Exception {
        assertEquals(CardType.CARD_140, match(VOTE).getIndex());
        assertEquals(CardType.CARD_128, match(table("{\"cells\":[{},{},{}]}")).getIndex());
        // A table line with a missing cell fits no card.
        assertNull(match(table("{\"cells\":[{},{}]}")));
        // A vote whose question has no options is no activity card.
        assertNull(match(VOTE.replace("[{\"optionNumber\":\"1\",\"optionName\":\"Yes\"}]", "[]")));
        // A style that no rule knows falls to a plain card in the compatibility pass.
        assertTrue(match("{\"id\":\"u1\",\"title\":\"Plain\",\"style_type\":9999}").getIndex() > 0);
    }

    @Test
    public void theEntryIsBuiltOnceAndItsRequiredPartsFailFast() {
        FeedsModelEntryImpl entry = FeedsModelEntryImpl.peekInstance();
        IFeedsModelEntry.IBuilder second = FeedsModelEntryFactory.newBuilder();
        second.injectGetFeedsLimitCallback(() -> 5).build();
        assertSame(entry, FeedsModelEntryImpl.peekInstance());
        assertEquals(100000, entry.getFeedsLimitCallback().getFeedsLimit());
        assertTrue(entry.getGroupCardDetector().isGroupCard(41));
        try {
            entry.getNetworkConfig();
            fail();
        } catch (RuntimeException expected) {
            assertEquals("You have not initialized infoflow network config!", expected.getMessage());
        }
    }
}
