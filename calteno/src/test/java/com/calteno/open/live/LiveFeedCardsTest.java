package com.calteno.open.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$live;
import com.calteno.open.live.feeds.cards.STLive44Card;
import com.calteno.open.live.feeds.cards.STLiveSlideCard45;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ArticleItem2;
import unnamed.CardMatcher;
import unnamed.FeedItemWrapper;
import unnamed.FeedsBootstrap;
import unnamed.FeedsModelEntryImpl;
import unnamed.FeedsUiEntryImpl;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;
import unnamed.SafeClickListener;
import unnamed.SafeModeFlags;
import unnamed.ThemeManager;
import unnamed.ViewIds;
import unnamed.ViewIds10;
import unnamed.WrapperFactory;

/**
 * Served live items take the live cards by the live rules; a live card shows its room, a coming
 * live's card reserves its room at the gateway and cancels it again, and the slide card's "more"
 * opens the collection page, which lists the card's rooms.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFeedCardsTest {

    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FeedsModelEntryImpl.setInstance(null);
        CardMatcher.instance = null;
        // The feed's model as the feed start sets it up, with the extensions' card rules.
        FeedsBootstrap.configureModel();
        new FeedsUiEntryImpl.Builder().build();
        ThemeManager.instance.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        // The taps' half-second window is one static time for the process, which earlier tests' clocks have set.
        Field lastClick = SafeClickListener.class.getDeclaredField("sLastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @After
    public void tearDown() {
        controller.destroy();
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }

    private static FeedItemWrapper match(String json) throws Exception {
        return CardMatcher.getInstance().match(WrapperFactory.wrap(ArticleItem2.parse(new JSONObject(json))), null);
    }

    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aServedLiveItemIsDrawnByTheLiveCard() throws Exception {
        FeedItemWrapper live = match("{\"id\":\"l1\",\"title\":\"Harbour live\",\"style_type\":44,"
                + "\"liveRoom\":{\"room_id\":\"r1\",\"live_status\":2}}");
        assertEquals(SafeModeFlags.flagA, live.getIndex());
        // Without a room the item takes no live card.
        assertEquals(null, match("{\"id\":\"l2\",\"title\":\"No room\",\"style_type\":44}"));

        STLive44Card card = new STLive44Card(activity, (event, input, output) -> false);
        assertTrue(card.checkValid(live));
        card.save(live);
        card.bind(0, live);
        assertTrue(containsText(card, "Harbour live"));
    }

    @Test
    public void theSlideCardsMoreOpensTheCollectionListingItsRooms() throws Exception {
        RouteTables.load(new ARouter$$Root$$live());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());

        FeedItemWrapper slide = match("{\"id\":\"c1\",\"title\":\"Tonight's lives\",\"url\":\"/live/collection\",\"style_type\":45,"
                + "\"sub_items\":[{\"id\":\"l1\",\"title\":\"Harbour live\",\"liveRoom\":{\"room_id\":\"r1\"}},"
                + "{\"id\":\"l2\",\"title\":\"Market live\",\"liveRoom\":{\"room_id\":\"r2\"}}]}");
        assertEquals(SafeModeFlags.flagB, slide.getIndex());
        STLiveSlideCard45 card = new STLiveSlideCard45(activity, (event, input, output) -> false);
        assertTrue(card.checkValid(slide));
        // The feed's list keeps the item on the card, then binds it.
        card.save(slide);
        card.bind(0, slide);

        card.onMoreClick();
        // The router hands the start to the main thread once its interceptors have run.
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(LiveCollectionActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c1", started.getStringExtra("collectionId"));

        LiveCollectionActivity page = Robolectric.buildActivity(LiveCollectionActivity.class, started).setup().get();
        assertEquals("Tonight's lives", ((TextView) page.findViewById(ViewIds.tv_title)).getText().toString());
        RecyclerView list = page.findViewById(ViewIds.rv_cards);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The two rooms and the footer.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(containsText(list, "Harbour live"));
        assertTrue(containsText(list, "Market live"));
    }

    @Test
    public void aComingLivesCardReservesItsRoomAndCancelsAgain() throws Exception {
        List<String> asked = new ArrayList<>();
        ServedGateway.install(request -> {
            asked.add(request.getApiName());
            return "{}";
        });
        FeedItemWrapper coming = match("{\"id\":\"l3\",\"title\":\"Launch tomorrow\",\"style_type\":44,"
                + "\"liveRoom\":{\"room_id\":\"r3\",\"live_status\":1,\"start_time\":4102444800000}}");
        STLive44Card card = new STLive44Card(activity, (event, input, output) -> false);
        card.save(coming);
        card.bind(0, coming);
        View reserve = card.findViewById(ViewIds10.btn_reservation);
        ArticleItem2 article = (ArticleItem2) coming.getContent();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reserve.performClick();
        waitFor(() -> article.isAppointed);
        assertTrue(article.liveRoom.isLiveFlag());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        reserve.performClick();
        waitFor(() -> !article.isAppointed);
        assertEquals(Arrays.asList("emas.appoint.appoint", "emas.appoint.appoint"), asked);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
