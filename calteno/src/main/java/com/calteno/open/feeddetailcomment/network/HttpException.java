/*
 * Carries the numeric error code, message and optional data string of a failed comment API call.
 * Codes 107 to 112 are named constants, and the two factories fill the public fields directly
 * rather than going through a constructor.
 */
package com.calteno.open.feeddetailcomment.network;

public class HttpException extends Exception {

    public static final int CODE_SERVER_ERROR = 107;  // 服务端异常

    public static final int CODE_COMMENT_NOT_EXIST = 108;  // 删除、点赞对象不存在
    public static final int CODE_OPERATE_FAST = 109;  // 操作频繁
    public static final int CODE_FORBIDDEN_USER = 110;  // 禁评用户
    public static final int CODE_FORBIDDEN = 111;  // 禁评
    public static final int CODE_COMMENT_ADD_FAST = 112;  // 评论发布过于频繁

    public String errorMsg;
    public int errorCode;
    public String data;

    /**
     * This overload leaves data null, and neither factory sets the message held by the base
     * Exception.
     */
    public static HttpException buildAPIException(int errorCode, String errorMsg) {
        HttpException exception = new HttpException();
        exception.errorCode = errorCode;
        exception.errorMsg = errorMsg;
        return exception;
    }

    public static HttpException buildAPIException(int errorCode, String errorMsg, String data) {
        HttpException exception = new HttpException();
        exception.errorCode = errorCode;
        exception.errorMsg = errorMsg;
        exception.data = data;
        return exception;
    }
}
