package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.constant.Business;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The audio play stats: the live heartbeat runs for radio items only and carries the business's stat values. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlaybackStatsTest {

    private static PlayItem item(Business business) {
        PlayItem item = new PlayItem();
        item.itemId = business.name;
        item.business = business;
        item.url = "http://127.0.0.1/" + business.name;
        return item;
    }

    @Test
    public void theHeartbeatRunsForRadioItemsOnlyAndStopsWithThePlay() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        AudioPlaybackStats stats = new AudioPlaybackStats();
        Map<String, String> statParams = new HashMap<>();
        statParams.put("content_id", "r1");
        stats.setBusinessInfo("radio", statParams);

        stats.onPreparing(item(Business.ARTICLE));
        assertFalse(stats.heartbeatManager.running);

        PlayItem radio = item(Business.RADIO);
        stats.onPreparing(radio);
        assertTrue(stats.heartbeatManager.running);
        Map<String, String> args = stats.heartbeatManager.buildBizArgs();
        assertEquals("r1", args.get("content_id"));
        // no floating window shows: the radio plays in its page
        assertEquals("2", args.get("live_scene"));

        stats.onComplete(radio);
        assertFalse(stats.heartbeatManager.running);
    }
}
