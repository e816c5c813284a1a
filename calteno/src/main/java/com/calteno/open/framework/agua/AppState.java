/*
 * String codes for the app's foreground, inactive and background states; source retention drops
 * the annotation from compiled classes.
 */
package com.calteno.open.framework.agua;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppState {
    String IS_FOREGROUND = "0"; // 前台
    String IS_BACKGROUND = "2"; // 后台
    String IN_ACTIVE = "1"; // 未激活状态
}
