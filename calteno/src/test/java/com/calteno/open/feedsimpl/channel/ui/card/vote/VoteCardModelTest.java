package com.calteno.open.feedsimpl.channel.ui.card.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.calteno.open.uninet.api.Uninet;
import com.calteno.open.uninet.api.rpc.RpcConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.multi.list.CMultiPolylineLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.CardType;
import unnamed.FeedsUiEntryImpl;
import unnamed.ViewIds;
import unnamed.ViewIds9;
import unnamed.ArticleItem2;
import unnamed.CacheEntry2;
import unnamed.FeedItem;
import unnamed.VoteCardHelper;

@RunWith(RobolectricTestRunner.class)
public class VoteCardModelTest {
    private static final String ITEM = "{\"id\":\"act7\",\"activityInfo\":{\"activityType\":1,\"status\":2,"
            + "\"voteInfo\":{\"voteStyle\":2,\"voteCount\":4,\"settings\":{\"checkEnabled\":0},\"voteList\":[{\"questionNumber\":\"q1\","
            + "\"type\":1,\"voteOptionList\":[{\"optionNumber\":\"o1\",\"optionName\":\"Yes\",\"optionVoteRatio\":\"50\"},"
            + "{\"optionNumber\":\"o2\",\"optionName\":\"No\",\"optionVoteRatio\":\"50\"}]}]}}}";
    private static final String RESULT = "{\"voteCount\":5,\"questions\":[{\"questionNumber\":\"q1\",\"type\":1,"
            + "\"voteOptionList\":[{\"optionNumber\":\"o1\",\"optionName\":\"Yes\",\"optionVoteRatio\":\"60\"},"
            + "{\"optionNumber\":\"o2\",\"optionName\":\"No\",\"optionVoteRatio\":\"40\"}]}],"
            + "\"myVoteOptionList\":[{\"questionNumber\":\"q1\",\"optionNumbers\":[\"o1\"]}]}";

    private HttpServer server;
    private final AtomicReference<String> posted = new AtomicReference<>();

    private void serveVotes() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                posted.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] body;
            try {
                body = new JSONObject().put("dataStr", RESULT).toString().getBytes(StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        ServedGateway.install(ServedGateway.postingTo(server));
    }

    @Before
    public void startNetwork() {
        // As the start does: the app context, then the network layer (uninet).
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Uninet.newBuilder().setApplication(RuntimeEnvironment.getApplication())
                .setRpcConfig(RpcConfig.newBuilder().setDomain("127.0.0.1").setAppKey("key").setAppSecret("secret").build())
                .build();
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private static void await(List<?> received) throws InterruptedException {
        for (int i = 0; i < 100 && received.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    @Test
    public void aVoteIsPostedAndTheServersSharesAndTheUsersChoiceReachTheItem() throws Exception {
        serveVotes();
        FeedItem item = new FeedItem(ArticleItem2.parse(new JSONObject(ITEM)));
        ArticleItem2 article = (ArticleItem2) item.getContent();
        List<CacheEntry2> options = VoteCardHelper.buildVoteOptions(article, 2);
        final List<Integer> codes = new ArrayList<>();
        final List<Integer> events = new ArrayList<>();
        VoteCardModel model = new VoteCardModel();
        model.setCallbacks((event, input, output) -> events.add(event), (code, feedItem) -> codes.add(code));

        model.vote(item, Collections.singletonList(options.get(0)));
        assertTrue(model.isSubmitting());
        await(codes);

        assertEquals(Collections.singletonList(0), codes);
        assertFalse(model.isSubmitting());
        assertEquals(Collections.singletonList(24), events);
        JSONObject question = new JSONObject(posted.get()).getJSONObject("param").getJSONObject("addActVoteCmd")
                .getJSONArray("questions").getJSONObject(0);
        assertEquals("q1", question.getString("questionNumber"));
        assertEquals("o1", question.getJSONArray("optionNumbers").getString(0));
        // The card now shows the finished vote with the server's shares and the user's pick.
        assertEquals(3, VoteCardHelper.getVoteStatus(article));
        assertEquals(5, VoteCardHelper.getVoteId(article));
        List<CacheEntry2> shown = VoteCardHelper.buildVoteOptions(article, 3);
        assertEquals("60", shown.get(0).getValue());
        assertTrue(shown.get(0).isEnabled());
        assertFalse(shown.get(1).isEnabled());
    }

    @Test
    public void aSingleChoiceVoteWhoseSubmitGetsNoAnswerTellsTheCardItWasNotTaken() throws Exception {
        FeedItem item = new FeedItem(ArticleItem2.parse(new JSONObject(ITEM)));
        List<CacheEntry2> options = VoteCardHelper.buildVoteOptions((ArticleItem2) item.getContent(), 2);
        final List<Integer> codes = new ArrayList<>();
        VoteCardModel model = new VoteCardModel();
        model.setCallbacks((event, input, output) -> true, (code, feedItem) -> codes.add(code));

        // Without a served transport the gateway gives no response, which the model reports as a vote not taken.
        model.vote(item, Collections.singletonList(options.get(1)));
        await(codes);

        assertEquals(Collections.singletonList(1073741823), codes);
        assertEquals(2, VoteCardHelper.getVoteStatus((ArticleItem2) item.getContent()));
    }

    @Test
    public void aTapOnTheVsCardsLeftSidePostsTheVoteAndTheCardShowsTheServersShares() throws Exception {
        serveVotes();
        new FeedsUiEntryImpl.Builder().build();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        final List<Integer> events = new ArrayList<>();
        VsVoteCard139 card = new VsVoteCard139(activity, (event, input, output) -> event == 24 && events.add(event));
        activity.setContentView(card);
        FeedItem item = new FeedItem(ArticleItem2.parse(new JSONObject(ITEM.replace("\"checkEnabled\":0", "\"checkEnabled\":0,\"submitEnabled\":1")
                .replaceFirst("\\{\"questionNumber", "{\"voteTitle\":\"Yes or no?\",\"questionNumber"))));
        item.setCardType(CardType.VS_VOTE);
        assertTrue(card.checkValid(item));
        card.save(item);
        card.bind(0, item);
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        card.layout(0, 0, 400, card.getMeasuredHeight());
        assertEquals("Yes or no?", ((TextView) card.findViewById(ViewIds9.title)).getText().toString());

        View indicator = card.findViewById(ViewIds9.indicator);
        long now = SystemClock.uptimeMillis();
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 5, 0));
        indicator.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 5, 0));
        await(events);

        assertEquals("o1", new JSONObject(posted.get()).getJSONObject("param").getJSONObject("addActVoteCmd")
                .getJSONArray("questions").getJSONObject(0).getJSONArray("optionNumbers").getString(0));
        assertEquals(View.VISIBLE, card.findViewById(ViewIds9.result_layout).getVisibility());
        assertEquals("60%", ((TextView) card.findViewById(ViewIds9.result_left_num)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void aSubmitWithNothingChosenIsRefusedWithATipAndOneWhileAVoteIsPendingIsIgnored() throws Exception {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        new FeedsUiEntryImpl.Builder().build();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        VsVoteCard139 card = new VsVoteCard139(controller.get(), null);
        FeedItem item = new FeedItem(ArticleItem2.parse(new JSONObject(ITEM)));
        item.setCardType(CardType.VS_VOTE);
        card.save(item);
        card.bind(0, item);

        card.doVoteSubmit(Collections.emptyList());
        ShadowLooper.idleMainLooper();
        assertEquals("vote select none toast", ShadowToast.getTextOfLatestToast());
        assertNull(card.mVoteCardModel);

        List<CacheEntry2> options = VoteCardHelper.buildVoteOptions((ArticleItem2) item.getContent(), 2);
        card.doVoteSubmit(options.subList(0, 1));
        VoteCardModel pending = card.mVoteCardModel;
        assertTrue(pending.isSubmitting());
        card.doVoteSubmit(options.subList(1, 2));
        assertSame(pending, card.mVoteCardModel);
        controller.pause().stop().destroy();
    }

    @Test
    public void theMultiCardSubmitsTheTappedOptionAndShowsEachShare() throws Exception {
        serveVotes();
        new FeedsUiEntryImpl.Builder().build();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        MultiVoteCard140 card = new MultiVoteCard140(controller.get(), null);
        controller.get().setContentView(card);
        FeedItem item = new FeedItem(ArticleItem2.parse(new JSONObject(ITEM)));
        item.setCardType(CardType.MULTI_VOTE_140);
        card.save(item);
        card.bind(0, item);
        card.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        card.layout(0, 0, 400, card.getMeasuredHeight());
        RecyclerView list = ((CMultiPolylineLayout) card.findViewById(ViewIds9.vote_list)).getRecyclerView();

        list.getChildAt(0).performClick();
        card.findViewById(ViewIds9.submit).performClick();
        for (int i = 0; i < 100 && card.mVoteCardModel != null && card.mVoteCardModel.isSubmitting(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }

        assertEquals("o1", new JSONObject(posted.get()).getJSONObject("param").getJSONObject("addActVoteCmd")
                .getJSONArray("questions").getJSONObject(0).getJSONArray("optionNumbers").getString(0));
        ShadowLooper.idleMainLooper();
        card.layout(0, 0, 400, card.getMeasuredHeight());
        assertEquals("60%", ((TextView) list.getChildAt(0).findViewById(ViewIds.result_num)).getText().toString());
        controller.pause().stop().destroy();
    }
}
