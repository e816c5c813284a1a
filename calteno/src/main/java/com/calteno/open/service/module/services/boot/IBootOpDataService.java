/*
 * Receives the start, success and failure of a boot operations data request, each on a worker
 * thread, plus a separate check of request timing.
 */
package com.calteno.open.service.module.services.boot;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import org.json.JSONObject;

public interface IBootOpDataService {

    /**
     * Groups the operation type string keys; fields of an annotation type are implicitly public
     * static final.
     */
    @interface OperationsType {
        String BOOT_POP_LAYER = "boot_poplayer";
        String SPLASH_PAGE = "splash_page";
        String CXL_RES = "cxl_res";
        String TV_TIP = "tv_tip";
    }

    @WorkerThread
    void onRequestStart(long itemId);

    /**
     * The response may be null, so success handling must cope with an empty result.
     */
    @WorkerThread
    void onRequestSuccess(@Nullable JSONObject response);

    @WorkerThread
    void onRequestFailure(@Nullable Throwable t);

    void checkRequestTimingOnTestPkg();
}
