/*
 * Header view for a refresh layout that stacks a centred tip text and a looping Lottie loading
 * animation in one FrameLayout and shows one of them at a time as the layout reports state
 * changes. While the user pulls and while the refresh runs, the animation is visible and is
 * restarted if it has stopped. When the refresh finishes, onFinish picks a message: a one-shot
 * failure tip from setRefreshFailedTips, otherwise the generator's failure text, or nothing after
 * a success. If there is a message it is shown, and the returned 500 keeps the header open long
 * enough to read it.
 */
package com.calteno.open.framework.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.BaseListTipsGenerator;
import unnamed.ColorResources2;
import unnamed.DimensionResources;
import unnamed.DrawableRes2;
import unnamed.FontLoader;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import unnamed.ResourceUtils;

public class SmartRefreshCustomHeader extends FrameLayout implements RefreshHeader {

    /**
     * Asset name of the Lottie animation loaded into the loading view, which loops forever and
     * plays automatically.
     */
    private static final String DEFAULT_REFRESHING = "live_pull_refresh_loading_animation.json";

    private TextView mTipsView;
    private ThemeLottieView mLavLoading;

    /**
     * One-shot failure message: onFinish uses it for a single failed refresh and then clears it,
     * so later failures fall back to mTipsGenerator.
     */
    @Nullable
    private String mRefreshFailedTips;

    /**
     * Supplies the fallback failure text; setTipsGenerator replaces it.
     */
    private IPullToRefreshTipsGenerator mTipsGenerator;

    public SmartRefreshCustomHeader(@NonNull Context context) {
        this(context, null);
    }

    public SmartRefreshCustomHeader(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshCustomHeader(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // An empty anonymous subclass gives a default generator, so onFinish has a generator even
        // if setTipsGenerator is never called.
        mTipsGenerator = new BaseListTipsGenerator() { };

        mTipsView = new TextView(context);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        mTipsView.setTypeface(FontLoader.getTypeface());
        mTipsView.setTextColor(ResourceUtils.getColor(ColorResources2.default_refresh_toast_text_color));
        mTipsView.setBackgroundResource(DrawableRes2.smart_refresh_header_tips_bg);
        int padding = ResourceUtils.getDimenAsInt(DimensionResources.h_spacing_lg);
        mTipsView.setPadding(padding, 0, padding, 0);
        // The tip is a 28dp-high pill as wide as its text plus padding, centred in the header.
        mTipsView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ResourceUtils.dpToPxInt(28.0F), Gravity.CENTER));
        addView(mTipsView);
        // The tip starts hidden and is shown only once it holds text.
        mTipsView.setVisibility(GONE);

        mLavLoading = new ThemeLottieView(context);
        mLavLoading.setRepeatCount(LottieDrawable.INFINITE);
        mLavLoading.setRepeatMode(LottieDrawable.RESTART);
        mLavLoading.setAnimation(DEFAULT_REFRESHING);
        mLavLoading.setAutoPlay(true);
        // A 36dp square, centred at the same spot as the tip, so the two views overlap and the
        // switch methods decide which one is seen.
        mLavLoading.setLayoutParams(new FrameLayout.LayoutParams(ResourceUtils.dpToPxInt(36.0F), ResourceUtils.dpToPxInt(36.0F), Gravity.CENTER));
        addView(mLavLoading);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) { }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) { }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) { }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) { }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) { }

    @Override
    public void setPrimaryColors(int... colors) { }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate style makes the refresh layout move this header together with the content
        // instead of pinning or stretching it.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Leaves the automatic open to the refresh layout's own animation.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Worked cases: a failure with a tip of "x" shows "x" and clears the tip; a failure with
        // no tip shows the generator's text; a success gives "", which hides the tip.
        String text;
        if (!success) {
            if (!TextUtils.isEmpty(mRefreshFailedTips)) {
                text = mRefreshFailedTips;
                mRefreshFailedTips = null;
            } else {
                text = mTipsGenerator.generateRefreshFailure();
            }
        } else {
            text = "";
        }
        // The text is set even when empty, so the RefreshFinish check in onStateChanged sees an
        // empty tip after a success and does not re-show an old message.
        mTipsView.setText(text);
        if (!TextUtils.isEmpty(text)) {
            switchToTipsView();
            // A tip is on screen, so the layout waits 500 ms before closing the header; with no
            // tip it closes at once (0).
            return 500;
        } else {
            mTipsView.setVisibility(View.GONE);
            return 0;
        }
    }

    /**
     * Only the pull and refresh states touch the animation; the isAnimating check avoids
     * restarting a loop that is already running.
     */
    private void startAnimationIfNeed(@NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
            case ReleaseToRefresh:
            case Refreshing:
                if (!mLavLoading.isAnimating()) {
                    mLavLoading.startAnimation();
                }
                break;
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The animation is started before the visibility switch so it is already running when it
        // becomes visible.
        startAnimationIfNeed(newState);
        switch (newState) {
            case PullDownToRefresh:
            case ReleaseToRefresh: {
                switchToLoadingView();
                break;
            }
            // Re-shows the tip only if onFinish left text in it; after a success the text is empty
            // and the views stay as they are.
            case RefreshFinish: {
                if (!TextUtils.isEmpty(mTipsView.getText())) {
                    switchToTipsView();
                }
                break;
            }
        }
    }

    /**
     * Call before the refresh finishes; null or empty means onFinish uses the generator instead.
     */
    public void setRefreshFailedTips(@Nullable String refreshFailedTips) {
        mRefreshFailedTips = refreshFailedTips;
    }

    public void setTipsGenerator(@NonNull IPullToRefreshTipsGenerator tipsGenerator) {
        mTipsGenerator = tipsGenerator;
    }

    public void switchToLoadingView() {
        mTipsView.setVisibility(View.GONE);
        mLavLoading.setVisibility(View.VISIBLE);
    }

    public void switchToTipsView() {
        mTipsView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the animation in the FrameLayout's measurement while
        // the tip is shown.
        mLavLoading.setVisibility(View.INVISIBLE);
    }

}
