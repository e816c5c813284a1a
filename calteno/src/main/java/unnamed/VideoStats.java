/*
 * Holds live room statistics decoded from serialized LiveRoomStatisInfo protobuf bytes; parseFrom
 * builds a fresh object, and mergeFrom overwrites the four counters in place.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 直播间统计信息model
 */

public class VideoStats extends BaseMessage {

    @Deprecated
    public int viewCount; // 观看人数

    public int likeCount; // 点赞数

    public int favorCount; // 热度值

    public long totalWatchCnt; // 累计观看人数

    /**
     * 从byte构建对象
     */
    public static VideoStats parseFrom(@Nullable byte[] message) {
        // A null or empty array leaves the new object with zero in every counter.
        VideoStats stats = new VideoStats();
        stats.mergeFrom(message);
        return stats;
    }

    /**
     * 空数据或解析失败时保持原值
     *
     * @param message 该byte为LiveRoomStatisInfo的序列化对象
     */
    public void mergeFrom(@Nullable byte[] message) {
        try {
            if (message == null || message.length == 0) {
                return;
            }
            // Parsing completes before any field is assigned, so a parse error leaves all four
            // counters unchanged rather than partly updated.
            LiveRoomStatisInfo statistics = LiveRoomStatisInfo.parseFrom(message);
            viewCount = statistics.getViewCount();
            likeCount = statistics.getLikeCount();
            favorCount = statistics.getFavorCount();
            totalWatchCnt = statistics.getTotalWatchCnt();
        } catch (InvalidProtocolBufferException e) {
        }
    }
}
