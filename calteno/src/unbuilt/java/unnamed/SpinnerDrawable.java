/*
 * Draws a twelve-spoke spinner whose spokes grow more opaque around the circle, turned in
 * 30-degree jumps by a repeating ValueAnimator. start registers this drawable as the animator's
 * update listener. Each update stores a snapped angle and invalidates, and draw rotates the cached
 * spoke path to that angle.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends PaintedDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public ValueAnimator animator;
    public int lastWidth = 0;
    public int lastHeight = 0;
    public int rotationAngle = 0;
    public Path spokePath = new Path();

    public SpinnerDrawable() {
        // Counting from 30 to 3600 over 10000 ms with linear timing (null interpolator) gives ten
        // turns in ten seconds, one turn per second, repeating forever.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(-1);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Spoke thickness scales with width, so 220 px gives a radius of 10, but the radius never
        // falls below 1. The spoke is a capsule from width minus 6r to the right edge, and it is
        // rebuilt only when the size changes.
        float radius = Math.max(1, width / 22f);
        if (lastWidth != width || lastHeight != height) {
            spokePath.reset();
            spokePath.addCircle(width - radius, height / 2f, radius, Path.Direction.CW);
            spokePath.addRect(width - radius * 5, height / 2f - radius, width - radius, height / 2f + radius, Path.Direction.CW);
            spokePath.addCircle(width - radius * 5, height / 2f, radius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        canvas.save();
        canvas.rotate(rotationAngle, width / 2f, height / 2f);
        for (int index = 0; index < 12; index++) {
            // Alpha rises by 17 per spoke, starting at 85. Each spoke is drawn after a further
            // 30-degree turn, and restore undoes all of those turns.
            int alpha = (index + 5) * 17;
            paint.setAlpha(alpha);
            canvas.rotate(30, width / 2f, height / 2f);
            canvas.drawPath(spokePath, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int animValue = (int) animation.getAnimatedValue();
        // 按 30 度一格跳动
        rotationAngle = (animValue / 30) * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            // All listeners are removed first, so cancel notifies none of them and no further
            // frames invalidate. start adds the update listener back.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
