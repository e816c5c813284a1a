package com.calteno.open.seer.annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The dim
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Dim {
    /**
     * The dim name field in dim set.
     *
     * @return the dim name
     */
    String name();

    /**
     * The constraint of the dim value, empty by default.
     *
     * @return the dim constraint
     */
    String constraint() default "";
}
