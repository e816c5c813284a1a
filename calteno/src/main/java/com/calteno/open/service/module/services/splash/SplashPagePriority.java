/*
 * Lists the int priorities a splash page may report. INVALID is Integer.MIN_VALUE, below every
 * other int, so it comes first in ascending order.
 */
package com.calteno.open.service.module.services.splash;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * doc 开屏执行优先级
 */
@IntDef(value = {SplashPagePriority.INVALID, SplashPagePriority.MONKEY, SplashPagePriority.USER_PRE_TAG, SplashPagePriority.SPLASH_AD})
@Retention(RetentionPolicy.SOURCE)
public @interface SplashPagePriority {

    //无效
    int INVALID = Integer.MIN_VALUE;

    int MONKEY = -1;
    //注册首登
    int USER_PRE_TAG = 0;
    //开屏广告
    int SPLASH_AD = 1;
}
