/*
 * Keeps one process-wide snapshot of the "mqtt_config" dictionary from AguaManagerImpl, as plain
 * fields plus three parsed JSON objects. The singleton's constructor runs registerConfigListener,
 * which calls loadConfig for the first read and then subscribes onConfigChanged. After that, each
 * push with a non-null AguaInfo reruns updateData. loadConfig reads multiInstanceEnabled and
 * channelSettings and then calls updateData, which reads the remaining flags, the message arrival
 * rules and the anchor settings. The getters return those fields, and shouldTrackMessage hands off
 * to MessageArrivalConfig.shouldTrack. The nested classes are the JSON shapes.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ConfigManager2 {
    /**
     * Most methods here check this first. When AndroidInstantRuntime.support accepts it for the
     * method's key, the call goes to ipc$dispatch with the receiver and arguments boxed in an
     * Object array, and the rest of the body is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Log tag that updateData passes to Logger4.
     */
    public static final String TAG = "ye3";

    /**
     * SingletonHolder is first initialized when this reaches it, so the constructor and its
     * initial config read run on the first getInstance call.
     */
    public static ConfigManager2 getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1222")) {
            return (ConfigManager2) ipChange.ipc$dispatch("1222", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Field initializers run before this body, so the defaults declared below are already set when
     * loadConfig overwrites them.
     */
    private ConfigManager2() {
        registerConfigListener();
    }

    /**
     * 服务端数据有更新
     */
    private void onConfigChanged(AguaInfo aguaInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1389")) {
            ipChange.ipc$dispatch("1389", new Object[]{this, aguaInfo});
            return;
        }
        // A null push is ignored. Only updateData runs here, so multiInstanceEnabled and
        // channelSettings keep the values that loadConfig read.
        if (aguaInfo == null) {
            return;
        }
        updateData();
    }

    /**
     * 是否开启顺序调整
     *
     * @return boolean {@code true} 开启
     */
    public boolean isOrderProcessEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "652")) {
            return ((Boolean) ipChange.ipc$dispatch("652", new Object[]{this})).booleanValue();
        }
        // With no anchor config parsed this reports enabled; once one is parsed, its flag decides.
        return anchorMessageConfig == null || anchorMessageConfig.enableOrderProcess;
    }

    /**
     * 是否开启消息类型顺序检查
     *
     * @return boolean {@code true} 开启
     */
    public boolean isMsgOrderCheckForMsgTypeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "704")) {
            return ((Boolean) ipChange.ipc$dispatch("704", new Object[]{this})).booleanValue();
        }
        return msgOrderCheckForMsgTypeEnabled;
    }

    /**
     * 是否开启消息检查
     *
     * @return boolean
     */
    public boolean isMessageCheckEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "769")) {
            return ((Boolean) ipChange.ipc$dispatch("769", new Object[]{this})).booleanValue();
        }
        return messageCheckEnabled;
    }

    /**
     * 是否开启多实例策略
     *
     * @return {@code true} 开启
     */
    public boolean isMultiInstanceEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "851")) {
            return ((Boolean) ipChange.ipc$dispatch("851", new Object[]{this})).booleanValue();
        }
        return multiInstanceEnabled;
    }

    /**
     * 是否开启实时消息策略
     *
     * @return {@code true} 开启
     */
    public boolean isRealTimeUpdateEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "935")) {
            return ((Boolean) ipChange.ipc$dispatch("935", new Object[]{this})).booleanValue();
        }
        return realTimeUpdateEnabled;
    }

    /**
     * 是否开启消息顺序检查
     *
     * @return boolean
     */
    public boolean isMsgOrderCheckEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "991")) {
            return ((Boolean) ipChange.ipc$dispatch("991", new Object[]{this})).booleanValue();
        }
        return msgOrderCheckEnabled;
    }

    /**
     * 是否开启线程安全
     *
     * @return boolean
     */
    public boolean isThreadSafeEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1053")) {
            return ((Boolean) ipChange.ipc$dispatch("1053", new Object[]{this})).booleanValue();
        }
        return threadSafeEnabled;
    }

    @Nullable
    public ChannelSetting getChannelSetting(@NonNull String uid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1131")) {
            return (ChannelSetting) ipChange.ipc$dispatch("1131", new Object[]{this, uid});
        }
        // Returns null for an empty uid or an absent or empty map. Otherwise it returns the map
        // lookup, which is also null for an unknown uid.
        if (!StringUtils5.isNotEmpty(uid) || CollectionUtils3.isMapEmpty(channelSettings)) {
            return null;
        }
        return channelSettings.get(uid);
    }

    public int getMemoryCacheCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1239")) {
            return ((Integer) ipChange.ipc$dispatch("1239", new Object[]{this})).intValue();
        }
        // 100 is used only while no anchor config has been parsed; a parsed config supplies its
        // own memoryCacheCount.
        return anchorMessageConfig != null ? anchorMessageConfig.memoryCacheCount : 100;
    }

    /**
     * Holder-class singleton: INSTANCE is built when this class initializes, which the JVM does
     * once, on first use.
     */
    public static class SingletonHolder {
        public static final ConfigManager2 INSTANCE = new ConfigManager2();

        private SingletonHolder() {
        }

        public static ConfigManager2 getInstance() {
            return INSTANCE;
        }

    }


    /**
     * 是否是多实例
     */
    public boolean multiInstanceEnabled = true;

    /**
     * 存储各个频道的信息
     */
    @Nullable
    public Map<String, ChannelSetting> channelSettings;

    /**
     * 是否开启消息检查
     */
    public boolean messageCheckEnabled = false;

    /**
     * Rules for shouldTrackMessage. After the first updateData it is not null, because updateData
     * builds a default when nothing is parsed.
     */
    @Nullable
    public MessageArrivalConfig messageArrivalConfig;

    /**
     * 是否开启实时消息策略
     */
    public boolean realTimeUpdateEnabled = true;

    /**
     * 是否开启消息顺序检查
     */
    public boolean msgOrderCheckEnabled = true;

    /**
     * 是否按消息类型开启消息顺序检查
     */
    public boolean msgOrderCheckForMsgTypeEnabled = true;

    /**
     * Stays null until a non-empty anchor_message_config string arrives. A later empty string
     * keeps the previous object instead of clearing it.
     */
    @Nullable
    public AnchorMessageConfig anchorMessageConfig;

    /**
     * 是否开启线程安全
     */
    public boolean threadSafeEnabled = true;

    /**
     * The config is read before subscribing, so the fields are filled even if no change is ever
     * pushed.
     */
    public final void registerConfigListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1317")) {
            ipChange.ipc$dispatch("1317", new Object[]{this});
            return;
        }
        loadConfig();
        AguaManagerImpl.getInstance().registerListener(aguaInfo -> onConfigChanged(aguaInfo), "mqtt_config");
    }

    public final void loadConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1350")) {
            ipChange.ipc$dispatch("1350", new Object[]{this});
            return;
        }
        multiInstanceEnabled = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "enable_multi_instance", Boolean.TRUE).booleanValue();
        String tmpChannelSettings = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "channel_setting", "");
        // An empty channel_setting string leaves channelSettings as it was, which is null on the
        // first load. A non-empty string replaces the whole map with the parsed HashMap keyed by
        // uid, as getChannelSetting reads it.
        if (StringUtils5.isNotEmpty(tmpChannelSettings)) {
            // The anonymous TypeToken subclass keeps the generic HashMap<String, ChannelSetting>
            // type available to the parser.
            channelSettings = JsonUtils.parseTyped(tmpChannelSettings, new com.google.gson.reflect.TypeToken<HashMap<String, ChannelSetting>>() {
            }.getType());
        }
        // updateData must follow so that the remaining flags and parsed configs are read in the
        // same pass.
        updateData();
    }

    /**
     * 是否追踪这条消息
     */
    public boolean shouldTrackMessage(@NonNull String topic, int messageType, int actionType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1423")) {
            return ((Boolean) ipChange.ipc$dispatch("1423", new Object[]{this, topic, Integer.valueOf(messageType), Integer.valueOf(actionType)})).booleanValue();
        }
        // Reachable only before updateData has run, because updateData installs a default config
        // otherwise.
        if (messageArrivalConfig == null) {
            return false;
        }
        return messageArrivalConfig.shouldTrack(topic, messageType, actionType);
    }

    /**
     * 更新数据
     */
    public final void updateData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1489")) {
            ipChange.ipc$dispatch("1489", new Object[]{this});
            return;
        }
        // Each flag is overwritten on every call. The third argument is the fallback handed to
        // getDictValue, and it is false only for message_check.
        messageCheckEnabled = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "message_check", Boolean.FALSE).booleanValue();
        realTimeUpdateEnabled = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "enable_real_time_update", Boolean.TRUE).booleanValue();
        msgOrderCheckEnabled = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "enable_msg_order_check", Boolean.TRUE).booleanValue();
        msgOrderCheckForMsgTypeEnabled = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "enable_msg_order_check_for_msg_type", Boolean.TRUE).booleanValue();
        threadSafeEnabled = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "enable_thread_safe", Boolean.TRUE).booleanValue();

        String messageArrivalStatConfig = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "message_arrival_config", "");
        // A non-empty string replaces the previous rules. If parsing yields null, the default
        // below takes over. An empty string keeps whatever was there, or leads to the default if
        // nothing was.
        if (StringUtils5.isNotEmpty(messageArrivalStatConfig)) {
            messageArrivalConfig = JsonUtils.parseObject(messageArrivalStatConfig, MessageArrivalConfig.class);
        }
        // The default keeps trackStrategy at 0, so shouldTrack returns false for it before the
        // blacklists of action 24 and message type 7 are consulted.
        if (messageArrivalConfig == null) {
            // Agua未下发配置时的默认逻辑
            messageArrivalConfig = new MessageArrivalConfig();
            messageArrivalConfig.blackActionTypes = new ArrayList<>();
            messageArrivalConfig.blackActionTypes.add(24);
            messageArrivalConfig.blackMessageTypes = new ArrayList<>();
            messageArrivalConfig.blackMessageTypes.add(7);
        }

        String anchorMessageConfigStr = AguaManagerImpl.getInstance().getDictValue("mqtt_config", "anchor_message_config", "");
        if (StringUtils5.isNotEmpty(anchorMessageConfigStr)) {
            anchorMessageConfig = JsonUtils.parseObject(anchorMessageConfigStr, AnchorMessageConfig.class);
        }

        Logger4.log(TAG, "updateData: enableMessageCheck=" + messageCheckEnabled
                + " enableMultiInstance=" + multiInstanceEnabled
                + " enableRealTimeUpdate=" + realTimeUpdateEnabled
                + " mEnableThreadSafe=" + threadSafeEnabled
                + " channelSettings=" + channelSettings
                + " messageArrivalStatConfig=" + messageArrivalConfig
                + " anchorMessageConfig=" + anchorMessageConfig);
    }

    /**
     * One per-uid entry of the channel_setting map. The field initializers give cleanSession true
     * and keepAliveInterval 90 whenever those fields are not assigned.
     */
    public static class ChannelSetting {
        @SerializedName("host")
        public String host;

        @SerializedName("instance_id")
        public String instanceId;

        @SerializedName("clean_session")
        public boolean cleanSession = true;

        @SerializedName("keep_alive_interval")
        public int keepAliveInterval = 90;
    }

    /**
     * Parsed from anchor_message_config. Because the constructor is private, code in this class
     * obtains instances through JsonUtils.parseObject.
     */
    public static class AnchorMessageConfig {
        @SerializedName("enable_order_process")
        public boolean enableOrderProcess;
        @SerializedName("memory_cache_count")
        public int memoryCacheCount;

        private AnchorMessageConfig() {
        }
    }

    /**
     * Decides whether a message's arrival is reported, using a strategy code, a topic allowlist
     * and two blacklists.
     */
    public static class MessageArrivalConfig {
        private static transient IpChange $ipChange;

        /**
         * 上报哪些topic的消息记录
         */
        @SerializedName("track_all_message_topics")
        public List<String> trackAllMessageTopics;

        /**
         * 策略
         * 0 不上报
         * 2 直接上报
         * 其他 命中topic直接上报，命中黑名单不上报
         */
        @SerializedName("track_strategy")
        public int trackStrategy = 0;

        /**
         * 消息类型黑名单
         */
        @SerializedName("black_message_types")
        public List<Integer> blackMessageTypes;

        /**
         * 行为类型黑名单
         */
        @SerializedName("black_action_types")
        public List<Integer> blackActionTypes;

        /**
         * 是否追踪这条消息
         */
        public boolean shouldTrack(@Nullable String topic, int messageType, int actionType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "141")) {
                return ((Boolean) ipChange.ipc$dispatch("141", new Object[]{this, topic, Integer.valueOf(messageType), Integer.valueOf(actionType)})).booleanValue();
            }
            switch (trackStrategy) {
                // 0 不上报
                case 0:
                    return false;

                // 2 直接上报
                case 2:
                    return true;
            }

            // A listed topic wins over both blacklists.
            if (isTopicTracked(topic)) {
                return true;
            }

            if (isMessageTypeBlocked(messageType)) {
                return false;
            }

            // The action blacklist applies only to message type 4. Example with strategy 1, an
            // unlisted topic and blackActionTypes [24]: type 4 with action 24 gives false, and
            // type 5 with action 24 gives true. A type found in blackMessageTypes has already
            // returned false at the previous check.
            return messageType != 4 || !isActionTypeBlocked(actionType);
        }

        /**
         * Topic命中
         *
         * @param topic 待匹配的topic
         * @return {@code true} 命中
         */
        public final boolean isTopicTracked(@Nullable String topic) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "270")) {
                return ((Boolean) ipChange.ipc$dispatch("270", new Object[]{this, topic})).booleanValue();
            }
            // Matching is exact, done with List.contains on trackAllMessageTopics.
            return !StringUtils5.isEmpty(topic) && !CollectionUtils3.isCollectionEmpty(trackAllMessageTopics) && trackAllMessageTopics.contains(topic);
        }

        /**
         * 是否命中消息类型黑名单
         *
         * @param messageType 待判定消息
         * @return {@code true} 命中
         */
        public final boolean isMessageTypeBlocked(int messageType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "376")) {
                return ((Boolean) ipChange.ipc$dispatch("376", new Object[]{this, Integer.valueOf(messageType)})).booleanValue();
            }
            // messageType is boxed to an Integer, so contains compares by value.
            return !CollectionUtils3.isCollectionEmpty(blackMessageTypes) && blackMessageTypes.contains(messageType);
        }

        /**
         * 是否命中行为类型黑名单
         *
         * @param actionType 行为类型
         * @return {@code true} 命中
         */
        public final boolean isActionTypeBlocked(int actionType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "104")) {
                return ((Boolean) ipChange.ipc$dispatch("104", new Object[]{this, Integer.valueOf(actionType)})).booleanValue();
            }
            return !CollectionUtils3.isCollectionEmpty(blackActionTypes) && blackActionTypes.contains(actionType);
        }
    }
}
