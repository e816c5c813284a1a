package com.calteno.open.commonui.like.other;

/** How the download of a like-animation resource package, and its applying, ended; each with the code that is reported. */
public enum DownloadStatusEnum {
    SUCCESS(0),
    FAIL(1),
    UNZIP_FAIL(2),
    ZIP_SIGN_ERROR(3),
    ZIP_INCOMPLETE(4),
    APPLY_SUCCESS(5),
    NOT_FIND_CACHE(6),
    CACHE_RESOURCE_INCOMPLETE(7);

    private final int statusCode;

    DownloadStatusEnum(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
