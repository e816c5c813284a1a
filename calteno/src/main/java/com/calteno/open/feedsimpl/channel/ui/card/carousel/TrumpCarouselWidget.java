/*
 * Builds the bottom overlay of a carousel card and keeps its colours in step with the theme.
 * createInfoLayout stacks a gradient backdrop, a two-line title, the indicator, a slanted cover
 * strip and a play icon into a new FrameLayout attached to the bottom of this widget. getIndicator
 * must run first, because the layout reuses the TrumpIndicator it creates. onThemeChanged
 * recolours the gradient and the cover only while attached. Otherwise it sets a flag that
 * onAttachedToWindow consumes to repeat the update.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.base.IIndicator;
import com.calteno.open.feedsimpl.channel.widget.base.TrumpIndicator;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.extra.widget.ThemeCompatImageView;

import unnamed.ColorResources5;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds9;
import unnamed.DisplayUtils;
import unnamed.FontLoader;
import unnamed.ResHelper;

public class TrumpCarouselWidget extends BaseCarouselWidget {
    private static transient IpChange $ipChange;

    /**
     * Fixed height of the slanted cover strip, converted from 40 dp once when the class loads and
     * reused for every instance.
     */
    private static final int BOTTOM_COVER_VIEW_HEIGHT = DisplayUtils.dpToPx(40.0F);

    private FrameLayout mInfoContainer;
    private TrumpIndicator mIndicator;
    private View mGradientBgView;
    private InclinationView mInclinationView;
    // Set when the theme changes while detached, so it is reapplied on attach
    private boolean mThemeChangedAfterDetachedFromWindow;

    public TrumpCarouselWidget(Context context, IObserver viewEvent) {
        super(context, viewEvent);
    }

    @Override
    public void createInfoLayout(FrameLayout infoContainer) {
        IpChange ipChange = $ipChange;
        // When the runtime patch reports support for this method's key, the call is handed to it
        // and the body below is skipped; the same guard opens every method here.
        if (AndroidInstantRuntime.support(ipChange, "44197")) {
            ipChange.ipc$dispatch("44197", new Object[]{this, infoContainer});
            return;
        }
        // The container passed in is only stored for later height changes; the overlay itself is
        // added to this widget, not to it.
        mInfoContainer = infoContainer;
        RelativeLayout.LayoutParams originInfoLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        originInfoLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mInfoLayout = new FrameLayout(getContext());
        mInfoLayout.setBackground(null);
        addView(mInfoLayout, originInfoLayoutParam);

        // Children are added back to front, so the gradient sits behind everything and the play
        // icon ends up on top.
        mGradientBgView = new View(getContext());
        FrameLayout.LayoutParams gradientBgLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(174.0F));
        mInfoLayout.addView(mGradientBgView, gradientBgLp);

        FrameLayout.LayoutParams titleLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleLp.gravity = Gravity.BOTTOM;
        // The 34 dp bottom margin keeps the title above the indicator, which sits 24 dp from the
        // bottom; the 80 dp right margin leaves room for the 52 dp play icon at 16 dp from the
        // right.
        titleLp.bottomMargin = DisplayUtils.dpToPx(34.0F);
        mTitleView.setInitLeftMargin(DisplayUtils.dpToPx(16.0F));
        mTitleView.setInitRightMargin(DisplayUtils.dpToPx(80.0F));
        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleView.setNormalTextColorId(ColorResources5.common_white_color);
        mTitleView.setReadTextColorId(ColorResources5.common_white_color);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24);
        mTitleView.setTypeface(FontLoader.getBoldTypeface());
        mInfoLayout.addView(mTitleView, titleLp);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.leftMargin = DisplayUtils.dpToPx(16.0F);
        layoutParams.bottomMargin = DisplayUtils.dpToPx(24.0F);
        // Depends on getIndicator having already created mIndicator, since this method does not
        // create it.
        mIndicator.setId(ViewIds9.general_carousel_card_indicate_id);
        mInfoLayout.addView(mIndicator, layoutParams);

        // Added after the title and indicator, so this 40 dp strip paints over whatever of them
        // falls in its lower-right triangle.
        InclinationView inclinationView = new InclinationView(getContext());
        mInclinationView = inclinationView;
        FrameLayout.LayoutParams inlinationViewLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, BOTTOM_COVER_VIEW_HEIGHT);
        inlinationViewLp.gravity = Gravity.BOTTOM;
        mInfoLayout.addView(inclinationView, inlinationViewLp);

        ImageView imageView = new ThemeCompatImageView(getContext());
        imageView.setBackgroundResource(DrawableResourceIds2.icon_c_gradient_play);
        int iconSize = DisplayUtils.dpToPx(52.0F);
        FrameLayout.LayoutParams imageViewLp = new FrameLayout.LayoutParams(iconSize, iconSize);
        imageViewLp.gravity = Gravity.BOTTOM | Gravity.END;
        imageViewLp.bottomMargin = DisplayUtils.dpToPx(12.0F);
        imageViewLp.rightMargin = DisplayUtils.dpToPx(16.0F);
        mInfoLayout.addView(imageView, imageViewLp);
        // Applies theme colours right away; if the widget is not attached yet, this only sets the
        // deferred flag and the colours arrive on attach.
        onThemeChanged();
    }

    /**
     * Fills a triangle below the diagonal from bottom-left to top-right.
     */
    public static class InclinationView extends View {
        private static transient IpChange $ipChange;

        private Paint mPaint;
        private Path mPath;

        public InclinationView(Context context) {
            this(context, null);
        }

        public InclinationView(Context context, @Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public InclinationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init();
        }

        /**
         * The paint is created with the base background colour, and the path stays empty until the
         * first size change, so nothing is drawn before layout.
         */
        private void init() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "44178")) {
                ipChange.ipc$dispatch("44178", new Object[]{this});
                return;
            }
            // The colour is read here and refreshed by the widget's onThemeChanged.
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(ResHelper.getColor(ColorResources5.common_bg_base_color));
            mPaint.setStyle(Paint.Style.FILL);
            mPath = new Path();
        }

        @Override
        public void onDraw(Canvas canvas) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "44182")) {
                ipChange.ipc$dispatch("44182", new Object[]{this, canvas});
                return;
            }
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "44183")) {
                ipChange.ipc$dispatch("44183", new Object[]{this, w, h, oldw, oldh});
                return;
            }
            super.onSizeChanged(w, h, oldw, oldh);
            mPath.reset();
            mPath.moveTo(0, h);
            mPath.lineTo(w, 0);
            mPath.lineTo(w, h);
            mPath.close();
        }
    }

    @Override
    public IIndicator getIndicator(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44202")) {
            return (IIndicator) ipChange.ipc$dispatch("44202", new Object[]{this, context});
        }
        if (null == mIndicator) {
            mIndicator = new TrumpIndicator(context);
        }

        return mIndicator;
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44205")) {
            ipChange.ipc$dispatch("44205", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // The flag is cleared before onThemeChanged runs, so the reapplication happens once per
        // pending change.
        if (mThemeChangedAfterDetachedFromWindow) {
            mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44208")) {
            ipChange.ipc$dispatch("44208", new Object[]{this});
            return;
        }
        // The superclass always runs; only the gradient and cover updates wait for attachment.
        super.onThemeChanged();
        // While detached, only the flag is set, and the gradient and cover keep their old colours
        // until the next attach.
        if (ViewCompat.isAttachedToWindow(this)) {
            if (mGradientBgView != null) {
                mGradientBgView.setBackground(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_carouse_widget_bottom_bg_color));
            }
            if (mInclinationView != null) {
                // Writes straight into the cover's paint, then invalidates so the triangle is
                // redrawn with the new colour.
                mInclinationView.mPaint.setColor(ResHelper.getColor(ColorResources5.common_bg_base_color));
                mInclinationView.invalidate();
            }
        } else {
            mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    @Override
    public void setImageLayoutHeight(int height) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44220")) {
            ipChange.ipc$dispatch("44220", new Object[]{this, height});
            return;
        }
        // Any exception, such as a null container or container without layout params, is
        // swallowed, leaving the height unchanged.
        try {
            ViewGroup.LayoutParams layoutParams = mInfoContainer.getLayoutParams();
            layoutParams.height = height;
            mInfoContainer.setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void removePaddings() {
        // Apart from the patch hook this does nothing, so any paddings are left as they are.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44217")) {
            ipChange.ipc$dispatch("44217", new Object[]{this});
        }
    }
}
