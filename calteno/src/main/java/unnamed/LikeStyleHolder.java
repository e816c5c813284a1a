/*
 * Decodes a byte array as a LikeStylePackage and keeps its like style.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class LikeStyleHolder extends BaseMessage {

    public LikeResourcePackage likeStyle; // 点赞氛围

    public static LikeStyleHolder parseFrom(@Nullable byte[] data) {
        LikeStyleHolder likeStyleHolder = new LikeStyleHolder();
        likeStyleHolder.mergeFrom(data);
        return likeStyleHolder;
    }

    public void mergeFrom(@Nullable byte[] data) {
        try {
            // Null or empty data, a null package and InvalidProtocolBufferException all leave
            // likeStyle as it was, so in those cases parseFrom returns a holder whose likeStyle is
            // null.
            if (data != null && data.length != 0) {
                LikeStylePackage likeStylePackage = LikeStylePackage.parseFrom(data);
                if (likeStylePackage != null) {
                    this.likeStyle = likeStylePackage.getLikeStyle();
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // 数据无效时保持原值
        }
    }
}
