/*
 * Runtime-retained class annotation read by reflection on an Activity; its int array value
 * defaults to a single zero, the same number as FloatingType.UNKNOWN.
 */
package com.calteno.open.service.module.services.floating;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实现有该注解的 Activity 在生命周期开始时
 * 立即取消小窗，而不是走小窗的 Activity 生命周期
 * （前提小窗已正常启动）
 */
@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface FloatingRemove {
    int[] value() default {0};
}
