/*
 * A source-only IntDef that limits top bar style values to the two constants below.
 */
package com.calteno.open.service.module.services.home;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * topbar样式，目前仅支持默认样式和时光帖样式
 */
@Retention(value = RetentionPolicy.SOURCE)
@IntDef(value = {TopBarStyle.DEFAULT, TopBarStyle.TIMELINE})
public @interface TopBarStyle {
    int DEFAULT = 0;
    int TIMELINE = 1;
}
