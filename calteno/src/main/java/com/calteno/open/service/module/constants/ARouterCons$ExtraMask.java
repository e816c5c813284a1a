/*
 * Source-only bit flags for route extras; each flag is one bit, so flags combine with bitwise OR.
 */
package com.calteno.open.service.module.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ARouterCons$ExtraMask {
    int CLOSE_ACTIVITY_MASK = 1 << 0; // 使用启动是否关闭Activity标志位
}
