/*
 * Classifies an image URI string by its prefix. Each constant keeps the prefix it matches in
 * mTrait, and getScheme tests those prefixes in a fixed order.
 */
package com.calteno.open.imageknife.glide.loader;

import android.text.TextUtils;

/**
 * 图片uri标志位
 */
public enum Scheme {
    /**
     * 比如：http://img.example/xxxx
     */
    HTTP("http://"),

    /**
     * 比如：https://img.example/xxxx
     */
    HTTPS("https://"),

    /**
     * 比如：file://xxxxx
     */
    FILE("file://"),

    /**
     * 比如：cache://xxxxx
     */
    CACHE("cache://"),

    /**
     * 比如：data:image/jpg;base64
     */
    DATA("data:image/jpg;base64"),

    /**
     * 未知的
     */
    UNKNOWN("unknown"),

    /**
     * 为空
     */
    EMPTY("");

    public String mTrait;

    Scheme(String trait) {
        mTrait = trait;
    }

    public String trait() {
        return mTrait;
    }

    /**
     * 根据【URI路径】来获取相应的{@link Scheme}
     *
     * @return URI路径对应的 {@link Scheme}
     */
    public static Scheme getScheme(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return EMPTY;
        }
        if (uri.startsWith(HTTPS.mTrait)) {
            return HTTPS;
        }
        if (uri.startsWith(HTTP.mTrait)) {
            return HTTP;
        }
        if (uri.startsWith(FILE.mTrait)) {
            return FILE;
        }
        if (uri.startsWith(CACHE.mTrait)) {
            return CACHE;
        }
        if (uri.startsWith(DATA.mTrait)) {
            return DATA;
        }
        return UNKNOWN;
    }
}
