package com.calteno.open.mqtt.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.security.inner.apk0000.x;
import com.calteno.open.mqtt.MqttQos;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.List;
import java.util.Map;

import unnamed.ChannelUserProfile;
import unnamed.MessagePackage;
import unnamed.PackageBody;
import unnamed.PackageHeader;
import unnamed.UserProfile;

// 以下方法的实现由加固运行时按编号分派执行
public class MqttChannelMessage {

    private static final String TAG = "ChannelMessage";

    /**
     * Defaults to QoS 1 (LEAST_ONE), the same default as Builder.qos.
     */
    private int qos = MqttQos.LEAST_ONE.getCode();
    private boolean retained = false;
    private int statusCode;
    private String appVersion;
    private String topic;
    private String userId;
    private String userToken;

    private ChannelUserProfile fromUser;
    private ChannelUserProfile toUser;

    /**
     * 消息类型 参考@MsgType
     */
    private int msgType = MsgType.MSG_TYPE_INVALID;
    /**
     * 消息动作 参考@MsgAction
     */
    private int msgActionType = MsgAction.MSG_ACTION_TYPE_NON;
    private long msgTimestamp;
    private long receivedTimestamp;
    private String msgId;
    private byte[] bizContent;
    // 由业务解析bizContent时写入「消息内容」
    private Object bizObject;
    // 消息接收类型 0-正常消息 1-传递事件
    private int mReceiveType = RECEIVE_TYPE_MESSAGE_ARRIVED;
    // 标识该消息是否为P2P点对点消息
    private boolean isP2p;

    // 扩展参数
    private Map<String, String> extraParams;

    /**
     * Values for mReceiveType. The constructor never sets mReceiveType and Builder has no such
     * field, so every built message starts at 0 until setReceiveType changes it.
     */
    public static final int RECEIVE_TYPE_MESSAGE_ARRIVED = 0;
    public static final int RECEIVE_TYPE_DELIVERY_COMPLETE = 1;

    /**
     * 60 * 1024 = 61440 bytes.
     */
    private static final int MQTT_PACKET_MAX_BYTES = 60 * 1024;
    private static final int PACKET_HEADER_LENGTH = 2;

    /**
     * The constructor is private, so instances come only from Builder.build() or the static
     * factories in this class. bizContent, extraParams and the user profiles are stored by
     * reference, not copied. Changing the builder's array or map contents afterwards therefore
     * also changes this message.
     */
    private MqttChannelMessage(Builder builder) {
        qos = builder.qos;
        retained = builder.retained;
        statusCode = builder.statusCode;
        appVersion = builder.appVersion;
        userId = builder.userId;
        userToken = builder.userToken;
        topic = builder.topic;
        fromUser = builder.fromUser;
        toUser = builder.toUser;
        msgType = builder.msgType;
        msgActionType = builder.msgActionType;
        msgTimestamp = builder.msgTimestamp;
        receivedTimestamp = builder.receivedTimestamp;
        msgId = builder.msgId;
        bizContent = builder.bizContent;
        bizObject = builder.bizObject;
        isP2p = builder.isP2p;
        extraParams = builder.extraParams;
    }

    public int getReceiveType() {
        return x.i(16777240, this);
    }

    public void setReceiveType(int mReceiveType) {
        x.v(16777249, this, mReceiveType);
    }

    public int getQos() {
        return x.i(16777239, this);
    }

    public boolean isRetained() {
        return x.z(16777248, this);
    }

    public byte[] getBizContent() {
        return (byte[]) x.l(16777231, this);
    }

    public Object getBizObject() {
        return x.l(16777232, this);
    }

    public long getMsgTimestamp() {
        return x.j(16777237, this);
    }

    public long getReceivedTimestamp() {
        return x.j(16777241, this);
    }

    public String getMsgId() {
        return (String) x.l(16777236, this);
    }

    public int getMsgType() {
        return x.i(16777238, this);
    }

    public int getMsgActionType() {
        return x.i(16777235, this);
    }

    public boolean isP2p() {
        return x.z(16777247, this);
    }

    public Map<String, String> getExtraParams() {
        return (Map) x.l(16777233, this);
    }

    public int getStatusCode() {
        return x.i(16777242, this);
    }

    public String getAppVersion() {
        return (String) x.l(16777230, this);
    }

    public String getUserId() {
        return (String) x.l(16777245, this);
    }

    public ChannelUserProfile getFromUser() {
        return (ChannelUserProfile) x.l(16777234, this);
    }

    public ChannelUserProfile getToUser() {
        return (ChannelUserProfile) x.l(16777243, this);
    }

    public String getTopic() {
        return (String) x.l(16777244, this);
    }

    public String getUserToken() {
        return (String) x.l(16777246, this);
    }

    private PackageHeader buildPackageHeader() {
        return (PackageHeader) x.l(16777218, this);
    }

    // 将业务内容封装到PackageBody里
    private PackageBody buildPackageBody() {
        return (PackageBody) x.l(16777217, this);
    }

    private MessagePackage buildMessagePackage(PackageHeader packageHeader, PackageBody packageBody) {
        return (MessagePackage) x.l(16777216, this, packageHeader, packageBody);
    }

    private static boolean needReportMonitor() {
        return x.z(16777223);
    }

    @Override
    public String toString() {
        return (String) x.l(16777252, this);
    }

    /**
     * 将消息内容转成 Pb 格式，二进制对象
     */
    @Nullable
    public byte[] toData() {
        // May return null, so check the result before using the bytes.
        return (byte[]) x.l(16777250, this);
    }

    @NonNull
    public String toJsonString() {
        return (String) x.l(16777251, this);
    }

    /**
     * 将收到的二进制数据解析为消息列表
     */
    public static List<MqttChannelMessage> fromData(byte[] payload) {
        // A single payload can yield several messages, so callers get a list rather than one
        // message.
        return (List) x.l(16777220, new Object[]{payload});
    }

    private static int changeByte(int send) {
        return x.i(16777219, send);
    }

    /**
     * Throws InvalidProtocolBufferException when data does not parse as a protobuf message.
     */
    private static MqttChannelMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MqttChannelMessage) x.l(16777227, new Object[]{data});
    }

    private static String getMessageContent(MqttMessage message) {
        return (String) x.l(16777222, message);
    }

    private static ChannelUserProfile toChannelUserProfile(UserProfile userProfile) {
        return (ChannelUserProfile) x.l(16777228, userProfile);
    }

    private static UserProfile toUserProfile(ChannelUserProfile user) {
        return (UserProfile) x.l(16777229, user);
    }

    @Nullable
    private static Object parseBizObjectByMsgType(int msgType, int msgActionType, byte[] bytes) {
        return x.l(16777225, msgType, msgActionType, bytes);
    }

    @Nullable
    private static Object parseBizObjectByMsgAction(int msgActionType, byte[] bytes, long happenTimestamp) {
        return x.l(16777224, msgActionType, bytes, happenTimestamp);
    }

    @Nullable
    private static Object parseBizObjectEmotionCommentUpWall(int msgActionType, byte[] bytes) {
        return x.l(16777226, msgActionType, bytes);
    }

    /**
     * Like fromData, this returns a list, and the topic is supplied separately from the message.
     */
    public static List<MqttChannelMessage> fromMessage(String topic, MqttMessage message) {
        return (List) x.l(16777221, topic, message);
    }

    /**
     * Fields are public, and qos, retained and extraParams have no setter. Set those by assigning
     * the field directly. Defaults match the message's own: qos 1, msgType MSG_TYPE_INVALID (-1),
     * msgActionType MSG_ACTION_TYPE_NON (0).
     */
    public static class Builder {

        public int qos = MqttQos.LEAST_ONE.getCode();
        public boolean retained = false;
        public int statusCode;
        public String appVersion;
        public String topic;
        public String userId;
        public String userToken;
        public ChannelUserProfile fromUser;
        public ChannelUserProfile toUser;
        public int msgType = MsgType.MSG_TYPE_INVALID;
        public int msgActionType = MsgAction.MSG_ACTION_TYPE_NON;
        public long msgTimestamp;
        public long receivedTimestamp;
        public String msgId;
        public byte[] bizContent;
        public Object bizObject;
        public boolean isP2p;
        // 扩展参数
        public Map<String, String> extraParams;

        public Builder setBizContent(byte[] bizContent) {
            this.bizContent = bizContent;
            return this;
        }

        public Builder setBizObject(Object bizObject) {
            this.bizObject = bizObject;
            return this;
        }

        public Builder setMsgTimestamp(long msgTimestamp) {
            this.msgTimestamp = msgTimestamp;
            return this;
        }

        public Builder setReceivedTimestamp(long receivedTimestamp) {
            this.receivedTimestamp = receivedTimestamp;
            return this;
        }

        public Builder setMsgType(int msgType) {
            this.msgType = msgType;
            return this;
        }

        public Builder setMsgActionType(int msgActionType) {
            this.msgActionType = msgActionType;
            return this;
        }

        public Builder setMsgId(String msgId) {
            this.msgId = msgId;
            return this;
        }

        public Builder setP2p(boolean isP2p) {
            this.isP2p = isP2p;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setFromUser(ChannelUserProfile fromUser) {
            this.fromUser = fromUser;
            return this;
        }

        public Builder setToUser(ChannelUserProfile toUser) {
            this.toUser = toUser;
            return this;
        }

        public Builder setTopic(String topic) {
            this.topic = topic;
            return this;
        }

        public Builder setUserToken(String userToken) {
            this.userToken = userToken;
            return this;
        }

        /**
         * Each call creates a new message that shares this builder's object references, such as
         * the bizContent array and extraParams map. Reusing one builder for several messages makes
         * them share those objects.
         */
        public MqttChannelMessage build() {
            return new MqttChannelMessage(this);
        }
    }

}
