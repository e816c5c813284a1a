package com.calteno.open.service.module.services.video;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 如果这个注解出现在一个页面, 则表明该页面不需要在登录时暂停短视频播放.
 */
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited   // 声明该注解支持继承, 对其子类同样有效.
public @interface DoNotPauseVideoWhenLogin {

}
