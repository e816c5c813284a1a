/*
 * Builds alpha fade animators for appearing and disappearing views. Each animator runs a value
 * from 0 to 1 and maps it to alpha with TransitionUtils.lerp over a sub-range of the run, then
 * sets a final alpha when it ends. fadeAlpha is the split point of that range.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.transition.TransitionUtils;
import com.google.android.material.transition.VisibilityAnimatorProvider;

public final class FadeVisibilityAnimatorProvider implements VisibilityAnimatorProvider {
  public float fadeAlpha = 0.35f;

  @Nullable
  @Override
  public Animator createAppear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
    // An alpha of 0 is treated as 1, so a hidden view still fades in to full opacity rather than
    // staying at 0.
    final float finalAlpha = view.getAlpha() == 0 ? 1 : view.getAlpha();
    Animator animator = createAlphaAnimator(view, 0, finalAlpha, fadeAlpha, 1f, finalAlpha);
    return animator;
  }

  @Nullable
  @Override
  public Animator createDisappear(@NonNull ViewGroup sceneRoot, @NonNull View view) {
    final float originalAlpha = view.getAlpha() == 0 ? 1 : view.getAlpha();
    // The fade runs over the first fadeAlpha of the run. Example with view alpha 1 and fadeAlpha
    // 0.35: the value 0.175 gives alpha 0.5, and from 0.35 on the alpha is 0. When the animation
    // ends, the alpha returns to originalAlpha.
    Animator animator = createAlphaAnimator(view, originalAlpha, 0, 0.0f, fadeAlpha, originalAlpha);
    return animator;
  }

  public static Animator createAlphaAnimator(
      View view,
      float startAlpha,
      float endAlpha,
      @FloatRange(from = 0.0, to = 1.0) float startFraction,
      @FloatRange(from = 0.0, to = 1.0) float endFraction,
      float finalAlpha) {
     ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
      @Override
      public void onAnimationUpdate(ValueAnimator animator) {
        float value = (float) animator.getAnimatedValue();
        float k_startAlpha = startAlpha;
        float k_endAlpha = endAlpha;
        float k_startFraction = startFraction;
        float k_endFraction = endFraction;
        float k = TransitionUtils.lerp(k_startAlpha, k_endAlpha,k_startFraction, k_endFraction, value);
        view.setAlpha(k);
      }
    });
    animator.addListener(new AnimatorListenerAdapter(){
      @Override
      public void onAnimationEnd(Animator animation) {
        view.setAlpha(finalAlpha);
      }
    });
    return animator;
  }
}
