package com.calteno.open.feedsimpl.channel.single;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Root$$feedsimpl;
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

/** A single channel page opened by its route asks the gateway for the channel and shows its served cards. */
@RunWith(RobolectricTestRunner.class)
public class SingleChannelActivityTest {

    private static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private final List<String> asked = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void thePageShowsTheServedChannelsCards() throws Exception {
        List<String> shown = open("channelId", "11", "channelName", "Harbour");

        assertTrue(asked.toString(), asked.stream().anyMatch(a -> a.startsWith("emas.feed.iflow.server.getChannelItems")));
        assertTrue(shown.toString(), shown.contains("Harbour"));
        assertTrue(shown.toString(), shown.contains("Bridge reopens"));
    }

    private List<String> open(String... extras) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        AppContextHolder3.setApplication(app);
        ServedGateway.install(request -> {
            asked.add(request.getApiName() + " " + request.getHttpQueryParameter());
            if (request.getApiName().endsWith("getChannelById")) {
                return "{\"channel\":[{\"id\":11,\"name\":\"Harbour\"}]}";
            }
            return request.getApiName().endsWith("getChannelItems")
                    ? "{\"items\":[{\"id\":\"a1\",\"map\":\"articles\"}],\"articles\":{\"a1\":{\"id\":\"a1\","
                    + "\"title\":\"Bridge reopens\",\"recoid\":\"r\",\"style_type\":4}}}"
                    : "{}";
        });
        new FeedsInitTask().call();
        RouteTables.load(new ARouter$$Root$$feedsimpl());

        Postcard route = ARouter.getInstance().build("/channel/single");
        for (int i = 0; i < extras.length; i += 2) {
            route.withString(extras[i], extras[i + 1]);
        }
        route.navigation(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<SingleChannelActivity> page = Robolectric.buildActivity(SingleChannelActivity.class, started).setup();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 200 && !shown.contains("Bridge reopens"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(30);
            shown.clear();
            shownTexts(page.get().getWindow().getDecorView(), shown);
        }
        page.pause().stop().destroy();
        return shown;
    }

    @After
    public void tearDown() {
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }
}
