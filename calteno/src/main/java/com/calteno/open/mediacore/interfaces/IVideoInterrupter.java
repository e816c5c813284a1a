/*
 * interrupted receives one of the eight origin codes declared here, 0 through 7, which name where
 * the start request came from, and answers with a boolean.
 */
package com.calteno.open.mediacore.interfaces;

/**
 * 视频开始播放的拦截器
 */
public interface IVideoInterrupter {
    int FROM_INIT_START         = 0;
    int FROM_NETWORK_CHANGED    = 1;
    int FROM_PLAY_BUTTON        = 2;
    int FORM_SET_URL            = 3;
    int FORM_ERROR              = 4;
    int FORM_REPLAY             = 5;
    int FORM_SET_MEDIA_SOURCE   = 6;
    int FROM_UN_SUPPORT_TIPS    = 7;

    boolean interrupted(int from);
}
