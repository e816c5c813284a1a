package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calteno.open.floating.FloatingViewWrapper;
import com.calteno.open.floating.interfaces.IFloatingView;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.extra.nightmode.NightModeHelper;

/**
 * The strategy when the system alert window is not allowed: the wrapper lies over the content of the activity it was
 * made for, placed by the margins of its view layout params instead of a window position.
 */
public class DefaultAlertStrategy extends FloatingCallback {

    @Override
    public int getViewWidth(FloatingViewWrapper wrapper) {
        return wrapper.mViewLayoutParams != null ? wrapper.mViewLayoutParams.leftMargin : 0;
    }

    @Override
    public int getViewHeight(FloatingViewWrapper wrapper) {
        return wrapper.mViewLayoutParams != null ? wrapper.mViewLayoutParams.topMargin : 0;
    }

    @Override
    public int calculateLocation(Rect gravityRect, FloatingViewWrapper wrapper) {
        int y = Math.min(wrapper.mViewLayoutParams.topMargin, wrapper.mScreenHeight - wrapper.getHeight() - gravityRect.bottom);
        return Math.max(gravityRect.top, y);
    }

    @Override
    public int getScreenWidth(@NonNull Context context) {
        return DisplayUtils3.getResourcesHeight();
    }

    @Override
    public int getScreenHeight(@NonNull Context context) {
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
            AssertUtil.failWith(" IFloatingView must be view!!!!");
        }
    }

    @Override
    public void onDetach(FloatingViewWrapper wrapper) {
        Context context = wrapper == null ? null : wrapper.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof Activity)) {
            return;
        }
        removeFromParent(wrapper);
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        if (content != null) {
            content.addView(wrapper, wrapper.mViewLayoutParams);
        }
    }

    @Override
    public void onShow(FloatingViewWrapper wrapper) {
        wrapper.setVisibility(View.GONE);
        removeFromParent(wrapper);
    }

    @Override
    public void moveTo(int x, int y, FloatingViewWrapper wrapper) {
        if (wrapper != null && wrapper.mViewLayoutParams != null) {
            wrapper.mViewLayoutParams.leftMargin = x;
            wrapper.mViewLayoutParams.topMargin = y;
            wrapper.setLayoutParams(wrapper.mViewLayoutParams);
        }
    }

    @Override
    public void onAnimationStart(ValueAnimator animation, FloatingViewWrapper wrapper) {
        if (wrapper != null && wrapper.mViewLayoutParams != null) {
            wrapper.mViewLayoutParams.leftMargin = (Integer) animation.getAnimatedValue();
            wrapper.setLayoutParams(wrapper.mViewLayoutParams);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation, FloatingViewWrapper wrapper) {
        if (wrapper != null && wrapper.mViewLayoutParams != null) {
            wrapper.mViewLayoutParams.topMargin = (Integer) animation.getAnimatedValue();
            wrapper.setLayoutParams(wrapper.mViewLayoutParams);
        }
    }

    @Override
    public void setSnapped(boolean isSnappedX, boolean isSnappedY, FloatingViewWrapper wrapper) {
        int x = isSnappedX ? (int) (wrapper.mPrevX - wrapper.getWidth() / 2) : wrapper.mViewLayoutParams.leftMargin;
        int y = isSnappedY ? (int) (wrapper.mPrevY - wrapper.getHeight()) : wrapper.mViewLayoutParams.topMargin;
        wrapper.performUpdateLayout(x, y);
    }

    @Override
    public void onHide(FloatingViewWrapper wrapper) {
        int x = Math.max(0, Math.min(wrapper.mViewLayoutParams.leftMargin, wrapper.mScreenWidth - wrapper.getWidth()));
        int y = Math.max(0, Math.min(wrapper.mViewLayoutParams.topMargin, wrapper.mScreenHeight - wrapper.getHeight()));
        wrapper.performUpdateLayout(x, y);
    }

    private static void removeFromParent(FloatingViewWrapper wrapper) {
        if (wrapper != null && wrapper.getParent() instanceof ViewGroup) {
            ((ViewGroup) wrapper.getParent()).removeView(wrapper);
        }
    }
}
