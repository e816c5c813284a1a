package com.calteno.open.feeds.model.api.bean.channellist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ChannelListResponse;

/**
 * A served channel list with sub channels, as the channel model reads it: the chosen sub channel
 * is the one shown, a choice outside the channel falls back to the channel, and the sub channels
 * survive the channel cache's serialization.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelListParseTest {

    private static final String SERVED = "{\"status\":0,\"message\":\"ok\",\"data\":{\"channel\":["
            + "{\"id\":100,\"name\":\"News\",\"is_default\":true},"
            + "{\"id\":200,\"name\":\"Sports\",\"sub_channels\":["
            + "{\"id\":201,\"name\":\"Football\"},{\"id\":202,\"name\":\"Tennis\"}]}]}}";

    @Test
    public void subChannelChoiceAndCacheRoundTrip() throws Exception {
        List<ChannelItem> channels = ChannelListResponse.fromJson(new JSONObject(SERVED)).getChannels();
        assertEquals(2, channels.size());
        ChannelItem sports = channels.get(1);
        assertEquals(200L, sports.getCurrentChannelId());

        sports.setCurrentChannelId(202L);
        sports.resetInvalidCurrentChannelId();
        assertEquals(202L, sports.getCurrentChannelId());
        assertEquals("Tennis", sports.getCurrentChannelName());
        assertTrue(sports.isIdInChannelItem(201L));

        sports.setCurrentChannelId(100L);
        sports.resetInvalidCurrentChannelId();
        assertEquals(200L, sports.getCurrentChannelId());

        ChannelItem cached = new ChannelItem();
        cached.parseFrom(sports.serializeTo());
        assertNotNull(cached.findSubChannelItem(201L));
        assertEquals("Tennis", cached.matchSubChannelItemOrSelf(202L).getName());
    }
}
