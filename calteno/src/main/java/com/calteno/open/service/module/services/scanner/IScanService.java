/*
 * Declares scanning operations: an Observable check of whether an image file holds a QR code,
 * handling of a scan result for an activity with the outcome reported through
 * OnHandleScanResultCallback, and extraction of valid results from an untyped result object.
 */
package com.calteno.open.service.module.services.scanner;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import io.reactivex.rxjava3.core.Observable;
public interface IScanService {

    Observable<Object> identifyImageFileHasQrCode(@Nullable String imagePath);

    void handleMaScanResult(@Nullable FragmentActivity activity, @Nullable Object result, @Nullable OnHandleScanResultCallback callback);

    @Nullable
    List<Object> findValidResultList(Object result);

    @Nullable
    String getFirstValidResultContent(Object result);

}
