/*
 * Integer poster kinds 0 to 4 for an annotation kept only in source; the annotation carries no
 * elements, only the constants.
 */
package com.calteno.open.poster.def;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 海报类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PosterType {

    /**
     * 默认
     */
    int DEFAULT = 0;

    /**
     * 联播
     */
    int LIANBO = 1;

    /**
     * 央视号
     */
    int YANGSHIHAO = 2;

    int PRESIDENT = 3;

    /**
     * 时间链
     */
    int TIMECHAIN = 4;
}
