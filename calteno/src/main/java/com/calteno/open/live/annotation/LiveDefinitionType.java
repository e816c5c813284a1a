package com.calteno.open.live.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频分辨率类别
 */
@IntDef(value = {LiveDefinitionType.DEFINITION_TYPE_SMOOTH, LiveDefinitionType.DEFINITION_TYPE_MEDIUM,
        LiveDefinitionType.DEFINITION_TYPE_HIGH, LiveDefinitionType.DEFINITION_TYPE_BLUE})
@Retention(RetentionPolicy.SOURCE)
public @interface LiveDefinitionType {
    /**
     * 流畅
     */
    int DEFINITION_TYPE_SMOOTH = 1001;

    /**
     * 普清
     */
    int DEFINITION_TYPE_MEDIUM = 1002;

    /**
     * 高清
     */
    int DEFINITION_TYPE_HIGH = 1003;

    /**
     * 蓝光
     */
    int DEFINITION_TYPE_BLUE = 1004;
}
