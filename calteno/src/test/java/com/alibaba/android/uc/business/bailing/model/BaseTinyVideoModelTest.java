package com.alibaba.android.uc.business.bailing.model;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.calteno.open.uninet.api.CommonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseTinyVideoModelTest {

    @Test
    public void relatedVideosAreReadWhenTheItemsListAnAdButNoAdsAreServed() throws Exception {
        FeedsTinyVideoModel model = new FeedsTinyVideoModel(new FeedsTinyVideoModel.Params());
        String f2 = "{\"id\":\"f2\",\"title\":\"Lock at noon\",\"transfer_info\":\"t2\",\"item_type\":1,\"on_off\":1,"
                + "\"videos\":[{\"url\":\"/sdcard/feed2.mp4\",\"length\":15000}]}";
        String data = "{\"items\":[{\"id\":\"ad1\",\"map\":\"ads\"},{\"id\":\"a2\",\"map\":\"articles\"}],"
                + "\"articles\":{\"a2\":" + f2 + "}}";

        List<VideoData> videos = model.convertGetChannelItemsResponse(
                new CommonCallback.Response("getChannelItems", 0, "", data, "r1"));

        assertEquals(1, videos.size());
        assertEquals("f2", videos.get(0).id);
    }
}
