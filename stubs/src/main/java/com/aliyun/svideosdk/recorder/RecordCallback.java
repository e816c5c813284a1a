/* Stand-in for the Aliyun short-video SDK's recorder listener (the SDK is not served). */
package com.aliyun.svideosdk.recorder;

import android.graphics.Bitmap;

public interface RecordCallback {
    void onInitReady();

    void onError(int errorCode);

    void onFinish(String outputPath);

    void onPictureBack(Bitmap bitmap);

    void onPictureDataBack(byte[] data);

    void onProgress(long duration);

    void onMaxDuration();

    void onClipComplete(boolean validClip, long clipDuration);
}
