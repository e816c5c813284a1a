package com.calteno.open.feeds.model.innermodel.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feeds.model.api.service.channel.IChannelListDataCallback;
import com.calteno.open.feedsimpl.channel.model.FeedsChannelType;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder3;
import unnamed.CardType;
import unnamed.ChannelApiImpl;
import unnamed.ChannelListManager;
import unnamed.ChannelArticleModel;
import unnamed.ChannelArticleRequest;
import unnamed.DemoSharedPreferences;
import unnamed.FeedItemWrapper;
import unnamed.FeedsChannelModel2;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.NoopArticleCallback;
import unnamed.TestModel;

/**
 * A tab's channel list served on this machine is loaded into the channel model and read back from its cache, and a
 * channel's articles served there are loaded into the article model and matched to cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelModelTest {
    private static final String CHANNELS = "{\"channel\":[{\"id\":11,\"name\":\"News\",\"is_default\":true},"
            + "{\"id\":12,\"name\":\"Video\",\"is_default\":true,\"sub_channels\":[{\"id\":121,\"name\":\"Live\"}]}]}";
    private static final String ARTICLES = "{\"is_clean_cache\":1,\"items\":[{\"id\":\"a1\",\"map\":\"articles\"},"
            + "{\"id\":\"t1\",\"map\":\"articles\"},{\"id\":\"gone\",\"map\":\"articles\"}],\"articles\":{"
            + "\"a1\":{\"id\":\"a1\",\"title\":\"Plain\",\"recoid\":\"r\",\"style_type\":9999},"
            + "\"t1\":{\"id\":\"t1\",\"recoid\":\"r\",\"style_type\":128,\"formInfo\":{\"head_data\":[{},{},{}],"
            + "\"line_data\":[{\"cells\":[{},{},{}]}]}}}}";

    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicReference<String> query = new AtomicReference<>();

    @Before
    public void serveChannels() throws Exception {
        // The gateway on this machine serves the channel list and a channel's articles.
        ServedGateway.install(request -> {
            requests.incrementAndGet();
            query.set(String.valueOf(request.getHttpQueryParameter()));
            return request.getApiName().endsWith("getChannelItems") ? ARTICLES : CHANNELS;
        });
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder()
                .injectNetworkConfig(TestModel::new)
                .injectSharedPreferences(new DemoSharedPreferences())
                .injectFeedsNetWorkApi(new ChannelApiImpl())
                .build();
    }

    @After
    public void stop() {
        FeedsModelEntryImpl.setInstance(null);
    }

    private static void await(CountDownLatch done) throws InterruptedException {
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            done.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, done.getCount());
    }

    private static List<ChannelItem> load(ChannelModel model, boolean[] requested) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        List<ChannelItem> received = new ArrayList<>();
        requested[0] = model.loadChannels(new IChannelListDataCallback() {
            @Override
            public void onChannelListData(boolean fromRemote, List<ChannelItem> channels) {
                received.addAll(channels);
                done.countDown();
            }

            @Override
            public void onChannelListRequestError(String code, String message) {
                fail(code + " " + message);
            }
        });
        if (requested[0]) {
            await(done);
        }
        return received;
    }

    @Test
    public void aServedChannelListIsLoadedIntoTheModelAndReadBackFromItsCache() throws Exception {
        ChannelModel model = new FeedsChannelModel2(FeedsChannelType.NEWS, FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi());
        boolean[] requested = new boolean[1];

        List<ChannelItem> channels = load(model, requested);

        assertTrue(requested[0]);
        assertTrue(query.get(), query.get().contains("tab=0"));
        assertEquals(2, channels.size());
        assertEquals("News", channels.get(0).getName());
        assertTrue(model.hasChannel(12));
        assertEquals(12L, model.getChannelIdWithSubChannelId(121));
        assertEquals(channels, model.getChannelList(FeedsChannelType.NEWS));
        assertEquals(FeedsChannelType.NEWS, model.getCachedChannels().get(1).localInfo.channelTypeBelongsTo);
        // Within the refresh interval a second load sends no request.
        load(model, requested);
        assertFalse(requested[0]);
        assertEquals(1, requests.get());
    }

    @Test
    public void aChannelsArticleRequestTellsTheServerItsItemType() throws Exception {
        ChannelModel channels = new FeedsChannelModel2(FeedsChannelType.NEWS, FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi());
        ChannelArticleModel model = new ChannelArticleModel(FeedsChannelType.NEWS, channels, FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi());
        ChannelItem video = new ChannelItem();
        video.id = 12;
        video.name = "Video";
        video.channelType = ChannelItemType.VIDEO.type;
        ChannelArticleRequest request = new ChannelArticleRequest();
        request.setChannel(video, FeedsChannelType.NEWS);
        CountDownLatch done = new CountDownLatch(1);

        model.fetchArticles(request, true, new NoopArticleCallback() {
            @Override
            public void onChannelArticleDataCallback(long channelId, InfoFlowResponse response) {
                done.countDown();
            }
        });
        await(done);

        assertTrue(query.get(), query.get().matches(".*\\bitem_type=7\\b.*"));
    }

    @Test
    public void aChannelsServedArticlesAreLoadedAndMatchedToCards() throws Exception {
        ChannelModel channels = new FeedsChannelModel2(FeedsChannelType.NEWS, FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi());
        ChannelArticleModel model = new ChannelArticleModel(FeedsChannelType.NEWS, channels, FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi());
        ChannelArticleRequest request = new ChannelArticleRequest();
        request.channelId = "11";
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<InfoFlowResponse> answer = new AtomicReference<>();

        model.fetchArticles(request, true, new NoopArticleCallback() {
            @Override
            public void onChannelArticleDataCallback(long channelId, InfoFlowResponse response) {
                answer.set(response);
                done.countDown();
            }
        });
        await(done);

        assertTrue(query.get(), query.get().contains("channelId=11"));
        List<FeedItemWrapper> cards = answer.get().getArticles();
        // The item that the answer does not hold is left out; the others take their cards in the served order.
        assertEquals(2, cards.size());
        assertEquals("a1", cards.get(0).getId());
        assertTrue(cards.get(0).getIndex() > 0);
        assertEquals(CardType.CARD_128, cards.get(1).getIndex());
        assertEquals(cards, model.getArticles(11));
        assertEquals(2, model.getPageCount(11));
    }

    @Test
    public void theChannelListServiceLoadsATypesChannelsAndAChannelsArticlesThroughItsController() throws Exception {
        ChannelListManager service = new ChannelListManager();
        CountDownLatch listed = new CountDownLatch(1);
        List<ChannelItem> received = new ArrayList<>();

        assertTrue(service.checkAndReplaceChannelList(FeedsChannelType.CCTV, new IChannelListDataCallback() {
            @Override
            public void onChannelListData(boolean fromRemote, List<ChannelItem> channels) {
                received.addAll(channels);
                listed.countDown();
            }

            @Override
            public void onChannelListRequestError(String code, String message) {
                fail(code + " " + message);
            }
        }));
        await(listed);
        ChannelArticleRequest request = new ChannelArticleRequest();
        request.channelId = "12";
        CountDownLatch read = new CountDownLatch(1);
        service.readLocalChannelArticles(FeedsChannelType.CCTV, request, true, new NoopArticleCallback() {
            @Override
            public void onChannelArticleDataCallback(long channelId, InfoFlowResponse response) {
                read.countDown();
            }
        });
        await(read);

        assertTrue(query.get(), query.get().contains("channelId=12"));
        assertEquals(2, received.size());
        assertEquals(received, service.readChannelListSync(FeedsChannelType.CCTV));
        assertTrue(service.isChannelIn(FeedsChannelType.CCTV, 12));
        assertFalse(service.isChannelIn(FeedsChannelType.NEWS_24_HOURS, 12));
        assertEquals("t1", service.getChannelArticlesClone(FeedsChannelType.CCTV, 12).get(1).getId());
        assertEquals(2, service.getArticlesCount(FeedsChannelType.CCTV, 12));
    }
}
