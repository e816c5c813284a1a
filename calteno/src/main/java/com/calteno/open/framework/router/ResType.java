package com.calteno.open.framework.router;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 资源类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ResType {

    /**
     * 页面
     */
    String PAGE = "page";

    /**
     * 行为
     */
    String ACTION = "action";
}
