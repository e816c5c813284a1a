package com.calteno.unified.web.style.title;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标题栏更多按钮：图标/文字按钮
 * {@link com.calteno.open.js.pojo.HeaderUi.More#type}
 */
@StringDef({TitleBarMoreType.icon, TitleBarMoreType.text})
@Retention(RetentionPolicy.SOURCE)
public @interface TitleBarMoreType {
    /**
     * 图标
     */
    String icon = "icon";
    /**
     * 文字
     */
    String text = "text";
}
