/*
 * Lists the string codes allowed as a search scope, checked by lint through StringDef. The values
 * are the digit strings "0" to "4", so compare them with equals.
 */
package com.calteno.open.service.module.services.search;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @类描述：搜索范围
 */
@StringDef({SearchScope.DEFAULT, SearchScope.PRESIDENT, SearchScope.LIANBO,
        SearchScope.ZHENGZHIBO, SearchScope.YANGSHIHAO})
@Retention(RetentionPolicy.SOURCE)
public @interface SearchScope {
    String DEFAULT = "0";
    String PRESIDENT = "1";
    String LIANBO = "2";
    String ZHENGZHIBO = "3";
    String YANGSHIHAO = "4";
}
