package com.calteno.open.homeimpl;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.FeedsInitTask;

/**
 * The home screen's news tab builds its channel bar from the channel list its model reads from the feed's database
 * (the built-in list on a first start), then shows the channels and each channel's cards that the gateway serves.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    private static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theNewsTabShowsTheServedChannelsAndTheirCards() throws Exception {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ServedGateway.install(request -> {
            if (request.getApiName().equals("emas.feed.iflow.server.getChannels")) {
                return "{\"channel\":[{\"id\":11,\"name\":\"Harbour\",\"is_default\":true}]}";
            }
            if (request.getApiName().equals("emas.feed.iflow.server.getChannelItems")) {
                String id = "c" + request.getHttpQueryParameter().get("channelId");
                return "{\"is_clean_cache\":1,\"items\":[{\"id\":\"" + id + "\",\"map\":\"articles\"}],\"articles\":{\"" + id
                        + "\":{\"id\":\"" + id + "\",\"title\":\"Bridge reopens\",\"recoid\":\"r\",\"style_type\":4}}}";
            }
            return null;
        });
        // The start-up task that sets up the feeds model and UI, then the screen /home/main opens.
        new FeedsInitTask().call();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("Bridge reopens"); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
            shown.clear();
            shownTexts(home.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Harbour"));
        assertTrue(shown.toString(), shown.contains("Bridge reopens"));
    }
}
