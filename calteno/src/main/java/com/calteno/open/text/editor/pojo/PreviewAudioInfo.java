/*
 * Audio entry for previews that exposes the entity's id under the JSON key ums_id.
 */
package com.calteno.open.text.editor.pojo;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.service.module.services.draft.ManuscriptAudioEntity;

@Keep
public class PreviewAudioInfo extends ManuscriptAudioEntity {
    @SerializedName("ums_id")
    public String id;

    public PreviewAudioInfo() {

    }

    /**
     * Copies the entity through the parent constructor, then copies its id into this class's own
     * id field, which hides the inherited one.
     */
    public PreviewAudioInfo(ManuscriptAudioEntity audio) {
        super(audio);
        this.id = audio.id;
    }
}
