/*
 * Stand-in for the hot-patch runtime's marker of a class that a patch adds (not served by any registry here);
 * it carries no behaviour.
 */
package com.android.alibaba.ip.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AddClass {
}
