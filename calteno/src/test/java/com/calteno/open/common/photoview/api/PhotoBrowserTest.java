package com.calteno.open.common.photoview.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import com.calteno.open.common.photoview.api.bean.BrowserImageBean;
import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;
import com.calteno.open.common.photoview.api.listener.OnPhotoLoadListener;
import com.calteno.open.common.photoview.api.listener.UICallback;
import com.calteno.open.common.photoview.model.view.PhotoViewPager;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContextHolder;
import unnamed.ImageCacheConfig;
import unnamed.ImageKnifeHolder;

/** The photo browser: an article's served pictures, shown one a page, paged to the next. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowserTest {

    static final class Heard implements UICallback, OnPhotoLoadListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onPageChanged(int position, int totalCount) {
            events.add("page " + position + "/" + totalCount);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPhotoLoadSucceed(int position, Drawable drawable) {
        }

        @Override
        public void onPhotoLoading(int position, int progress) {
        }

        @Override
        public void onPhotoLoadFailed(int position) {
            events.add("failed " + position);
        }

        @Override
        public void onPhotoLoadSucceed(int position) {
            events.add("loaded " + position);
        }
    }

    @Test
    public void theBrowserShowsTheFirstPictureAndPagesToTheNext() throws Exception {
        BufferedImage picture = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream body = exchange.getResponseBody()) {
                png.writeTo(body);
            }
        });
        server.start();
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AppContextHolder.context = activity.getApplication();
            if (!ImageKnifeHolder.initialized) {
                ImageKnifeHolder.init(activity.getApplication(), ImageCacheConfig.create());
            }
            PhotoBrowser browser = new PhotoBrowser(activity);
            activity.setContentView(browser);
            Heard heard = new Heard();
            browser.setPhotoLoadListener(heard);
            browser.setCallback(heard);
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            List<IBrowserItem> pictures = Arrays.asList(
                    new BrowserImageBean(base + "/one.png"), new BrowserImageBean(base + "/two.png"));

            browser.bindData(pictures, 0);
            waitFor(heard, "loaded 0");
            ((PhotoViewPager) browser.getChildAt(0)).setCurrentItem(1, false);
            waitFor(heard, "loaded 1");

            assertTrue(heard.events.toString(), heard.events.contains("page 1/2"));
            View page = ((PhotoViewPager) browser.getChildAt(0)).getRealItemView(1);
            assertTrue(((com.calteno.open.common.photoview.model.view.PhotoViewLayout) page).getDrawable() != null);
            assertEquals(2, browser.getItemSize());
        } finally {
            server.stop(0);
        }
    }

    private static void waitFor(Heard heard, String event) throws InterruptedException {
        for (int i = 0; i < 200 && !heard.events.contains(event); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(heard.events.toString(), heard.events.contains(event));
    }
}
