/*
 * Stand-in for Vitamio's MediaPlayerControl (io.vov.vitamio.widget, not served by any registry here).
 */
package io.vov.vitamio.widget;

public interface MediaPlayerControl {
    void start();

    void pause();

    long getDuration();

    long getCurrentPosition();

    void seekTo(long pos);

    boolean isPlaying();

    int getBufferPercentage();

    boolean canPause();
}
