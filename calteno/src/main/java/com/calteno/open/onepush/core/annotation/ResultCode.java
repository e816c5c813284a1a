package com.calteno.open.onepush.core.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 初始化或操作结果码
 */

@Retention(RetentionPolicy.SOURCE)
public @interface  ResultCode{
    //成功
    int RESULT_OK = 0;
    //失败
    int RESULT_ERROR = 1;
}
