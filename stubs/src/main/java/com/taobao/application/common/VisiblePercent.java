// Stand-in for the APM SDK's annotation: the share of a page that must be drawn for it to count as visible.
package com.taobao.application.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface VisiblePercent {
    float value();
}
