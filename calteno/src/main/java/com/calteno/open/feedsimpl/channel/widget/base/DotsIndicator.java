/*
 * Draws a horizontal row of carousel dots, one per page, where the selected dot plays a Lottie
 * animation and each other dot shows a static image. setCount adds or removes dot wrappers at the
 * end of the row, then clamps or re-applies the selected index. setCurrentIndex swaps which child
 * of each wrapper is visible and restarts the selected dot's animation. Tab scroll callbacks pause
 * and resume that animation through the mCurrentPausedAnimation flag, which both setters clear.
 * The style is read only when a wrapper is built, so setIndicatorAnimationStyle must come before
 * setCount creates dots; sizes and tint are also pushed to existing dots by their setters.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieComposition;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.theme.extra.widget.ThemeCompatImageView;
import com.calteno.open.themelottie.ThemeLottieView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.ResHelper;

public class DotsIndicator extends LinearLayout implements IIndicator {

    /**
     * Default dot sizes, read once when the class loads; setDotSize overrides them for one
     * instance.
     */
    private static final int SELECTED_SIZE = ResHelper.getDimenAsInt(DimenResIds.infoflow_carousel_dot_indicator_selected_size);
    private static final int UNSELECTED_SIZE = ResHelper.getDimenAsInt(DimenResIds.infoflow_carousel_dot_indicator_unselected_size);
    private int mIndicatorAnimationStyle;
    private int mCount;
    /**
     * -1 means nothing is selected yet; setCount then selects index 0 once the count becomes
     * positive.
     */
    private int mCurrentIndex = -1;
    /**
     * Set only when a high-priority scroll paused the current dot's animation, so a later
     * low-priority scroll resumes only an animation that was paused here.
     */
    private boolean mCurrentPausedAnimation;
    /**
     * Holds the dot wrappers in the same order as the child views, so a list index equals a page
     * index.
     */
    private final List<DotLottieViewWrapper> mDotViewList = new ArrayList<>();
    private boolean mPlayAnimationWhenSelected = true;

    private int mSelectedSize = SELECTED_SIZE;
    private int mUnSelectedSize = UNSELECTED_SIZE;
    private @ColorRes int mUnselectedColorResId = 0;

    public DotsIndicator(Context context) {
        this(context, null);
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotsIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Stops and removes every dot and sets the count to zero but keeps mCurrentIndex, so the next
     * positive setCount takes the wasEmpty path and re-selects that index if it still fits.
     */
    public void clearCacheViews(){
        List<DotLottieViewWrapper> views = mDotViewList;
        for (DotLottieViewWrapper wrapper : views) {
            wrapper.mLottieView.stopAnimation();
            removeView(wrapper);
        }
        views.clear();
        mCount = 0;
    }

    @Override
    public @NonNull View getView() {
        return this;
    }

    @Override
    public void onTabScrolling(int position, int currentValue, int targetValue, boolean dragging, boolean highPriority) {
        // A scroll that does not change the value leaves the animation alone.
        if (currentValue == targetValue) {
            return;
        }
        if (position < 0 || position >= mDotViewList.size()) {
            return;
        }
        DotLottieViewWrapper wrapper = mDotViewList.get(position);
        // High priority pauses a running animation. A later low-priority call resumes it unless it
        // already reached its end (progress 1), and clears the flag in both cases.
        if (highPriority) {
            if (wrapper.mLottieView.isAnimating()) {
                wrapper.mLottieView.pauseAnimation();
                mCurrentPausedAnimation = true;
            }
        } else {
            if (!wrapper.mLottieView.isAnimating() && mCurrentPausedAnimation) {
                if (wrapper.mLottieView.getProgress() != 1.0f) {
                    wrapper.mLottieView.resumeAnimation();
                }
                mCurrentPausedAnimation = false;
            }
        }
    }

    @Override
    public void onThemeChanged() {

    }

    public void playAnimationWhenSelected(boolean play){
        mPlayAnimationWhenSelected = play;
    }

    @Override
    public void setCount(int count) {
        if (count < 0) {
            AssertUtil.fail(String.format("Invalid count of %d", count));
            return;
        }

        // Captured before mCount changes, so a count going from 0 to n re-runs selection and
        // builds the selected dot's visuals.
        boolean wasEmpty = mCount == 0;
        if (mCount != count) {
            int diff = count - mCount;
            mCount = count;

            // Growing appends dots, and each dot after the first gets a 6dp left margin. New
            // wrappers read the current style, sizes and tint in their init.
            if (diff > 0) {
                for (int i = 0; i < diff; i++) {
                    DotLottieViewWrapper view = new DotLottieViewWrapper(getContext());
                    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (!mDotViewList.isEmpty()) {
                        lp.leftMargin = ResHelper.dpToPxInt(6.0F);
                    }
                    addView(view, lp);
                    mDotViewList.add(view);
                }
            } else {
                // Shrinking removes dots from the tail. With 5 dots and a count of 3, diff is -2
                // and the sublist covers indices 3 and 4; clearing the sublist also drops them
                // from mDotViewList.
                List<DotLottieViewWrapper> subList = mDotViewList.subList(mDotViewList.size() + diff, mDotViewList.size());
                for (DotLottieViewWrapper wrapper : subList) {
                    wrapper.mLottieView.stopAnimation();
                    removeView(wrapper);
                }
                subList.clear();
            }
        }
        mCurrentPausedAnimation = false;
        // Keeps the selection in range after a resize: -1 becomes 0, and index 4 with a count of 3
        // becomes 2. A valid index is re-applied only if the row was empty before. A count of 0
        // leaves mCurrentIndex as it was.
        if (mCount > 0) {
            if (mCurrentIndex < 0) {
                setCurrentIndex(0);
            } else if (mCurrentIndex > mCount - 1) {
                setCurrentIndex(mCount - 1);
            } else if (wasEmpty) {
                setCurrentIndex(mCurrentIndex);
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void setCurrentIndex(int index) {
        // With a count of 0, every index fails here.
        if (index < 0 || index > mCount - 1) {
            AssertUtil.fail(String.format("Invalid index of %d", index));
            return;
        }
        this.mCurrentIndex = index;
        mCurrentPausedAnimation = false;
        // Exactly one dot shows its Lottie view; every other dot stops animating and shows its
        // static image.
        for (int i = 0; i < mDotViewList.size(); i++) {
            DotLottieViewWrapper wrapper = mDotViewList.get(i);
            if (i == index) {
                wrapper.setToSelected();
                if (mPlayAnimationWhenSelected){
                    // Progress is reset before starting so that reselecting a dot replays its
                    // animation from the beginning.
                    wrapper.mLottieView.setProgress(0f);//reset default progress
                    wrapper.mLottieView.startAnimation();
                }
            } else {
                wrapper.mLottieView.stopAnimation();
                wrapper.setToUnSelected();
            }
        }
    }

    public void setDotSize(int selectedSize, int unSelectedSize){
        // Both sizes must be positive; if either is not, nothing changes.
        if (selectedSize <= 0 || unSelectedSize <= 0){
            AssertUtil.fail();
            return;
        }
        this.mUnSelectedSize = unSelectedSize;
        this.mSelectedSize = selectedSize;
        for (DotLottieViewWrapper wrapper : mDotViewList){
            wrapper.setDotSize(selectedSize,unSelectedSize);
        }
    }

    @Override
    public void setIndicatorAnimationStyle(int style) {
        // Only dots created after this call use the new style; existing wrappers keep the assets
        // chosen in their init.
        mIndicatorAnimationStyle = style;
    }

    public void setUnSelectedColorResId(@ColorRes int resId){
        mUnselectedColorResId = resId;
        // Zero means no tint, and existing images keep whatever tint they already had.
        if (resId != 0){
            for (DotLottieViewWrapper wrapper : mDotViewList){
                if (wrapper.mStaticImageView != null){
                    wrapper.mStaticImageView.setImageTintList(ColorStateList.valueOf(ResHelper.getColor(mUnselectedColorResId)));
                }
            }
        }
    }

    /**
     * Inner, non-static class, so each dot reads the indicator's current style, sizes and tint
     * when it is built. It stacks a Lottie view sized for the selected state and a static image
     * sized for the unselected state, and shows only one of them at a time.
     */
    public class DotLottieViewWrapper extends FrameLayout {
        public DotLottieViewWrapper(@Nullable Context context) {
            this(context, null);
        }

        public DotLottieViewWrapper(@Nullable Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public DotLottieViewWrapper(@Nullable Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        public ThemeLottieView mLottieView;
        public ImageView mStaticImageView;

        private void init(Context context) {
            mLottieView = new DotLottieView(getContext());
            LayoutParams layoutParams = new LayoutParams(mSelectedSize, mSelectedSize);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            addView(mLottieView, layoutParams);
            mLottieView.setRepeatMode(ValueAnimator.RESTART);

            mStaticImageView = new ThemeCompatImageView(context);
            layoutParams = new LayoutParams(mUnSelectedSize, mUnSelectedSize);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            addView(mStaticImageView, layoutParams);

            // The style picks a matching pair of Lottie asset and unselected drawable; any other
            // style value leaves both unset.
            switch (mIndicatorAnimationStyle){
                case STYLE_BLUE ://蓝色样式
                    mLottieView.setAnimation("dot_indicator.json");
                    mStaticImageView.setImageResource(DrawableResourceIds2.carousel_dot_unselect_bg_blue);
                    break;
                case STYLE_WHITE://白色样式
                    mLottieView.setAnimation("dot_indicator_white.json");
                    mStaticImageView.setImageResource(DrawableResourceIds2.carousel_dot_unselect_bg_white);
                    break;
            }

            mLottieView.setRepeatMode(ValueAnimator.RESTART);
            mLottieView.clearTintColor();
            if (mUnselectedColorResId != 0){
                mStaticImageView.setImageTintList(ColorStateList.valueOf(ResHelper.getColor(mUnselectedColorResId)));
            }

            // New dots start unselected; setCount then selects one through setCurrentIndex.
            setToUnSelected();
        }

        /**
         * Resizes both children in place, changing their layout params only when those params are
         * non-null.
         */
        public void setDotSize(int selectedSize, int unSelectedSize){
            LayoutParams layoutParams = (LayoutParams) mLottieView.getLayoutParams();
            if (layoutParams != null){
                layoutParams.height = selectedSize;
                layoutParams.width = selectedSize;
                mLottieView.setLayoutParams(layoutParams);
            }

            layoutParams = (LayoutParams) mStaticImageView.getLayoutParams();
            if (layoutParams != null){
                layoutParams.height = unSelectedSize;
                layoutParams.width = unSelectedSize;
                mStaticImageView.setLayoutParams(layoutParams);
            }
        }

        public void setToSelected() {
            mLottieView.setVisibility(VISIBLE);
            mStaticImageView.setVisibility(GONE);
        }

        public void setToUnSelected() {
            mStaticImageView.setVisibility(VISIBLE);
            mLottieView.setVisibility(GONE);
        }
    }

    /**
     * Lottie view that suppresses layout requests while its content is being swapped, provided it
     * has a fixed positive size. It also restarts or stops the selected dot's animation as window
     * visibility changes.
     */
    public class DotLottieView extends ThemeLottieView {

        private boolean mBlockLayout;

        public DotLottieView(Context context) {
            super(context);
        }

        public DotLottieView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public DotLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        // Layout may only be skipped when the view has a fixed size
        private boolean canBlockLayout() {
            final ViewGroup.LayoutParams lp = getLayoutParams();
            return lp != null && lp.width > 0 && lp.height > 0;
        }

        @Override
        public boolean isAnimating() {
            // Reports false once progress reaches 1, so a finished animation counts as not
            // animating in onTabScrolling and onWindowVisibilityChanged.
            return super.isAnimating() && this.getProgress() < 1f;
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            // Clears the flag so that a view reattached later is not left blocking layout.
            mBlockLayout = false;
        }

        @Override
        public void onWindowVisibilityChanged(int visibility) {
            super.onWindowVisibilityChanged(visibility);
            // Assumes the parent is a DotLottieViewWrapper. Only the dot at mCurrentIndex reacts,
            // and only when selected dots are set to animate.
            DotLottieViewWrapper parent = (DotLottieViewWrapper) getParent();
            int index = mDotViewList.indexOf(parent);
            if (index == mCurrentIndex && mPlayAnimationWhenSelected){
                // Becoming visible replays the animation from the start; becoming hidden stops it.
                if (!isAnimating() && visibility == VISIBLE){
                    setProgress(0f);
                    startAnimation();
                }else if (isAnimating() && visibility != VISIBLE){
                    stopAnimation();
                }
            }
        }

        // Drawing cache is intentionally not built
        @Override
        public void buildDrawingCache(boolean autoScale) {
        }

        @Override
        public void requestLayout() {
            // Layout is skipped only while a content setter has set mBlockLayout and the view
            // already has a nonzero size. Before the first layout, the request still goes through.
            if (!mBlockLayout || getWidth() <= 0 || getHeight() <= 0) {
                super.requestLayout();
            }
        }

        @Override
        public void setAnimation(int rawRes) {
            // Every content setter follows the same pattern: block layout during the super call if
            // the size is fixed, then always unblock afterwards.
            if (!mBlockLayout) {
                mBlockLayout = canBlockLayout();
            }
            super.setAnimation(rawRes);
            mBlockLayout = false;
        }

        @Override
        public void setAnimation(String assetName) {
            if (!mBlockLayout) {
                mBlockLayout = canBlockLayout();
            }
            super.setAnimation(assetName);
            mBlockLayout = false;
        }

        @Override
        public void setComposition(@NonNull LottieComposition composition) {
            if (!mBlockLayout) {
                mBlockLayout = canBlockLayout();
            }
            super.setComposition(composition);
            mBlockLayout = false;
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            if (!mBlockLayout) {
                mBlockLayout = canBlockLayout();
            }
            super.setImageBitmap(bm);
            mBlockLayout = false;
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            if (!mBlockLayout) {
                mBlockLayout = canBlockLayout();
            }
            super.setImageDrawable(drawable);
            mBlockLayout = false;
        }

        @Override
        public void setImageResource(int resId) {
            if (!mBlockLayout) {
                mBlockLayout = canBlockLayout();
            }
            super.setImageResource(resId);
            mBlockLayout = false;
        }
    }
}
