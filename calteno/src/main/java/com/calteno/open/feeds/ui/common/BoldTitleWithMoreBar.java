/*
 * A ViewGroup that puts a bold title at the left, an optional middle container right after it, and
 * a "more" text followed by an arrow icon against the right edge, with each child placed
 * vertically by mGravity. onMeasure measures every child against the bar's own specs and takes the
 * height from the tallest child. When title plus middle would run into the more controls, it
 * either hands the overflow to an interceptor or narrows the title to an exact width. onLayout
 * then places the children from their measured widths. The interceptor's done flag is reset on
 * size change and on detach, so a new adjustment can run.
 */
package com.calteno.open.feeds.ui.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;
import androidx.core.widget.ImageViewCompat;

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.DrawableResources3;
import unnamed.DrawableUtils;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.StringResourceIds6;
import unnamed.ThemeManager;

/**
 * Description : 模块头的基础结构(标题+右侧查看全部的按钮)，其中标题默认是为加粗的
 */
public class BoldTitleWithMoreBar extends ViewGroup {
    public BoldTitleTextView mTitleView;
    public ImageView mMoreImgView;
    public TextView mMoreTextView;
    public FrameLayout mMiddleContainer;
    /**
     * Gap reserved after the title and middle while the more text is visible; it narrows the title
     * in onMeasure but adds no offset in onLayout.
     */
    private static final int TITLE_RIGHT_MARGIN = ResHelper.dpToPxInt(12f);
    /**
     * calcTop compares this as a whole value, so only TOP, BOTTOM and CENTER_VERTICAL on their own
     * are told apart.
     */
    private int mGravity = Gravity.CENTER_VERTICAL;
    /**
     * Set through addExtraViewToMiddle; when null, an overflow always narrows the title.
     */
    public OnMiddleExtraViewAdjustInterceptor mViewAdjustInterceptor;

    /**
     * Lets the owner of the middle view react when title plus middle overflow; hasAdjustDone
     * decides whether onAdjust is called again.
     */
    public interface OnMiddleExtraViewAdjustInterceptor {

        void onAdjust();
        void resetAdjustDone();
        boolean hasAdjustDone();
    }

    public BoldTitleWithMoreBar(Context context) {
        this(context, null);
    }

    public BoldTitleWithMoreBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoldTitleWithMoreBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateView(context);
    }

    /**
     * Top offset of a child of measuredHeight inside height. For height 48 and a child of 20,
     * centering gives (48-20)>>1 = 14, BOTTOM gives 28 and TOP gives 0. Any other value, including
     * combined flags such as TOP|START, is centered.
     */
    private int calcTop(int height, int measuredHeight) {
        int top;
        switch (mGravity) {
            case Gravity.CENTER_VERTICAL:
                top = (height - measuredHeight) >> 1;
                break;
            case Gravity.BOTTOM:
                top = (height - measuredHeight);
                break;
            case Gravity.TOP:
                top = 0;
                break;
            default:
                top = (height - measuredHeight) >> 1;
                break;
        }
        return top;
    }

    private void inflateView(Context context) {
        mTitleView = new BoldTitleTextView(context);
        mTitleView.getTitleView().setTypeface(FontLoader.getBoldTypeface());
        // Label type NONE leaves only a zero-size placeholder in front of the title.
        mTitleView.setLabelType(BoldTitleTextView.LABEL_TYPE_NONE);
        // Children are added as title, middle, more text, more icon; all but the icon get the
        // default wrap-content params.
        addView(mTitleView);

        mMiddleContainer = new FrameLayout(context);
        addView(mMiddleContainer);

        mMoreTextView = new TextView(context);
        mMoreTextView.setEnableChangeFontSize(true);
        mMoreTextView.setText(ResHelper.getString(StringResourceIds6.feeds_order_read_more));
        mMoreTextView.setIncludeFontPadding(false);
        mMoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenIds.bold_title_with_more_bar_more_text_size));
        int moreColor = ResHelper.getColor(ColorRes2.common_level3_color);
        mMoreTextView.setTextColor(moreColor);
        addView(mMoreTextView);

        mMoreImgView = new ImageView(context);
        // The arrow drawable is tinted gray, and the ImageView's tint list is then set to the same
        // color as the more text.
        mMoreImgView.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(DrawableResources3.icon_c_narrow),
                ResHelper.getColor(ColorRes2.feeds_default_gray50_color)));
        ImageViewCompat.setImageTintList(mMoreImgView, ColorStateList.valueOf(moreColor));
        int iconWH = ResHelper.getDimenAsInt(DimenIds.bold_title_with_more_bar_more_icon_size);
        addView(mMoreImgView, new LayoutParams(iconWH, iconWH));
    }

    /**
     * 在标题右侧添加额外控件，标题宽度不足时由interceptor调整
     */
    public void addExtraViewToMiddle(View v, OnMiddleExtraViewAdjustInterceptor interceptor) {
        // The interceptor is replaced even when v is null, so passing null for both removes it
        // without adding a view.
        mViewAdjustInterceptor = interceptor;
        if (v != null) {
            mMiddleContainer.addView(v);
        }
    }

    public BoldTitleTextView getBoldTitleView() {
        return mTitleView;
    }

    public ImageView getMoreImgView() {
        return mMoreImgView;
    }

    public TextView getMoreTextView() {
        return mMoreTextView;
    }

    public TextView getTitleView() {
        return mTitleView.getTitleView();
    }

    /**
     * Reflects only the text view, which setVisibilityOfMore keeps in step with the icon and the
     * middle container.
     */
    public boolean isMoreVisible() {
        return mMoreTextView.getVisibility() == VISIBLE;
    }


    @Override
    public void onDetachedFromWindow() {
        // Clears the done flag so the next attach may run onAdjust again.
        if (mViewAdjustInterceptor != null) {
            mViewAdjustInterceptor.resetAdjustDone();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int mw = getMeasuredWidth();
        int mh = getMeasuredHeight();

        int moreIw = mMoreImgView.getMeasuredWidth();
        int moreTw = mMoreTextView.getMeasuredWidth();
        int tw = mTitleView.getMeasuredWidth();
        int cw = mMiddleContainer.getMeasuredWidth();

        int stopRight = mw - moreIw;
        // Skips placement when title plus middle would still reach into the more controls. This
        // happens when onMeasure handed the overflow to the interceptor instead of narrowing the
        // title, and the children then keep their previous positions.
        if (tw + cw > stopRight - moreTw - getPaddingLeft() - getPaddingRight()) {
            return;
        }

        int l = getPaddingLeft();
        int r = getPaddingRight();
        int moreIh = mMoreImgView.getMeasuredHeight();
        int moreIt = calcTop(mh, moreIh);
        // The icon sits against the right padding: with width 360, right padding 16 and a 24px
        // icon, it spans 320 to 344.
        mMoreImgView.layout(stopRight - r, moreIt, mw - r, moreIt + moreIh);

        int moreTh = mMoreTextView.getMeasuredHeight();
        int moreTt = calcTop(mh, moreTh);
        // The text ends where the icon starts, and its left edge moves further left by the
        // icon-left-margin dimension. For example, a 60px text with a margin of 4 spans 256 to
        // 320.
        mMoreTextView.layout(stopRight - ResHelper.getDimenAsInt(DimenIds.bold_title_with_more_bar_more_icon_left_margin) - moreTw - r, moreTt, stopRight - r, moreTt + moreTh);

        int th = mTitleView.getMeasuredHeight();
        int tt = calcTop(mh, th);
        // The title starts at the left padding, and the middle container follows it with no gap.
        mTitleView.layout(l, tt, l + tw, tt + th);

        int ch = mMiddleContainer.getMeasuredHeight();
        int ct = calcTop(mh, ch);
        mMiddleContainer.layout(l + tw, ct, l + tw + cw, ct + ch);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is always the spec size, whatever the mode.
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        int lpa = getPaddingLeft();
        int rhp = getPaddingRight();
        int tpa = getPaddingTop();
        int bpa = getPaddingBottom();

        int childCount = getChildCount();
        int maxChildHeight = -1;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int childVisibility = child.getVisibility();
            // A GONE child gets an exact zero width, so it measures to zero width and takes no
            // room in the width checks below.
            int cws = childVisibility == GONE ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY) : widthMeasureSpec;
            int chs = heightMeasureSpec;

            int wDim = childVisibility == GONE ? 0 : lp.width;
            int cwsn = getChildMeasureSpec(cws, (lpa + rhp), wDim);
            int chnw = getChildMeasureSpec(chs, (tpa + bpa), lp.height);
            child.measure(cwsn, chnw);

            // The tallest child is tracked only when the height is not exact, counting margins
            // only for MarginLayoutParams children; otherwise maxChildHeight stays -1.
            if (heightMode != View.MeasureSpec.EXACTLY) {
                MarginLayoutParams msp = null;
                ViewGroup.LayoutParams clp = child.getLayoutParams();
                if (clp instanceof MarginLayoutParams) {
                    msp = (MarginLayoutParams) clp;
                }
                int ch;
                if (null != msp) {
                    ch = child.getMeasuredHeight() + msp.topMargin + msp.bottomMargin;
                } else {
                    ch = child.getMeasuredHeight();
                }
                if (maxChildHeight < ch) {
                    maxChildHeight = ch;
                }
            }
        }
        int finalHeight;
        // With an exact height, or with no child taller than zero, the spec height is used.
        // An exact height already includes padding; otherwise padding is added.
        if (maxChildHeight > 0) {
            finalHeight = maxChildHeight;
        } else {
            finalHeight = heightMode == View.MeasureSpec.EXACTLY ? h - tpa - bpa : h;
        }
        setMeasuredDimension(w, finalHeight + tpa + bpa);

        int moreIw = mMoreImgView.getMeasuredWidth();
        int moreTw = mMoreTextView.getMeasuredWidth();
        int tw = mTitleView.getMeasuredWidth();
        int cw = mMiddleContainer.getMeasuredWidth();

        // Space left for the title and middle after the more controls and the horizontal padding.
        int availableWidth = w - moreIw - moreTw - getPaddingLeft() - getPaddingRight();
        int titleRightMargin = mMoreTextView.getVisibility() == VISIBLE ? TITLE_RIGHT_MARGIN : 0;

        // Example: width 360, padding 16 on each side, icon 24 and text 60 give 244. With the text
        // visible the margin is 12, so a title of 200 and a middle of 40 sum to 252 and overflow,
        // and the title is remeasured to 244-12-40 = 192.
        if (tw + cw + titleRightMargin > availableWidth) {
            // onAdjust is called only while the interceptor reports no adjustment done; once it
            // reports done, or when there is no interceptor, the title is narrowed instead.
            if (mViewAdjustInterceptor != null && !mViewAdjustInterceptor.hasAdjustDone()) {
                mViewAdjustInterceptor.onAdjust();
            } else {
                // The height stays exact at the title's current measured height, so only its width
                // changes.
                mTitleView.measure(MeasureSpec.makeMeasureSpec(availableWidth - titleRightMargin - cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mTitleView.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A new size clears the done flag, so the interceptor may adjust again for the new width.
        if (mViewAdjustInterceptor != null) {
            mViewAdjustInterceptor.resetAdjustDone();
        }
    }

    /**
     * Affects only vertical placement in onLayout; requestLayout triggers the new pass.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
        requestLayout();
    }

    public void setLabelIndex(int index) {
        mTitleView.setLabelIndex(index);
    }

    public void setLabelType(int type) {
        mTitleView.setLabelType(type);
    }

    public void setMoreIcon(@DrawableRes int res) {
        mMoreImgView.setImageDrawable(ResHelper.getDrawable(res));
    }

    public void setMoreText(String title) {
        mMoreTextView.setText(title);
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        // The listener goes on the whole bar, not just on the more views.
        setOnClickListener(listener);
    }

    public void setTitleText(String title) {
        // The bar is marked for layout as well, because the title width decides where the middle
        // container goes.
        forceLayout();
        mTitleView.forceLayout();
        mTitleView.setTitleText(title);
    }

    public void setTitleViewEnableAutoThemeChanged(boolean enableAuto) {
        if (mTitleView == null || mTitleView.getTitleView() == null) {
            return;
        }
        // Registration is checked first, so enabling twice does not register twice, and disabling
        // only unregisters a registered view.
        if (enableAuto && !ThemeManager.INSTANCE.isRegistered(mTitleView.getTitleView())) {
            ThemeManager.INSTANCE.registerObserver(mTitleView.getTitleView());
        }
        if (!enableAuto && ThemeManager.INSTANCE.isRegistered(mTitleView.getTitleView())) {
            ThemeManager.INSTANCE.unregisterObserver(mTitleView.getTitleView());
        }
    }

    /**
     * The middle container is switched too. When not visible, the title's right margin drops to 0;
     * when GONE, all three views also measure to zero width, which frees the space for the title.
     */
    public void setVisibilityOfMore(int visibility) {
        mMoreTextView.setVisibility(visibility);
        mMoreImgView.setVisibility(visibility);
        mMiddleContainer.setVisibility(visibility);
    }

    /**
     * Passes a default style resource through to the four-argument ViewGroup constructor, which
     * exists from Lollipop on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BoldTitleWithMoreBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateView(context);
    }
}
