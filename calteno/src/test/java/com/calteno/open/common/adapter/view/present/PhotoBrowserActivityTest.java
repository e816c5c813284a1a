package com.calteno.open.common.adapter.view.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$commonadapter;
import com.calteno.open.common.photoview.model.view.PhotoViewLayout;
import com.calteno.open.common.photoview.model.view.PhotoViewPager;
import com.calteno.open.framework.router.CRouter;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;
import unnamed.ImageCacheConfig;
import unnamed.ImageKnifeHolder;
import unnamed.PathRouterHandler;
import unnamed.RouterHandlerChain;

/** The photo browser route opens on the picture an article names and shows the article's served pictures. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theBrowserRouteShowsAnArticlesPicturesFromTheOneItNames() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        try {
            AppContextHolder.context = RuntimeEnvironment.getApplication();
            if (!ImageKnifeHolder.initialized) {
                ImageKnifeHolder.init(RuntimeEnvironment.getApplication(), ImageCacheConfig.create());
            }
            RouteTables.load(new ARouter$$Root$$commonadapter());
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
            // As the router's start task does.
            RouterHandlerChain.getInstance().handlers.clear();
            RouterHandlerChain.getInstance().addHandler(new PathRouterHandler());
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String article = "{\"id\":\"a1\",\"title\":\"Atlas\",\"imageIndex\":1,\"images\":["
                    + "{\"url\":\"" + base + "/one.png\"},{\"url\":\"" + base + "/two.png\"}]}";

            CRouter.postcardForPath("/photo/browser_page").withString("jsonContent", article).navigation();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PhotoBrowserActivity.class.getName(), opened.getComponent().getClassName());

            PhotoBrowserActivity page = Robolectric.buildActivity(PhotoBrowserActivity.class, opened).setup().get();
            PhotoViewPager pager = (PhotoViewPager) page.getPhotoBrowser().getChildAt(0);
            for (int i = 0; i < 200 && (pager.getRealItemView(1) == null
                    || ((PhotoViewLayout) pager.getRealItemView(1)).getDrawable() == null); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(((PhotoViewLayout) pager.getRealItemView(1)).getDrawable());
            assertEquals(2, page.getPhotoBrowser().getItemSize());
            assertEquals(base + "/two.png", page.getCurrentShownImageUrl());
        } finally {
            server.stop(0);
        }
    }
}
