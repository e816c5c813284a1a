/*
 * Callbacks for one download: a start, progress as current out of total, then success with the
 * file or failure with an error code.
 */
package com.calteno.open.authshareframework.share.downloader;

import java.io.File;

public interface IDownloadListener {
    void onDownloadStart();

    void onDownloadSuccess(File file);

    void onDownloadFailure(@DownloadErrorCode int errorCode, Exception e);

    void onDownloadProgress(long current, long total);
}
