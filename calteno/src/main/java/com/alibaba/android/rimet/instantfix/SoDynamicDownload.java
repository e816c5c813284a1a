/*
 * Downloads so files for the so dynamic SDK through the shared DownloaderManager. Each request
 * carries the caller's scene and remark plus a fixed group id. The outcome goes to an optional
 * listener: success as is, and failure with the downloader's error code or the SDK's generic
 * download-fail code. All requests use one group, so clear cancels that whole group at once.
 */
package com.alibaba.android.rimet.instantfix;

import cn.alrebex.splash_downloader.DownloaderManager;
import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.request.DownloadException;

import com.calteno.open.so.dynamic.sdk.api.ITOCSoDownloadListener;
import com.calteno.open.so.dynamic.sdk.api.ITOCSoDownloader;
import com.calteno.open.so.dynamic.sdk.constant.TOCCodeEnum;

import org.jetbrains.annotations.NotNull;

import unnamed.DownloadRequest3;
import unnamed.DownloadResult;
import unnamed.RequestOptionsBuilder;

public class SoDynamicDownload implements ITOCSoDownloader {

    /**
     * Fixed group key: every request passes it to setBaseUrl, and clear cancels by it.
     */
    private final String groupId;

    public SoDynamicDownload() {
        groupId = "toc_so_dynamic";
    }

    @Override
    public void clear() {
        DownloaderManager.INSTANCE.cancelGroup(groupId);
    }

    @Override
    public void download(String downloadUrl, String scene, String remark,
                         ITOCSoDownloadListener listener) {
        downloadFile(downloadUrl, scene, remark, listener);
    }

    public void downloadFile(String downloadUrl, String scene, String remark,
                             ITOCSoDownloadListener listener) {
        DownloaderManager.INSTANCE.down(RequestOptionsBuilder.create(downloadUrl)
                .setScene(scene)
                .setRemark(remark)
                .setBaseUrl(groupId)
                .getRequest(), new IDownloadCallback() {
            @Override
            public void onDownloadSuccess(@NotNull DownloadRequest3 downloadRequest,
                                          @NotNull DownloadResult downloadResult) {
                // The listener is optional; with a null one the download still runs but nobody is
                // notified.
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onDownloadFail(@NotNull DownloadRequest3 downloadRequest, @NotNull DownloadException e) {
                if (listener != null) {
                    // An exception without its own code falls back to SO_DOWNLOAD_FAIL's code, so
                    // the listener always receives a code.
                    listener.onFail(e.getErrorCode() == null ? TOCCodeEnum.SO_DOWNLOAD_FAIL.getCode() : e.getErrorCode(),
                            e.getMessage());
                }
            }
        });
    }
}
