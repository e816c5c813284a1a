/*
 * Copies a manuscript video entity through the parent copy constructor and adds a filePath; @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.calteno.open.service.module.services.editor;

import androidx.annotation.Keep;

import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;

@Keep
public class PreViewVideoInfo extends ManuscriptVideoEntity {

    public String filePath;

    public PreViewVideoInfo(ManuscriptVideoEntity entity) {
        super(entity);
    }
}
