package com.calteno.open.speech.base.api.extend;

/**
 * 录音接口
 */
public interface IAudioRecorder {
}
