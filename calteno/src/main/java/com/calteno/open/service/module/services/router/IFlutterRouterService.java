/*
 * Flutter routing contract. It tells whether a Postcard targets a Flutter page, builds the Intent
 * that opens it, and reports through a callback whether that page's engine is ready. A true result
 * from interceptorFlutterLaunchMode means the launch was intercepted.
 */
package com.calteno.open.service.module.services.router;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.calteno.open.service.module.services.flutter.IFlutterLazyLoadCallBack;

public interface IFlutterRouterService {

  /**
   * 路由解析是否是Flutter类型
   */
  boolean isFlutterPage(@NonNull Postcard postcard);

  /**
   * 构建启动Flutter页面的Intent
   */
  @NonNull
  Intent buildFlutterIntent(@NonNull Context context, @NonNull Postcard postcard);

  /**
   * 检查Flutter页面对应的引擎是否就绪，通过callBack回调
   */
  void checkFlutterEngineReady(@NonNull String flutterPageName, @NonNull IFlutterLazyLoadCallBack callBack);

  /**
   * 对flutter路径做打开方式拦截
   *
   * 如果拦截则返回True
   */
  boolean interceptorFlutterLaunchMode(Postcard postcard);
}
