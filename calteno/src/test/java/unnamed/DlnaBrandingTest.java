package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The projection's per-device settings follow the multi-screen config's device rules.
 */
@RunWith(RobolectricTestRunner.class)
public class DlnaBrandingTest {

    @Before
    public void setUp() {
        DlnaBranding.create();
    }

    @After
    public void tearDown() {
        DlnaBranding.destroy();
    }

    private static Client dev(String manufacturer, String model, String desc) {
        return JSON.parseObject("{\"deviceUuid\":\"uuid-1\",\"devDesUrl\":\"http://127.0.0.1/d.xml\",\"manufacturer\":\""
                + manufacturer + "\",\"model\":\"" + model + "\",\"modelDescription\":\"" + desc + "\"}", Client.class);
    }

    @Test
    public void thePreStepsGoByTheMakerAndTheDescription() {
        DlnaBranding_preBiz typed = DlnaBranding.getInstance().preBiz(dev("www.yunos.com", "box", "media type 2"));
        assertFalse(typed.stop);
        assertFalse(typed.delay);
        assertTrue(typed.checkAvail);
        DlnaBranding_preBiz yunos = DlnaBranding.getInstance().preBiz(dev("www.yunos.com", "box", "box"));
        assertFalse(yunos.stop);
        assertTrue(yunos.delay);
        assertTrue(DlnaBranding.getInstance().preBiz(dev("Maker", "TV-1", "tv")).stop);
    }

    @Test
    public void mp4IsUsedOnlyOnTheListedMakersAndModels() {
        assertTrue(DlnaBranding.getInstance().shouldUseMp4(dev("LG Electronics", "webOS", "tv")));
        assertTrue(DlnaBranding.getInstance().shouldUseMp4(dev("Samsung Electronics", "UA55F6300", "tv")));
        assertFalse(DlnaBranding.getInstance().shouldUseMp4(dev("Samsung Electronics", "UA55X", "tv")));
        assertFalse(DlnaBranding.getInstance().shouldUseMp4(dev("Sony Corporation", "MediaRenderer", "tv")));
        assertFalse(DlnaBranding.getInstance().shouldUseMp4(dev("Maker", "TV-1", "tv")));
    }
}
