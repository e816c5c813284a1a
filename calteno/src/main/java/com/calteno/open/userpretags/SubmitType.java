/*
 * IntDef constants for submitPreTags: update is 0, skip is 1. They are checked only at source
 * level.
 */
package com.calteno.open.userpretags;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({SubmitType.skip, SubmitType.update})
public @interface SubmitType {
	int update = 0;
	int skip = 1;
}
