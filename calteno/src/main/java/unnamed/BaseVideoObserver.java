/*
 * An abstract observer base that keeps the video view and video environment given at construction
 * in public fields, for subclasses to use when they handle events.
 */
package unnamed;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.interfaces.IVideoEnv;

public abstract class BaseVideoObserver implements IObserver {
    public IVideoView videoView;
    public IVideoEnv videoEnv;

    public BaseVideoObserver(IVideoView videoView, IVideoEnv videoEnv) {
        this.videoView = videoView;
        this.videoEnv = videoEnv;
    }
}
