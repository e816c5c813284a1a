/*
 * Source-retained int constants for three crop modes: ordinary 0, avatar 1 and thumbnail 2.
 */
package com.yalantis.ucrop.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CropModel {
    int ORDINARY_CROP = 0;
    int AVATAR_CROP = 1;
    int THUMBNAIL_CROP = 2;
}
