// Stand-in for the object-store SDK's ClientException: the request did not reach the store or its answer could not be read.
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
