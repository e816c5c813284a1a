/*
 * Registered through AutoService as a scan text handler. Text containing "dynamicdeploy" goes to
 * the instant patch utility and returns true; any other text returns false.
 */
package com.alibaba.android.rimet.instantfix;

import androidx.annotation.NonNull;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.scan.ITextResultHandler;

@AutoService(ITextResultHandler.class)
public class InstantPatchScanResultService implements ITextResultHandler {

    @Override
    public boolean handle(@NonNull String url) {
        if (url.contains("dynamicdeploy")) {
            InstantPatchUtil.getInstance().processInstantFixScan(url);
            return true;
        }
        return false;
    }
}
