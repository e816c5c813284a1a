package com.calteno.open.biz.poplayer;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.biz.poplayer.view.PopLayerGlobalBroadcastView;
import com.calteno.open.biz.poplayer.view.PopLayerTVStrongTipsView;
import com.calteno.open.database.CommonDbManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.poplayer.IBizPopLayerService;
import com.calteno.open.uninet.api.rpc.ServedGateway;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.BooleanHolder;
import unnamed.JsonUtils;
import unnamed.MessengerManager;
import unnamed.PageParams;
import unnamed.PopLayerInitTask;
import unnamed.PopLayerRecordCache;
import unnamed.PopLayerTvStrongTips;
import unnamed.PushMessage;
import unnamed.ServiceManager2;
import unnamed.TopActivityTracker;

/** Pushed pop-ups: a global broadcast's served detail shows as the banner over the top activity, once; a TV tips message shows the served tips. */
@RunWith(RobolectricTestRunner.class)
public class BizPopLayerServiceImplTest {

    private static final String DETAIL = "{\"id\":\"b1\",\"title\":\"Flood warning lifted\",\"on_off\":1,"
        + "\"url\":\"https://news.example/b1\",\"popLayerUri\":{\"id\":\"b1\",\"bizType\":\"home_page_bottom_banner\","
        + "\"styleType\":3,\"config\":{\"page\":{\"uri\":\"home\"}},\"payload\":{\"closeModel\":{}}}}";

    private ActivityController<FragmentActivity> controller;
    private String tvTip;
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        CommonDbManager.getInstance().initialized = true;
        CommonDbManager.getInstance().close();
        assertTrue(CommonDbManager.getInstance().initialize(app, false));
        // The broadcast API answers on this machine.
        ServedGateway.install(request -> {
            asked.add(request.getApiName());
            return request.getApiName().endsWith(".poplayer") ? "{\"tv_tip\":" + tvTip + "}" : DETAIL;
        });
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        new ARouter$$Root$$poplayer().loadInto((Map) warehouse("groupsIndex"));
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) warehouse("groupsIndex"));
        // The start's pop-up task sets PopLayer up with the biz service's view factories and inits the service.
        new PopLayerInitTask().run();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // As the app's activity callbacks mark the resumed activity.
        TopActivityTracker.setTopActivity(controller.get());
        ServiceManager2.getService(IPopupService.class).enterPage(new PageParams(controller.get(), "home"));
    }

    @After
    public void tearDown() throws Exception {
        controller.pause().stop().destroy();
        CommonDbManager.getInstance().close();
        // The local broadcast manager is process-wide: this test's PopLayer must not hear later tests' pages.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void aPushedBroadcastShowsItsBannerOnTheTopActivityAndIsNotShownTwice() throws Exception {
        IBizPopLayerService biz = ServiceManager.INSTANCE.getService(IBizPopLayerService.class);
        // As the messenger service registers the biz service for global broadcasts (type 9).
        MessengerManager.getInstance().addListener(9, (BizPopLayerServiceImpl) biz);
        FragmentActivity activity = controller.get();
        MessengerManager.getInstance().dispatchMessage(JsonUtils.fromJson(
            "{\"msgId\":\"m1\",\"bizId\":\"b1\",\"bizType\":9}", PushMessage.class));
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < 400 && !(last(content) instanceof PopLayerGlobalBroadcastView
            && last(content).getVisibility() == View.VISIBLE); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(last(content) instanceof PopLayerGlobalBroadcastView);
        assertEquals(View.VISIBLE, last(content).getVisibility());
        assertEquals("Flood warning lifted", ((TextView) last(content).findViewById(com.calteno.open.R.id.tv_title))
            .getText().toString().replace("\u2060", ""));
        assertTrue(PopLayerRecordCache.getInstance().getRecord("home_page_bottom_banner:b1").displayTimeTs > 0);

        // The same broadcast pushed again is not asked for, nor shown, again.
        MessengerManager.getInstance().dispatchMessage(JsonUtils.fromJson(
            "{\"msgId\":\"m2\",\"bizId\":\"b1\",\"bizType\":9}", PushMessage.class));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, asked.size());
    }

    @Test
    public void aTvTipsMessageShowsTheServedStrongTipsOnceTheSearchBarAllowsIt() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/tv.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        try {
            tvTip = "{\"id\":\"t1\",\"bizType\":\"tv_tips\",\"styleType\":5,\"config\":{\"page\":{\"uri\":\"home\"},"
                + "\"time\":{\"beginTime\":0,\"endTime\":9999999999999}},\"payload\":{\"title\":\"Live on CCTV-1\","
                + "\"titleColor\":\"#ffffff\",\"backgroundConfig\":{\"color\":\"#202020\"},\"images\":[{\"url\":"
                + "\"http://127.0.0.1:" + server.getAddress().getPort() + "/tv.png\"}]}}";
            // The search bar's logo panel lets the tips show (a sticky event); the biz service's init
            // registers the tips for the messenger's type 15 (without a cache), as here.
            EventBus.getDefault().postSticky(new BooleanHolder(true));
            MessengerManager.getInstance().addListener(15, PopLayerTvStrongTips.getInstance());
            MessengerManager.getInstance().dispatchMessage(JsonUtils.fromJson(
                "{\"msgId\":\"m3\",\"bizId\":\"t1\",\"bizType\":15}", PushMessage.class));
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            for (int i = 0; i < 400 && !(last(content) instanceof PopLayerTVStrongTipsView
                && ((PopLayerTVStrongTipsView) last(content)).isDisplaying()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
            assertTrue(((PopLayerTVStrongTipsView) last(content)).isDisplaying());
            assertEquals("Live on CCTV-1", ((TextView) last(content).findViewById(com.calteno.open.R.id.tv_title)).getText().toString());
        } finally {
            EventBus.getDefault().removeStickyEvent(BooleanHolder.class);
            server.stop(0);
        }
    }

    @Test
    public void aResumedPageSeenThroughAThemedContextIsResumed() {
        // A view inflated with a themed context reports the wrapper, not the activity itself.
        assertTrue(BizPopLayerServiceImpl.isActivityResumed(new ContextThemeWrapper(controller.get(), 0)));
    }

    private static View last(ViewGroup content) {
        return content.getChildAt(content.getChildCount() - 1);
    }
}
