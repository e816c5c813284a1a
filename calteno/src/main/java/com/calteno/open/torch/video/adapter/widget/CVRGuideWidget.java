/*
 * Full-screen guide overlay for VR video. Over a translucent black backdrop it centres a row
 * holding a left arrow, a VR icon with a bold title under it, and a right arrow, with a smaller,
 * dimmer hint line below the row. The whole view tree is built in code once, from the constructor,
 * and takes every image, size, string and colour from resource helpers. Touches that reach the
 * widget become event 10120, sent to the observer registered through setObserver; the widget
 * itself never consumes them.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.StringResourceIds;
import unnamed.FontLoader;
import unnamed.ResHelper;
import unnamed.ColorResources21;
import unnamed.RecyclableBundle;
import unnamed.DimenResources;
import unnamed.DrawableIds;
import unnamed.ResourceIntegers;

/**
 * VR 指导
 *
 */
public class CVRGuideWidget extends LinearLayout  {

    private ImageView mIvLeftArrow;
    private ImageView mIvCenterVR;
    private ImageView mIvRightArrow;

    private TextView mTvVRTitle;
    private TextView mTvOperationHint;

    /**
     * Receiver for the touch event. It is null until setObserver is called, and while it is null,
     * touches are ignored.
     */
    private IObserver mObserver;

    public CVRGuideWidget(Context context) {
        this(context, null);
    }

    public CVRGuideWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CVRGuideWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The background is black with the alpha taken from the integer resource, so the video
        // behind it stays partly visible.
        setBackgroundColor(ResHelper.getColorWithAlpha(ResourceIntegers.alpha_50, ColorResources21.common_default_black_color));
        initViews();
    }

    private void initViews() {
        // Centring happens in this vertical child, which fills the widget, because the widget
        // itself is a horizontal LinearLayout by default.
        LinearLayout rootLayout = new LinearLayout(getContext());
        LayoutParams motherParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setGravity(Gravity.CENTER);
        addView(rootLayout, motherParams);

        LinearLayout contentLayout = new LinearLayout(getContext());
        LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        /* 左箭头 */
        mIvLeftArrow = new ImageView(getContext());
        mIvLeftArrow.setImageDrawable(ResHelper.getDrawable(DrawableIds.ic_vr_guide_left_arrow));
        LayoutParams leftArrowParams = new LayoutParams(
                ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_50),
                ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_50)
        );
        // In a horizontal row, layout gravity aligns vertically, so both arrows sit at the bottom
        // of the taller centre column, level with the title.
        leftArrowParams.gravity = Gravity.BOTTOM;
        contentLayout.addView(mIvLeftArrow, leftArrowParams);

        LinearLayout centerLayout = new LinearLayout(getContext());
        LayoutParams centerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLayout.setOrientation(LinearLayout.VERTICAL);
        /* VR */
        mIvCenterVR = new ImageView(getContext());
        mIvCenterVR.setImageDrawable(ResHelper.getDrawable(DrawableIds.ic_vr_guide_center_with_font));
        LayoutParams vrParams = new LayoutParams(
                ResHelper.getDimenAsInt(DimenResources.video_adapter_common_dimen_60),
                ResHelper.getDimenAsInt(DimenResources.video_adapter_common_dimen_60)
        );
        // The side margins push the arrows away from the icon, and the small bottom margin is the
        // gap between the icon and the title.
        vrParams.setMargins(
                ResHelper.getDimenAsInt(DimenResources.video_adapter_common_dimen_60),
                0,
                ResHelper.getDimenAsInt(DimenResources.video_adapter_common_dimen_60),
                ResHelper.getDimenAsInt(DimenResources.common_dimen_5)
        );
        centerLayout.addView(mIvCenterVR, vrParams);
        mTvVRTitle = new TextView(getContext());
        mTvVRTitle.setGravity(Gravity.CENTER);
        // Without font padding, the spacing between icon, title and hint comes only from the
        // explicit margins and padding.
        mTvVRTitle.setIncludeFontPadding(false);
        mTvVRTitle.setEnableChangeFontSize(false);
        mTvVRTitle.setText(ResHelper.getString3(StringResourceIds.st_vr_guide_title));
        // getDimen yields pixels, so the size is set in PX units; the default SP unit would scale
        // it a second time.
        mTvVRTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenResources.common_dimen_16));
        mTvVRTitle.setTextColor(ResHelper.getColor(ColorResources21.common_default_white_color));
        mTvVRTitle.setTypeface(FontLoader.getBoldTypeface());
        centerLayout.addView(mTvVRTitle);
        contentLayout.addView(centerLayout, centerParams);

        /* 右箭头 */
        mIvRightArrow = new ImageView(getContext());
        mIvRightArrow.setImageDrawable(ResHelper.getDrawable(DrawableIds.ic_vr_guide_right_arrow));
        LayoutParams rightArrowParams = new LayoutParams(
                ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_50),
                ResHelper.getDimenAsInt(DimenResources.infoflow_common_dimen_50)
        );
        rightArrowParams.gravity = Gravity.BOTTOM;
        contentLayout.addView(mIvRightArrow, rightArrowParams);
        // The row is added before the hint's column, and in this vertical root the order of
        // addView calls sets the top-to-bottom order.
        rootLayout.addView(contentLayout, contentParams);

        LinearLayout bottomLayout = new LinearLayout(getContext());
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        /* 操作提示段文 */
        mTvOperationHint = new TextView(getContext());
        mTvOperationHint.setGravity(Gravity.CENTER);
        mTvOperationHint.setIncludeFontPadding(false);
        mTvOperationHint.setEnableChangeFontSize(false);
        // The top padding separates the hint from the row above it.
        mTvOperationHint.setPadding(0, ResHelper.getDimenAsInt(DimenResources.common_dimen_4), 0, 0);
        mTvOperationHint.setText(ResHelper.getString3(StringResourceIds.st_vr_guide_subtitle));
        mTvOperationHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimen(DimenResources.common_dimen_12));
        mTvOperationHint.setTextColor(ResHelper.getColor(ColorResources21.common_default_white50_color));
        mTvOperationHint.setTypeface(FontLoader.getTypeface());
        bottomLayout.addView(mTvOperationHint);
        rootLayout.addView(bottomLayout, bottomParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mObserver != null) {
            RecyclableBundle.obtain().dispatchEvent(10120, mObserver).recycle();
        }
        return false;
    }

    /**
     * 注册观察者
     *
     * @param observer 观察者
     */
    public void setObserver(IObserver observer) {
        mObserver = observer;
    }
}
