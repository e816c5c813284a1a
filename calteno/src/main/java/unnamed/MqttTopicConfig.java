package unnamed;

/**
 * The live rooms' MQTT channels: the room's info topics go to the room client and, when the comment
 * channel is separated (multi-instance), the comment topics go to the comment client, each under its
 * root topic, with the instance ids that MqttClientManager.initClients gives the two clients.
 */
public final class MqttTopicConfig {
    public static final String infoTopicPrefix = MqttConfig.rootTopic;
    public static final String commentTopicPrefix = MqttConfig.lowImportanceRootTopic;
    public static final String infoInstanceId = instanceId(ConfigManager2.getInstance().isMultiInstanceEnabled()
            ? "multi_live_room" : "single_live_room", MqttConfig.instanceId);
    public static final String commentInstanceId = instanceId(ConfigManager2.getInstance().isMultiInstanceEnabled()
            ? "multi_live_comment" : null, MqttConfig.lowImportanceInstanceId);

    private static String instanceId(String channel, String defaultInstanceId) {
        ConfigManager2.ChannelSetting setting = channel != null ? ConfigManager2.getInstance().getChannelSetting(channel) : null;
        return setting != null && StringUtils5.isNotEmpty(setting.instanceId) ? setting.instanceId : defaultInstanceId;
    }
}
