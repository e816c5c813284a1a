/*
 * Holds the state names that AguaMonitorRecord.recordState compares against with TextUtils.equals;
 * source retention means the annotation itself leaves no trace at run time.
 */
package com.alibaba.android.agua.stat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface STATE {

    String ILLEGAL = "illegal";

    String EXCEPTION = "exception";

    String START_INIT = "start_init";

    String INIT_NOTIFY_DONE = "init_notify_done";

    String INIT_SUCCESS = "init_success";
}
