package cn.alrebex.splash_downloader.callback

import cn.alrebex.splash_downloader.request.DownloadException

import unnamed.DownloadRequest3
import unnamed.DownloadResult

/**
 * 下载结果回调的接口
 */
interface IDownloadCallback {

    /**
     *  下载成功回调
     */
    fun onDownloadSuccess(source: DownloadRequest3, response: DownloadResult)

    /*  错误的信息回调   */
    fun onDownloadFail(source: DownloadRequest3, error: DownloadException)

}
