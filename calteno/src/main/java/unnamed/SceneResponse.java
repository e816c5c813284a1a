/*
 * Wraps a protobuf-decoded ScrollingScenePackage, exposing only its ScrollingScene; fromBytes
 * always returns an instance, whose scrollingScene stays null for null, empty or unparsable input.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.protobuf.InvalidProtocolBufferException;

public class SceneResponse extends BaseMessage {
    public ScrollingScene scrollingScene;

    public static SceneResponse fromBytes(@Nullable byte[] bytes) {
        SceneResponse ret = new SceneResponse();
        ret.parseBytes(bytes);
        return ret;
    }

    public void parseBytes(@Nullable byte[] bytes) {
        try {
            if (bytes == null || bytes.length == 0) {
                return;
            }
            // A malformed payload throws InvalidProtocolBufferException, which is caught and
            // ignored, leaving scrollingScene as it was.
            ScrollingScenePackage scrollingScenePackage = ScrollingScenePackage.parseFrom(bytes);
            if (scrollingScenePackage != null) {
                this.scrollingScene = scrollingScenePackage.getScrollingScene();
            }
        } catch (InvalidProtocolBufferException e) {
        }
    }
}
