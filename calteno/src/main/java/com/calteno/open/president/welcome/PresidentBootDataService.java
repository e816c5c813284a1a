/*
 * Passes the "cxl_res" object of the boot data response to PresidentResManager as a JSON string,
 * posting it through ThreadManager when called off the main thread, since the config must be
 * handled there. Start and failure callbacks do nothing; the timing check only hands this service
 * to BootOpDataHelper.
 */
package com.calteno.open.president.welcome;

import androidx.annotation.Nullable;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.boot.IBootOpDataService;

import org.json.JSONObject;

import unnamed.BootOpDataHelper;
import unnamed.ThreadManager;

@AutoService(IBootOpDataService.class)
public class PresidentBootDataService implements IBootOpDataService {

    @Override
    public void checkRequestTimingOnTestPkg() {
        BootOpDataHelper.initBootOpData(this);
    }

    @Override
    public void onRequestStart(long sequence) {

    }

    @Override
    public void onRequestSuccess(@Nullable JSONObject json) {
        // A null response or a missing "cxl_res" key both become an empty object, so the manager
        // still receives "{}" instead of nothing.
        JSONObject cxlJsonObj = json == null ? null : json.optJSONObject("cxl_res");
        if (cxlJsonObj == null) {
            cxlJsonObj = new JSONObject();
        }

        String json1 = cxlJsonObj.toString();

        // 配置必须在主线程处理
        if (ThreadManager.isMainThread()) {
            PresidentResManager.getInstance().onConfigReceived(json1);
        } else {
            ThreadManager.postTo(2, () -> {
                PresidentResManager.getInstance().onConfigReceived(json1);
            });
        }
    }

    @Override
    public void onRequestFailure(@Nullable Throwable throwable) {

    }
}
