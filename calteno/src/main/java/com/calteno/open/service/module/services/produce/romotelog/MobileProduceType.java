/*
 * Page types for produce remote logging, each carrying a fixed int code.
 */
package com.calteno.open.service.module.services.produce.romotelog;

public enum MobileProduceType {
    /**
     * 创作页面
     */
    MATERIAL_PRODUCE(1),
    /**
     * 上传页面
     */
    UPLOAD(2),

    /**
     * 稿件页面
     */
    MANUSCRIPT_PRODUCE(3),
    /**
     * 视频剪辑
     */
    VIDEO_EDIT(4),
    /**
     *  内容列表
     */
    LIST(5),
    /**
     * 选择封面|搬运|合集|视频剪辑等
     */
    CHOOSE_MEDIA(6),
    ;

    /**
     * Codes run 1 to 6 in declaration order, so LIST has code 5.
     */
    private int type;

    MobileProduceType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
