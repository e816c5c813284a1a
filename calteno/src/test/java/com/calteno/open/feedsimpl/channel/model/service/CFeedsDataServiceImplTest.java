package com.calteno.open.feedsimpl.channel.model.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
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
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AppContextHolder3;
import unnamed.CardType;
import unnamed.ChannelApiImpl;
import unnamed.ChannelArticleRequest;
import unnamed.DemoSharedPreferences;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.FeedsModelEntryImpl;
import unnamed.NoopArticleCallback;
import unnamed.TestModel;

/**
 * The feeds data service that the program registers loads a subscribe channel's articles served on this machine, and
 * marks every article of a page that holds a cold-start guess card.
 */
@RunWith(RobolectricTestRunner.class)
public class CFeedsDataServiceImplTest {
    private static final String GUESS_PAGE = "{\"items\":[{\"id\":\"a1\",\"map\":\"articles\"},{\"id\":\"g1\",\"map\":\"articles\"}],"
            + "\"articles\":{\"a1\":{\"id\":\"a1\",\"title\":\"Plain\",\"recoid\":\"r\",\"style_type\":9999},"
            + "\"g1\":{\"id\":\"g1\",\"title\":\"Guess\",\"recoid\":\"r\",\"style_type\":52}}}";
    private static final String PLAIN_PAGE = "{\"items\":[{\"id\":\"a2\",\"map\":\"articles\"}],"
            + "\"articles\":{\"a2\":{\"id\":\"a2\",\"title\":\"Plain\",\"recoid\":\"r\",\"style_type\":9999}}}";

    private final AtomicReference<String> page = new AtomicReference<>(GUESS_PAGE);

    @Before
    public void serveArticles() throws Exception {
        // The gateway on this machine serves the channel's articles.
        ServedGateway.install(request -> request.getApiName().endsWith("getChannelItems") ? page.get() : "{\"channel\":[]}");
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FeedsModelEntryImpl.setInstance(null);
        FeedsModelEntryFactory.newBuilder()
                .injectNetworkConfig(TestModel::new)
                .injectSharedPreferences(new DemoSharedPreferences())
                .injectFeedsNetWorkApi(new ChannelApiImpl())
                .injectCardTypeDef(new CardType())
                .build();
    }

    @After
    public void stop() {
        FeedsModelEntryImpl.setInstance(null);
    }

    private static List<FeedItemWrapper> request(CFeedsDataServiceImpl service, int loadMode) throws InterruptedException {
        ChannelArticleRequest request = new ChannelArticleRequest();
        request.channelId = "12";
        request.itemType = ChannelItemType.SUBSCRIBE.type;
        request.loadMode = loadMode;
        CountDownLatch done = new CountDownLatch(1);
        List<FeedItemWrapper> articles = new ArrayList<>();
        service.requestChannelArticle(FeedsChannelType.CCTV, request, new NoopArticleCallback() {
            @Override
            public void onChannelArticleDataCallback(long channelId, InfoFlowResponse response) {
                articles.addAll(response.getArticles());
                done.countDown();
            }
        });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            done.await(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(0, done.getCount());
        return articles;
    }

    @Test
    public void aSubscribePageWithAGuessCardMarksEachOfItsArticles() throws Exception {
        CFeedsDataServiceImpl service = new CFeedsDataServiceImpl();

        List<FeedItemWrapper> articles = request(service, 0);

        assertEquals(2, articles.size());
        assertEquals("g1", articles.get(1).getId());
        assertTrue(service.coldGuess);
        for (FeedItemWrapper article : articles) {
            assertEquals(Boolean.TRUE, article.getExtra("is_cold_guess", Boolean.FALSE));
        }
        service.release();
    }

    @Test
    public void aLoadMoreKeepsTheGuessMarkAndANewLoadClearsIt() throws Exception {
        CFeedsDataServiceImpl service = new CFeedsDataServiceImpl();
        request(service, 0);
        page.set(PLAIN_PAGE);

        List<FeedItemWrapper> more = request(service, 1);
        List<FeedItemWrapper> fresh = request(service, 0);

        assertEquals(Boolean.TRUE, more.get(0).getExtra("is_cold_guess", Boolean.FALSE));
        assertEquals(Boolean.FALSE, fresh.get(0).getExtra("is_cold_guess", Boolean.TRUE));
        service.release();
    }
}
