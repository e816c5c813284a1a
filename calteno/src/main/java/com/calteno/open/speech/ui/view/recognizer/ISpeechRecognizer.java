/*
 * Callbacks a speech UI uses to start or stop recording, pick a result, and exit.
 */
package com.calteno.open.speech.ui.view.recognizer;

public interface ISpeechRecognizer {

    /**
     * 开始录音
     */
    void onStartRecognizer();

    /**
     * 停止录音
     */
    void onStopRecognizer();

    /**
     * 选中某个语音结果
     */
    void onItemSelect(String text);

    /**
     * 退出语音识别
     */
    void onExit();
}
