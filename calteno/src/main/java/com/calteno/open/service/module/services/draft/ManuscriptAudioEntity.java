/*
 * Audio item of a manuscript, serializable, with an empty constructor and a copy constructor.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * ManuscriptAudioEntity
 */
@Keep
public class ManuscriptAudioEntity implements Serializable {
    private static final long serialVersionUID = -4461322483540761895L;

    /**
     * 音频时长
     */
    public long duration;

    /**
     * 音频标题
     */
    public String title;
    public String id;

    public String url;

    public ManuscriptAudioEntity() {}

    /**
     * Copies all four fields from the source. A null source leaves duration 0 and null strings
     * instead of throwing.
     */
    public ManuscriptAudioEntity(ManuscriptAudioEntity entity) {
        if (entity == null) {
            return;
        }
        this.duration = entity.duration;
        this.title = entity.title;
        this.url = entity.url;
        this.id = entity.id;
    }

}
