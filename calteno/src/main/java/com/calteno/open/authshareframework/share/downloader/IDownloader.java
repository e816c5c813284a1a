/*
 * Downloads a URL to a file, reports to the listener, and can cancel the download.
 */
package com.calteno.open.authshareframework.share.downloader;

import android.content.Context;

public interface IDownloader {
    void startDownload(Context context, String url, IDownloadListener listener);

    void cancel();
}
