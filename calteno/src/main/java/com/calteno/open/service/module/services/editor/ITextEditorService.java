/*
 * Contract to open a text editor from a config and draft, close its pages, and turn a draft into
 * preview JSON.
 */
package com.calteno.open.service.module.services.editor;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.draft.DraftBean;

public interface ITextEditorService {
    boolean openTextEditor(@NonNull TextEditorConfig config, DraftBean draft);

    void closeEditorPages();

    String toPreviewInfoJson(@NonNull DraftBean manuscript);
}
