/*
 * The base configuration for a floating video. It holds the required video provider plus a width
 * and height, and leaves subclasses to build the VideoFloatingView and its FloatingWindowConfig
 * controller.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.calteno.open.floating.video.VideoFloatingView;
import com.calteno.open.video.interfaces.IVideoProvider;

/**
 * 浮层配置
 */
public abstract class VideoFloatingConfig {
    @NonNull
    public IVideoProvider videoProvider;
    public int width;
    public int height;
    
    
    public VideoFloatingConfig(@NonNull IVideoProvider videoProvider) {
        this.videoProvider = videoProvider;
    }
    
    @NonNull
    public abstract VideoFloatingView createView(Context context);
    
    @NonNull
    public abstract FloatingWindowConfig createController();

}
