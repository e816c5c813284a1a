/*
 * Pairs an id, kept in the inherited value field, with an integer scale type that maps to a video
 * view scale mode.
 */
package unnamed;

import com.calteno.open.mediacore.interfaces.IVideoView;

public class ScaleModeTag extends StringHolder2 {

    public int scaleType;

    public ScaleModeTag(int scaleType, String id) {
        super.value = id;
        this.scaleType = scaleType;
    }

    /**
     * 1 maps to SCALE_TO_FILL and -1 to SCALE_ASPECT_FILL. Any other value, 0 for example, maps to
     * SCALE_ASPECT_FIT.
     */
    public IVideoView.ScaleMode getScaleMode() {
        if (scaleType == 1) {
            return IVideoView.ScaleMode.SCALE_TO_FILL;
        }
        if (scaleType == -1) {
            return IVideoView.ScaleMode.SCALE_ASPECT_FILL;
        }
        return IVideoView.ScaleMode.SCALE_ASPECT_FIT;
    }
}
