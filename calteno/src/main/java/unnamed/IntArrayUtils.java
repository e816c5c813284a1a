package unnamed;

import java.util.List;

/**
 * Keys and topics of the MQTT layer: a listener or subscription is kept under "instanceId-topic".
 */
public class IntArrayUtils {

    public static String normalizeTopic(String topic) {
        return topic == null ? "" : topic.trim();
    }

    public static String buildKey(String instanceId, String topic) {
        return instanceId + "-" + topic;
    }

    public static int[] toIntArray(List<Integer> values) {
        int[] result = new int[values.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = values.get(i);
        }
        return result;
    }
}
