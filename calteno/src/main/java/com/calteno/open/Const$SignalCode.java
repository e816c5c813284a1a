/*
 * Source-retained string codes for signals which, per their comments, clear sp keys, force the app
 * to exit, or clear app files.
 */
package com.calteno.open;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 信令错误码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Const$SignalCode {
    String DEFAULT = "";
    /**
     * 清除sp信令code
     */
    String SIGNAL_CLEAR_SP_KEY_CODE = "10001";
    /**
     * 强制退出应用信令code
     */
    String SIGNAL_EXIT_APP_CODE = "10002";
    /**
     * 清除应用文件信令code
     */
    String SIGNAL_CLEAR_APP_FILE_CODE = "10003";
}
