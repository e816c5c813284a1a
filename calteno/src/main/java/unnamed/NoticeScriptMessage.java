/*
 * Decodes a protobuf-encoded notice script payload into four public fields, leaving them at their
 * defaults when the bytes are null, empty or malformed.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class NoticeScriptMessage extends BaseMessage {

    public String noticeScriptId;
    public int noticeScriptSwitch;
    public String noticeScriptTitle;
    public String noticeScriptContent;

    /**
     * Never returns null; an unusable payload yields a message with null strings and a zero
     * switch.
     */
    public static NoticeScriptMessage parseFrom(@Nullable byte[] bytes) {
        NoticeScriptMessage message = new NoticeScriptMessage();
        message.mergeFrom(bytes);
        return message;
    }

    /**
     * All four fields are assigned only after parsing succeeds, so a swallowed parse failure
     * leaves any earlier values untouched.
     */
    public void mergeFrom(@Nullable byte[] bytes) {
        try {
            if (bytes == null || bytes.length == 0) {
                return;
            }

            NoticeScriptInfo info = NoticeScriptInfo.parseFrom(bytes);
            noticeScriptId = info.getNoticeScriptId();
            noticeScriptSwitch = info.getNoticeScriptSwitch();
            noticeScriptTitle = info.getNoticeScriptTitle();
            noticeScriptContent = info.getNoticeScriptContent();
        } catch (InvalidProtocolBufferException e) {
        }

    }
}
