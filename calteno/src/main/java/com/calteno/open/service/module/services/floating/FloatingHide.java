/*
 * Runtime-retained class annotation that marks an Activity and can be read by reflection; value
 * holds int codes and defaults to a single zero, the same number as FloatingType.UNKNOWN.
 */
package com.calteno.open.service.module.services.floating;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 悬浮窗隐藏
 * <p>
 * 某些 Activity 不需要隐藏/显示时
 * 在需要隐藏的 Activity 中添加注解即可使悬浮窗在当前界面下隐藏
 */
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FloatingHide {

    int[] value() default {0};
}
