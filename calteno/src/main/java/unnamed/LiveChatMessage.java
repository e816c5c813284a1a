/*
 * Chat comment message whose fields are copied from a protobuf LiveRoomComment decoded from bytes.
 * parseFrom creates a new message and fills it through mergeFrom.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class LiveChatMessage extends BaseMessage {
    // 直播间
    public String liveRoomNumber;
    // 内容
    public String content;
    // 用户信息
    public UserProfile senderInfo;
    // 创建时间
    public double createTime;
    public String commentNumber;
    public int showUserMark;
    // 类型
    public int type;

    public static LiveChatMessage parseFrom(byte[] bytes) {
        LiveChatMessage msg = new LiveChatMessage();
        msg.mergeFrom(bytes);
        return msg;
    }

    public void mergeFrom(@Nullable byte[] bytes) {
        try {
            // Null or empty bytes leave every field unchanged. An invalid payload throws before
            // any field is assigned and the exception is swallowed, so parseFrom then returns a
            // message with default values.
            if (bytes != null && bytes.length != 0) {
                LiveRoomComment liveRoomComment = LiveRoomComment.parseFrom(bytes);
                liveRoomNumber = liveRoomComment.getLiveRoomNumber();
                content = liveRoomComment.getContent();

                senderInfo = liveRoomComment.getSenderInfo();
                createTime = liveRoomComment.getCreateTime();

                commentNumber = liveRoomComment.getCommentNumber();
                showUserMark = liveRoomComment.getShowUserMark();
                type = liveRoomComment.getType();
            }
        } catch (InvalidProtocolBufferException e) {

        }
    }
}
