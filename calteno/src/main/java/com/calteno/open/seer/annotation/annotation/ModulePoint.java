package com.calteno.open.seer.annotation.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Names the module and the point in it that a class stands for. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ModulePoint {
    String module();

    String point();
}
