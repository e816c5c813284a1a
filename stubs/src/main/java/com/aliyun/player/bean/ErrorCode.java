package com.aliyun.player.bean;

/** Stand-in for the Aliyun engine's error codes (the engine is not rebuilt): the codes its callers name, each with a number. */
public enum ErrorCode {
    ERROR_UNKNOWN(1),
    ERROR_LOADING_TIMEOUT(2),
    ERROR_NETWORK_CONNECT_TIMEOUT(3),
    ERROR_NETWORK_HTTP_403(4),
    ERROR_NO_SOURCE(5),
    ERROR_OPEN_FAILED(6);

    private final int value;

    ErrorCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
