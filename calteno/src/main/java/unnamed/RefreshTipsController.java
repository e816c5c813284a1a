/*
 * Pull-to-refresh header state that shows a rounded tip with refresh success or failure text. On
 * entry it starts a 500 ms animation and picks the text from the header's tips generator, based on
 * the boolean passed as the previous state. Each animation frame invalidates the header view, and
 * onDrawDirect hands the drawing to TipsDrawer. Event 0 switches to state 0 after 200 ms. Exiting
 * ends the animation and hides the header view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.calteno.open.feeds.ui.biz.pullrefresh.header.HeaderProgressView;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;

public class RefreshTipsController extends HeaderStateBase {

    public TipsDrawer tipsDrawer = new TipsDrawer();

    public RefreshTipsController(int state, HeaderProgressView headerProgressView) {
        super(state, headerProgressView);
    }


    @Override
    public void handleEvent(int event) {
        // Only event 0 is handled; all other events are ignored.
        if (event == 0) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchState(0);
                }
            }, 200);
        }
    }

    @Override
    public void onDrawDirect(Canvas canvas, float visibleRatio, int centerX, int centerY) {
        tipsDrawer.draw(canvas, visibleRatio, centerX, centerY);
    }

    @Override
    public void onEnter(Object previousState) {
        // startAnimation also clears the cached background, so the next draw measures the new text
        // again.
        tipsDrawer.startAnimation();

        final IPullToRefreshTipsGenerator generator = progressView.getPullToRefreshTipsGenerator();
        // previousState must be a Boolean. A null value or any other type makes this cast throw
        // NullPointerException or ClassCastException.
        boolean isSuccess = (boolean) previousState;
        if (isSuccess) {
            tipsDrawer.setTipText(generator.generateRefreshSuccess());
        } else {
            tipsDrawer.setTipText(generator.generateRefreshFailure());
        }
    }

    @Override
    public void onExit() {
        super.onExit();

        tipsDrawer.endAnimation();
    }

    /**
     * Inner class, not static, because it uses the enclosing state's progressView.
     */
    public class TipsDrawer {
        public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public float textWidth;
        public float textHeight;
        public String tipText;
        public int lastTextLength;
        public Drawable background;
        public final int cornerRadius = ResHelper.dpToPxInt(28f);

        /**
         * Eases the animator's linear fraction when the tip is drawn.
         */
        public EaseOutInterpolator interpolator = new EaseOutInterpolator();
        public ValueAnimator animator;

        public TipsDrawer() {
            // Runs from 0 to 1 linearly over 500 ms. Each update only invalidates the header, and
            // draw reads the current fraction and applies the ease-out itself.
            animator = ValueAnimator.ofFloat(0, 1);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progressView.invalidate();
                }
            });

            paint.setTextSize(ResHelper.dpToPx(13));
            paint.setTypeface(FontLoader.getTypeface());
        }

        public final String getTipText() {
            // A release tip set on the header takes precedence over the success or failure text.
            if (!TextUtils.isEmpty(progressView.getReleaseTip())) {
                return progressView.getReleaseTip().toString();
            }
            return tipText == null ? "" : tipText;
        }

        public void draw(Canvas canvas, float visibleRatio, int centerX, int centerY) {
            paint.setColor(progressView.getTipsTextColor());

            String tip = getTipText();
            if (TextUtils.isEmpty(tip)) {
                return;
            }

            int visibleOffsetY = progressView.getVisibleOffsetY();
            float currPullPosY = transformVisibleOffsetY(visibleOffsetY, visibleRatio);
            float minPullPosY = transformVisibleOffsetY(visibleOffsetY, 0.6f);
            float currCenterPosY = centerY - currPullPosY;
            float minCenterPosY = centerY - minPullPosY;

            float animRatio = interpolator.getInterpolation(animator.getAnimatedFraction());
            // Measured size and background are cached by text length. They are rebuilt only when
            // none exist yet or the tip's length changes.
            if (background == null || lastTextLength != tip.length()) {
                textWidth = paint.measureText(tip);
                textHeight = paint.descent() - paint.ascent();
                lastTextLength = tip.length();
                background = DrawableUtils.createCircleDrawable(cornerRadius, progressView.getTipsBackgroundColor());
            }
            float backgroundWidth = textWidth + ResHelper.dpToPx(32);
            float backgroundHeight = textHeight + ResHelper.dpToPx(10);
            // Width grows from 90% to 100% as the eased fraction goes from 0 to 1. Example at
            // density 1: textWidth 100 gives 132 and, at fraction 0, 118.8. With centerX 400, the
            // bounds become left 140 and right 259, a rect of about backgroundWidth centered at
            // centerX/2.
            backgroundWidth = backgroundWidth * (0.9f + animRatio * 0.1f);
            int bgLeft = (int) ((centerX - backgroundWidth) / 2);
            int bgRight = (int) ((backgroundWidth + centerX) / 2);
            int bgTop = (int) ((currCenterPosY - backgroundHeight) / 2);
            int bgBottom = (int) ((backgroundHeight + currCenterPosY) / 2);
            background.setBounds(bgLeft, bgTop, bgRight, bgBottom);

            // Clamped to the range 0 to 1. Below a visibleRatio of 0.6, the tip moves up by part
            // of minCenterPosY/2; at 0.6 or above the shift is 0. Example: visibleRatio 0.3 gives
            // a delta of 0.3 and a shift of minCenterPosY × 0.15.
            float backgroundYDelta = Math.min(0.6f - visibleRatio, 1f);
            backgroundYDelta = Math.max(backgroundYDelta, 0f);
            float bgCenterVertical = (minCenterPosY / 2 * backgroundYDelta);
            // 文字跟背景一起平移
            canvas.translate(0, currPullPosY - (int) bgCenterVertical);
            background.draw(canvas);

            Paint.FontMetrics metrics = paint.getFontMetrics();
            // Since ascent is negative, this baseline centers the text vertically on
            // currCenterPosY/2, in line with the background.
            float textY = (currCenterPosY - metrics.descent - metrics.ascent) / 2;
            canvas.drawText(tip, (centerX - textWidth) / 2, textY, paint);
        }

        public void startAnimation() {
            animator.start();
            progressView.invalidate();
            background = null;
        }

        public void endAnimation() {
            animator.end();
            // Resets the Lottie type to PULL_DOWN and hides the whole header view, along with
            // stopping the animation.
            progressView.setLottieAnimType(HeaderProgressView.LottieAnimType.PULL_DOWN);
            progressView.setVisibility(View.GONE);
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }
    }

    public static class EaseOutInterpolator implements Interpolator {

        @Override
        public float getInterpolation(float input) {
            float b = input - 1;
            // Quintic ease-out (t−1)^5 + 1: input 0 gives 0, input 0.5 gives 0.96875, and input 1
            // gives 1.
            return b * (b * b) * (b * b) + 1;
        }
    }
}
