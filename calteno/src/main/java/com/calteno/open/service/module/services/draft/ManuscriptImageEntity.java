/*
 * Image item of a manuscript with pixel size, local and uploaded references, and a copy
 * constructor.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * ManuscriptImageEntity
 */
@Keep
public class ManuscriptImageEntity implements Serializable {

    private static final long serialVersionUID = -162913322690821781L;

    public int width;
    public int height;
    public String url;
    public String thumbnail;
    public String id;

    /**
     * 上传后生成的链接
     */
    public String objectkey;

    /**
     * 页面宽高比
     */
    public String proportion;

    public ManuscriptImageEntity() {}

    /**
     * Copies all seven fields one by one, so a field added to the class must be added here or
     * copies lose it. A null source gives width and height 0 and null strings.
     */
    public ManuscriptImageEntity(ManuscriptImageEntity entity) {
        if (entity == null) {
            return;
        }
        this.width = entity.width;
        this.height = entity.height;
        this.url = entity.url;
        this.id = entity.id;
        this.objectkey = entity.objectkey;
        this.thumbnail = entity.thumbnail;
        this.proportion = entity.proportion;
    }
}
