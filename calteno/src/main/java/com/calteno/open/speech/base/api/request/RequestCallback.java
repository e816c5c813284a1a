/*
 * Defines the speech request callbacks. Four methods are abstract and the other seven default to
 * no-ops. The EMPTY constant overrides all eleven, and each override forwards its arguments to a
 * SpeechCallbackNotifier static method, with itself passed as the source.
 */
package com.calteno.open.speech.base.api.request;

import unnamed.SpeechCallbackNotifier;

public interface RequestCallback {
    /**
     * Here this is the anonymous EMPTY instance, so the notifier receives the same object on every
     * call and can use it to tell where the events came from.
     */
    RequestCallback EMPTY = new RequestCallback() {

        @Override
        public void onBinaryReceived(byte[] data, int size) {
            SpeechCallbackNotifier.notifyRecordedAudio(this,data,size);
        }

        @Override
        public void onChannelClosed(String status, int size) {
            SpeechCallbackNotifier.notifyStatusText(this,status,size);
        }

        @Override
        public void onMetaInfo(String msg, int size) {
            SpeechCallbackNotifier.notifyResultText(this,msg,size);
        }

        @Override
        public void onSentenceBegin(String text, int code) {
            SpeechCallbackNotifier.notifyErrorMessage(this,text,code);
        }

        @Override
        public void onSentenceEnd(String text, int code) {
            SpeechCallbackNotifier.notifyPartialText(this,text,code);
        }

        @Override
        public void onSpeechCompleted(String finalText, int size) {
            SpeechCallbackNotifier.notifyFinalText(this,finalText,size);
        }

        @Override
        public void onSpeechResultChanged(String partialText, int size) {
            SpeechCallbackNotifier.notifyRecognizedText(this,partialText,size);
        }

        @Override
        public void onSpeechStarted(String msg, int code) {
            SpeechCallbackNotifier.notifySessionText(this,msg,code);
        }

        @Override
        public void onTaskFailed(String code, int size) {
            SpeechCallbackNotifier.notifyTaskText(this,code,size);
        }

        @Override
        public void onVoiceData(byte[] data, int size) {
            SpeechCallbackNotifier.notifyAudioBytes(this,data,size);
        }

        @Override
        public void onVoiceVolume(float volume) {
            SpeechCallbackNotifier.notifyVolume(this,volume);
        }
    };


    /**
     * Default bodies let implementers override only the callbacks they use. Each default ignores
     * its arguments.
     */
    default void onBinaryReceived(byte[] data, int size) {}

    default void onChannelClosed(String finalText, int size) {}

    default void onMetaInfo(String msg, int size) {}

    default void onSentenceBegin(String msg, int code) {}

    default void onSentenceEnd(String msg, int code) {}

    /**
     * Implementations must supply this method and the three other abstract ones. Because more than
     * one abstract method remains, RequestCallback cannot be written as a lambda.
     */
    void onSpeechCompleted(String finalText, int size);

    void onSpeechResultChanged(String partialText, int size);

    default void onSpeechStarted(String msg, int code) {}

    void onTaskFailed(String code, int size);

    default void onVoiceData(byte[] data, int size) {}

    /**
     * Unlike the other callbacks, this one takes only a float and no size or code argument.
     */
    void onVoiceVolume(float volume);

}
