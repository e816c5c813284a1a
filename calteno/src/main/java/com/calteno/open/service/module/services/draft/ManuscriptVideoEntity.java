/*
 * Video item of a manuscript with a poster image, serializable, with a copy constructor.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * ManuscriptVideoEntity
 */
@Keep
public class ManuscriptVideoEntity implements Serializable {

    private static final long serialVersionUID = -5380764881008437164L;

    public long length;
    public String id;

    /**
     * 上传后生成的链接
     */
    public String objectkey;

    public String url;

    public ManuscriptImageEntity poster;

    public ManuscriptVideoEntity() {}
    /**
     * Copies all five fields but shares the poster object with the source. Pass it to
     * ManuscriptImageEntity's copy constructor if the copy must change it separately.
     */
    public ManuscriptVideoEntity(ManuscriptVideoEntity entity) {
        if (entity == null) {
            return;
        }
        this.length = entity.length;
        this.url = entity.url;
        this.id = entity.id;
        this.objectkey = entity.objectkey;
        this.poster = entity.poster;
    }
}
