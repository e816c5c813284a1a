/*
 * Maps the level strings used in the authorization config to enum constants.
 */
package com.calteno.open.hybrid.webview.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * H5 调用 Native 的 JSAPI 等级
 */
public enum JSAPILevel {
    UNKNOWN("unknown"),
    /** 私有API */
    PRIVATE("private"),
    /** 内部API */
    INTERNAL("internal"),
    /** 公有API */
    PUBLIC("public");

    public String value;

    JSAPILevel(String value) {
        this.value = value;
    }

    /**
     * Compares case-sensitively with each constant's value. Null, unmatched strings and "unknown"
     * itself all fall through to UNKNOWN, so the result is never null. For example, "Public" gives
     * UNKNOWN and "public" gives PUBLIC.
     */
    @NonNull
    public static JSAPILevel parseLevel(@Nullable String levelName) {
        if (PRIVATE.value.equals(levelName)) return PRIVATE;
        if (INTERNAL.value.equals(levelName)) return INTERNAL;
        if (PUBLIC.value.equals(levelName)) return PUBLIC;

        return UNKNOWN;
    }
}
