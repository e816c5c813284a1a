/*
 * Mutable holder for a video controller's scene type and display status, both starting at 0, with
 * one shared DEFAULT instance.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.video.bean.ControllerDisplayStatus;
import com.calteno.open.video.bean.ControllerSceneType;

public class VideoControllerState {

    @NonNull
    public static final VideoControllerState DEFAULT = new VideoControllerState();

    @ControllerSceneType
    public int sceneType = 0;

    @ControllerDisplayStatus
    public int displayStatus = 0;

    public VideoControllerState() {
    }
}
