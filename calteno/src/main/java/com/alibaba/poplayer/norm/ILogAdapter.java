/*
 * Stand-in for Alibaba's PopLayer library (not served by any registry), written from its callers in this module.
 * It lives in the module because it listens to the app through androidx's LocalBroadcastManager.
 */
package com.alibaba.poplayer.norm;

/** Where PopLayer writes its logs. */
public interface ILogAdapter {
    void Logi(String msg, Object... params);

    void Loge(String msg);
}
