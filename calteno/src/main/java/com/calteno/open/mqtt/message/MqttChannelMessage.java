/*
 * Converts live-room messages between objects and MQTT payload bytes. Outgoing, a Builder gathers
 * the fields, build() hands them to the private constructor, and toData() nests header and body in
 * a MessagePackage behind a length prefix. Incoming, fromMessage passes the payload to fromData,
 * which walks the length-prefixed packets and hands each to parseFrom. parseFrom rebuilds the
 * message through the Builder and picks a content parser, by action code for system messages and
 * by type code otherwise. After construction only the receive type and, in fromMessage, the topic
 * are changed.
 */
package com.calteno.open.mqtt.message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.calteno.open.mqtt.MqttQos;

import org.eclipse.paho.client.mqttv3.MqttMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdsResponse;
import unnamed.AnchorBizBody;
import unnamed.AnnouncementMessage;
import unnamed.CameraInterruptInfo;
import unnamed.CameraStatus;
import unnamed.CampaignInfoResponse;
import unnamed.ChannelUserProfile;
import unnamed.EmotionPackageMessage;
import unnamed.JsonUtils;
import unnamed.LikeStyleHolder;
import unnamed.LiveChatMessage;
import unnamed.LiveEffectPackage;
import unnamed.LiveRoomInfo;
import unnamed.LiveRoomSettings;
import unnamed.LiveTvListingChange;
import unnamed.Logger4;
import unnamed.MessagePackage;
import unnamed.MqttLogMonitor;
import unnamed.NoticeScriptMessage;
import unnamed.PackageBody;
import unnamed.PackageHeader;
import unnamed.ParsedMqttMessage;
import unnamed.PlaybackInfo2;
import unnamed.PopupWindowResponse;
import unnamed.RoomCameraListResponse;
import unnamed.RoomMenuAdResponse;
import unnamed.SceneResponse;
import unnamed.TvListingChangeMessage;
import unnamed.UserProfile;
import unnamed.VideoStats;

/**
 * A message on a live room's MQTT topics. On the wire a payload is one or more packets, each a protobuf
 * MessagePackage (header: status, app version, user; body: topic, users, time, id, type, action, content)
 * behind its length in two bytes; the content is read into the business object its type and action name.
 */
public class MqttChannelMessage {

    private static final String TAG = "ChannelMessage";

    /**
     * toData writes neither qos nor retained, and parseFrom never sets them, so a received message
     * always has the defaults of 1 and false.
     */
    private int qos = MqttQos.LEAST_ONE.getCode();
    private boolean retained = false;
    /**
     * statusCode, appVersion, userId and userToken travel in the packet header. The topic, users,
     * ids, codes and content travel in the body, and extraParams in the package around both.
     */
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
    /**
     * Set from the local clock when parseFrom decodes the message and never serialized, unlike
     * msgTimestamp, which is the time carried in the body.
     */
    private long receivedTimestamp;
    private String msgId;
    /**
     * Raw content bytes as carried on the wire; bizObject is what the type or action parser made
     * of them, or null when no parser applies or parsing fails.
     */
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
     * mReceiveType is not taken from the Builder, so every message starts as arrived until
     * setReceiveType changes it.
     */
    public static final int RECEIVE_TYPE_MESSAGE_ARRIVED = 0;
    public static final int RECEIVE_TYPE_DELIVERY_COMPLETE = 1;

    /**
     * 60 * 1024 = 61440 bytes for a whole framed packet, which keeps any allowed length below
     * 65536 and so within the two-byte prefix: a 61438-byte packet fits exactly, and a 61439-byte
     * one is refused.
     */
    private static final int MQTT_PACKET_MAX_BYTES = 60 * 1024;
    private static final int PACKET_HEADER_LENGTH = 2;

    /**
     * Assigns each field from the builder; the bizContent array and extraParams map are shared by
     * reference, not copied.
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
        return mReceiveType;
    }

    /**
     * The only public mutator; receive type is the one field callers can change after build.
     */
    public void setReceiveType(int mReceiveType) {
        this.mReceiveType = mReceiveType;
    }

    public int getQos() {
        return qos;
    }

    public boolean isRetained() {
        return retained;
    }

    public byte[] getBizContent() {
        return bizContent;
    }

    public Object getBizObject() {
        return bizObject;
    }

    public long getMsgTimestamp() {
        return msgTimestamp;
    }

    public long getReceivedTimestamp() {
        return receivedTimestamp;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public int getMsgActionType() {
        return msgActionType;
    }

    public boolean isP2p() {
        return isP2p;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getUserId() {
        return userId;
    }

    public ChannelUserProfile getFromUser() {
        return fromUser;
    }

    public ChannelUserProfile getToUser() {
        return toUser;
    }

    public String getTopic() {
        return topic;
    }

    public String getUserToken() {
        return userToken;
    }

    /**
     * Header of an outgoing packet, mirrored by the header reads in parseFrom.
     */
    private PackageHeader buildPackageHeader() {
        // The protobuf setters refuse null: an unset string goes out empty.
        return PackageHeader.newBuilder()
                .setStatusCode(statusCode)
                .setAppVersion(orEmpty(appVersion))
                .setUserId(orEmpty(userId))
                .setUserToken(orEmpty(userToken))
                .build();
    }

    // 将业务内容封装到PackageBody里
    private PackageBody buildPackageBody() {
        PackageBody.Builder builder = PackageBody.newBuilder()
                .setTopic(orEmpty(topic))
                .setMsgTimestamp(msgTimestamp)
                .setMsgId(orEmpty(msgId))
                .setMsgType(msgType)
                .setMsgActionType(msgActionType)
                .setIsP2P(isP2p);
        // Users and content are set only when present, since protobuf setters refuse null; left
        // unset, the users read as absent through hasFromUser and hasToUser in parseFrom.
        if (fromUser != null) {
            builder.setFromUser(toUserProfile(fromUser));
        }
        if (toUser != null) {
            builder.setToUser(toUserProfile(toUser));
        }
        if (bizContent != null) {
            // ByteString.copyFrom copies the array, so later writes to bizContent do not change
            // the built body.
            builder.setBizContent(ByteString.copyFrom(bizContent));
        }
        return builder.build();
    }

    private MessagePackage buildMessagePackage(PackageHeader packageHeader, PackageBody packageBody) {
        MessagePackage.MessagePackageBuilder builder = MessagePackage.newBuilder()
                .setHeaderData(packageHeader)
                .setMsgData(packageBody);
        // A null map is skipped; otherwise every entry is merged into the package.
        if (extraParams != null) {
            builder.putAllExtraParams(extraParams);
        }
        return builder.build();
    }

    /**
     * A payload that does not decode is reported to the monitor at the sampling rate of its other MQTT reports.
     */
    private static boolean needReportMonitor() {
        // Math.random() is uniform in [0, 1), so with a sample rate of 0.1 about one failure in
        // ten is reported, 0 reports none, and 1 or more reports all.
        return Math.random() < MqttLogMonitor.getSampleRate();
    }

    @Override
    public String toString() {
        // Lists topic, ids, codes, the receive type and the parsed object, leaving out the header
        // fields and raw content.
        return "MqttChannelMessage{topic=" + topic + ", msgId=" + msgId + ", msgType=" + msgType
                + ", msgActionType=" + msgActionType + ", msgTimestamp=" + msgTimestamp + ", isP2p=" + isP2p
                + ", receiveType=" + mReceiveType + ", bizObject=" + bizObject + "}";
    }

    /**
     * 将消息内容转成 Pb 格式，二进制对象
     */
    @Nullable
    public byte[] toData() {
        // A payload is packets, each a MessagePackage behind its length in two bytes (high byte first). A message
        // whose packet would pass MQTT_PACKET_MAX_BYTES is not sent: null.
        byte[] packet = buildMessagePackage(buildPackageHeader(), buildPackageBody()).toByteArray();
        // Example: a 100-byte packet needs 102 bytes, well under 61440.
        if (PACKET_HEADER_LENGTH + packet.length > MQTT_PACKET_MAX_BYTES) {
            Logger4.error(TAG, "toData: message too large, " + packet.length + " bytes, " + this);
            return null;
        }
        byte[] data = new byte[PACKET_HEADER_LENGTH + packet.length];
        // Shift then narrowing cast: a length of 300 (0x012C) is written as 0x01 then 0x2C; the
        // cap above keeps the length within 16 bits.
        data[0] = (byte) (packet.length >> 8);
        data[1] = (byte) packet.length;
        System.arraycopy(packet, 0, data, PACKET_HEADER_LENGTH, packet.length);
        return data;
    }

    @NonNull
    public String toJsonString() {
        return JsonUtils.toJson(this);
    }

    /**
     * 将收到的二进制数据解析为消息列表
     */
    public static List<MqttChannelMessage> fromData(byte[] payload) {
        // A single payload can yield several messages, so callers get a list rather than one
        // message. A packet that does not decode is skipped; a length past the payload's end ends it.
        List<MqttChannelMessage> messages = new ArrayList<>();
        int offset = 0;
        // A null payload yields an empty list, and the loop needs two bytes left to read a length,
        // so one trailing byte is ignored.
        while (payload != null && offset + PACKET_HEADER_LENGTH <= payload.length) {
            // Shift binds tighter than |, and changeByte stops sign extension: bytes 0x01 and 0x2C
            // give 256 | 44 = 300, while a raw 0x96 would read as -106.
            int length = changeByte(payload[offset]) << 8 | changeByte(payload[offset + 1]);
            offset += PACKET_HEADER_LENGTH;
            // Once a length runs past the payload, the boundaries after it are unknown, so reading
            // stops here and the messages already decoded are returned.
            if (length > payload.length - offset) {
                Logger4.error(TAG, "fromData: packet of " + length + " bytes in " + payload.length);
                break;
            }
            // Runtime exceptions from the content parsers are caught too, so a packet that fails
            // anywhere is dropped while earlier and later packets still decode.
            try {
                messages.add(parseFrom(Arrays.copyOfRange(payload, offset, offset + length)));
            } catch (InvalidProtocolBufferException | RuntimeException e) {
                Logger4.error(TAG, "fromData: packet does not decode", e);
                if (needReportMonitor()) {
                    MqttLogMonitor.trackStatus("message_decode", -1, String.valueOf(e.getMessage()));
                }
            }
            // Advances past the packet whether or not it decoded, so the next length is read from
            // its own two bytes.
            offset += length;
        }
        return messages;
    }

    /**
     * A byte read as the unsigned value it carries (0 to 255).
     */
    private static int changeByte(int send) {
        // Example: byte 0xFF arrives as int -1, and -1 & 0xFF gives 255.
        return send & 0xFF;
    }

    private static MqttChannelMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        MessagePackage messagePackage = MessagePackage.parseFrom(data);
        PackageHeader header = messagePackage.getHeaderData();
        PackageBody body = messagePackage.getMsgData();
        // Read once and used both as the stored raw content and as the parser input.
        byte[] bytes = body.getBizContent().toByteArray();
        Builder builder = new Builder()
                .setStatusCode(header.getStatusCode())
                .setAppVersion(header.getAppVersion())
                .setUserId(header.getUserId())
                .setUserToken(header.getUserToken())
                .setTopic(body.getTopic())
                .setFromUser(body.hasFromUser() ? toChannelUserProfile(body.getFromUser()) : null)
                .setToUser(body.hasToUser() ? toChannelUserProfile(body.getToUser()) : null)
                .setMsgTimestamp(body.getMsgTimestamp())
                .setReceivedTimestamp(System.currentTimeMillis())
                .setMsgId(body.getMsgId())
                .setMsgType(body.getMsgType())
                .setMsgActionType(body.getMsgActionType())
                .setP2p(body.getIsP2P())
                .setBizContent(bytes);
        // Builder has no setter for extraParams, so the field is written directly; copying into a
        // HashMap gives the message its own map.
        builder.extraParams = new HashMap<>(messagePackage.getExtraParamsMap());
        // A system message's content is given by its action, and some of them keep the time it happened.
        builder.setBizObject(body.getMsgType() == MsgType.MSG_TYPE_SYSTEM
                ? parseBizObjectByMsgAction(body.getMsgActionType(), bytes, body.getMsgTimestamp())
                : parseBizObjectByMsgType(body.getMsgType(), body.getMsgActionType(), bytes));
        return builder.build();
    }

    /**
     * Logs only id, QoS and payload size, never the payload; a null message gives an empty string.
     */
    private static String getMessageContent(MqttMessage message) {
        return message == null ? "" : "id=" + message.getId() + " qos=" + message.getQos() + " bytes="
                + (message.getPayload() == null ? 0 : message.getPayload().length);
    }

    /**
     * Only the user id crosses between the wire profile and ChannelUserProfile. The null check
     * serves direct callers, since parseFrom tests hasFromUser or hasToUser first.
     */
    private static ChannelUserProfile toChannelUserProfile(UserProfile userProfile) {
        if (userProfile == null) {
            return null;
        }
        ChannelUserProfile user = new ChannelUserProfile();
        user.userId = userProfile.getUserId();
        return user;
    }

    private static UserProfile toUserProfile(ChannelUserProfile user) {
        // Uses orEmpty because the protobuf setter refuses null. A null profile maps to null,
        // which buildPackageBody never passes because it checks first.
        return user == null ? null : UserProfile.newBuilder().setUserId(orEmpty(user.getUserId())).build();
    }

    /**
     * Types 1, 5, 7, 8, 9 and 10 have parsers. Image (2), card (3), video pod (6), invalid (-1)
     * and any unknown code get null, while bizContent keeps the bytes.
     */
    @Nullable
    private static Object parseBizObjectByMsgType(int msgType, int msgActionType, byte[] bytes) {
        try {
            switch (msgType) {
                case MsgType.MSG_TYPE_TEXT:
                    return ParsedMqttMessage.parse(bytes);
                case MsgType.MSG_TYPE_COMMENT:
                    return LiveChatMessage.parseFrom(bytes);
                case MsgType.EMOTION_LOCATION_COMMENT_UP_WALL:
                    return parseBizObjectEmotionCommentUpWall(msgActionType, bytes);
                case MsgType.MSG_TYPE_BROADCAST:
                case MsgType.MSG_TYPE_IMG_TXT_EXT:
                    return AnchorBizBody.parseFrom(bytes);
                case MsgType.MSG_TYPE_LIVE_EFFECT:
                    return LiveEffectPackage.fromBytes(bytes);
                default:
                    return null;
            }
        } catch (InvalidProtocolBufferException e) {
            // Only a protobuf decode failure is handled here, as null content; other exceptions
            // reach fromData, which drops the packet.
            Logger4.error(TAG, "parseBizObjectByMsgType: " + msgType, e);
            return null;
        }
    }

    @Nullable
    private static Object parseBizObjectByMsgAction(int msgActionType, byte[] bytes, long happenTimestamp) {
        // Only the TV-listing branch catches its own failure; an unchecked exception from another
        // parser reaches fromData. Actions 0 to 5, 36, 38, 41, 43 and unknown codes give null
        // content.
        switch (msgActionType) {
            case MsgAction.MSG_ACTION_TYPE_LIVE_BASIC_INFO_CHANGE:
                return LiveRoomInfo.parseFrom(bytes, happenTimestamp);
            case MsgAction.MSG_ACTION_TYPE_LIVE_CAMERA_INFO_CHANGE:
                return RoomCameraListResponse.parseFrom(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_SETTING_INFO_CHANGE:
                return LiveRoomSettings.fromBytes(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_STATUS_INFO_CHANGE:
                return VideoStats.parseFrom(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_ANCHOR_TOP_STATUS_CHANGE:
                // Action 25 reuses the type-9 path, so an anchor status change yields an
                // AnchorBizBody.
                return parseBizObjectByMsgType(MsgType.MSG_TYPE_IMG_TXT_EXT, msgActionType, bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_TV_LISTING_CHANGE:
                try {
                    TvListingChangeMessage listing = new TvListingChangeMessage();
                    listing.itemIds = LiveTvListingChange.parseFrom(bytes).getChannelIdList();
                    return listing;
                } catch (InvalidProtocolBufferException e) {
                    // A failed listing decode leaves bizObject null but still delivers the
                    // message.
                    return null;
                }
            case MsgAction.MSG_ACTION_TYPE_LIVE_STREAM_INTERRUPT_STATE_CHANGE:
                return CameraInterruptInfo.parseFrom(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_BANNER_STATE_CHANGE:
                return AdsResponse.parse(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_STREAM_STATE_CHANGE:
                return CameraStatus.fromBytes(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_NOTICE_SCRIPT_INFO_CHANGE:
                return NoticeScriptMessage.parseFrom(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_ANNOUNCE_INFO_CHANGE:
                return AnnouncementMessage.parseFrom(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_DO_LIKE_STYLE_INFO_CHANGE:
                return LikeStyleHolder.parseFrom(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_VALID_EMOTION_LIST:
                return EmotionPackageMessage.parseFrom(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_SCROLLING_SCENE_MESSAGE_CHANGE:
                return SceneResponse.fromBytes(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_POPUP_WINDOW:
                return PopupWindowResponse.fromBytes(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_MENU_INFO_CHANGE:
                return RoomMenuAdResponse.parse(bytes);
            case MsgAction.MSG_ACTION_TYPE_LIVE_CAMPAIGN_INFO_CHANGE:
                return CampaignInfoResponse.parseFrom(bytes);
            default:
                return null;
        }
    }

    /**
     * A comment sent up to the stage, or an emotion or location comment, which shows in the comment list.
     */
    @Nullable
    private static Object parseBizObjectEmotionCommentUpWall(int msgActionType, byte[] bytes) {
        // Action 38 parses as PlaybackInfo2 and 36 as a LiveChatMessage; any other action under
        // type 8 gives null.
        if (msgActionType == MsgAction.MSG_ACTION_TYPE_COMMENT_UP_WALL) {
            return PlaybackInfo2.parse(bytes);
        }
        return msgActionType == MsgAction.MSG_ACTION_TYPE_LOCATION_OR_EMOTION ? LiveChatMessage.parseFrom(bytes) : null;
    }

    /**
     * A null message reaches fromData as a null payload and so decodes to an empty list.
     */
    public static List<MqttChannelMessage> fromMessage(String topic, MqttMessage message) {
        // The topic a message arrived on is the one its listeners subscribed; the one in its body is the sender's.
        List<MqttChannelMessage> messages = fromData(message == null ? null : message.getPayload());
        for (MqttChannelMessage item : messages) {
            item.topic = topic;
        }
        // An empty result is logged with the MQTT message's id, QoS and size.
        if (messages.isEmpty()) {
            Logger4.error(TAG, "fromMessage: nothing decoded on " + topic + ", " + getMessageContent(message));
        }
        return messages;
    }

    /**
     * Protobuf string setters refuse null, so every nullable string is passed through this.
     */
    private static String orEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    /**
     * Mutable counterpart of the message with public fields. Its defaults (QoS 1, not retained,
     * invalid type, no action) are what a message gets for anything left unset. extraParams, qos
     * and retained have no setters and are assigned directly.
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
         * Each call makes a new message that shares this builder's current bizContent array and
         * extraParams map.
         */
        public MqttChannelMessage build() {
            return new MqttChannelMessage(this);
        }
    }

}
