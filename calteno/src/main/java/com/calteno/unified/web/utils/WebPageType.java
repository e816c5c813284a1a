/*
 * Source-only string constants naming the kind of web page: unknown, self or partner.
 */
package com.calteno.unified.web.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebPageType {
    String unknown = "unknown";
    String self = "self";
    String partner = "partner";
}
