/*
 * Carries a DownloadError, with the code and message defaulted from it; cause() chains initCause
 * fluently.
 */
package cn.alrebex.splash_downloader.request

data class DownloadException @JvmOverloads constructor(
    var error: DownloadError,
    var errorCode: Int? = error.errorCode,
    var errorMsg: String = error.message
) : Exception() {

    fun cause(cause: Throwable?) = apply { initCause(cause) }

}
