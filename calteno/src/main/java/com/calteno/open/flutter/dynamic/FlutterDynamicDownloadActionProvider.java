/*
 * Turns a route to "/dynamic/flutter_dynamic_download_action" into an event named
 * "internal.broadcast" of type "flutter_dynamic_download_action" and sends it through the notify
 * service. The route's "download_url" extra is copied into the event payload and also logged.
 */
package com.calteno.open.flutter.dynamic;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.router.IActionProvider;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger4;
import unnamed.RouterInitHelper;
import unnamed.ServiceManager2;
import unnamed.StyleConfig2;

/**
 * 通过Action拦截方式,将路由转换为Flutter可识别的广播
 */
@Route(path = "/dynamic/flutter_dynamic_download_action")
public class FlutterDynamicDownloadActionProvider implements IActionProvider {

    @Override
    public void execute(@NonNull Postcard postcard) {
        // Bundle.getString returns null when the extra is absent; HashMap accepts null values, so
        // the event is still sent with a null URL in its payload.
        String downloadUrl = postcard.getExtras().getString("download_url");
        Map<String, String> payload = new HashMap<>();
        payload.put("download_url", downloadUrl);
        Logger4.log("FlutterDynamicDownloadActionProvider", "download_url = " + downloadUrl);
        ServiceManager2.getNotifyService().notifyEvent(
                new StyleConfig2.StyleConfigBuilder()
                        .setName("internal.broadcast")//广播
                        .setType("flutter_dynamic_download_action")//通过下载Flutter的路由广播
                        .setPayload(payload)
                        .build());
    }

    @Override
    public void init(Context context) {
        // Set up through the shared router init helper with this provider and the context it is
        // given.
        RouterInitHelper.init(this, context);
    }
}
