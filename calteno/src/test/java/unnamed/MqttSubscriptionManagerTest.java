package unnamed;

import static org.junit.Assert.assertEquals;

import com.calteno.open.mqtt.message.MqttChannelMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A subscriber of a room's topics gets the messages that its instance's client hands on for those
 * topics, and none of another topic.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttSubscriptionManagerTest {

    @Test
    public void messageOnASubscribedTopicReachesTheSubscriber() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        final List<String> arrived = new ArrayList<>();
        MqttSubscriptionManager room = new MqttSubscriptionManager() {
            @Override
            public void logMessageArrived(String topic, MqttChannelMessage message) {
                arrived.add(topic);
            }
        };
        room.subscribe("live_info", new String[]{"live/room/7/info", "live/room/7/comment"});

        MqttClientWrapper client = (MqttClientWrapper) MqttWrapperManager.getInstance().getByInstanceId("live_info");
        client.dispatchMessageArrived("live/room/7/comment", new MqttChannelMessage.Builder().build());
        client.dispatchMessageArrived("live/room/8/comment", new MqttChannelMessage.Builder().build());

        assertEquals(1, arrived.size());
        assertEquals("live/room/7/comment", arrived.get(0));
    }
}
