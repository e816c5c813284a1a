package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.video.interfaces.IVideoProvider;

/**
 * The live floating window (window type 5): placed like the video one, its longer side as wide as the video
 * window and its shape the video's own, from the canvas size {width, height} the room hands in.
 */
public class SizedVideoFloatingConfig extends FloatingVideoController {

    public SizedVideoFloatingConfig(@NonNull IVideoProvider provider, @Nullable int[] canvasSize) {
        super(provider);
        if (canvasSize != null && canvasSize.length >= 2 && canvasSize[0] > 0 && canvasSize[1] > 0) {
            int side = width;
            if (canvasSize[0] >= canvasSize[1]) {
                height = side * canvasSize[1] / canvasSize[0];
            } else {
                width = side * canvasSize[0] / canvasSize[1];
                height = side;
            }
        }
    }

    @NonNull
    @Override
    public FloatingWindowConfig createController() {
        FloatingWindowConfig config = super.createController();
        // The manager hides and closes the window by the scene id it was shown for.
        config.windowType = 5;
        return config;
    }
}
