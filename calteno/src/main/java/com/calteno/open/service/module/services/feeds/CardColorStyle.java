/*
 * Integer codes LIGHT (0) and DARK (1) for card colour; the source-retained IntDef lets lint check
 * int arguments against them.
 */
package com.calteno.open.service.module.services.feeds;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        CardColorStyle.LIGHT,
        CardColorStyle.DARK
})
@Retention(RetentionPolicy.SOURCE)
public @interface CardColorStyle {

    int LIGHT = 0;
    int DARK = 1;
}
