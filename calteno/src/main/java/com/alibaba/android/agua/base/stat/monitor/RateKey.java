package com.alibaba.android.agua.base.stat.monitor;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that tells a rate's success, error code or error message.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RateKey {
    Type type();

    enum Type {
        SUCCESS, ERROR_CODE, ERROR_MESSAGE
    }
}
