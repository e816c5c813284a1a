package com.calteno.open.floating.interfaces;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用该注解声明需要隐藏悬浮窗的页面
 */
@Deprecated
@Inherited
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface HideFloating {

    /*
     * 声明要隐藏的悬浮窗类型，默认为0
     */
    int[] floatingTypes() default {0};

}
