package app.ad.video;

import android.view.View;

/**
 * 视频播放器视图接口
 * Video Player View Interface
 */
public interface VideoPlayerView {
    /**
     * 设置视频的适应方式
     * Sets the scaling mode for the video view
     *
     * @param scaleType the scaling mode
     */
    void setScaleType(int scaleType);

    /**
     * 设置视频的旋转角度
     * Sets the rotation for the video view
     *
     * @param rotation the rotation
     */
    void setVideoRotation(int rotation);

    /**
     * 返回该视图对象
     * Returns the view object
     *
     * @return the view object
     */
    View getView();
}
