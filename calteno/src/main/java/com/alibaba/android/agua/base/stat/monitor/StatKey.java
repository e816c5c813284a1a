package com.alibaba.android.agua.base.stat.monitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field reported as a dimension or a measurement under keyName.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StatKey {
    String keyName();

    Type type();

    enum Type {
        DIMENSION, MEASUREMENT
    }
}
