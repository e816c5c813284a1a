/*
 * Registered through AutoService as the IManuscriptUploadService implementation, it passes each
 * draft update and its type unchanged to the DraftNotifier singleton.
 */
package com.calteno.open.text.editor;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.draft.DraftBean;
import com.calteno.open.service.module.services.draft.IManuscriptUploadService;

import unnamed.DraftNotifier;

@AutoService(IManuscriptUploadService.class)
public class ManuscriptUploadServiceImpl implements IManuscriptUploadService {

    @Override
    public void onDraftUpdate(@Type String type, DraftBean draftBean) {
        DraftNotifier.getInstance().updateDraft(type, draftBean);
    }

}
