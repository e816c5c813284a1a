/*
 * Favorite list kinds; the nested Type IntDef lets lint check ints against them.
 */
package com.calteno.open.service.module.services.interaction;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FavoriteType {
    /**
     * Values start at 1, not 0.
     */
    int DEFAULT = 1;
    int MINE_FAVO = 2;

    @IntDef(value = {
            DEFAULT,
            MINE_FAVO
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }
}
