// Stand-in for Alibaba's Eason JSON library (not served): the field annotation that names a field's JSON key.
package com.alibaba.android.eason;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonField {
    String name() default "";

    /** Element types of a collection or map field; Gson reads them from the field's declared type. */
    Class<?>[] genericType() default {};
}
