/*
 * Declares a memberless annotation that is kept only in source code.
 */
package com.calteno.open.imageknife.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DecodeFormat$Type {
}
