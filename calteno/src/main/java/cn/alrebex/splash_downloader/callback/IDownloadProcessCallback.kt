/*
 * Extends the success and failure callback with progress and total-size updates.
 */
package cn.alrebex.splash_downloader.callback

import unnamed.DownloadRequest3

interface IDownloadProcessCallback : IDownloadCallback {

    /*   下载进度回调     */
    fun onProgress(task: DownloadRequest3, process: Float, totalSize: Long)

}
