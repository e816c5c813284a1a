/*
 * Source-retained int constant set for effect types, whose only allowed value is TYPE_LIVE (1).
 */
package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({EffectType.TYPE_LIVE})
public @interface EffectType {
    int TYPE_LIVE = 1;
}
