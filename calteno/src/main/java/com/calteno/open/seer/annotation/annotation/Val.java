package com.calteno.open.seer.annotation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The measure annotation description.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface Val {
    /**
     * The value name in measure set
     *
     * @return the measure's name.
     */
    String name();

    /**
     * The default value you want to give to the measure,
     * {@code 0d} by default
     *
     * @return the default value
     */
    double value() default 0d;

    /**
     * The constraint of the measure, {@code 0d} by default.
     *
     * @return the constraint
     */
    double constraint() default 0d;

    /**
     * The buckets of the measure, empty by default.
     *
     * @return the buckets
     */
    double[] buckets() default {};
}
