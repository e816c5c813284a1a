package com.calteno.open.framework.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ChannelCacheLoader;
import unnamed.ColorResources5;
import unnamed.DrawableResourceIds2;
import unnamed.ResourceInfo;
import unnamed.ThemeWrapper2;

/**
 * A channel's theme, as the channel list serves it, is built into an op resource, its image is
 * downloaded from this machine, and once current its colour and image replace the app's.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelThemeTest {
    private HttpServer server;
    private String ready;

    @Before
    public void setUp() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(6, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bg.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        // The push channel reports the connection once it is up.
        ServiceManager.INSTANCE.getService(INetworkConnectStateService.class).onConnectChange(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void aServedChannelThemeIsDownloadedAndReplacesTheAppsResources() throws Exception {
        String image = "http://127.0.0.1:" + server.getAddress().getPort() + "/bg.png";
        ChannelItem channel = ChannelItem.parse(new JSONObject("{\"id\":1024,\"name\":\"News\",\"is_fixed\":true,\"theme\":{\"version\":\"2\","
                + "\"entry\":{\"color\":{\"common_black_5_color\":\"#FF102030\"},\"image\":{\"list_card_128_view_bg\":\"" + image + "\"}}}}"));

        ThemeWrapper2 wrapper = new ThemeWrapper2("home", "home", null, new ICurrentOpResListener() {
            @Override
            public void onResourceReady(@NonNull String name) {
                ready = name;
            }

            @Override
            public void onWithoutResource() {
            }
        });
        Map<String, ResourceInfo> themes = new ChannelCacheLoader().buildAll(new java.util.ArrayList<>(Collections.singletonList(channel)));
        assertTrue(themes.containsKey("1024"));
        wrapper.cleanResources(themes, null);
        wrapper.setCurrentOpRes("1024", null);
        for (int i = 0; i < 500 && ready == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("1024", ready);
        assertEquals(Color.parseColor("#FF102030"), wrapper.getColor(ColorResources5.common_black_5_color));
        BitmapDrawable drawable = (BitmapDrawable) wrapper.getDrawable(DrawableResourceIds2.list_card_128_view_bg);
        assertNotNull(drawable.getBitmap());
        assertEquals(6, drawable.getBitmap().getWidth());
    }

    @Test
    public void aThemeServedByTwoChannelListsIsQueuedOnce() throws Exception {
        ChannelItem channel = ChannelItem.parse(new JSONObject("{\"id\":1024,\"name\":\"News\",\"is_fixed\":true,\"theme\":{\"version\":\"2\","
                + "\"entry\":{\"image\":{\"list_card_128_view_bg\":\"http://127.0.0.1/bg.png\"}}}}"));
        OpResDownloadManager manager = new OpResDownloadManager("home", null);
        for (int i = 0; i < 2; i++) {
            manager.addToPendingList(new ChannelCacheLoader().buildAll(new java.util.ArrayList<>(Collections.singletonList(channel))).get("1024"));
        }
        int queued = manager.pendingGroups.size();
        manager.destroy();

        assertEquals(1, queued);
    }
}
