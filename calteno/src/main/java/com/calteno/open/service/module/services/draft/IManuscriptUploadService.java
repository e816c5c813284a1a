/*
 * Callback for draft updates; StringDef lets lint check that the type string is one of the two
 * Type constants, memory or disk.
 */
package com.calteno.open.service.module.services.draft;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IManuscriptUploadService {
    void onDraftUpdate(@Type String type, DraftBean draftBean);

    @StringDef({
            Type.memory,
            Type.disk
    })
    @Retention(RetentionPolicy.RUNTIME)
    @interface Type {
        String memory = "memory";
        String disk = "disk";
    }
}
