package com.alibaba.android.r.poplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.alibaba.android.r.poplayer.port.IFaceAdapter;
import com.alibaba.android.r.poplayer.port.ILoadingView;
import com.alibaba.android.r.poplayer.port.PopLayerConfig;
import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.alibaba.android.r.poplayer.view.CloseReason;
import com.alibaba.android.r.poplayer.view.imageview.PopLayerImageView;
import com.alibaba.poplayer.trigger.page.adapter.PageConfigInfoManager;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContextHolder3;
import unnamed.ConfigItem2;
import unnamed.JsonUtils;
import unnamed.LottieLoadingView;
import unnamed.PageParams;
import unnamed.PopLayerPageObserver;
import unnamed.PopupParams;
import unnamed.SeerPageWatcher;
import unnamed.ServiceManager2;
import unnamed.ShareParams;

/** A pop-up handed to the pop-up service shows on the page it names, not on another, and is taken off again. */
@RunWith(RobolectricTestRunner.class)
public class PopLayerImplTest {

    private HttpServer server;
    private IPopupService service;
    private final List<String> heard = new ArrayList<>();
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        BufferedImage picture = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        // ARouter finds its route tables in the APK's dex files, which Robolectric has none of:
        // the pop-up service's tables are loaded by hand, with the paas services' table that the
        // service hub's registry, built once, takes in.
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) field("providersIndex"));
        new ARouter$$Root$$poplayer().loadInto((Map) field("groupsIndex"));
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) field("groupsIndex"));
        service = ServiceManager2.getService(IPopupService.class);
        // As PopLayerAdapter.initPopLayer does, with the boot image view's factory and face adapter.
        ((PopLayerImpl) service).init(PopLayerConfig.newBuilder(app).setFaceAdapter(new IFaceAdapter() {
            @Override
            public Drawable getDrawable(String resName) {
                return null;
            }

            @Override
            public Integer getColor(String resName) {
                return null;
            }

            @Override
            public void navToUrl(Context context, String url, Bundle bundle) {
            }

            @Override
            public ILoadingView getLoadingView() {
                return new LottieLoadingView();
            }
        }).addViewFactoryEntity("2", (context, viewType) -> new PopLayerImageView(context)).build());
        service.addStateListener((visible, view, configItem) -> heard.add(visible + " " + configItem.getId()));
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop(0);
    }

    @Test
    public void aPopupShowsOnlyOnItsPageAndIsRemoved() throws Exception {
        service.enterPage(new PageParams(activity, "page_a"));
        // A page's script asks for it as PopLayerJsBridge hands it on (PluginJsExecutor).
        ShareParams js = new ShareParams();
        js.setTitle("popup");
        js.setContext(activity);
        js.setExtras(new JSONObject().put("configItems", new JSONArray().put(new JSONObject(item("7", "page_b")))));
        assertEquals("1", service.executeJs(js).getString("status"));
        waitFor(() -> false, 20);
        assertNull(popupOn(activity));

        service.enterPage(new PageParams(activity, "page_b"));
        waitFor(() -> !heard.isEmpty(), 400);
        assertEquals(Collections.singletonList("true 7"), heard);
        assertEquals(View.VISIBLE, popupOn(activity).getVisibility());

        service.removePoplayer(new PopRequest("boot", "7", PopRequest.PopRequestStatus.SHOWING));
        assertEquals("false 7", heard.get(heard.size() - 1));
        assertNull(popupOn(activity));
    }

    @Test
    public void aPageThePageWatcherReportsReachesThePopLayer() throws Exception {
        // As PopLayerAdapter.initPopLayer registers it once PopLayer is set up.
        SeerPageWatcher.getInstance().registerPageObserver(new PopLayerPageObserver());
        service.popup(params("9", "page_d"));
        Bundle seer = new Bundle();
        seer.putString("biz_page", "page_d");
        ActivityController<FragmentActivity> other = Robolectric.buildActivity(FragmentActivity.class,
            new Intent(activity, FragmentActivity.class).putExtra("seer", seer)).setup();
        try {
            SeerPageWatcher.getInstance().notifyPageAppear(activity);
            waitFor(() -> false, 20);
            assertTrue(heard.isEmpty());

            SeerPageWatcher.getInstance().notifyPageAppear(other.get());
            waitFor(() -> !heard.isEmpty(), 400);
            assertEquals(Collections.singletonList("true 9"), heard);
            assertEquals(View.VISIBLE, popupOn(other.get()).getVisibility());
        } finally {
            other.pause().stop().destroy();
        }
    }

    @Test
    public void anImmediatePopupShowsOnTheCurrentPageOnceAndItsConfigGoesWhenItCloses() throws Exception {
        service.enterPage(new PageParams(activity, "page_c"));
        // Whatever page the item names, it is pinned to the page the user is on.
        service.popupImmediately(params("8", "elsewhere"));
        waitFor(() -> !heard.isEmpty(), 400);
        assertEquals(Collections.singletonList("true 8"), heard);
        assertTrue(configured("8"));

        popupOn(activity).close(CloseReason.CLICK_CLOSE.getReason());
        assertEquals("false 8", heard.get(heard.size() - 1));
        assertNull(popupOn(activity));
        waitFor(() -> false, 20);
        assertFalse(configured("8"));
    }

    private static boolean configured(String id) {
        return PageConfigInfoManager.instance().getAllCurConfigMap().values().stream()
            .flatMap(List::stream).anyMatch(item -> id.equals(item.bizId));
    }

    private PopupParams params(String id, String page) {
        PopupParams params = new PopupParams();
        params.activity = new WeakReference<>(activity);
        params.configItems = Collections.singletonList(JsonUtils.fromJson(item(id, page), ConfigItem2.class));
        return params;
    }

    private String item(String id, String page) {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/pic.png";
        return "{\"id\":\"" + id + "\",\"bizType\":\"boot\",\"styleType\":2,\"config\":{\"page\":{\"uri\":\"" + page
            + "\"}},\"payload\":{\"images\":[{\"url\":\"" + url + "\",\"width\":40,\"height\":30}]}}";
    }

    private static BasePoplayerView popupOn(FragmentActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof BasePoplayerView) {
                return (BasePoplayerView) content.getChildAt(i);
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done, int rounds) throws Exception {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static Object field(String name) throws Exception {
        java.lang.reflect.Field field = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
