package com.calteno.open.feedsimpl.channel.ui.card.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feedsimpl.channel.widget.video.common.ChannelVideoManager;
import com.calteno.open.mediacore.AbstractMediaPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import unnamed.AppContextHolder;
import unnamed.AppContextHolder3;
import unnamed.ArticleItem2;
import unnamed.CardMatcher;
import unnamed.FeedItemWrapper;
import unnamed.FeedsInitTask;
import unnamed.FeedsModelEntryImpl;
import unnamed.FeedsUiEntryImpl;
import unnamed.WrapperFactory;

/** A tap on a feed video card's video plays it in the card (on Wi-Fi), over the cover. */
@RunWith(RobolectricTestRunner.class)
public class VideoCardPlayTest {

    @After
    public void tearDown() {
        ChannelVideoManager.getInstance().release();
        FeedsModelEntryImpl.setInstance(null);
        FeedsUiEntryImpl.setInstance(null);
        CardMatcher.instance = null;
    }

    @Test
    public void aTapOnTheCardsVideoPlaysItInTheCard() throws Exception {
        String video = "/sdcard/card20.mp4";
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        new FeedsInitTask().call();
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FeedItemWrapper item = CardMatcher.getInstance().match(WrapperFactory.wrap(ArticleItem2.parse(new JSONObject(
                "{\"id\":\"v1\",\"title\":\"Harbour at dawn\",\"style_type\":20,\"videos\":[{\"url\":\"" + video + "\",\"length\":60000}]}"))), null);
        AbstractCard card = FeedsUiEntryImpl.obtainInstance().getCardFactory().create(item.getIndex(), activity, null);
        activity.setContentView(card, new ViewGroup.LayoutParams(720, 1280));
        card.bind(0, item);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        IflowVideoWrapper wrapper = find(card, IflowVideoWrapper.class);
        // a tap on the video's cover
        ((ViewGroup) wrapper.getChildAt(0)).getChildAt(0).performClick();
        for (int i = 0; i < 250 && !ChannelVideoManager.getInstance().isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(ChannelVideoManager.getInstance().isPlaying());
        AbstractMediaPlayer player = find(wrapper, AbstractMediaPlayer.class);
        assertNotNull(player);
        assertEquals(video, player.getMediaSource().getUrl());
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
