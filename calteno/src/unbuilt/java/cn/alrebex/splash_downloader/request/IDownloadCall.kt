package cn.alrebex.splash_downloader.request

import androidx.annotation.RestrictTo

import cn.alrebex.splash_downloader.callback.IDownloadProcessCallback

import unnamed.BundleSource
import unnamed.DownloadResponse

/**
 * 表示一个请求的调用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface IDownloadCall {

    /**
     * Returns the response directly. The progress callback may be null.
     */
    fun execute(task: BundleSource, callback: IDownloadProcessCallback?): DownloadResponse

    fun cancel()

}
