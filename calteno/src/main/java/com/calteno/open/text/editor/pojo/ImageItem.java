/*
 * Image block of a manuscript: the constructor sets the type to Type.IMAGE, and setData only
 * passes the image entity on to Item.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.draft.ManuscriptImageEntity;

@Keep
public class ImageItem extends Item<ManuscriptImageEntity> {

    public ImageItem() {
        this.type = Type.IMAGE;
    }

    @Override
    public void setData(@NonNull ManuscriptImageEntity data) {
        super.setData(data);
    }

}
