/*
 * Positions a floating view that lives in its own system window managed through WindowManager.
 * Moves and animations write x and y into the wrapper's layout params, then updateWindowLayout
 * pushes them to the window if the wrapper is attached. The windowManager field is assigned only
 * in onDetach; until then removeFromWindow and updateWindowLayout do nothing. onDetach re-adds the
 * wrapper to the window, onShow hides it and removes it, and screen size comes from resource
 * dimensions, with an orientation-aware branch for scaled Harmony system floating.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.floating.FloatingViewWrapper;
import com.calteno.open.floating.interfaces.IFloatingView;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.extra.nightmode.NightModeHelper;

public class FloatingPositionStrategy extends FloatingCallback {

	/**
	 * Null until onDetach fetches it; both window helpers check it before use.
	 */
	@Nullable
	public WindowManager windowManager;

	@Override
	public int getViewWidth(FloatingViewWrapper wrapper) {
		// Returns the window's current x from the layout params, or 0 when there are none;
		// getViewHeight likewise returns y.
		return wrapper.mLayoutParams != null ? wrapper.mLayoutParams.x : 0;
	}

	@Override
	public int getViewHeight(FloatingViewWrapper wrapper) {
		return wrapper.mLayoutParams != null ? wrapper.mLayoutParams.y : 0;
	}

	@Override
	public int calculateLocation(Rect gravityRect, FloatingViewWrapper floatingViewWrapper) {
		// Clamps y between the gravity top and the lowest spot that keeps the view above
		// gravityRect.bottom; e.g. y 1900, screen height 2000, view height 200, bottom 50 gives
		// min(1900, 1750) = 1750, then max(top 100, 1750) = 1750.
		int y = Math.min(floatingViewWrapper.mLayoutParams.y,
						 floatingViewWrapper.mScreenHeight - floatingViewWrapper.getHeight() - gravityRect.bottom);
		return Math.max(gravityRect.top, y);
	}

	@Override
	public int getScreenWidth(@NonNull Context context) {
		// Outside the Harmony branch, the width is taken from the resources height and, in
		// getScreenHeight, the height from the resources width.
		if (isHarmonySystemFloating()) {
			return getLargerScreenSide();
		}
		return DisplayUtils3.getResourcesHeight();
	}

	@Override
	public int getScreenHeight(@NonNull Context context) {
		if (isHarmonySystemFloating()) {
			return getSmallerScreenSide();
		}
		return DisplayUtils3.getResourcesWidth();
	}

	@Override
	public void attachView(FloatingViewWrapper parent, IFloatingView view) {
		if (parent == null) {
			return;
		}
		if (view instanceof View) {
			((View) view).setVisibility(parent.mIsFromShow ? View.INVISIBLE : View.VISIBLE);
			parent.setVisibility(View.VISIBLE);
			ViewUtils3.addViewSafely(parent, (View) view);
			NightModeHelper.getInstance().applyToView(view.getContentView());
		} else {
			// A non-View argument only triggers an assertion failure, and nothing is attached.
			AssertUtil.failWith(" IFloatingView must be view!!!!");
		}
	}

	@Override
	public void onDetach(FloatingViewWrapper wrapper) {
		try {
			// Re-fetched on each detach; assigning the field here is what enables later moves and
			// removals to reach the window.
			windowManager = (WindowManager) AppContextHolder3.getContext()
													.getSystemService(Context.WINDOW_SERVICE);
			if (windowManager == null || wrapper == null) {
				return;
			}
			// Removes the wrapper first if it already has a parent, so addView does not run on an
			// attached view.
			removeFromWindow(wrapper);
			windowManager.addView(wrapper, wrapper.getWindowLayoutParams());
		} catch (Throwable throwable) {
			// Any failure is reported; the popup exception statistic is sent only when both the
			// navigator callback and its statistics delegate exist.
			AssertUtil.reportFatal(throwable);
			if (FloatingViewManager.getInstance()
								   .getNavigatorCallback() != null
						&& FloatingViewManager.getInstance()
											  .getNavigatorCallback()
											  .getStatisticsDelegate() != null) {
				FloatingViewManager.getInstance()
								   .getNavigatorCallback()
								   .getStatisticsDelegate()
								   .statPopupException(String.valueOf(wrapper.getType()));
			}
		}
	}

	@Override
	public void onShow(FloatingViewWrapper wrapper) {
		// Hidden before removal; the removal is skipped if onDetach has not yet fetched the window
		// manager.
		wrapper.setVisibility(View.GONE);
		removeFromWindow(wrapper);
	}

	@Override
	public void moveTo(int x, int y, FloatingViewWrapper wrapper) {
		if (wrapper != null && wrapper.mLayoutParams != null) {
			wrapper.mLayoutParams.x = x;
			wrapper.mLayoutParams.y = y;
		}
		// Runs even when params are missing; updateWindowLayout performs its own attachment check.
		updateWindowLayout(wrapper);
	}

	@Override
	public void onAnimationStart(ValueAnimator animation, FloatingViewWrapper floatingViewWrapper) {
		if (floatingViewWrapper != null && floatingViewWrapper.mLayoutParams != null) {
			// The animated value goes into x here, while onAnimationUpdate writes its value into
			// y.
			floatingViewWrapper.mLayoutParams.x = (Integer) animation.getAnimatedValue();
		}
		updateWindowLayout(floatingViewWrapper);
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation, FloatingViewWrapper floatingViewWrapper) {
		if (floatingViewWrapper != null && floatingViewWrapper.mLayoutParams != null) {
			floatingViewWrapper.mLayoutParams.y = (Integer) animation.getAnimatedValue();
		}
		updateWindowLayout(floatingViewWrapper);
	}

	@Override
	public void setSnapped(boolean isSnappedX, boolean isSnappedY, FloatingViewWrapper floatingViewWrapper) {
		// A snapped x centres the view on mPrevX (e.g. 500 with width 200 gives 400), and a
		// snapped y puts its bottom at mPrevY (800 with height 100 gives 700); unsnapped axes keep
		// the current params.
		int x = isSnappedX ? (int) (floatingViewWrapper.mPrevX - floatingViewWrapper.getWidth() / 2)
						   : floatingViewWrapper.mLayoutParams.x;
		int y = isSnappedY ? (int) (floatingViewWrapper.mPrevY - floatingViewWrapper.getHeight())
						   : floatingViewWrapper.mLayoutParams.y;
		floatingViewWrapper.performUpdateLayout(x, y);
	}


	@Override
	public void onHide(FloatingViewWrapper floatingViewWrapper) {
		// Keeps the view fully on screen: x 1000, screen 1080, width 200 gives min(1000, 880) =
		// 880; a view wider than the screen ends at 0.
		int x = Math.max(0, Math.min(floatingViewWrapper.mLayoutParams.x,
									 floatingViewWrapper.mScreenWidth - floatingViewWrapper.getWidth()));
		int y = Math.max(0, Math.min(floatingViewWrapper.mLayoutParams.y,
									 floatingViewWrapper.mScreenHeight - floatingViewWrapper.getHeight()));
		floatingViewWrapper.performUpdateLayout(x, y);
	}

	public final boolean isHarmonySystemFloating() {
		float scaleRatio = FloatingViewManager.getInstance()
											  .getScaleRatio();
		// All three must hold; the remote dictionary flag defaults to true when unset.
		return DeviceUtils.isHarmonyOs() && scaleRatio > 1.0f
				&& AguaManagerImpl.getInstance()
								  .getDictValue("system_floating", "adjust_harmony_system_floating", Boolean.TRUE)
								  .booleanValue();
	}

	public final int getLargerScreenSide() {
		int resourceWidth = DisplayUtils3.getResourcesWidth();
		int resourceHeight = DisplayUtils3.getResourcesHeight();

		// When isLandscape reports true, meaning rotation 0 or 180, the larger resource dimension
		// is returned, otherwise the smaller; getSmallerScreenSide mirrors this.
		if (isLandscape()) {
			return Math.max(resourceWidth, resourceHeight);
		}
		return Math.min(resourceWidth, resourceHeight);
	}

	public final int getSmallerScreenSide() {
		int resourceWidth = DisplayUtils3.getResourcesWidth();
		int resourceHeight = DisplayUtils3.getResourcesHeight();

		if (isLandscape()) {
			return Math.min(resourceWidth, resourceHeight);
		}
		return Math.max(resourceWidth, resourceHeight);
	}

	public final boolean isLandscape() {
		WindowManager windowManager = (WindowManager) AppContextHolder3.getContext()
																	   .getSystemService(Context.WINDOW_SERVICE);
		// Returns false when no default display is available.
		if (windowManager.getDefaultDisplay() != null) {
			int rotation = windowManager.getDefaultDisplay()
										.getRotation();
			return (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180);
		}
		return false;
	}

	public final void removeFromWindow(FloatingViewWrapper wrapper) {
		// Removal needs the fetched window manager and a wrapper that currently has a parent.
		if (windowManager != null && wrapper != null && wrapper.getParent() != null) {
			windowManager.removeView(wrapper);
		}
	}


	/**
	 * 更新自身窗口的布局
	 */
	public final void updateWindowLayout(@Nullable FloatingViewWrapper wrapper) {
		if (windowManager != null && wrapper != null && wrapper.getParent() != null) {
			windowManager.updateViewLayout(wrapper, wrapper.mLayoutParams);
		}
	}
}
