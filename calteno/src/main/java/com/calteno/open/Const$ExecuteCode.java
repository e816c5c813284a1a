/*
 * Source-retained integer codes for execution results, with 200 for success and 6001, 6006, 6007
 * and 6008 for failures.
 */
package com.calteno.open;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 执行错误码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Const$ExecuteCode {
    int DEFAULT = 0;
    int SUCCESS = 200;
    int EXECUTE_FAIL = 6001;
    int INTERCEPT_FAIL = 6006;
    int CANCEL_FAIL = 6007;
    int TIMEOUT_FAIL = 6008;
}
