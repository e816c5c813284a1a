package com.yunos.tvhelper.youku.dlna.biz.util;

/**
 * Error codes that a device's UPnP fault carries when it refuses a projection.
 */
public enum ErrorCodeType {
    TIME_OUT(408),
    NOT_SUPPORT_HTTPS(505),
    ;

    private final int errorCode;

    ErrorCodeType(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
