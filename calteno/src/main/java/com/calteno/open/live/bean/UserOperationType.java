package com.calteno.open.live.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef(value = {UserOperationType.LIKE, UserOperationType.COLLECT})
public @interface UserOperationType {
    // The values start at 1, so a zero-valued field matches neither operation.
    int LIKE = 1;
    int COLLECT = 2;
}
