package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feedsimpl.channel.ui.card.video.Ratio34VideoCard50;
import com.calteno.open.feedsimpl.channel.ui.card.video.VideoCard20;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feeds start task sets up the feeds model and UI: served video items are matched to their card types and drawn by
 * the video cards that the card factory it injects makes.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedsInitTaskTest {

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }

    @After
    public void tearDown() {
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static AbstractCard draw(Activity activity, String json, int cardType) throws Exception {
        FeedItemWrapper item = CardMatcher.getInstance().match(WrapperFactory.wrap(ArticleItem2.parse(new JSONObject(json))), null);
        assertEquals(cardType, item.getIndex());
        AbstractCard card = FeedsUiEntryImpl.obtainInstance().getCardFactory().create(item.getIndex(), activity, null);
        assertTrue(card.checkValid(item));
        card.bind(0, item);
        return card;
    }

    @Test
    public void servedVideoItemsAreDrawnByTheVideoCards() throws Exception {
        new FeedsInitTask().call();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AbstractCard video = draw(activity, "{\"id\":\"v1\",\"title\":\"Harbour at dawn\",\"style_type\":20}", CardType.VIDEO_20);
        assertTrue(video instanceof VideoCard20);
        assertTrue(shows(video, "Harbour at dawn"));
        AbstractCard tall = draw(activity, "{\"id\":\"v2\",\"title\":\"Night market\",\"style_type\":50}", CardType.RATIO_34_VIDEO_50);
        assertTrue(tall instanceof Ratio34VideoCard50);
        assertTrue(shows(tall, "Night market"));
    }

    @Test
    public void aCardBoundAgainWithTheDoubleLineKeepsOnlyItsTwoLines() throws Exception {
        new FeedsInitTask().call();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AbstractCard card = draw(activity, "{\"id\":\"v1\",\"title\":\"Harbour at dawn\",\"style_type\":20}", CardType.VIDEO_20);

        // A group footer's bind sets the double line; its unbind puts the base line back before the next bind.
        card.setBottomDividerStyle(CardDivider.Style.DOUBLE_LINE);
        card.unbind();
        card.setBottomDividerStyle(CardDivider.Style.DOUBLE_LINE);
        assertEquals(2, card.mBottomDivider.getChildCount());
        card.unbind();
        assertEquals(0, card.mBottomDivider.getChildCount());
    }
}
