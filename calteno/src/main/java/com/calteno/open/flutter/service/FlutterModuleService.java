/*
 * Reports whether Flutter is running by asking the FlutterSafeStrategy singleton if Flutter is
 * available, and is registered through AutoService as the IFlutterModuleService implementation.
 */
package com.calteno.open.flutter.service;

import com.google.auto.service.AutoService;
import com.calteno.open.service.module.services.flutter.IFlutterModuleService;

import unnamed.FlutterSafeStrategy;

/**
 * 服务端口
 */
@AutoService(IFlutterModuleService.class)
public class FlutterModuleService implements IFlutterModuleService {

  @Override
  public boolean flutterIsRunning() {
    return FlutterSafeStrategy.getInstance().isFlutterAvailable();
  }
}
