/*
 * Vertical like button stacking an icon, a frame that overlays a Lottie animation with a static
 * inactive image, and a count label. The mIsLike flag drives the display through setStatus. Liked
 * shows the animation's last frame. Not liked shows either the static drawable or the animation's
 * first frame. showLikeInactiveImage keeps those two views mutually exclusive. A preloaded
 * composition is used when one has been supplied; otherwise play reloads the bundled
 * like_data.json asset.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.ColorResources24;
import unnamed.DimenResIds5;
import unnamed.FontLoader;
import unnamed.ResHelper;

/**
 * 点赞按钮
 */
public class ImmersiveLikeItem extends LinearLayout {

    public static final int ICON_TOP_PADDING_DP = 11;
    /**
     * Resolved once when the class loads and shared as the square size of the icon, the Lottie
     * view and its container.
     */
    private static final int ICON_SIZE = ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_54);
    private ImageView mIcon;
    private TextView mTextView;
    private LottieAnimationView mAnimation;
    private LottieComposition mLottieComposition;
    private Drawable mDrawable;
    private ImageView mLikeInactiveImage;
    /**
     * Changed only through setIsLike, which immediately re-applies the frame via setStatus.
     */
    private boolean mIsLike = false;

    public ImmersiveLikeItem(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        init();
    }

    private void init() {
        // Icon
        mIcon = new ImageView(getContext());
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        iconLp.gravity = Gravity.CENTER;
        addView(mIcon, iconLp);

        // Lottie
        FrameLayout lottieContainer = new FrameLayout(getContext());
        mAnimation = new ThemeLottieView(getContext());
        // The asset is loaded at construction so frame 0 can be shown before any composition is
        // supplied.
        mAnimation.setAnimation("like_data.json");
        mAnimation.setImageAssetsFolder("images");
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        lp.gravity = Gravity.CENTER;
        lottieContainer.addView(mAnimation, lp);

        // mLikeInactiveImage
        mLikeInactiveImage = new ImageView(getContext());
        // The inactive image is a smaller square centred in the ICON_SIZE frame, with an equal
        // margin on every side.
        int padding = ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_11);
        int imageSize = ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_32);
        FrameLayout.LayoutParams lpLikeInactiveImage = new FrameLayout.LayoutParams(imageSize, imageSize);
        lpLikeInactiveImage.gravity = Gravity.CENTER;
        lpLikeInactiveImage.topMargin = padding;
        lpLikeInactiveImage.leftMargin = padding;
        lpLikeInactiveImage.bottomMargin = padding;
        lpLikeInactiveImage.rightMargin = padding;
        lottieContainer.addView(mLikeInactiveImage, lpLikeInactiveImage);

        LinearLayout.LayoutParams lpLottie = new LinearLayout.LayoutParams(ICON_SIZE, ICON_SIZE);
        lpLottie.gravity = Gravity.CENTER;
        addView(lottieContainer, lpLottie);

        // TextView
        mTextView = new TextView(getContext());
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_13));
        mTextView.setTextColor(ResHelper.getColor(ColorResources24.common_white_75_color));
        mTextView.setMaxLines(1);
        // The count starts at "0" until setText replaces it.
        mTextView.setText("0");
        mTextView.setTypeface(FontLoader.getBoldTypeface());
        LinearLayout.LayoutParams tvLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        tvLp.gravity = Gravity.CENTER;
        // A negative top margin pulls the count up so it sits closer to, or overlaps, the icon
        // area above.
        tvLp.topMargin = -ResHelper.getDimenAsInt(DimenResIds5.infoflow_common_dimen_7);
        addView(mTextView, tvLp);
    }

    private void setAndPlayAnimation() {
        if (mAnimation != null) {
            setAnimation();
            mAnimation.playAnimation();
        }
    }

    /**
     * Reapplying the asset resets the view to the bundled animation, replacing any composition set
     * earlier.
     */
    private void setAnimation() {
        if (mAnimation != null) {
            mAnimation.setAnimation("like_data.json");
            mAnimation.setImageAssetsFolder("images");
        }
    }

    /**
     * cancel Lottie animation
     */
    public void cancelLottie() {
        if (mAnimation != null) {
            mAnimation.cancelAnimation();
        }
    }

    public CharSequence getText() {
        // Falls back to an empty string so callers never receive null.
        return mTextView != null ? mTextView.getText() : "";
    }

    /**
     * if Animating
     *
     * @return true  animating
     */
    public boolean isAnimating() {
        if (mAnimation != null) {
            return mAnimation.isAnimating();
        }
        return false;
    }

    /**
     * 是否是喜欢
     */
    public boolean isLiked() {
        return mIsLike;
    }

    /**
     * play Lottie animation
     */
    public void playLottie() {
        if (mAnimation != null) {
            // A cached composition is preferred, which avoids reloading the asset on every play.
            if (mLottieComposition != null) {
                mAnimation.setComposition(mLottieComposition);
                mAnimation.playAnimation();
            } else {
                setAndPlayAnimation();
            }
        }
    }

    /**
     * 设置静态图片
     *
     * @param drawable 静态图
     */
    public void setDrawable(Drawable drawable) {
        // Only stores the drawable; it takes effect on the next setFirstFrame or setStatus call.
        mDrawable = drawable;
    }

    /**
     * set lottie animation first frame
     */
    public void setFirstFrame() {
        // Both views must exist, because one of them is always hidden and the other shown.
        if (mAnimation == null || mLikeInactiveImage == null) {
            return;
        }
        //静态
        if (mDrawable != null && mLottieComposition != null) {
            showLikeInactiveImage(true);
            mLikeInactiveImage.setImageDrawable(mDrawable);
        } else {
            //动态
            showLikeInactiveImage(false);
            mAnimation.setFrame(0);

        }
    }

    public void setIcon(Drawable drawable) {
        if (mIcon != null) {
            mIcon.setImageDrawable(drawable);
        }
    }

    public void setIsLike(boolean isLike) {
        this.mIsLike = isLike;
        setStatus();
    }

    /**
     * set lottie animation last frame
     */
    public void setLastFrame() {
        if (mAnimation != null) {
            // The composition is applied before moving progress, so the final frame comes from it.
            // Without one, the current animation is kept.
            if (mLottieComposition != null) {
                mAnimation.setComposition(mLottieComposition);
            }
            showLikeInactiveImage(false);
            // Progress 1.0 is the animation's end, used as the liked state.
            mAnimation.setProgress(1.0f);
        }
    }

    public void setLottieComposition(LottieComposition composition) {
        // Only stores the composition; playLottie, setLastFrame and setFirstFrame read it later.
        mLottieComposition = composition;
    }

    /**
     * Call this after changing the drawable or composition, since those setters do not refresh the
     * view themselves.
     */
    public void setStatus() {
        if (mIsLike) {
            setLastFrame();
        } else {
            setFirstFrame();
        }
    }

    public void setText(String text) {
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    public void setTextColor(int textColor) {
        if (mTextView != null) {
            mTextView.setTextColor(textColor);
        }
    }

    public void showIcon(boolean isShowIcon) {
        mIcon.setVisibility(isShowIcon ? View.VISIBLE : View.GONE);
    }

    /**
     * show the static inactive image instead of the Lottie animation
     *
     * @param show true : show
     */
    public void showLikeInactiveImage(boolean show) {
        if (mLikeInactiveImage != null && mAnimation != null) {
            // The two views are toggled in opposite directions, so exactly one of them is visible
            // after each call.
            mLikeInactiveImage.setVisibility(show ? View.VISIBLE : View.GONE);
            mAnimation.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

}
