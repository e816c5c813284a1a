package com.calteno.open.common.adapter.view.present;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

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

/** The photo browser route opens on the picture an article names and shows the article's served pictures; a picture dragged down far closes it. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserActivityTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theBrowserRouteShowsAnArticlesPicturesFromTheOneItNames() throws Exception {
        HttpServer server = servePicture();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            String article = "{\"id\":\"a1\",\"title\":\"Atlas\",\"imageIndex\":1,\"images\":["
                    + "{\"url\":\"" + base + "/one.png\"},{\"url\":\"" + base + "/two.png\"}]}";

            PhotoBrowserActivity page = open(article);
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

    /** A picture dragged down a little slides back; dragged down far, it slides on and the browser closes. */
    @Test
    public void aPictureDraggedDownFarClosesTheBrowser() throws Exception {
        HttpServer server = servePicture();
        try {
            PhotoBrowserActivity page = open("{\"id\":\"a1\",\"images\":[{\"url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/one.png\"}]}");
            PhotoViewPager pager = (PhotoViewPager) page.getPhotoBrowser().getChildAt(0);
            for (int i = 0; i < 200 && (pager.getRealItemView(0) == null
                    || ((PhotoViewLayout) pager.getRealItemView(0)).getDrawable() == null); i++) {
                Thread.sleep(25);
                shadowOf(Looper.getMainLooper()).idle();
            }
            PhotoViewLayout photo = (PhotoViewLayout) pager.getRealItemView(0);
            ImageView picture = (ImageView) photo.getChildAt(0);
            float fitted = translationY(picture);

            drag(photo, 40);
            assertTrue(translationY(picture) > fitted);
            for (int i = 0; i < 100 && translationY(picture) != fitted; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(fitted, translationY(picture), 0.01f);
            assertFalse(page.isFinishing());

            drag(photo, 300);
            for (int i = 0; i < 100 && !page.isFinishing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(page.isFinishing());
        } finally {
            server.stop(0);
        }
    }

    private static float translationY(ImageView picture) {
        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_Y];
    }

    private static HttpServer servePicture() throws Exception {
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
        return server;
    }

    private static void drag(View view, int distance) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int step = 1; step <= 10; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, 100, 100 + distance * step / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 100 + distance, 0));
    }

    private static PhotoBrowserActivity open(String article) throws Exception {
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
        CRouter.postcardForPath("/photo/browser_page").withString("jsonContent", article).navigation();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoBrowserActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(PhotoBrowserActivity.class, opened).setup().get();
    }
}
