package com.calteno.open.ad.feeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calteno.open.ad.cmgad.BannerAdView;
import com.calteno.open.ad.cmgad.CMGCarouselAdWidget;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;
import com.dalvofen.ads.ad.SuperAdView;
import com.dalvofen.ads.list.ListItemAd;
import com.dalvofen.comm.plugin.AdImageView;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import unnamed.AdBannerController;
import unnamed.AdConfig3;
import unnamed.AdConfigKeys;
import unnamed.AdInfo2;
import unnamed.AdSdkManager;
import unnamed.AdViewCacheManager;
import unnamed.AdViewIds;
import unnamed.ApiEndpoints;
import unnamed.ExtensionLoader;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsUiEntryImpl;

@RunWith(RobolectricTestRunner.class)
public class FeedsAdServiceTest {
    private HttpServer server;
    private Activity page;

    @Before
    public void startTheAdServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] ad = ("[{\"adPositionId\":\"L1\",\"matType\":305000,\"adType\":\"1\",\"matUrl\":\"http://127.0.0.1/card.png\","
                + "\"linkUrl\":\"http://127.0.0.1/tea\",\"launchSta\":\"394001\"}]").getBytes(StandardCharsets.UTF_8);
        server.createContext("/ads/pos/L1.json", exchange -> {
            exchange.sendResponseHeaders(200, ad.length);
            exchange.getResponseBody().write(ad);
            exchange.close();
        });
        server.start();
        ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/ads/";
        AdSdkManager.getInstance().init(RuntimeEnvironment.getApplication(), null, "app1", "key1");
        // The feed's UI entry, which the feed sets up before it makes cards.
        new FeedsUiEntryImpl.Builder().build();
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopTheAdServer() {
        server.stop(0);
        FeedsUiEntryImpl.setInstance(null);
    }

    /** The feed asks each registered extension for a card of its type, as the feed's card factory does. */
    private FeedsAdCard cardFor(int cardType) {
        for (IFeedsExtension extension : ExtensionLoader.loadExtensions(IFeedsExtension.class)) {
            extension.initCardTypeCount();
            View card = extension.createAbstractCard(cardType, page, null);
            if (card != null) {
                return (FeedsAdCard) card;
            }
        }
        return null;
    }

    private static FeedItemWrapper<AdInfo2> adItem(String id, String adType) {
        AdInfo2 item = new AdInfo2();
        item.id = id;
        item.adConfig = new AdConfig3();
        item.adConfig.ad_type = adType;
        FeedItemWrapper<AdInfo2> wrapper = new FeedItemWrapper<>(item);
        wrapper.setTimestamp(7);
        return wrapper;
    }

    private static View adIn(FeedsAdCard card) {
        ViewGroup layout = card.mCMGFeedsCardWidget.findViewById(AdViewIds.ad_view_layout);
        return layout.getChildCount() == 0 ? null : layout.getChildAt(0);
    }

    private static void waitFor(AdBannerController controller) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (controller.adData == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aServedAdIsDrawnInItsFeedCardAndKeptForTheNextBind() throws Exception {
        FeedsAdCard card = cardFor(AdConfigKeys.MODULE_LOAD_START);
        card.bind(0, adItem("c1", "L1"));

        ListItemAd ad = (ListItemAd) adIn(card);
        AdBannerController controller = (AdBannerController) ad.listItemI;
        waitFor(controller);
        assertEquals("http://127.0.0.1/card.png", controller.adData.matUrl);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertTrue(ad.getChildAt(0) instanceof AdImageView);

        // A loaded ad is kept for the channel: the card bound again to the same item shows it without a new request.
        FeedsAdCard again = cardFor(AdConfigKeys.MODULE_LOAD_START);
        again.bind(0, adItem("c1", "L1"));
        assertSame(ad, adIn(again));
    }

    @Test
    public void theEndModuleCardShowsASuperAdAndOtherTypesGetNoCard() {
        FeedsAdCard card = cardFor(AdConfigKeys.MODULE_LOAD_END);
        card.bind(0, adItem("c2", "S1"));

        assertTrue(adIn(card) instanceof SuperAdView);
        assertNull(cardFor(-12345));
    }

    @Test
    public void theCarouselsAdItemDrawsAServedBanner() throws Exception {
        View widget = null;
        for (IFeedsExtension extension : ExtensionLoader.loadExtensions(IFeedsExtension.class)) {
            widget = widget != null ? widget : extension.createSubItemWidget(72, 300, page, null);
        }
        CMGCarouselAdWidget carousel = (CMGCarouselAdWidget) widget;
        FeedItemWrapper<AdInfo2> ad = adItem("c3", "L1");
        FeedItem article = new FeedItem(ad.content);
        article.setTimestamp(7);
        carousel.bindData(article, ad.content, 0);

        long end = System.currentTimeMillis() + 5000;
        View cached = null;
        while (cached == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            cached = AdViewCacheManager.getInstance().getView(page, 7, page.hashCode() + "_7_c3_c3_L1");
        }
        // Loaded, the banner is kept for the channel.
        assertTrue(cached instanceof BannerAdView);
    }

    @Test
    public void aCarouselItemBoundToAnotherAdShowsOnlyThatBanner() {
        View widget = null;
        for (IFeedsExtension extension : ExtensionLoader.loadExtensions(IFeedsExtension.class)) {
            widget = widget != null ? widget : extension.createSubItemWidget(72, 300, page, null);
        }
        CMGCarouselAdWidget carousel = (CMGCarouselAdWidget) widget;
        FeedItemWrapper<AdInfo2> ad = adItem("c5", "L1");
        carousel.bindData(new FeedItem(ad.content), ad.content, 0);
        // The same item widget, recycled for the next ad of the carousel.
        FeedItemWrapper<AdInfo2> next = adItem("c6", "L1");
        carousel.bindData(new FeedItem(next.content), next.content, 1);

        assertEquals(1, bannersIn(carousel));
    }

    @Test
    public void aCacheSizeOfZeroKeepsNoViews() {
        AdViewCacheManager manager = AdViewCacheManager.getInstance();
        int size = manager.cacheSize;
        // The size the remote config "adview_cache_size": 0 gives.
        manager.cacheSize = 0;
        try {
            manager.putView(page, 8, "c8", new View(page));
            assertNull(manager.getView(page, 8, "c8"));
        } finally {
            manager.cacheSize = size;
        }
    }

    private static int bannersIn(View view) {
        if (view instanceof BannerAdView) {
            return 1;
        }
        int count = 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += bannersIn(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }
}
