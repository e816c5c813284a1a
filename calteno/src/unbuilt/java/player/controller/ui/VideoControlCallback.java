/*
 * Callbacks to the controls: progress, player and title-bar state codes, video info, and showing
 * or hiding the controls, optionally with an animation.
 */
package player.controller.ui;

import android.view.animation.Animation;

import unnamed.VideoInfo;

public interface VideoControlCallback {
    public void updateProgress(long position, long duration);
    public void setPlayerState(int state);
    public void setVideoInfo(VideoInfo info);
    public void toggleControlsAnimated(boolean show, Animation animShow);
    public void toggleControls(boolean show);
    public void setTitleBarState(int state);
}
