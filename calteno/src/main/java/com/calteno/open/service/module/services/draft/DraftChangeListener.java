package com.calteno.open.service.module.services.draft;

/**
 * DraftChangeListener
 */
public interface DraftChangeListener {

    /**
     * onDraftChange
     * @param draftBean draftBean
     */
    void onDraftChange(DraftBean draftBean);


    /**
     * onDraftDelete
     * @param draftBean draftBean
     */
    void onDraftDelete(DraftBean draftBean);
}
