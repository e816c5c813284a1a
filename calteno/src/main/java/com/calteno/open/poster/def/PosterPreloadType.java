package com.calteno.open.poster.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 海报预加载类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PosterPreloadType {

    /**
     * 海报封面
     */
    String PRE_COVER = "0";

    /**
     * 作者logo
     */
    String PRE_AUTHOR = "1";

    /**
     * 顶部背景
     */
    String PRE_TOP_BG = "2";

    /**
     * 底部背景
     */
    String PRE_BOTTOM_BG = "3";

    /**
     * Logo
     */
    String PRE_LOGO = "4";

    /**
     * Other
     */
    String OTHER = "5";
}
