/*
 * Basic player contract: transport controls, position and duration queries as longs, an int state,
 * SDK name and version, and release.
 */
package com.calteno.open.audio.interfaces;

public interface IAudioPlayer {

    String getSdkName();

    String getSdkVersion();

    void pause();

    void start();

    void stop();

    void seekTo(long position);

    long getDuration();

    long getCurrentPosition();

    long getCurrentLiveTime();

    int getState();

    void release();
}
