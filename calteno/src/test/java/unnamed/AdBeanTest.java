package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad server's answer as the ad SDK reads it, with the VIP fields that the splash ad's skip
 * rule reads and the label switches.
 */
@RunWith(RobolectricTestRunner.class)
public class AdBeanTest {

    @Test
    public void servedAnswerIsReadAndAbsentOptionalFieldsKeepTheirValue() {
        AdBean bean = new AdBean();
        bean.parse("{\"adPositionId\":\"p9\",\"matType\":305000,\"matUrl\":\"http://h/a.jpg\",\"linkUrl\":\"null\","
                + "\"skipTime\":3,\"isVip\":true,\"noVipSkip\":\"1\",\"vipText\":\"VIP\",\"showFlag\":\"493001\","
                + "\"matInfo\":[{\"sliceTime\":5,\"linkUrl\":\"http://h/1\"}],\"liveIds\":[\"l1\",\"l2\"]}");
        assertEquals("p9", bean.adPositionId);
        assertEquals(305000, bean.getMatType());
        assertEquals(3, bean.skipTime);
        assertTrue(bean.isVip);
        assertEquals("1", bean.noVipSkip);
        assertEquals("", bean.getLinkUrl());
        assertEquals("", bean.getAdSource());
        assertFalse(bean.isShowFlagValid());
        assertTrue(bean.isShowSourceValid());
        assertEquals(5, bean.matSlices.get(0).sliceTime);
        assertEquals(2, bean.liveIds.size());
        assertEquals(AdUtils.sha256Hex("http://h/a.jpg"), bean.getDecodedMatUrl());

        bean.parse("{\"adPositionId\":\"p10\",\"isVip\":false}");
        assertEquals("p10", bean.adPositionId);
        assertFalse(bean.isVip);
        assertEquals("noVipSkip is only replaced when served", "1", bean.noVipSkip);
        assertEquals("", bean.matUrl);

        bean.parse("not json");
        assertEquals("p10", bean.adPositionId);
    }
}
