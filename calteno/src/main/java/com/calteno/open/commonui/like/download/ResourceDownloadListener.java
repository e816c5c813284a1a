/*
 * Callbacks for a resource download: an info map on success, a message on failure, and the result
 * handle in both.
 */
package com.calteno.open.commonui.like.download;

import java.util.Map;

import unnamed.DownloadResultHandle;

/**
 * 资源下载回调
 *
 */
public interface ResourceDownloadListener {

    void onSuccess(Map<String, Object> info, DownloadResultHandle result);

    void onFail(String messag, DownloadResultHandle result);
}
