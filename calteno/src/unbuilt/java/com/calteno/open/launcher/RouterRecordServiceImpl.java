package com.calteno.open.launcher;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.launcher.IRouterRecordService;

import java.util.Map;

import unnamed.PageTracer;

@AutoService(IRouterRecordService.class)
public class RouterRecordServiceImpl implements IRouterRecordService {

    @Override
    public void popPage(String pageName) {
        PageTracer.pop(pageName);
    }

    @Override
    public void pushPage(String pageName, Map data) {
        PageTracer.push(pageName, data);
    }

    @Override
    public void uploadFlutterPageDefaultInfo(String pageName) {
        PageTracer.uploadFlutterDefault(pageName);
    }
}
