package com.calteno.open.framework.ui.widget.seekbar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

/**
 * SeekBar 装饰接口
 */

public interface IDecorate {

  /**
   * @return 返回true，则该装饰可以被点击
   */
  boolean canClick(float actionDownX, float actionDownY);

  /**
   * 获取对齐位置
   */
  float getBottom();

  /**
   * 获取对齐位置
   */
  float getLeft();

  /**
   * 获取对齐位置
   */
  float getRight();

  /**
   * 获取对齐位置
   */
  float getTop();

  /**
   * 你可以在此时拿到DecorateSeekBar实例,然后调用getThumb().getBounds()去定位
   *
   * @param seekBar DecorateSeekBar实例
   */
  void onLayout(@NonNull SeekBar seekBar);

  /**
   * @param canvas bar can call translate method to layout yourself decorate
   */
  void onDraw(@NonNull Canvas canvas, @NonNull Paint paint);

  /**
   * @param canClick true则此装饰可以被点击
   */
  void setCanClick(boolean canClick);

}
