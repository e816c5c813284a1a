/*
 * Lists the transfer kinds, three upload variants and a download; isUpload is false for null and
 * DOWNLOAD, true for the other three.
 */
package com.calteno.open.oss;

public enum RequestType {
    UPLOAD,

    MULTIPART_UPLOAD,

    /**
     * 断点续传
     */
    RESUMABLE_UPLOAD,

    DOWNLOAD;

    public static boolean isUpload(RequestType requestType) {
        return requestType != null
                && (requestType == UPLOAD || requestType == MULTIPART_UPLOAD || requestType == RESUMABLE_UPLOAD);
    }
}
