package com.calteno.open.seer.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a page class with the business page name and type that the trackers report. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Page {
    String name() default "";

    String description() default "";

    String bizPage() default "";

    String bizType() default "";

    int priority() default 1;
}
