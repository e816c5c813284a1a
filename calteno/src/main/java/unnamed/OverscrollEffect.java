/*
 * Draws an overscroll indicator whose alpha follows position and whose width follows scale. onPull
 * puts the effect into DRAG and sets position and scale directly, onRelease starts a 1000 ms fade
 * toward zero, and draw calls updateOffset, which interpolates from start to target values and
 * advances the IDLE, DRAG, RELEASE, ANIMATE state machine. The caller keeps redrawing while draw
 * returns true.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Overscroll effect.
 *
 */
public class OverscrollEffect {

    /**
     * Overscroll animation states.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAG = 1;
    private static final int STATE_RELEASE = 2;
    private static final int STATE_ANIMATE = 3;

    /**
     * With no drawable every entry point forces IDLE, so nothing is drawn or animated.
     */
    public Drawable drawable = null;
    public int drawableWidth = 0;
    public int drawableHeight = 0;

    public int state = STATE_IDLE;
    public float overscrollOffset = 0f;
    public float position = 0f;
    public float scale = 0f;
    public float startPosition = 0f;
    public float targetPosition = 0f;
    public float startScale = 0f;
    public float targetScale = 0f;
    public long startTime;
    public float duration;
    /**
     * When true, a drag whose interpolation has finished fades out by itself through ANIMATE
     * instead of holding its value.
     */
    public boolean continuous = false;

    public Interpolator interpolator = new DecelerateInterpolator();

    public OverscrollEffect() {
        this(null);
    }

    public OverscrollEffect(Drawable drawable) {
        this.drawable = drawable;
        if (this.drawable != null) {
            this.drawableWidth = this.drawable.getIntrinsicWidth();
            this.drawableHeight = this.drawable.getIntrinsicHeight();
        }
    }

    public boolean draw(Canvas canvas) {
        boolean draw;
        if (drawable != null) {
            updateOffset();
            this.drawable
                    .setAlpha((int) (Math.max(0, Math.min(position, 1.0f)) * 255));
            // Only the width is scaled; the height stays drawableHeight.
            int width = (int) (this.drawableWidth * scale);
            this.drawable.setBounds(0, 0, width, this.drawableHeight);
            this.drawable.draw(canvas);
            draw = true;
        } else {
            draw = false;
            state = STATE_IDLE;
        }
        // True only while a drawable exists and the effect is still active, which tells the caller
        // to draw again.
        return state != STATE_IDLE && draw;
    }

    public void reset() {
        state = STATE_IDLE;
    }

    public boolean isFinished() {
        return state == STATE_IDLE;
    }

    public void onPull(float offset) {
        if (drawable == null) {
            state = STATE_IDLE;
            return;
        }
        long curTime = AnimationUtils.currentAnimationTimeMillis();
        // Pulls are ignored while an ANIMATE fade is still running.
        if (state == STATE_ANIMATE && curTime - startTime < duration) {
            return;
        }
        if (state != STATE_DRAG) {
            // A new drag restarts scale at 1; consecutive pulls keep building on the current
            // scale.
            scale = 1f;
        }
        state = STATE_DRAG;
        startTime = curTime;
        duration = 167f;
        overscrollOffset += offset;
        float displacement = Math.abs(offset);
        // Pulling back toward zero makes displacement negative: offset sum 0.2 plus offset -0.05
        // gives 0.15, still positive while offset is negative, so displacement is -0.05.
        if ((offset > 0f && overscrollOffset < 0f)
                || (offset < 0f && overscrollOffset > 0f)) {
            displacement = -displacement;
        }
        // Position grows 1.1 and scale 7 per unit of displacement; from position 0 and scale 1,
        // displacement 0.1 gives position 0.11 and scale min(1.5, 1.7) = 1.5.
        startPosition = Math.min(1f, Math.max(0f, position + 1.1f * displacement));
        position = startPosition;
        startScale = Math.min(1.5f, Math.max(0f, scale + 7f * displacement));
        scale = startScale;
        // Targets equal starts, so updateOffset holds these values during the drag.
        targetPosition = position;
        targetScale = startScale;
    }

    public void onRelease() {
        if (drawable == null) {
            state = STATE_IDLE;
            return;
        }
        // Only DRAG and ANIMATE react to release; IDLE and RELEASE ignore it.
        switch (state) {
            case STATE_DRAG:
            case STATE_ANIMATE:
                overscrollOffset = 0f;
                state = STATE_RELEASE;
                duration = 1000f;
                startTime = AnimationUtils.currentAnimationTimeMillis();
                startPosition = position;
                startScale = scale;
                targetPosition = 0f;
                targetScale = 0f;
                break;
        }
    }

    public void setDrawableHeight(int drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public final void updateOffset() {
        long curTime = AnimationUtils.currentAnimationTimeMillis();
        // t is elapsed time as a fraction of duration, capped at 1; 500 ms into a 1000 ms fade
        // gives 0.5.
        float t = Math.min((curTime - startTime) / duration, 1f);
        float interpolation = interpolator.getInterpolation(t);
        position = startPosition + (targetPosition - startPosition) * interpolation;
        scale = startScale + (targetScale - startScale) * interpolation;
        // At completion DRAG becomes ANIMATE only when continuous, and ANIMATE becomes RELEASE;
        // startTime is unchanged, so the next update finds t still at 1 and RELEASE becomes IDLE.
        if (t >= 0.999f) {
            switch (state) {
                case STATE_DRAG:
                    if (continuous) {
                        state = STATE_ANIMATE;
                        startTime = AnimationUtils.currentAnimationTimeMillis();
                        duration = 1000f;
                        startPosition = position;
                        startScale = scale;
                        targetPosition = 0f;
                        targetScale = 0f;
                    }
                    break;
                case STATE_RELEASE:
                    state = STATE_IDLE;
                    break;
                case STATE_ANIMATE:
                    state = STATE_RELEASE;
                    break;
            }
        }
    }
}
