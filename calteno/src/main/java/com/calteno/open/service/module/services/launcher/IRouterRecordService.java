package com.calteno.open.service.module.services.launcher;

import java.util.Map;

/**
 * 主要用于记录路由
 */
public interface IRouterRecordService {

    /**
     * @param path 入栈页面URL
     * @param args fromPath 上一个页面URL
     */
    void pushPage(String path, Map args);

    /**
     * @param path 出栈页面URL
     */
    void popPage(String path);

    /**
     * @param path 跳转到flutter页面URL
     */
    void uploadFlutterPageDefaultInfo(String path);
}
