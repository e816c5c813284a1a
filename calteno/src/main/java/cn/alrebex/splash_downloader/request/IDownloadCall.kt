/*
 * Represents one download call: execute takes a request and an optional progress callback and
 * returns a DownloadResponse; cancel aborts it.
 */
package cn.alrebex.splash_downloader.request

import androidx.annotation.RestrictTo

import cn.alrebex.splash_downloader.callback.IDownloadProcessCallback

import unnamed.DownloadRequest3
import unnamed.DownloadResponse

/**
 * 表示一个请求的调用
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
interface IDownloadCall {

    fun execute(task: DownloadRequest3, callback: IDownloadProcessCallback?): DownloadResponse

    fun cancel()

}
