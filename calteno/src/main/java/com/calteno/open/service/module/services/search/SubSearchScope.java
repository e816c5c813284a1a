/*
 * Lists the two string codes allowed as a sub search scope; DEFAULT shares the value "0" with
 * SearchScope.DEFAULT.
 */
package com.calteno.open.service.module.services.search;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({SubSearchScope.DEFAULT, SubSearchScope.SCENE_1})
@Retention(RetentionPolicy.SOURCE)
public @interface SubSearchScope {
    String DEFAULT = "0";
    String SCENE_1 = "1";
}
