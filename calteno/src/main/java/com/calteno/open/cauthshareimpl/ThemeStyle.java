/*
 * Source-only int constants for themes; the plugin factory treats only DARK as dark.
 */
package com.calteno.open.cauthshareimpl;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
        ThemeStyle.LIGHT,
        ThemeStyle.DARK,
})
@Retention(RetentionPolicy.SOURCE)
public @interface ThemeStyle {
    int LIGHT = 0;

    int DARK = 1;
}
