/*
 * Copies the fields of a CommentOpMessage decoded from bytes into plain public fields. Null, empty
 * or malformed input leaves the defaults: 0 for the numbers and null for content.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class PlaybackInfo2 extends BaseMessage {
    public int type;
    public long duration;
    public long endTimestamp;
    public int position;
    public LiveRoomComment content;

    public static PlaybackInfo2 parse(@Nullable byte[] bytes) {
        PlaybackInfo2 data = new PlaybackInfo2();
        data.applyBytes(bytes);
        return data;
    }

    // type, duration, endTimestamp, position, liveRoomComment
    public void applyBytes(@Nullable byte[] bytes) {
        try {
            // Nothing is parsed here, so parse returns an object with only default values.
            if (bytes == null || bytes.length == 0) {
                return;
            }
            CommentOpMessage item = CommentOpMessage.parseFrom(bytes);
            // If an exception is thrown during decoding, any field already copied keeps its new
            // value.
            if (item != null) {
                type = item.getType();
                duration = item.getDuration();
                endTimestamp = item.getEndTimestamp();
                position = item.getPosition();
                content = item.getContent();
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }
}
