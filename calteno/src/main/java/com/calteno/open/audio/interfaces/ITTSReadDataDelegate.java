/*
 * Requests TTS playback data for a business id asynchronously; the non-null callback gets either
 * an error code with a message, or a message id with a URL list.
 */
package com.calteno.open.audio.interfaces;

import androidx.annotation.NonNull;

import java.util.List;

public interface ITTSReadDataDelegate {

    public interface TTSDataCallBack {

        void onFailed(int nCode, String message);

        void onSuccess(String msgId, List<String> urlList);
    }

    /**
     * 请求tts鉴权数据回调
     */
    void requestReadData(String businessId, @NonNull TTSDataCallBack callBack);
}
