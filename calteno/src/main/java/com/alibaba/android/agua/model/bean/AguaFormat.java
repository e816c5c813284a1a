/*
 * Maps the format string of a config entry to a constant; unknown or null strings fall back to
 * NORMAL.
 */
package com.alibaba.android.agua.model.bean;

import android.text.TextUtils;

/**
 * 配置数据类型
 */
public enum AguaFormat {

    /**
     * 普通数据格式
     */
    NORMAL("normal"),

    /**
     * 配置数据格式为kv
     */
    URI_KV("uri_kv"),

    /**
     * 配置数据格式为url
     */
    URI_FILE("uri_file"),

    URI_ZIP("uri_zip");

    // 数据类型的字符串定义
    public String formatName;

    AguaFormat(String formatName) {
        this.formatName = formatName;
    }

    /**
     * Matches on formatName with TextUtils.equals. For example, "uri_zip" gives URI_ZIP, while
     * null or an unknown string matches nothing and gives NORMAL.
     */
    public static AguaFormat getFormat(String format) {
        for (AguaFormat f : values()) {
            if (TextUtils.equals(f.formatName, format)) {
                return f;
            }
        }
        return NORMAL;
    }

    /**
     * 返回是否是资源类数据
     */
    public static boolean isResource(String format) {
        // Anything other than exactly "normal" counts as a resource, including null and unknown
        // strings, although getFormat maps those same strings to NORMAL.
        return !TextUtils.equals(format, NORMAL.formatName);
    }

    /**
     * 返回当前配置数据类型
     */
    public String formatName() {
        return formatName;
    }
}
