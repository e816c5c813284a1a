/*
 * Lists the int codes allowed for a scan-handling outcome. IntDef lets lint flag any other int
 * passed where ScanHandleResult is expected, and SOURCE retention keeps the annotation out of
 * class files.
 */
package com.calteno.open.service.module.services.scanner;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({ScanHandleResult.NONE, ScanHandleResult.OPEN_NEW_PAGE,
        ScanHandleResult.TRIGGER_ACTION, ScanHandleResult.COPY_TO_CLIPBOARD,
        ScanHandleResult.COPY_TO_CLIPBOARD_CANCEL})
@Retention(RetentionPolicy.SOURCE)
public @interface ScanHandleResult {
    int NONE = 0;
    int OPEN_NEW_PAGE = 1;
    int TRIGGER_ACTION = 2;
    int COPY_TO_CLIPBOARD = 3;
    int COPY_TO_CLIPBOARD_CANCEL = 4;
}
