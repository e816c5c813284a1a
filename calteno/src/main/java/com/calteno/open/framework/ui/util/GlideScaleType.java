package com.calteno.open.framework.ui.util;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The scale types GlideUtil.createTransformations turns into Glide transformations. */
@StringDef({"fitCenter", "centerInside", "centerCrop", "circleCrop"})
@Retention(RetentionPolicy.SOURCE)
public @interface GlideScaleType {
}
