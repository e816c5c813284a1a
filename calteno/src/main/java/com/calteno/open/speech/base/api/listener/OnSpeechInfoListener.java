/*
 * Declares six lifecycle callbacks named after SpeechEntry's actions: pause, release, setting the
 * player or recorder, start and stop.
 */
package com.calteno.open.speech.base.api.listener;

public interface OnSpeechInfoListener {
    void onPause();

    void onRelease();

    void onSetAudioPlayer();

    void onSetAudioRecorder();

    void onStart();

    void onStop();

}
