package cn.tallafen.speechnews;

/**
 * 语音播放监听接口
 */
public interface OnSpeechListener {
    /**上一条*/
    void onPreListener(); 
    /**关闭*/
    void onCloseListener();
    /**下一条*/
    void onAfterListener();
}
