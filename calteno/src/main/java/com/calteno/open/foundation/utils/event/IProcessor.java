package com.calteno.open.foundation.utils.event;

import androidx.annotation.UiThread;

import unnamed.RecyclableBundle;

/**
 * 处理器接口
 *
 */
@UiThread
public interface IProcessor {

  /**
   * 处理接收到的指令
   *
   * @param command 处理的指令
   * @param input   不可修改, 作为输入参数
   * @param output  可修改, 作为输出参数
   * @return 记录指令是否被成功消耗
   */
  boolean processCommand(int command, RecyclableBundle input, RecyclableBundle output);
}
