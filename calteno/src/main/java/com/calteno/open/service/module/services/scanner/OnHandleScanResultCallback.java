/*
 * Reports how a scan result was handled, as a ScanHandleResult code with optional content.
 */
package com.calteno.open.service.module.services.scanner;

import androidx.annotation.Nullable;

public interface OnHandleScanResultCallback {
    void onScanResultHandle(@ScanHandleResult int type, @Nullable String content);
}
