package com.calteno.open.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.uninet.api.rpc.ServedGateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import unnamed.ChannelItem2;
import unnamed.JsonUtils;
import unnamed.TvChannelCategory;
import unnamed.TvVideoDetail;

/**
 * The TV live page's channel categories come from the server and open on the category of the channel watched last;
 * a channel's detail gives the player its stream and the share panel its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class TvLiveViewModelTest {

    @Test
    public void categoriesOpenOnTheChannelWatchedLast() throws Exception {
        ServedGateway.install(request -> "emas.feed.article.live.tvCategories".equals(request.getApiName())
                ? "[{\"categoryName\":\"CCTV\",\"tvChannels\":[{\"itemId\":\"cctv1\"},{\"itemId\":\"cctv5\"}]},"
                + "{\"categoryName\":\"Satellite\",\"tvChannels\":[{\"itemId\":\"hunan\"},{\"itemId\":\"zhejiang\"}]}]"
                : null);
        TvLiveViewModel model = new TvLiveViewModel(RuntimeEnvironment.getApplication());
        model.saveCurrentChannelId("zhejiang");
        model.getCategory();
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RequestEvent<List<TvChannelCategory>> event = model.getChannnelCategoryLiveEvent().getValue();
            if (event != null && event.data != null) break;
            Thread.sleep(50);
        }

        assertEquals(1, model.getCurrentCategoryPos());
        List<ChannelItem2> channels = model.getChannelList(1);
        assertEquals(1, model.getCurrentChannelPos());
        assertTrue(channels.get(1).selected);
        assertEquals("zhejiang", model.getCurrentChannelBean().itemId);
    }

    @Test
    public void aChannelsDetailGivesItsStreamAndShareTexts() {
        FeedsDetail detail = JsonUtils.parseObject("{\"id\":\"cctv1\",\"title\":\"CCTV-1\",\"summary\":\"General\","
                + "\"share_enable\":true,\"live_room\":{\"liveCameraList\":[{\"pullUrlList\":"
                + "[{\"pullAddress\":\"http://127.0.0.1/cctv1.m3u8\"}]}]}}", FeedsDetail.class);
        TvLiveViewModel model = new TvLiveViewModel(RuntimeEnvironment.getApplication());
        model.applyTvVideoDetailData(detail);
        shadowOf(Looper.getMainLooper()).idle();
        TvVideoDetail tv = model.getTvVideoDetailLiveEvent().getValue().data;

        assertEquals("http://127.0.0.1/cctv1.m3u8", tv.pullUrl);
        assertEquals("CCTV-1", tv.shareTitle);
        assertEquals("General", tv.shareDescription);
        assertTrue(tv.shareEnabled);

        model.applyTvVideoDetailData(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取不到视频地址", model.getTvVideoDetailLiveEvent().getValue().data.pullUrl);
    }
}
