package com.calteno.open.onepush.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 当前推送的源出处类型
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface SourceType {
    //阿里云推送源
    int TYPE_ALIYUN = 1;

    //友盟推送源
    int TYPE_UMENG = 2;
}
