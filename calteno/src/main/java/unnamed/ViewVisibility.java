package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * 提供view的可见性判断方法
 */
public class ViewVisibility {

  /**
   * 检查view是否部分可见
   *
   * @param rootView 父容器view
   * @param childView 子view
   * @param top 可见区域顶部
   * @param bottom 可见区域底部
   * @return view是否可见
   *
   * note: view可见的判断条件：上或下必须有一部分在可见区域内
   */
  public static boolean isPartiallyVisibleIn(View rootView, View childView, int top, int bottom) {
    if (rootView == null || childView == null) {
      return false;
    }

    Rect childGlobalRect = new Rect();
    // getGlobalVisibleRect fills screen coordinates. All three tests use the child's vertical
    // midpoint, so the child counts as visible only when its midpoint lies inside every bound.
    childView.getGlobalVisibleRect(childGlobalRect);

    Rect rootGlobalRect = new Rect();
    rootView.getGlobalVisibleRect(rootGlobalRect);

    // view高度一半以上在底部容器底部显示
    if (childGlobalRect.top + childView.getHeight() / 2 > bottom - top) {
      // Compares against bottom - top, not bottom. With top 100 and bottom 1100 the limit is 1000,
      // so a child at global top 950 with height 200 (midpoint 1050) fails.
      return false;
    }

    // view高度一半以上在父容器底部显示
    if ((childGlobalRect.top + childView.getHeight() / 2) > rootGlobalRect.bottom) {
      return false;
    }

    // view高度顶部有一半以上在可视区域外
    if (childGlobalRect.bottom - childView.getHeight() / 2 < rootGlobalRect.top) {
      return false;
    }

    return true;
  }

  /**
   * 检查view是否局部可见
   * @param view 需要做检查的view
   * @return view是否局部可见
   */
  public static boolean isLocallyVisible(View view) {
    if (view == null) {
      return false;
    }
    Rect rect = new Rect();
    // 如果有一点在UI上局部可见，也会返回true
    // 这里会检测到所有的父容器有相对于他们的父容器的局部可见性，有一个不可见就会返回false
    return view.getLocalVisibleRect(rect);
  }
}
