/*
 * Copies a manuscript image entity through the parent copy constructor and adds a filePath; @Keep
 * stops code shrinking from removing or renaming it.
 */
package com.calteno.open.service.module.services.editor;

import androidx.annotation.Keep;

import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;

@Keep
public class PreviewImageInfo extends ManuscriptImageEntity {

    public String filePath;

    public PreviewImageInfo(ManuscriptImageEntity entity) {
        super(entity);
    }
}
