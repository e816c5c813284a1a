package unnamed;

import android.content.Context;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.function.CGestureStatusController;
import com.calteno.open.video.interfaces.IVideoEnv;

/**
 * The one layer of a panorama video; with user touch on, a drag turns the view (gesture mode 2,
 * as the VR layers set it).
 */
public class PanoramaCenterLayerController extends CenterOnlyLayerController {

    public PanoramaCenterLayerController(Context context, IObserver observer, IVideoEnv videoEnv, IVideoView videoView,
                                         boolean panoramaUserTouch) {
        super(context, observer, videoEnv, videoView);
        CGestureStatusController gestureController = (CGestureStatusController) findFunction(CGestureStatusController.class);
        if (panoramaUserTouch && gestureController != null) {
            gestureController.setVRGestureMode(2);
        }
    }
}
