/*
 * Wraps a GestureDetector around one view so long presses and single taps reach an
 * OnGestureListener, and keeps the parent from intercepting touches during a long press. Callers
 * pass every touch event to handleTouch. handleAction clears the long-press flag on down, up and
 * cancel, and reports whether a long press just ended. calculateCopyPosition separately decides
 * whether a copy menu may show near a touch point, and at what offset.
 */
package com.calteno.open.framework.ui.widget.textview;

import android.content.Context;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import unnamed.DimensionResources;
import unnamed.DisplayUtils3;
import unnamed.ResourceUtils;

public class CopyContentHelper {

	@NonNull
	public GestureTouchHelper gestureHelper;

	public CopyContentHelper(Context context, View inputView) {

		gestureHelper = new GestureTouchHelper(context, inputView);
	}

	public interface OnGestureListener {
		void onLongPress(@NonNull View view, @NonNull MotionEvent event);

		void onSingleTapUp(@NonNull View view, @NonNull MotionEvent event);
	}

	public interface OnCopyContentListener {
		void onLongClick(@NonNull View view, String text, int length);
	}

	public boolean handleTouch(View v, MotionEvent event) {
		return gestureHelper.handleTouchEvent(v, event);
	}

	/**
	 * 设置手势监听
	 */
	public void setGestureListener(OnGestureListener listener) {
		gestureHelper.setListener(listener);
	}

	public static class GestureTouchHelper {
		public boolean longPressed = false;
		@NonNull
		public GestureDetector detector;

		public OnGestureListener listener;

		public GestureTouchHelper(Context context, View inputView) {
			detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

				// Clears the flag for the new gesture and returns true, so the detector treats the
				// down as handled.
				@Override public boolean onDown(MotionEvent e) {
					longPressed = false;
					return true;
				}

				// A long press is only recorded when a listener is set. The parent is then told
				// not to intercept, so later moves stay with this view.
				@Override public void onLongPress(MotionEvent e) {
					if (listener != null) {
						longPressed = true;
						requestParentDisallowIntercept(inputView, true);
						listener.onLongPress(inputView, e);
					}
				}

				@Override public boolean onSingleTapUp(MotionEvent e) {
					if (listener != null) {
						listener.onSingleTapUp(inputView, e);
						return true;
					}
					return false;
				}
			});

		}

		public boolean handleTouchEvent(View v, MotionEvent event) {

			// handleAction runs before the detector sees the event. On UP it therefore still reads
			// the flag set by this gesture's long press.
			boolean handleAction = handleAction(v, event);

			return detector.onTouchEvent(event) || handleAction;
		}

		public final boolean handleAction(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_UP:
				// The flag is read before it is cleared, so UP or CANCEL after a long press
				// returns true. Parent interception is allowed again.
				boolean pressed = longPressed;
				longPressed = false;

				requestParentDisallowIntercept(v, false);

				return pressed;
			case MotionEvent.ACTION_MOVE:
				//在长按情况下
				requestParentDisallowIntercept(v, longPressed);
				break;
			default:
				break;
			}
			return false;
		}

		public void setListener(OnGestureListener listener) {
			this.listener = listener;
		}

		public final void requestParentDisallowIntercept(View v, boolean disallowIntercept) {
			if (v != null && v.getParent() != null) {
				v.getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
			}
		}
	}

	/**
	 * 拷贝菜单显示位置
	 *
	 * @param anchorView   触摸view
	 * @param touchY       触点位置
	 * @param isQuoteStyle 是否是引用消息
	 * @return pair: first -> 是否显示菜单 ；second -> 菜单显示的位置
	 */
	public static Pair<Boolean, Integer> calculateCopyPosition(View anchorView, int touchY, boolean isQuoteStyle) {
		if (anchorView == null) {
			return Pair.create(false, 0);
		}
		int statusBarHeight = DisplayUtils3.getStatusBarHeight();
		//屏幕可用区域高度
		int screenHeight = DisplayUtils3.getScreenHeightWithNav(anchorView.getContext(), false);
		int siganlAreaHeight = screenHeight - statusBarHeight;
		int anchorViewH = anchorView.getHeight();
		int itemMargin = ResourceUtils.getDimenAsInt(DimensionResources.common_dimen_42);
		double copyItemCanDisplayHeight;//菜单最大可放位置
		//如果是引用消息，预留四分之一的可用区域
		if (isQuoteStyle) {
			// Example: status bar 60, usable height 2000 and margin 100 give ceil(500) + 60 + 100
			// = 660.
			copyItemCanDisplayHeight = Math.ceil((double) siganlAreaHeight * 1 / 4) + statusBarHeight + itemMargin;
		} else {
			copyItemCanDisplayHeight = statusBarHeight + ResourceUtils.getDimenAsInt(DimensionResources.titlebar_default_height) + itemMargin;
		}
		// Touch points below the limit get no menu.
		if (touchY > copyItemCanDisplayHeight) {
			return Pair.create(false, 0);
		}
		//底部显示不了
		if ((touchY + anchorViewH) > (screenHeight - (ResourceUtils.getDimenAsInt(DimensionResources.common_dimen_42) + itemMargin))) {
			return Pair.create(false, (int) copyItemCanDisplayHeight - touchY);
		}
		// The menu can show, offset by the anchor's height.
		return Pair.create(true, anchorViewH);
	}

}
