/*
 * Marker annotation for page types. Runtime retention with @Inherited lets code find it by
 * reflection on an annotated class or any subclass of it.
 */
package com.calteno.open.service.module.services.video;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@Inherited // 声明该注解支持继承, 对其子类同样有效.
public @interface DoNotPauseLive {
}
