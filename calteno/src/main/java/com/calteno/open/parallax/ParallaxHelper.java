/*
 * Keeps an ordered record of live activities and attaches a swipe-back ParallaxBackLayout to
 * activities whose class or a superclass carries ParallaxBack. onActivityCreated stores each
 * activity in activityStack and, unless the drag interceptor rejects it, finds or creates the
 * layout and applies the annotation's edge, edge mode and layout type; onActivityDestroyed removes
 * the entry. DefaultBackgroundView walks the same stack to find the nearest earlier unfinished
 * activity and draws it, through that activity's drawable proxy or its decor view, behind the one
 * being dragged. Drag start builds the decor view's drawing cache and drag end destroys it.
 */
package com.calteno.open.parallax;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.parallax.widget.IBackgroundView;
import com.calteno.open.parallax.widget.IBackgroundViewFactory;
import com.calteno.open.parallax.widget.IDrawableProxy;
import com.calteno.open.parallax.widget.ParallaxBackLayout;

import unnamed.OrderedCache;
import unnamed.ResourceIds2;

public class ParallaxHelper implements Application.ActivityLifecycleCallbacks {

  /**
   * Optional; when null, each new layout gets a DefaultBackgroundView.
   */
  public static IBackgroundViewFactory backgroundViewFactory;

  /**
   * Keyed by activity in creation order; getPrevious walks back to earlier activities.
   */
  public final OrderedCache<Activity, ActivityHolder> activityStack;
  /**
   * Read only in onActivityCreated; returning false leaves that activity without a layout.
   */
  public IEnableDragInterceptor dragInterceptor;

  public interface IEnableDragInterceptor {
    boolean enable(Activity activity);
  }

  /**
   * Creates the layout if it is missing, so passing false still attaches a layout, just with the
   * gesture disabled.
   */
  public static ParallaxBackLayout enableBackLayout(Activity activity, boolean enable) {
    ParallaxBackLayout backLayout = findOrCreateBackLayout(activity, true);
    if (backLayout != null) {
      backLayout.setEnableGesture(enable);
    }
    return backLayout;
  }

  public static class SingletonHolder {
    public static final ParallaxHelper instance = new ParallaxHelper();
  }

  public static ParallaxHelper getInstance() {
    return SingletonHolder.instance;
  }

  private ParallaxHelper() {
    activityStack = new OrderedCache<>();
  }

  /**
   * @param activity activity
   * @return the existing layout, or null
   */
  public static ParallaxBackLayout getBackLayout(Activity activity) {
    return findOrCreateBackLayout(activity, false);
  }

  /**
   * Checks the decor view's first child, then searches by the layout id; only when both miss and
   * orCreate is set does it build, tag, attach and give a background to a new layout. Any
   * exception yields null.
   */
  public static ParallaxBackLayout findOrCreateBackLayout(Activity activity, boolean orCreate) {
    if (activity == null) return null;
    try {
      View topView = null;
      Window window = activity.getWindow();
      if (window != null) {
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        topView = decorView.getChildAt(0);
      }
      if (topView instanceof ParallaxBackLayout) {
        return (ParallaxBackLayout) topView;
      }
      topView = activity.findViewById(ResourceIds2.pllayout);
      if (topView instanceof ParallaxBackLayout) {
        return (ParallaxBackLayout) topView;
      }
      if (orCreate) {
        ParallaxBackLayout backLayout = new ParallaxBackLayout(activity);
        backLayout.setId(ResourceIds2.pllayout);
        backLayout.attachToActivity(activity);
        backLayout.setBackgroundView(backgroundViewFactory != null
            ? backgroundViewFactory.create(activity)
            : new DefaultBackgroundView(activity));
        return backLayout;
      }
    } catch (Exception ignore) {
    }
    return null;
  }

  public static class DefaultBackgroundView implements IBackgroundView {
    public Activity hostActivity;
    /**
     * Set by canGoBack and read by the drawing and drag methods.
     */
    public Activity backActivity;

    public DefaultBackgroundView(Activity hostActivity) {
      this.hostActivity = hostActivity;
    }

    /**
     * Uses only an existing layout of the back activity and never creates one; returns EMPTY when
     * there is no back activity or layout.
     */
    @NonNull public IDrawableProxy getDrawableProxy() {
      if (backActivity == null) return IDrawableProxy.EMPTY;
      ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(backActivity);
      if (backLayout == null) return IDrawableProxy.EMPTY;
      return backLayout.getDrawableProxy();
    }

    @Nullable public final View getDecorView(Activity activity) {
      if (activity == null) return null;
      Window window = activity.getWindow();
      return window != null ? window.getDecorView() : null;
    }

    /**
     * Example: with stack A, B, C, host C and B finishing, getPrevious(C) gives B, which is
     * skipped, then getPrevious(B) gives A, which is chosen. The loop stops at null when no
     * earlier unfinished activity exists.
     */
    @Override public boolean canGoBack() {
      OrderedCache<Activity, ActivityHolder> cache = ParallaxHelper.getInstance().activityStack;
      Activity curr = hostActivity;
      backActivity = null;
      do {
        curr = cache.getPrevious(curr);
        // 寻找第一个非finish状态的Activity
        if (curr != null && !curr.isFinishing()) {
          backActivity = curr;
        }
      } while (backActivity == null && curr != null);
      return backActivity != null;
    }

    @Override public void draw(Canvas canvas) {
      if (backActivity == null) return;

      // A proxy that handles drawing returns true, and the decor view path is skipped.
      if (getDrawableProxy().onDraw(canvas)) return;

      View decorView = getDecorView(backActivity);
      if (decorView != null) {
        try {
          // Uses the drawing cache built in startDragging when present; otherwise the decor view
          // draws itself into the canvas.
          Bitmap bitmap = decorView.getDrawingCache();
          if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
          } else {
            decorView.draw(canvas);
          }
        }
        catch (Throwable ignore) {
        }
      }
    }

    @Override public void release() {
      // The proxy is fetched before backActivity is cleared, because getDrawableProxy depends on
      // it.
      getDrawableProxy().onRelease();

      hostActivity = null;
      backActivity = null;
    }

    @Override public void endDragging() {
      if (getDrawableProxy().onDragEnd()) return;

      View decorView = getDecorView(backActivity);
      if (decorView != null) {
        // Posted, so the cache is destroyed later from the view's message queue rather than inside
        // the drag-end call.
        decorView.post(new Runnable() {
          @Override public void run() {
            decorView.destroyDrawingCache();
          }
        });
      }
    }

    @Override public void startDragging() {
      if (getDrawableProxy().onDragStart()) return;

      View decorView = getDecorView(backActivity);
      if (decorView != null) {
        // Layout is requested before the cache is built, which draw then paints.
        decorView.requestLayout();
        decorView.buildDrawingCache();
      }
    }
  }

  /**
   * Walks up the superclasses while they remain Activity types; an annotation on the class itself
   * wins over one on a parent.
   */
  public final ParallaxBack findParallaxBackAnnotation(Class<? extends Activity> clazz) {
    while (Activity.class.isAssignableFrom(clazz)) {
      ParallaxBack annotation = clazz.getAnnotation(ParallaxBack.class);
      if (annotation != null) return annotation;
      Class<?> superclass = clazz.getSuperclass();
      if (superclass != null) clazz = (Class<? extends Activity>) superclass;
      else break;
    }
    return null;
  }

  /**
   * Same walk as canGoBack but returns the first earlier unfinished activity, or null; with A, B
   * (finishing), C, starting from C returns A.
   */
  public Activity findUnfinishedActivity(Activity activity) {
    Activity curr = activity;
    do {
      curr = activityStack.getPrevious(curr);
      if (curr == null || !curr.isFinishing()) {
        break;
      }
    } while (true);
    return curr;
  }

  public void setDragInterceptor(@NonNull IEnableDragInterceptor interceptor) {
    dragInterceptor = interceptor;
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    ActivityHolder holder = new ActivityHolder();
    // Stored before the annotation check, so every activity, annotated or not, is available for
    // back lookups.
    activityStack.put(activity, holder);
    holder.activity = activity;

    ParallaxBack parallaxBack = findParallaxBackAnnotation(activity.getClass());
    if (activityStack.size() <= 0 || parallaxBack == null) return;

    if (dragInterceptor != null && !dragInterceptor.enable(activity)) return;

    ParallaxBackLayout backLayout = enableBackLayout(activity, parallaxBack.enable());
    if (backLayout != null) {
      backLayout.setEdgeFlag(parallaxBack.edge().getValue());
      backLayout.setEdgeMode(parallaxBack.edgeMode().getValue());
      backLayout.setLayoutType(parallaxBack.layout().getValue(), null);
    }
  }

  @Override public void onActivityDestroyed(Activity activity) {
    // Removal keeps the stack limited to activities not yet destroyed.
    activityStack.remove(activity);
  }

  @Override public void onActivityStarted(Activity activity) {

  }

  @Override public void onActivityResumed(Activity activity) {

  }

  @Override public void onActivityPaused(Activity activity) {

  }

  @Override public void onActivityStopped(Activity activity) {

  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

  }

  public static class ActivityHolder {
    public Activity activity;

    /**
     * Private, so holders are created only by this class.
     */
    private ActivityHolder() {
    }
  }
}
