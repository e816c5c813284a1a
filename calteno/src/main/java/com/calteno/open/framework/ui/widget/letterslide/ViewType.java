/*
 * Source-only constants telling header rows from content rows.
 */
package com.calteno.open.framework.ui.widget.letterslide;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {
    int HEADER = 1;
    int CONTENT = 0;
}
