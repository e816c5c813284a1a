package com.calteno.open.news.detail.pojo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 文章ID，业务方使用uc-itemType扩展的自定义ID，不可与UC侧赋值的ID混淆。（必选）
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemType {
    /**
     * 纯文章
     */
    int NEWS = 0;
    /**
     * 纯图集
     */
    int PICTURE = 2;
    /**
     * 纯视频（不包含视频合集）UGC Video详情页 AIGC Video详情页
     */
    int PURE_VIDEO = 30;
    /**
     * 专区
     */
    int SPECIAL = 100;
    /**
     * 视频合集（单阶段）
     */
    @Deprecated
    int VIDEO_SET_SINGLE = 202;

    /**
     * 视频合集（多副本）自然集合
     */
    int VIDEO_SET_MANY = 203;
    /*
     * 视频合集（多阶段）
     */
    int VIDEO_SET_MULTIPHASE = 204;
}
