/*
 * Builds a circular reveal animation for a CircularRevealWidget, plus a listener that builds the
 * widget's reveal cache when an animation starts and destroys it when it ends. The returned
 * animator always drives the widget's reveal property toward the target circle. On API 21 and
 * above it also plays the platform's native circular reveal on the same view, at the same time.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

import androidx.annotation.NonNull;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class CircularRevealAnimators {

  private CircularRevealAnimators() {
  }

  @NonNull
  public static Animator createCircularRevealAnimator(@NonNull final CircularRevealWidget circularRevealWidget, float centerX, float centerY, float targetRadius) {
    Animator revealAnimator = ObjectAnimator.ofObject(circularRevealWidget, CircularRevealWidget.CircularRevealProperty.CIRCULAR_REVEAL, CircularRevealWidget.CircularRevealEvaluator.CIRCULAR_REVEAL, new CircularRevealWidget.RevealInfo(centerX, centerY, targetRadius));
    if (Build.VERSION.SDK_INT < 21) {
      return revealAnimator;
    }
 else {
      CircularRevealWidget.RevealInfo revealInfo = circularRevealWidget.getRevealInfo();
      if (revealInfo == null) {
        throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
      }
 else {
        float startRadius = revealInfo.radius;
        // The center is truncated to int for the native reveal, so 10.9 becomes 10, while the
        // property animator keeps the float center.
        Animator animator = ViewAnimationUtils.createCircularReveal((View)circularRevealWidget, (int)centerX, (int)centerY, startRadius, targetRadius);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(new Animator[]{revealAnimator, animator});
        return set;
      }
    }
  }

  @NonNull
  public static Animator.AnimatorListener createCircularRevealListener(@NonNull final CircularRevealWidget circularRevealWidget) {
    return new AnimatorListenerAdapter() {
      public void onAnimationEnd(Animator animation) {
        circularRevealWidget.destroyCircularRevealCache();
      }

      public void onAnimationStart(Animator animation) {
        circularRevealWidget.buildCircularRevealCache();
      }
    };
  }
}
