/*
 * Image of a manuscript's audio block: the constructor sets the type to Type.AUDIO, and setData
 * only passes the audio entity on to Item.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.draft.ManuscriptAudioEntity;

@Keep
public class AudioItem extends Item<ManuscriptAudioEntity> {

    public AudioItem() {
        this.type = Type.AUDIO;
    }

    @Override
    public void setData(@NonNull ManuscriptAudioEntity data) {
        super.setData(data);
    }

}
