/*
 * Exception carrying a message and an integer error code. The code is set only through create and
 * stays 0 when the constructor is used.
 */
package com.calteno.open.imageknife.glide.exception;

/**
 * 异常信息
 * 封装成一个错误码和描述
 */
public class ImageKnifeException extends Exception {

    private int errorCode;

    public ImageKnifeException(String msg) {
        super(msg);
    }

    public static ImageKnifeException create(int errorCode, String msg) {
        ImageKnifeException e = new ImageKnifeException(msg);
        e.errorCode = errorCode;
        return e;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
