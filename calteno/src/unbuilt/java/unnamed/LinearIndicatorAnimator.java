package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.Arrays;

/**
 * Animates the segments of a linear progress indicator and updates their positions and colors
 * in each frame of animation.
 */
public final class LinearIndicatorAnimator extends bp<ObjectAnimator> {

  /**
   * Next entry of spec.c to bring in. resetColors fills with entry 0, so counting restarts at 1.
   */
  public int colorIndex = 1;
  public float animationFraction;
  public boolean pendingRestart;

  public ObjectAnimator animator;
  public FastOutSlowInInterpolator interpolator;
  public final xo spec;

  /**
   * Lets ObjectAnimator drive animationFraction through this getter and setter instead of through
   * reflection.
   */
  public static final Property<LinearIndicatorAnimator, Float>
      animationFractionProperty =
          new Property<LinearIndicatorAnimator, Float>(Float.class, "animationFraction") {

            @Override
            public Float get(LinearIndicatorAnimator animator) {
              return animator.getAnimationFraction();
            }

            @Override
            public void set(LinearIndicatorAnimator animator, Float value) {
              animator.setAnimationFraction(value);
            }
          };

  public LinearIndicatorAnimator(@NonNull LinearProgressIndicatorSpec spec) {
    super(3);
    this.spec = spec;
    interpolator = new FastOutSlowInInterpolator();
  }

  /**
   * Called by the animator through {@link #animationFractionProperty} to get the animation status.
   */
  public final float getAnimationFraction() {
    return animationFraction;
  }

  @Override
  public void a() {
    if (animator != null) {
      animator.cancel();
    }
  }

  @Override
  public void d(@Nullable Animatable2Compat.AnimationCallback animationCallback) {}

  @Override
  public void f() {}

  @Override
  public void g() {
    // Colors are reset before start so the first frames use the first color.
    ensureAnimator();
    resetColors();
    animator.start();
  }

  @Override
  public void h() {}

  @Override
  public void c() {
    resetColors();
  }

  // Creates the animator lazily.
  public final void ensureAnimator() {
    if (animator == null) {
      animator = ObjectAnimator.ofFloat(this, animationFractionProperty, 0f, 1f);
      animator.setDuration(333);
      // A null interpolator makes the animator linear; easing is applied per position in
      // updateInterpolations.
      animator.setInterpolator(null);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addListener(
          new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
              // With three colors, colorIndex runs 1, 2, 0, 1, and so on.
              super.onAnimationRepeat(animation);

              // Increase the animation counts by one when animation repeats, so we could control
              // the repetition of color changing.
              colorIndex = (colorIndex + 1) % spec.c.length;

              // Update the flag of restart. So the color could be replaced with proper timing.
              pendingRestart = true;
            }
          });
    }
  }

  // Shift the color when every animation circle repeats.
  public final void shiftColors() {
    // Only shifts the colors after a restart that has not been drawn yet.
    if (!pendingRestart || b[3] >= 1f) {
      return;
    }

    c[2] = c[1];
    c[1] = c[0];
    int currentColor = spec.c[colorIndex];
    c[0] = un.a(currentColor, a.getAlpha());

    pendingRestart = false;
  }

  @VisibleForTesting
  public void resetColors() {
    // pendingRestart is set so the next shiftColors call brings in the color at index 1.
    pendingRestart = true;
    colorIndex = 1;
    Arrays.fill(c, un.a(spec.c[0], a.getAlpha()));
  }

  // Updates the animation fraction.
  @VisibleForTesting
  public void setAnimationFraction(float fraction) {
    animationFraction = fraction;
    // Converts the fraction to milliseconds of the 333 ms cycle; for example, 0.5 gives 166 after
    // truncation. This must run before shiftColors, which reads b[3].
    updateInterpolations((int) (fraction * 333f));
    shiftColors();
    a.invalidateSelf();
  }

  // Updates the positions of 3 segments in current linear indeterminate progress indicator.
  public final void updateInterpolations(int playtime) {
    // The later positions trail the earlier ones by a fixed offset within the cycle.
    b[0] = 0;
    float fraction = b(playtime, 0, 667);
    b[1] = interpolator.getInterpolation(fraction);
    b[2] = b[1];
    // 0.49925038 is 333/667, the 333 ms duration over the 667 passed above.
    b[3] = interpolator.getInterpolation(fraction + 0.49925038f);
    b[4] = b[3];
    b[5] = 1;
  }
}
