/*
 * Source-retained int constants for player states, returned by getPlayState and reported through
 * onStateChanged; their numeric order does not follow the lifecycle, since PREPARING is 4.
 */
package com.calteno.open.service.module.services.audio;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AudioPlayState {

    int IDLE = 0;

    int PLAYING = 1;

    int PAUSED = 2;

    int RELEASE = 3;

    int PREPARING = 4;

    int STOPPED = 5;

    int COMPLETED = 6;

    int ERROR = 7;

}
