package com.calteno.open.tinyvideo;

/**
 * Callback fired when an ad finishes playing; itemId is the content id.
 */
public interface OnAdFinishListener {
    /**
     * 广告播放结束
     *
     * @param itemId 内容id
     */
    void onAdFinish(String itemId);
}
