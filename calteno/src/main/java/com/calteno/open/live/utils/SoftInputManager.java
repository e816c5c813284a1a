/*
 * Tracks the soft keyboard through a global layout listener on the attached view. Each layout pass
 * compares the root view's height with the bottom of its visible window frame, minus the stable
 * bottom inset, to get how far the window is squished. A new squish above 300 px goes to
 * changeKeyboardHeight, which clamps it and notifies each listener through onChanged. Moving
 * between no squish and a positive squish fires onSquish or onRecover. attach must run before
 * layouts are measured, and setLandScape must follow orientation changes so that a landscape
 * squish recorded earlier can be recognised later in portrait, both by the layout listener and by
 * isExpandedInsets.
 */
package com.calteno.open.live.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommentLogger;
import unnamed.DisplayUtils3;
import unnamed.SharedPrefsProvider;

public class SoftInputManager {

  private static final String TAG = "SoftInputManager";

  /**
   * Callbacks fired from the layout listener: onChanged with a new clamped height, onSquish when
   * the squish goes from none to positive, and onRecover when it drops back to zero or below.
   */
  public interface OnScreenChangedListener {

    void onChanged(int keyboardHeight);

    void onSquish();

    void onRecover();
  }

  public Context context;
  public Activity activity;
  // 0：未挤压，1：挤压中
  public int squishState = 0;
  /**
   * Last height sent to listeners, kept at 300 or more by changeKeyboardHeight; attach seeds it
   * with the portrait height when not in landscape.
   */
  public int keyboardHeight = 0;
  /**
   * Squish measured on the previous layout pass; each pass compares against it so every callback
   * fires once per change rather than on every layout.
   */
  public int heightDifference;
  public View activityView;
  /**
   * Listeners in registration order; addListener skips duplicates, so each one hears an event
   * once.
   */
  public final List<OnScreenChangedListener> listeners = new ArrayList<>();
  public boolean landScape = false; //当前是否为横屏
  /**
   * Set by switching from landscape to portrait, and cleared by isExpandedInsets once an insets
   * bottom passes its threshold.
   */
  public boolean pendingInsetsCheck = false;
  /**
   * Visible height plus stable bottom inset, recorded only in landscape; a later portrait frame of
   * exactly this height is treated as a leftover landscape squish.
   */
  public int landScapeWindowSquish = 0;
  /**
   * Last portrait squish above 300 px, or the value read from preferences in attach.
   */
  public int portraitKeyboardHeight = 0;

  public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener =
      new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
          View view = activityView;
          Context context1 = context;
          if (view == null || context1 == null) {
            return;
          }
          Rect r = new Rect();
          // Fallback used only if the root view is null; r then stays empty, so r.bottom is 0 and
          // the whole window height counts as squish.
          int screenHeight = DisplayUtils3.getWindowHeight(activity);
          /*
          * 通过 rootView 获得的 screenHeight 和 r.bottom 就是 canvas 布局区域的高度
          * */
          View rootView = view.getRootView();
          int stableInsetBottom = 0;
          if (rootView != null) {
            rootView.getWindowVisibleDisplayFrame(r);
            screenHeight = rootView.getHeight();//获得屏幕真实高度
            // getRootWindowInsets exists from API 23 only, so older devices keep a zero inset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
              if (rootView.getRootWindowInsets() != null) {
                stableInsetBottom = rootView.getRootWindowInsets().getStableInsetBottom();//获得虚拟按键栏高度
              }
            }
          }
          // Example: root height 2400, visible bottom 1400 and inset 100 give 900 px of keyboard;
          // with the keyboard down the bottom is 2300 and the result is 0.
          int heightDifference = screenHeight - r.bottom - stableInsetBottom;//键盘真实弹出来的高度，已经排除了底部虚拟按键栏的高度
          // 判断窗口是否被挤压了 resizeMode
          if (heightDifference > 0) {
            // Stays false unless a portrait frame matches the recorded landscape height; in that
            // case the saved portrait height is reported instead of this pass's value.
            boolean isSquishing = false;
            // Landscape only records the squish height and never overwrites
            // portraitKeyboardHeight.
            if (landScape) {
              landScapeWindowSquish =
                  (r.bottom - r.top) + stableInsetBottom;// 横屏的时候会把底部虚拟按键栏的高度算进去，所以这里需要加上
            } else if ((r.bottom - r.top) == landScapeWindowSquish) {
              // 竖屏下可见区域与横屏记录的高度一致
              isSquishing = true;
            } else if (heightDifference > 300) {
              // Smaller portrait differences are not kept as a keyboard height.
              portraitKeyboardHeight = heightDifference;
            }
            // 同样的参数，键盘改变的高度，只通知回调一次就够了
            if (SoftInputManager.this.heightDifference != heightDifference && heightDifference > 300) {
              CommentLogger.debug(TAG, "onGlobalLayout : screenHeight = " + screenHeight + " r.bottom = " +
                      r.bottom + " r.top = " + r.top + "\n mLandScape = " + landScape + " activityView.getHeight = " + view.getHeight() +
                      "\n stableInsetBottom = " + stableInsetBottom + " heightDifference = " + heightDifference);
              // Example: portrait, a visible height equal to a recorded landscape value of 1000,
              // and a saved portrait height of 850 together send 850.
              if (!landScape && isSquishing && portraitKeyboardHeight > 300) {
                changeKeyboardHeight(portraitKeyboardHeight);
              } else {
                changeKeyboardHeight(heightDifference);
              }
            }
            // 软键盘弹出，窗口被挤压
            if (SoftInputManager.this.heightDifference <= 0) {
              // Fires only on the move from no squish (previous 0 or below) to a squish, so
              // repeated positive passes stay silent.
              if (squishState == 0) squishState = 1;
              for (OnScreenChangedListener listener : listeners) {
                listener.onSquish();
              }
            }
          } else if (SoftInputManager.this.heightDifference > 0) {
            // 软键盘收起，窗口恢复
            if (squishState == 1) squishState = 0;
            // Reached only when this pass is 0 or below after a positive one, so onRecover fires
            // once each time the keyboard hides.
            for (OnScreenChangedListener listener : listeners) {
              listener.onRecover();
            }
          }
          // Stored last so that every comparison above sees the previous pass's value.
          SoftInputManager.this.heightDifference = heightDifference;
        }
      };

  public void addListener(OnScreenChangedListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public final void changeKeyboardHeight(int height) {
    // A requested 120 becomes 300; listeners are told only when the clamped value differs from
    // keyboardHeight.
    if (height < 300) height = 300;
    CommentLogger.info(TAG, "changeKeyboardHeight mKeyboardHeight = " + keyboardHeight + " height = " + height);
    if (keyboardHeight != height) {
      keyboardHeight = height;
      for (OnScreenChangedListener listener : listeners) {
        listener.onChanged(height);
      }
    }
  }

  /**
   * Returns bottom unchanged unless isExpandedInsets flags it as left over from landscape, in
   * which case the stored portrait height is returned.
   */
  public int resolveKeyboardHeight(View activityView, int bottom) {
    // 命中横竖屏切换的异常 insets 时，改用记录的竖屏键盘高度
    if (isExpandedInsets(activityView, bottom)) {
      bottom = getPortraitKeyboardHeight();
      CommentLogger.info(TAG, "isExp getKeyboardHeight = " + bottom);
    }
    return bottom;
  }

  public int getKeyboardHeight() {
    return keyboardHeight;
  }

  public int getPortraitKeyboardHeight() {
    return portraitKeyboardHeight;
  }

  /**
   * 由横屏切回竖屏后，判断当前 insets 的底部高度是否为横屏挤压后遗留的值（只检查一次）
   * */
  public boolean isExpandedInsets(View activityView, int bottom) {
    // Checks only after a landscape-to-portrait switch, while in portrait, once a landscape squish
    // has been recorded.
    if (pendingInsetsCheck && !isLandScape() && landScapeWindowSquish > 0 && activityView != null) {
      View rootView = activityView.getRootView();
      if (rootView != null) {
        int rootHeight = rootView.getHeight();
        // Example: a 1080 by 2400 root gives a threshold of 1320. A smaller bottom returns false
        // and leaves pendingInsetsCheck set for a later call.
        if (bottom > Math.abs(rootHeight - rootView.getWidth())) {
          pendingInsetsCheck = false;
          CommentLogger.info(TAG, "isExpInsets bottom = " + bottom + " rootView.getHeight = " + rootHeight +
                  "  mLandScapeWindowSquish = " + landScapeWindowSquish);
          // True when the view height minus bottom equals the recorded landscape squish; either
          // way the check is now used up.
          return activityView.getHeight() - bottom == landScapeWindowSquish;
        }
      }
    }
    return false;
  }

  public boolean isLandScape() {
    return landScape;
  }

  public void attach(Activity activity, @NonNull View activityView) {
    this.activityView = activityView;
    context = activityView.getContext();
    this.activity = activity;
    this.activityView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    // When no portrait height has been stored, 301 dp converted to pixels is used.
    portraitKeyboardHeight = SharedPrefsProvider.getPreferencesByName("pref_keyboard_sp").
            getInt("soft_keyboard_portrait_height", DisplayUtils3.dpToPxFromResources(301.0F));
    // In landscape keyboardHeight keeps whatever value it already had.
    if (!landScape) {
      keyboardHeight = portraitKeyboardHeight;
    }
  }

  public void setLandScape(boolean landScape) {
    if (this.landScape != landScape) {
      // Only a real change of orientation does anything; it arms the insets check on a switch to
      // portrait and disarms it on a switch to landscape.
      pendingInsetsCheck = !landScape;
      this.landScape = landScape;
    }
  }

  /**
   * 拦截外部回调适配事件
   */
  public interface IIntercept {

    /**
     * 是否拦截通知
     */
    boolean isIntercept();

    /**
     * 设置是否拦截通知
     */
    void setIntercept(String key, boolean intercept);
  }
}
