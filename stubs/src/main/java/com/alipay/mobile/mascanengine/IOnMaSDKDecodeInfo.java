/*
 * Stand-in for the Alipay scan engine (com.alipay.mobile.mascanengine, not served by any registry here): what an engine tells about the frames it reads.
 */
package com.alipay.mobile.mascanengine;

public interface IOnMaSDKDecodeInfo {
    void onGetAvgGray(int avgGray);
    void onGetMaProportion(float proportion);
    void onGetMaPosition(int x, int y, int size);
    void onGetMaProportionAndSource(float proportion, int source);
    void onGetRecognizeStage(int stage);
    void onGetWhetherFrameBlur(float blurValue, float threshold, boolean isBlur);
    void onGetWhetherFrameBlurSVM(boolean isBlur, long blurValue, long threshold);
    void onLostMaPosition();
}
