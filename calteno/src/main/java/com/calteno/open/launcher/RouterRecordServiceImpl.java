/*
 * Exposes page-stack tracing through IRouterRecordService, registered with AutoService for service
 * lookup. Each method passes its arguments unchanged to the matching static PageTracer call.
 */
package com.calteno.open.launcher;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.launcher.IRouterRecordService;

import java.util.Map;

import unnamed.PageTracer;

@AutoService(IRouterRecordService.class)
public class RouterRecordServiceImpl implements IRouterRecordService {

    @Override
    public void popPage(String pageName) {
        PageTracer.recordPopPage(pageName);
    }

    @Override
    public void pushPage(String pageName, Map data) {
        // The raw Map is passed through without copying or checking.
        PageTracer.recordPushPage(pageName, data);
    }

    @Override
    public void uploadFlutterPageDefaultInfo(String pageName) {
        PageTracer.uploadFlutterPageInfo(pageName);
    }
}
