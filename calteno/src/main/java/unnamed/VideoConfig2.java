/*
 * Reads two video switches from the open_video_config dictionary through AguaEntry. Each call
 * passes Boolean.TRUE as the fallback and unboxes the result to a primitive boolean.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;

public class VideoConfig2 {
    /**
     * 是否开启 clip children，默认开启
     */
    public static boolean isClipChildrenEnabled() {
        return AguaEntry.getInstance().getDictValue("open_video_config", "clip_children_enable", Boolean.TRUE)
                .booleanValue();
    }

    public static boolean isGestureZoomEnabled() {
        return AguaEntry.getInstance().getDictValue("open_video_config", "gesture_zoom_enable", Boolean.TRUE)
                .booleanValue();
    }
}
