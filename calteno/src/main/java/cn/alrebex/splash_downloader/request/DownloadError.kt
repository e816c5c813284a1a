/*
 * Lists the download failure kinds, each pairing a negative code from -200 to -206 with a short
 * English message.
 */
package cn.alrebex.splash_downloader.request

enum class DownloadError(
    var errorCode: Int,
    var message: String
) {
    UN_KNOWN_FAIL(-200, "unknown error"), THREAD_HAS_SHUT_DOWN(-201, "thread pool is quit"),
    DOWN_REQUEST_FAIL(-202, "download fail"),
    NOT_ENOUGH_DISK(-203, "sdcard is full"),
    MD5_NOT_EQUAL(-204, "the file md5 is not right"),
    DOWN_CANCEL(-205, "download is canceled"),
    UN_ZIP_FAIL(-206, "unzip fail"),
}
