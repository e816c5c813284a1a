package unnamed;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import com.calteno.open.commonui.like.likewidget.DoLikeAnimationView;

/**
 * The animators of the like button (BottomDoLikeView) and of the hearts that rise over it
 * (DoLikeAnimationView).
 */
public final class AnimatorFactory2 {

    /** How long a heart takes to rise through the animation area. */
    private static final int FAVOR_CURVE_DURATION = 3000;

    private AnimatorFactory2() {
    }

    /** The hand of the like button bounces once when tapped. */
    public static void animate(@NonNull View hand) {
        ObjectAnimator bounce = createScaleAnimator(hand, 1.0f, 1.2f);
        bounce.setRepeatCount(1);
        bounce.setRepeatMode(ValueAnimator.REVERSE);
        bounce.setDuration(150);
        bounce.start();
    }

    /** A heart grows from half size and swings to the builder's angle, either way at random. */
    @NonNull
    public static ObjectAnimator createFavorAnimator(@NonNull View favor, @NonNull DoLikeAnimationView.DoLikeAnimationBuilder builder) {
        float angle = builder.random.nextBoolean() ? builder.favorRotationAngle : -builder.favorRotationAngle;
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(favor,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1.0f),
                PropertyValuesHolder.ofFloat("rotation", 0f, angle));
        animator.setDuration(1000);
        animator.setInterpolator(new ElasticOutInterpolator(0.4f));
        return animator;
    }

    /**
     * A heart rises on a Bezier curve from the builder's start point (the bottom middle of the
     * area when unset) to a random point on the area's top edge. Its values are the heart's
     * PointF positions.
     */
    @NonNull
    public static ValueAnimator createPathAnimator(@NonNull View favor, @NonNull DoLikeAnimationView.DoLikeAnimationBuilder builder) {
        int width = builder.favorAreaWidth;
        int height = builder.favorAreaHeight;
        PointF start = new PointF(
                builder.favorStartPointX >= 0 ? builder.favorStartPointX : (width - builder.favorWidth) / 2f,
                builder.favorStartPointY >= 0 ? builder.favorStartPointY : height - builder.favorHeight);
        PointF end = new PointF(builder.random.nextInt(width - builder.favorWidth), 0);
        PointF control1 = new PointF(width * 0.1f + builder.random.nextFloat() * width * 0.8f, height * 0.5f);
        PointF control2 = new PointF(builder.random.nextFloat() * width, builder.random.nextFloat() * (height - control1.y));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierPointEvaluator(control1, control2), start, end);
        animator.setTarget(favor);
        animator.setDuration(FAVOR_CURVE_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        return animator;
    }

    @NonNull
    public static ObjectAnimator createAlphaAnimator(@NonNull View target, float from, float to) {
        return createPropertyAnimator(target, "alpha", from, to);
    }

    /** Fades the target out or in; the same property as createAlphaAnimator. */
    @NonNull
    public static ObjectAnimator createFadeAnimator(@NonNull View target, float from, float to) {
        return createAlphaAnimator(target, from, to);
    }

    @NonNull
    public static ObjectAnimator createScaleAnimator(@NonNull View target, float from, float to) {
        return ObjectAnimator.ofPropertyValuesHolder(target,
                PropertyValuesHolder.ofFloat("scaleX", from, to),
                PropertyValuesHolder.ofFloat("scaleY", from, to));
    }

    @NonNull
    public static ObjectAnimator createPropertyAnimator(@NonNull View target, @NonNull String property, float from, float to) {
        return ObjectAnimator.ofFloat(target, property, from, to);
    }
}
