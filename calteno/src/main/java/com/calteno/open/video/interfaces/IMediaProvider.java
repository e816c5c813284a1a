/*
 * Declares the basic transport controls: start, pause, stop, replay, destroy, and plain or
 * accurate seeking.
 */
package com.calteno.open.video.interfaces;

public interface IMediaProvider {

    void start();

    void pause();

    void stop();

    void replay();

    void destroy();

    void seekTo(int duration);

    void accurateSeekTo(int duration);
}
