package com.calteno.open.biz.poplayer.base;

import static com.alibaba.android.arouter.launcher.RouteTables.warehouse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$SupportPluginPaas;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.biz.poplayer.popup.boot.BootPoplayerImageView;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContextHolder3;
import unnamed.ConfigItem2;
import unnamed.JsonUtils;
import unnamed.PageParams;
import unnamed.PopLayerInitTask;
import unnamed.PopupParams;
import unnamed.ServiceManager2;

/** The start's pop-up task sets PopLayer up with the boot pop-ups' views: a boot image shows on its page. */
@RunWith(RobolectricTestRunner.class)
public class PopLayerInitTaskTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aBootImageShowsOnItsPageOnceThePopLayerTaskRan() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/pic.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        // The route tables ARouter would find in the package.
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) warehouse("providersIndex"));
        new ARouter$$Root$$poplayer().loadInto((Map) warehouse("groupsIndex"));
        new ARouter$$Root$$SupportPluginPaas().loadInto((Map) warehouse("groupsIndex"));
        new PopLayerInitTask().run();

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FragmentActivity activity = controller.get();
            IPopupService service = ServiceManager2.getService(IPopupService.class);
            PopupParams params = new PopupParams();
            params.activity = new WeakReference<>(activity);
            params.configItems = Collections.singletonList(JsonUtils.fromJson("{\"id\":\"5\",\"bizType\":\"boot\","
                + "\"styleType\":2,\"config\":{\"page\":{\"uri\":\"home\"}},\"payload\":{\"images\":[{\"url\":\"http://127.0.0.1:"
                + server.getAddress().getPort() + "/pic.png\",\"width\":40,\"height\":30}]}}", ConfigItem2.class));
            service.popup(params);
            service.enterPage(new PageParams(activity, "home"));
            ViewGroup content = activity.findViewById(android.R.id.content);
            for (int i = 0; i < 400 && !(last(content) instanceof BootPoplayerImageView && last(content).getVisibility() == View.VISIBLE); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(25);
            }
            assertTrue(last(content) instanceof BootPoplayerImageView);
            assertEquals(View.VISIBLE, last(content).getVisibility());
        } finally {
            controller.pause().stop().destroy();
            server.stop(0);
        }
    }

    private static View last(ViewGroup content) {
        return content.getChildAt(content.getChildCount() - 1);
    }
}
