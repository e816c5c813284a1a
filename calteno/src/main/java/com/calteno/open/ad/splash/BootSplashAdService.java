/*
 * Forwards the boot operational-data request callbacks (start, failure, success) to the object
 * from SplashAdManagerV2.getInstance(), and is registered through AutoService as an
 * IBootOpDataService so a service loader can find it; the test-package timing check passes this
 * instance to BootOpDataHelper.initBootOpData.
 */
package com.calteno.open.ad.splash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.boot.IBootOpDataService;

import org.json.JSONObject;

import unnamed.BootOpDataHelper;

@AutoService(IBootOpDataService.class)
public class BootSplashAdService implements IBootOpDataService {

    /**
     * Looked up once, when this instance is built, and every callback passes its argument through
     * unchanged.
     */
    @NonNull
    public final IBootOpDataService delegate = SplashAdManagerV2.getInstance();

    @Override
    public void onRequestFailure(@Nullable Throwable throwable) {
        delegate.onRequestFailure(throwable);
    }

    @Override
    public void onRequestStart(long requestId) {
        delegate.onRequestStart(requestId);
    }

    @Override
    public void onRequestSuccess(@Nullable JSONObject dataJsonRef) {
        delegate.onRequestSuccess(dataJsonRef);
    }

    @Override
    public void checkRequestTimingOnTestPkg() {
        BootOpDataHelper.initBootOpData(this);
    }
}
