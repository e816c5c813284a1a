/*
 * Gathers static helpers that take an IMultipleInstanceAdapter: attaching a player or video view,
 * building player and source parameter maps, looking up a VideoViewImpl2 for a VideoSource,
 * reading the play status and editing a playlist. Every void method here has an empty body and
 * every other method returns null. Calls therefore keep no state, need no order and leave the
 * adapter untouched.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;
import java.util.Map;

public final class MultipleInstanceUtils {
    public static void attachPlayer(IMultipleInstanceAdapter adapter, AbstractMediaPlayer player) {
    }

    public static Map createPlayerParams(IMultipleInstanceAdapter adapter, IVideoEnv env, VideoViewImpl2 item) {
        return null;
    }

    public static VideoViewImpl2 obtainSourceInfo(@NonNull IMultipleInstanceAdapter adapter, VideoSource source) {
        return null;
    }

    public static Map createSourceParams(IMultipleInstanceAdapter adapter, IVideoEnv env, VideoViewImpl2 item) {
        return null;
    }

    public static VideoViewImpl2 obtainPlayItem(@NonNull IMultipleInstanceAdapter adapter, VideoSource source) {
        return null;
    }

    /**
     * Annotated nullable, and this body returns null for any adapter, so callers must handle an
     * absent status.
     */
    @Nullable
    public static PlayerStateData.PlayStatus getPlayStatus(IMultipleInstanceAdapter adapter) {
        return null;
    }

    @NonNull
    public static List getPlaylist(IMultipleInstanceAdapter adapter) {
        return null;
    }

    public static void setPlaylist(IMultipleInstanceAdapter adapter, List list) {
    }

    public static void updatePlaylist(IMultipleInstanceAdapter adapter, List list) {
    }

    public static void onPlayCompleted(IMultipleInstanceAdapter adapter, AbstractMediaPlayer player) {
    }

    public static void removePlaylistItems(IMultipleInstanceAdapter adapter, List list) {
    }

    public static void attachVideoView(IMultipleInstanceAdapter adapter, IVideoView view) {
    }
}
