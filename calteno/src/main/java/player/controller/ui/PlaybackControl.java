/*
 * Player operations for controls: start, pause, seek, full screen, mute, and position, duration,
 * buffering and speed queries.
 */
package player.controller.ui;

public interface PlaybackControl {
    void start();
    void pause();
    int getBufferedPercentage();
    boolean isPlaying();
    long getDuration();
    long getCurrentPosition();
    void seekTo(long pos);
    void enterFullScreen();
    void exitFullScreen();
    boolean isFullScreen();
    void setMuted(boolean muted);

    float getSpeed();
}
