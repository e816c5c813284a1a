package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$audio;
import com.calteno.open.audio.album.view.AudioAlbumActivity;
import com.calteno.open.feeds.ui.biz.cardshow.STCardShowObserver;
import com.calteno.open.feedsimpl.channel.ui.card.datainfo.handler.ViewConfigHandler;
import com.calteno.open.feedsimpl.channel.ui.card.list.STListCard128;
import com.calteno.open.feedsimpl.channel.ui.card.wemedia.HeaderCard;
import com.calteno.open.feedsimpl.channel.watchtv.card.SingleTitleCard110;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;


import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ArticleItem2;
import unnamed.CardMatcher;
import unnamed.CardShowTracker;
import unnamed.CardType;
import unnamed.ChannelClickHandler;
import unnamed.ExposureParamKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.FeedsUiEntryImpl;
import unnamed.HeadData;
import unnamed.PathRouterHandler;
import unnamed.RecyclableBundle;
import unnamed.RouterHandlerChain;
import unnamed.ViewIds9;
import unnamed.WeMediaAuthor;
import unnamed.WrapperFactory;

/**
 * Served feed items are matched to their card types by the feeds model's rules and drawn by the
 * card of that type; a tapped item, or a link on a card, opens its route.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {

    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FeedsModelEntryImpl.setInstance(null);
        CardMatcher.instance = null;
        FeedsModelEntryFactory.newBuilder().build();
        new FeedsUiEntryImpl.Builder().build();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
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

    @Test
    public void servedItemsAreDrawnByTheCardsOfTheirTypes() throws Exception {
        FeedItemWrapper album = match("{\"id\":\"a1\",\"title\":\"Morning album\",\"sub_title\":\"Ten tracks\","
                + "\"desc\":\"12 plays\",\"style_type\":2}");
        FeedItemWrapper heading = match("{\"id\":\"h1\",\"title\":\"On air tonight\",\"style_type\":110}");
        assertEquals(CardType.LEFT_IMAGE_RIGHT_TEXT_CARD_2, album.getIndex());
        assertEquals(CardType.SINGLE_TITLE_110, heading.getIndex());

        LeftImageRightTextCard2 albumCard = new LeftImageRightTextCard2(activity, null);
        assertTrue(albumCard.checkValid(album));
        assertFalse(albumCard.checkValid(heading));
        albumCard.bind(0, album);
        assertEquals("Morning album", ((TextView) albumCard.findViewById(ViewIds9.audio_album_card_title)).getText().toString());
        assertEquals("12 plays", ((TextView) albumCard.findViewById(ViewIds9.audio_album_card_numbers)).getText().toString());

        SingleTitleCard110 headingCard = new SingleTitleCard110(activity, null);
        assertTrue(headingCard.checkValid(heading));
        headingCard.bind(1, heading);
        assertTrue(containsText(headingCard, "On air tonight"));

        FeedItemWrapper article = match("{\"id\":\"n1\",\"title\":\"Bridge reopens\",\"style_type\":1}");
        assertEquals(CardType.LEFT_TEXT_RIGHT_IMAGE, article.getIndex());
        LeftTextRightImageCard1 articleCard = new LeftTextRightImageCard1(activity, null);
        articleCard.bind(2, article);
        assertTrue(containsText(articleCard, "Bridge reopens"));
    }

    @Test
    public void aReusedCardShowsNoTimeForAnItemWithout() throws Exception {
        FeedItemWrapper dated = match("{\"id\":\"a1\",\"title\":\"Morning album\",\"publish_time\":\"1700000000000\",\"style_type\":2}");
        FeedItemWrapper undated = match("{\"id\":\"a2\",\"title\":\"Evening album\",\"style_type\":2}");
        LeftImageRightTextCard2 card = new LeftImageRightTextCard2(activity, null);
        TextView time = card.findViewById(ViewIds9.audio_album_card_time);
        card.bind(0, dated);
        assertFalse(time.getText().toString().isEmpty());
        // The list reuses the card for the next item, which has no time.
        card.bind(1, undated);
        assertEquals("", time.getText().toString());
    }

    @Test
    public void aReusedAuthorHeaderShowsNoNameForAnAuthorWithout() throws Exception {
        ArticleItem2 named = ArticleItem2.parse(new JSONObject("{\"id\":\"n1\",\"title\":\"Bridge reopens\",\"style_type\":1}"));
        named.wmAuthor = new WeMediaAuthor();
        named.wmAuthor.parseFrom(new JSONObject("{\"wmId\":\"w1\",\"name\":\"Harbour desk\",\"authorIcon\":{}}"));
        ArticleItem2 nameless = ArticleItem2.parse(new JSONObject("{\"id\":\"n2\",\"title\":\"Ferries\",\"style_type\":1}"));
        nameless.wmAuthor = new WeMediaAuthor();
        nameless.wmAuthor.parseFrom(new JSONObject("{\"wmId\":\"w2\"}"));
        HeaderCard header = new HeaderCard(activity, null);
        TextView name = header.findViewById(ViewIds9.subscribeHeaderName);
        header.bind(WrapperFactory.wrap(named));
        assertEquals("Harbour desk", name.getText().toString());
        // The list reuses the header for the next item, whose author has no name.
        header.bind(WrapperFactory.wrap(nameless));
        assertEquals("", name.getText().toString());
    }

    @Test
    public void aTappedItemOpensItsRoute() throws Exception {
        RouteTables.load(new ARouter$$Root$$audio());
        RouterHandlerChain.getInstance().handlers.clear();
        RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());

        FeedItemWrapper album = match("{\"id\":\"a1\",\"title\":\"Morning album\",\"url\":\"/audio/album\",\"style_type\":2}");
        LeftImageRightTextCard2 card = new LeftImageRightTextCard2(activity, null);
        card.bind(0, album);

        // The list reports a tap on a card as event 22, which the channel's click handler takes.
        ChannelClickHandler handler = new ChannelClickHandler(activity, null);
        RecyclableBundle tap = RecyclableBundle.obtain().put(ExposureParamKeys.DATA, album)
                .put(ExposureParamKeys.CARD, card).put(ExposureParamKeys.INDEX, 0);
        assertTrue(handler.processCommand(22, tap, null));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioAlbumActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(album.isExposeFlagEnabled());

        // A link inside a card (here a data card's cell) is event 47 with its own address.
        new ViewConfigHandler().dispatchCardEvent("/audio/album", (FeedItem) album,
                (event, input, output) -> handler.processCommand(event, input, output));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AudioAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aServedTableIsDrawnInColumnsFromItsHeadCells() throws Exception {
        FeedItemWrapper table = match("{\"id\":\"t1\",\"title\":\"Medal table\",\"style_type\":128,\"formInfo\":{"
                + "\"head_data\":[{\"title\":\"Team\"},{\"title\":\"Gold\"},{\"title\":\"Total medals\"}],"
                + "\"line_data\":[{\"cells\":[{\"title\":\"North\"},{\"title\":\"7\"},{\"title\":\"15\"}]}]}}");
        assertEquals(CardType.ST_LIST_CARD_128, table.getIndex());

        STListCard128 card = new STListCard128(activity, null);
        card.bind(0, table);
        card.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        card.layout(0, 0, 1080, card.getMeasuredHeight());
        assertTrue(containsText(card, "Medal table"));
        assertTrue(containsText(card, "Total medals"));
        assertTrue(containsText(card, "North"));

        // The columns follow each other across the row, the widest title getting the widest column.
        List<HeadData> heads = ((ArticleItem2) table.getContent()).formInfo.headDataList;
        assertEquals(0, heads.get(0).leftMargin);
        assertEquals(heads.get(0).width, heads.get(1).leftMargin);
        assertEquals(heads.get(1).leftMargin + heads.get(1).width, heads.get(2).leftMargin);
        assertTrue(heads.get(2).width > heads.get(1).width);
    }

    @Test
    public void onlyCardsAtLeastHalfInsideTheListAreReportedShown() throws Exception {
        android.widget.LinearLayout list = new android.widget.LinearLayout(activity);
        list.setOrientation(android.widget.LinearLayout.VERTICAL);
        for (String id : new String[]{"a1", "a2"}) {
            LeftImageRightTextCard2 card = new LeftImageRightTextCard2(activity, null);
            // The list's adapter saves each card's item on it.
            card.save(match("{\"id\":\"" + id + "\",\"title\":\"Album\",\"style_type\":2}"));
            list.addView(card, new android.widget.LinearLayout.LayoutParams(480, 400));
        }
        // The list is 470 high, so the second card is out of sight below its first 70 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 470);
        List<FeedItemWrapper> shown = new ArrayList<>();
        CardShowTracker tracker = new CardShowTracker();
        tracker.addObserver(new STCardShowObserver() {
            public void onCardItemShow(List<FeedItemWrapper> items, boolean firstExposure) {
                shown.addAll(items);
            }

            public void upload() {
            }
        });
        tracker.reportCardShow(list);
        assertEquals(1, shown.size());
        assertEquals("a1", shown.get(0).getId());
    }

    private static boolean containsText(android.view.View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
