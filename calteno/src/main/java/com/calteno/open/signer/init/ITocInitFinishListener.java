package com.calteno.open.signer.init;

import com.calteno.open.signer.utils.Keep;

/**
 * @Description: toc-init结束回调
 */
@Keep
public interface ITocInitFinishListener {
    /**
     * 初始化结束后通知
     */
    void onInitFinish();
}
