/*
 * Animates a dragged photo after release, one frame per run, re-posting itself on the image view
 * until its time is used up. Each frame eases currentValue from 0 to startValue, which takes 300
 * ms when exiting and 150 ms when returning. Only the change since the last frame is applied to
 * the attacher's transform matrix, along with the fixed translationX. The background alpha follows
 * the distance covered. At the end it either tells the gesture service to exit or clears its
 * releasing flag, and on each frame it decides whether the parent may intercept touches.
 */
package unnamed;

import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.common.photoview.model.gesture.GestureService;

public class DismissAnimator
  implements Runnable
{
  private static transient IpChange $ipChange;
  public PhotoGestureAttacher attacher;
  public float currentValue;
  /**
   * Set again from exiting on every run, so this initial value only matters before the first
   * frame.
   */
  public long duration = 300L;
  public boolean exiting;
  public ImageView imageView;
  public AccelerateDecelerateInterpolator interpolator;
  /**
   * Offset already applied by earlier frames; each frame moves the image by currentValue minus
   * this.
   */
  public float lastValue;
  public float startValue;
  /**
   * -1 means "not started"; the first run stores the clock here, so timing counts from the first
   * frame, not from construction.
   */
  public long startTime = -1L;
  public float translationX;
  public float translationY;
  
  public DismissAnimator(boolean exiting, float startValue, float translationX, ImageView imageView, PhotoGestureAttacher attacher)
  {
    this.imageView = imageView;
    this.attacher = attacher;
    this.exiting = exiting;
    this.startValue = startValue;
    this.translationX = translationX;
    this.interpolator = new AccelerateDecelerateInterpolator();
  }
  
  @Override
  public void run()
  {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "14994")) {
      change.ipc$dispatch("14994", new Object[] { this });
      return;
    }
    if (this.startTime == -1L) {
      this.startTime = System.currentTimeMillis();
    }
    if (this.exiting) {
      this.duration = 300L;
    } else {
      this.duration = 150L;
    }
    // Clamped to duration so the last frame lands exactly on fraction 1, e.g. returning (150 ms)
    // and 200 ms after start gives elapsed 150 and currentValue equal to startValue.
    float elapsed = (float)Math.min(System.currentTimeMillis() - this.startTime, this.duration);
    this.currentValue = this.startValue * this.interpolator.getInterpolation(elapsed / (float)this.duration);
    this.translationY = this.currentValue - this.lastValue;
    // When returning, snap the last step so the image ends exactly at its original offset
    if ((elapsed == (float)this.duration) && (!this.exiting))
    {
      // Value index 5 is the matrix's vertical translation (Matrix.MTRANS_Y); if this step would
      // not land it on 0, the step is replaced by one that cancels it exactly.
      float matrixValue = this.attacher.getMatrixValue(this.attacher.transformMatrix, 5);
      if (this.translationY + matrixValue != 0.0F) {
        this.translationY = -matrixValue;
      }
    }
    int alpha;
    // E.g. startValue 200, currentValue 50 and alphaDistance 300 give (200 − 50) / 300 × 255 =
    // 127; results above 255 are capped at 255.
    if ((int)((Math.abs(this.startValue) - Math.abs(this.currentValue)) / PhotoGestureAttacher.alphaDistance * 255.0F) > 255) {
      alpha = 255;
    } else {
      alpha = (int)((Math.abs(this.startValue) - Math.abs(this.currentValue)) / PhotoGestureAttacher.alphaDistance * 255.0F);
    }
    if (this.exiting) {
      this.attacher.onBackgroundAlphaChangingByGesture(alpha);
    } else {
      // Returning inverts the value, so the background goes back toward 255 as the image settles.
      this.attacher.onBackgroundAlphaChangingByGesture(255 - alpha);
    }
    this.attacher.transformMatrix.postTranslate(this.translationX, this.translationY);
    this.attacher.updateMatrix();
    if (elapsed == (float)this.duration)
    {
      if (this.exiting)
      {
        GestureService gestureService = this.attacher.gestureService;
        if (gestureService != null) {
          gestureService.processOnExit();
        }
      }
      else
      {
        // Posted rather than called directly, so the releasing flag is cleared only after this run
        // has finished.
        this.imageView.post(new Runnable()
        {
          private static transient IpChange $ipChange;
          
          @Override
          public void run()
          {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "14974")) {
              change.ipc$dispatch("14974", new Object[] { this });
              return;
            }
            DismissAnimator.this.attacher.gestureService.setIsReleasing(false);
          }
        });
      }
      // Removes any pending post of this runnable so no further frame runs after the last one.
      this.imageView.removeCallbacks(this);
    }
    else
    {
      this.lastValue = this.currentValue;
      // The next frame is posted on the view; the animation stops only through the branch above,
      // when elapsed reaches duration.
      this.imageView.post(this);
    }
    ViewParent parent = this.imageView.getParent();
    // Interception is possible only if it is allowed, no scale is in progress and nothing blocks
    // it. Then scrollEdge 2 always frees the parent, 0 frees it only for translationX ≥ 1 and 1
    // only for ≤ −1. If the edge test fails, nothing is requested. Otherwise the parent is told
    // not to intercept.
    if ((this.attacher.allowParentIntercept) && (!this.attacher.gestureService.isScaling()) && (!this.attacher.blockParentIntercept))
    {
      int scrollEdge = this.attacher.scrollEdge;
      if (((scrollEdge == 2) || ((scrollEdge == 0) && (this.translationX >= 1.0F)) || ((scrollEdge == 1) && (this.translationX <= -1.0F))) && (parent != null)) {
        parent.requestDisallowInterceptTouchEvent(false);
      }
      return;
    }
    if (parent != null) {
      parent.requestDisallowInterceptTouchEvent(true);
    }
  }
}
