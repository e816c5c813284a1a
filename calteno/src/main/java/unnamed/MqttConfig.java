/*
 * Reads MQTT connection settings from the app's manifest metadata, with one set for the main
 * connection and a parallel low-importance set. Every value is fetched once, when the class is
 * first initialized, so AppContextHolder3 must already hold a context by then and later changes
 * are not seen.
 */
package unnamed;

import com.calteno.open.foundation.utils.app.AppUtils;

public final class MqttConfig {
    /**
     * Prefixing "" makes the result a String, so if getMetaData returns null the field becomes the
     * four-character text "null" rather than a null reference; the same holds for every field
     * below.
     */
    public static final String accessKeyId = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "mqtt_access_key_id");
    public static final String keySecret = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "mqtt_key_secret");
    public static final String deviceIdPrefix = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.device.id.prefix");
    public static final String serverUri = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.server.uri");
    public static final String instanceId = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.instance.id");
    public static final String rootTopic = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.root.topic");

    public static final String lowImportanceDeviceIdPrefix = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.importance.low.device.id.prefix");
    public static final String lowImportanceServerUri = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.importance.low.server.uri");
    public static final String lowImportanceInstanceId = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.importance.low.instance.id");
    public static final String lowImportanceRootTopic = "" + AppUtils.getMetaData(AppContextHolder3.getContext(), "com.calteno.mqtt.importance.low.root.topic");
}
