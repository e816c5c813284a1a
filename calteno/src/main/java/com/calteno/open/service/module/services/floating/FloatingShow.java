/*
 * Deprecated runtime-retained class annotation whose int array value has no default, so every use
 * must supply one.
 */
package com.calteno.open.service.module.services.floating;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
@Deprecated
public @interface FloatingShow {

    int[] value();
}
