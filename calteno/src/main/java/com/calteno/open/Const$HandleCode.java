/*
 * Source-retained integer codes for receive and dispatch checks, with 200 for success and 6002 to
 * 6005 for failures.
 */
package com.calteno.open;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 接收与分发校验中会用到的错误码
 */
@Retention(RetentionPolicy.SOURCE)
public @interface Const$HandleCode {
    int SUCCESS = 200;
    int INVALID_CODE = 6004;
    int INVALID_TIME = 6002;
    int NOT_MATCH_DID = 6003;
    int INVALID_SIGN = 6005;
}
