/*
 * Supplies the current playback duration and position, both as long values.
 */
package com.calteno.open.floating.audio.service.controller;

/**
 * 提供当前的播放进度
 */
public interface IProgressInterpolator {
    long getDuration();
    long getCurrentPosition();
}
