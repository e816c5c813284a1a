/*
 * Declares the library-internal downloader contract that DownloaderManager and SplashDownloader
 * implement: single or batched downloads sharing one callback, cancellation by request, by group
 * or of everything, and pool shutdown.
 */
package cn.alrebex.splash_downloader.engine

import androidx.annotation.RestrictTo

import cn.alrebex.splash_downloader.callback.IDownloadCallback

import unnamed.DownloadRequest3

@RestrictTo(RestrictTo.Scope.LIBRARY)
interface ISplashDownloader {

    /**
     * 下载 单个
     */
    fun down(source: DownloadRequest3, callback: IDownloadCallback)

    /**
     * 下载  多个
     */
    fun down(source: List<DownloadRequest3>, callback: IDownloadCallback)

    /*  取消一个下载任务   */
    fun cancel(source: DownloadRequest3)

    /*  取消所有的任务  */
    fun cancelAll()

    /*取消一组任务*/
    fun cancelGroup(groupId: String)

    /*关闭线程池*/
    fun shutDown()
}
