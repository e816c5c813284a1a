package cn.ixtato.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

import cn.ixtato.player.entity.PlayParam;
import cn.ixtato.player.entity.VdnLiveInfo;

@RunWith(RobolectricTestRunner.class)
public class ParseUtilTest {
    @Test
    public void theLivePolicyIsKeyedByChannelAndTheStreamAnswerGivesItsAddresses() throws Exception {
        JSONObject policy = new JSONObject("{\"channel_info\":["
                + "{\"channel\":\"cctv1\",\"drm\":true,\"Priority\":\"HD\",\"bitrate\":[\"HD\",\"PD\"]},"
                + "{\"channel\":\"cctv13\"}]}");
        Map<Object, PlayParam> byChannel = ParseUtil.parseDataToMap(policy, "channel_info", "channel", PlayParam.class);
        assertTrue(byChannel.get("cctv1").isDrm());
        assertEquals(Arrays.asList("HD", "PD"), byChannel.get("cctv1").getBitrateList());
        assertEquals("HD", byChannel.get("cctv1").getPriority());
        assertFalse(byChannel.get("cctv13").isDrm());
        assertTrue(byChannel.get("cctv13").getBitrateList().isEmpty());

        VdnLiveInfo info = ParseUtil.parseDataToEntity(new JSONObject(
                "{\"hls_url\":{\"hls1\":\"http://live.example/1.m3u8\",\"hls4\":\"http://live.example/4.m3u8\"}}"),
                VdnLiveInfo.class);
        assertEquals("http://live.example/4.m3u8", info.getHls_url().getHls4());
        assertEquals(null, info.getFlv_url());
    }
}
