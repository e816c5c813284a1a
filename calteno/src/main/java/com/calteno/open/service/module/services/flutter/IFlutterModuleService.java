/*
 * Lets other modules ask whether Flutter is running.
 */
package com.calteno.open.service.module.services.flutter;

/**
 * flutter跨module调用产品接口
 */
public interface IFlutterModuleService {

    boolean flutterIsRunning();
}
