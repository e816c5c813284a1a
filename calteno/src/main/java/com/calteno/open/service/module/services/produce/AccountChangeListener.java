package com.calteno.open.service.module.services.produce;

/**
 * 监听账号的变化，在业务层也需要用到时
 */
public interface AccountChangeListener {

  /**
   * 在监测到账号变化时回调
   */
  void onUpdateAccountChange(String matrixAccount);

}
