/*
 * Source-only annotation listing three web page type strings: self, partner and unknown.
 */
package com.calteno.open.biz.webview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface WebPageType {

    String self = "self";

    String partner = "partner";

    String unknown = "unknown";

}
