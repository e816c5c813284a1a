/*
 * Video block of a manuscript: the constructor sets the type to Type.VIDEO, and Item.createItem
 * builds one for video placeholders. setData only passes the entity on to Item.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.draft.ManuscriptVideoEntity;

/**
 * 视频项，在稿件中以<code>&lt;!--{video:序号}--&gt;</code>形式占位
 */
@Keep
public class VideoItem extends Item<ManuscriptVideoEntity> {

    public VideoItem() {
        this.type = Type.VIDEO;
    }

    @Override
    public void setData(@NonNull ManuscriptVideoEntity data) {
        super.setData(data);
    }

}
