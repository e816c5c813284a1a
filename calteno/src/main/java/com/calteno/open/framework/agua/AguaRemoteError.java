/*
 * Error codes for remote failures, each pairing a numeric code with a message.
 */
package com.calteno.open.framework.agua;

public enum AguaRemoteError {
    /**
     * Its code is -2 and its message matches the constant name.
     */
    IO_ERROR(-2, "IO_ERROR");

    public int errorCode;
    public String errorMessage;

    AguaRemoteError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
