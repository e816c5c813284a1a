package com.alibaba.android.agua.base.download;

public enum DownloadError {
    INVALID_REQUEST(-1, "invalid request"),
    IO_ERROR(-2, "io error"),
    INVALID_CONTENT_LENGTH(-3, "invalid content length"),
    INVALID_MD5(-4, "invalid md5");

    private final int mErrorCode;
    private final String mErrorMessage;

    DownloadError(int errorCode, String errorMessage) {
        mErrorCode = errorCode;
        mErrorMessage = errorMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
