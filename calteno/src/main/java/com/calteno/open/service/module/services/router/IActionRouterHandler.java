package com.calteno.open.service.module.services.router;

import androidx.annotation.NonNull;

import com.calteno.open.service.module.services.scan.ITextResultHandler;

/**
 * 按Action名称处理文本结果的路由处理器
 */
public interface IActionRouterHandler extends ITextResultHandler {

  /**
   * 获取Action名称
   * @return 获取Action名称
   */
  @NonNull
  String name();

}
