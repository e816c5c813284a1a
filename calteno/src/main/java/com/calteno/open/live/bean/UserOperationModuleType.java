package com.calteno.open.live.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values start at 1, so an int field left at 0 is not a valid module type.
 */
@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {UserOperationModuleType.LIVE, UserOperationModuleType.NEWS, UserOperationModuleType.VIDEO,
        UserOperationModuleType.QA})
public @interface UserOperationModuleType {
    int LIVE = 1;
    int NEWS = 2;
    int VIDEO = 3;
    int QA = 4;
}
