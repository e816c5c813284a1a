/*
 * Integer codes for poster actions, kept at source level only: unknown, share, and save to photos.
 */
package com.calteno.open.poster.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PosterShareStatus {

    /**
     * 未知状态
     */
    int NONE = -1;

    /**
     * 分享
     */
    int SHARE = 0;

    /**
     * 保存图片
     */
    int SAVE_PHOTO = 1;
}
