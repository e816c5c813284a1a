/*
 * Callback that receives the result handle after a downloaded resource is applied.
 */
package com.calteno.open.commonui.like.download;

import unnamed.DownloadResultHandle;

/**
 * 资源应用回调
 *
 */
public interface ResourceApplyListener {

    void onApplyCallback(DownloadResultHandle result);

}
