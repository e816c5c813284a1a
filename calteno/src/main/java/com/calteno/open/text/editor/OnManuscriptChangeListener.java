/*
 * Callback that receives the regenerated manuscript after the editor's item list is edited.
 */
package com.calteno.open.text.editor;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.draft.ManuscriptEntity;

public interface OnManuscriptChangeListener {

    void onChange(@NonNull ManuscriptEntity manuscriptEntity);
}
