package com.calteno.open.foundation.utils.event;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import unnamed.RecyclableBundle;

/**
 * 这是一个观察模式的观察者接口, 本接口的所有方法都意味在 UI 线程中执行.<br>
 *
 */
@UiThread
public interface IObserver {

  /**
   * 处理接收到的信号
   *
   * @param event  传入的信号
   * @param input  不可修改, 作为输入参数
   * @param output 可修改, 作为输出参数
   * @return 处理结果
   */
  boolean handleEvent(int event, RecyclableBundle input, @Nullable RecyclableBundle output);
}
