/*
 * Limits String values marked with this annotation to the container kinds "web" and "hybrid".
 * RUNTIME retention keeps the annotation readable by reflection.
 */
package com.calteno.open.hybrid.webview.container;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ContainerType.web, ContainerType.hybrid})
@Retention(RetentionPolicy.RUNTIME)
public @interface ContainerType {
    String web = "web";
    String hybrid = "hybrid";
}
