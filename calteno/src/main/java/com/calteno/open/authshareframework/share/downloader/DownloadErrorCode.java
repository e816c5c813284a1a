/*
 * Integer codes that a download failure reports. The IntDef is kept only in source, so lint checks
 * that callers pass just these values.
 */
package com.calteno.open.authshareframework.share.downloader;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        DownloadErrorCode.URL_IS_EMPTY,
        DownloadErrorCode.DOWNLOAD_REQUEST_ERROR,
        DownloadErrorCode.SAVE_TO_FILE_ERROR,
        DownloadErrorCode.ILLEGAL_URL
})
@Retention(RetentionPolicy.SOURCE)
public @interface DownloadErrorCode {
    int URL_IS_EMPTY = 1;
    int DOWNLOAD_REQUEST_ERROR = 2;
    int SAVE_TO_FILE_ERROR = 3;
    int ILLEGAL_URL = 4;
}
