/*
 * Stand-in for LitePal's org.litepal.annotation.Column (not served by any registry here): marks a stored
 * field's default value and uniqueness, which DataSupport writes into the table.
 */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {
    String defaultValue() default "";

    boolean unique() default false;
}
