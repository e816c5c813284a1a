package com.calteno.open.feedsimpl.channel.watchtv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$feedsimpl;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.CardMatcher;
import unnamed.FeedsInitTask;
import unnamed.FeedsModelEntryImpl;
import unnamed.FeedsUiEntryImpl;

/** The watch-TV page opened by its route asks the gateway for the channel list and keeps its watch-TV channel. */
@RunWith(RobolectricTestRunner.class)
public class WatchTvChannelActivityTest {

    @Test
    public void thePageShowsTheServedWatchTvChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getData());
            return request.getApiName().endsWith("getChannels")
                    ? "{\"channel\":[{\"id\":11,\"name\":\"News\",\"channel_type\":0},"
                    + "{\"id\":29,\"name\":\"Watch TV\",\"channel_type\":29,\"sub_channels\":[{\"id\":291,\"name\":\"CCTV-1\"},{\"id\":292,\"name\":\"CCTV-13\"}]}]}"
                    : "{}";
        });
        new FeedsInitTask().call();
        RouteTables.load(new ARouter$$Root$$feedsimpl());

        ARouter.getInstance().build("/channel/watch_tv").navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<WatchTvChannelActivity> page = Robolectric.buildActivity(WatchTvChannelActivity.class, started).setup();
        WatchTvChannelFragment tab = (WatchTvChannelFragment) page.get().getSupportFragmentManager().getFragments().get(0);
        List<ChannelItem> shown = tab.mChannelContentController.contentView.getChannelItems();
        for (int i = 0; i < 300 && (shown == null || shown.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            shown = tab.mChannelContentController.contentView.getChannelItems();
        }

        assertTrue(asked.toString(), asked.get(0).startsWith("emas.feed.iflow.server.getChannels"));
        // Of the served list the page keeps only the watch-TV channel, whose sub-channels are its tabs.
        assertEquals(1, shown.size());
        assertEquals("Watch TV", shown.get(0).name);
        assertEquals(2, shown.get(0).sub_channels.size());
        page.pause().stop().destroy();
    }

    @After
    public void tearDown() {
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }
}
