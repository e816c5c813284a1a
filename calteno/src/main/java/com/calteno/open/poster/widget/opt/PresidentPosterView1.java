/*
 * Builds the principal poster from mPosterShareInfo on top of AbsPosterView1. The constructor
 * inflates the layout, adds it at zero alpha and looks up the top background, middle container,
 * bottom QR block and top time widget, so these fields exist before loadViewData() runs.
 * loadViewData() then runs in a fixed order. It creates the middle content through the factory and
 * fills the QR code, tip text, backgrounds, logo and time. It applies scaled sizes to every part
 * last. Most bottom-area steps skip their view when it was not found.
 */
package com.calteno.open.poster.widget.opt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.framework.util.QrCodeUtil;
import com.calteno.open.poster.president.AbsPresidentPosterContent;
import com.calteno.open.poster.president.PresidentContentFactory;
import com.calteno.open.poster.president.PresidentTopTimeView;

import unnamed.ColorResourceIds;
import unnamed.DimenUtils;
import unnamed.DrawableResources2;
import unnamed.LayoutRes5;
import unnamed.PosterHelper;
import unnamed.PosterShareUtils;
import unnamed.PosterTracker;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewIds3;

/**
 * 校长海报VIEW
 */
public class PresidentPosterView1 extends AbsPosterView1 {
    /**
     * Returned by getCaptureView() as the region that makes up the poster image.
     */
    private LinearLayout mCaptureView; //需要截屏的总布局
    private LinearLayout mMiddleContentView;
    private ConstraintLayout mBottomIncludeView;
    public RatioImageView mIvCover;

    private ImageView mIvTopBg; //顶部背景图
    private ImageView mIvQrcode; //二维码
    private ImageView mIvArrow;
    private LinearLayout mQrcodeLinearLayout;
    private ImageView mIvBottomBg; //底部背景图
    private ImageView mIvBottomLogo; //底部Logo

    private TextView mTvPressHint; //提示语
    private TextView mTvEffectHint;  //提示语
    private LinearLayout mQrcodeInfoParent;
    /**
     * May be null when the inflated layout has no top time view; updateTopTime() then does
     * nothing.
     */
    @Nullable
    private PresidentTopTimeView mTopRightTimeWidget; //顶部时间
    /**
     * Set only when the factory returns content and the middle container exists;
     * updateMiddleContentViewLayoutParams() reads its top padding.
     */
    private AbsPresidentPosterContent mMiddleContentInnerView; //数据内容

    /**
     * Only a Context constructor exists. initView1() runs after super, so all view fields are
     * filled before any load call.
     */
    public PresidentPosterView1(@NonNull Context context) {
        super(context);
        initView1();
    }

    /**
     * Returns the same inherited mRootView as getRootView(), so the base class's width and padding
     * update applies to the inflated layout.
     */
    @Override
    public ViewGroup getCurRootView() {
        return mRootView;
    }

    @Override
    public LinearLayout getMiddleContentView() {
        return mMiddleContentView;
    }

    @Override
    public View getToBgView() {
        return mIvTopBg;
    }

    @Override
    public ViewGroup getBottomView() {
        return mBottomIncludeView;
    }

    /**
     * Negative, so the bottom block overlaps the part above by 15 scaled dp; the same value also
     * reduces the bottom block's height.
     */
    @Override
    public int getBottomViewMarginTopOffset() {
        return DimenUtils.scaleDp(-15);
    }

    @Override
    public View getCaptureView() {
        return mCaptureView;
    }

    @Override
    public ViewGroup getRootView() {
        return mRootView;
    }

    //顶部时间控件
    private void initTopTimeView() {
        // Returns early when the widget or its layout params are missing; otherwise the cast
        // assumes the parent hands out MarginLayoutParams.
        mTopRightTimeWidget = mRootView.findViewById(ViewIds3.top_time_content);
        if (mTopRightTimeWidget == null || (mTopRightTimeWidget.getLayoutParams() == null)) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTopRightTimeWidget.getLayoutParams();
        marginLayoutParams.rightMargin = DimenUtils.scaleDp(24);
        marginLayoutParams.topMargin = DimenUtils.scaleDp(36);
        mTopRightTimeWidget.setLayoutParams(marginLayoutParams);
    }

    /**
     * 初始化布局
     */
    public void initView1() {
        //创建根布局
        mRootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutRes5.president_whole_view_layout_1, this, false);
        // Inflated with this as parent but not attached, so it gets layout params generated for
        // this view; addView below attaches it.
        if (mRootView == null) {
            return;
        }
        //先设置为透明
        mRootView.setAlpha(0);
        // Alpha is set to 0 both before and after attaching, so the root stays invisible after
        // setup; this class never restores it.
        addView(mRootView);
        mRootView.setAlpha(0);
        //截屏控件
        mCaptureView = mRootView.findViewById(ViewIds3.fl_capture_view);
        mMiddleContentView = mRootView.findViewById(ViewIds3.ll_middle_content);
        mIvTopBg = mRootView.findViewById(ViewIds3.iv_top_bg);// 顶部背景

        // 底部布局
        mBottomIncludeView = mRootView.findViewById(ViewIds3.include_default_bottom_view);
        // The bottom children are looked up only inside this include; if the include is missing,
        // every bottom field stays null.
        if (mBottomIncludeView != null) {
            mIvQrcode = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_qrcode); //二维码
            mIvArrow = mBottomIncludeView.findViewById(ViewIds3.iv_left_arrow);
            // The left arrow icon is tinted with the level-3 common color.
            mIvArrow.setImageDrawable(ResHelper.getColoredDrawable(DrawableResources2.icon_c_solid_left, ColorResourceIds.common_level3_color));
            mQrcodeInfoParent = mBottomIncludeView.findViewById(ViewIds3.qrcode_info_parent);
            //提示语
            mTvPressHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_press_hint);
            if (mTvPressHint != null) {
                mTvPressHint.setTextColor(ResHelper.getColor(ColorResourceIds.common_level2_color));
            }
            //提示语
            mTvEffectHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_effect_hint);
            if (mTvEffectHint != null) {
                mTvEffectHint.setTextColor(ResHelper.getColor(ColorResourceIds.common_level2_color));
            }
            mIvBottomBg = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_bg);
            if (mIvBottomBg != null) {
                // Hidden at first; loadBottomBg() shows it only when a bottom image URL exists.
                mIvBottomBg.setVisibility(GONE);
            }

            mQrcodeLinearLayout = mBottomIncludeView.findViewById(ViewIds3.ll_bottom_qrcode);
            mIvBottomLogo = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_logo);
            if (mIvBottomLogo != null) {
                mIvBottomLogo.setVisibility(View.VISIBLE);
            }
        }

        initTopTimeView();
    }

    //加载二维码
    private void loadQrCode() {
        // The QR code encodes the share URL at 50dp square. The displayed size is set separately
        // in updateIvQrcodeLayoutParams().
        String url = PosterShareUtils.getShareUrl(mPosterShareInfo);
        int width = ResHelper.dpToPxInt(50);
        int height = ResHelper.dpToPxInt(50);
        if (mIvQrcode != null) {
            // On an encoding error, the callback logs click code "4004" with the error code and
            // hides both hints and the QR row.
            Bitmap bitmap = QrCodeUtil.createQrBitmap(url, width, height, errorCode -> {
                PosterTracker.logPosterClick("4004", errorCode);
                PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
                PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
                PosterHelper.setVisibilityIfChanged(mQrcodeLinearLayout, View.GONE);
            });
            mIvQrcode.setImageBitmap(bitmap);
        }
    }

    //加载二维码下面的文案
    private void loadQrcodeTipText() {
        String posterTag = mPosterShareInfo.posterTag;
        String posterSubtitle = mPosterShareInfo.posterSubtitle;
        // Hides the hints only when both texts are blank. If just one is blank, both views stay
        // visible and the blank one gets empty text.
        if (StringUtils5.isBlank(posterTag) && StringUtils5.isBlank(posterSubtitle)) {
            //隐藏提示文案
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            return;
        }
        mTvPressHint.setText(posterTag);
        mTvEffectHint.setText(posterSubtitle);
    }

    //加载顶部背景
    private void loadTopBg() {
        // A missing top image view is reported through AssertUtil and the background is skipped.
        if (mIvTopBg == null) {
            AssertUtil.failWith("mIvTopBg 没有初始化");
            return;
        }
        String bg = PosterShareUtils.getTopBgImageUrl(mPosterShareInfo);
        // With no top image URL, a drawable derived from the share info is shown instead of a
        // remote image.
        if (StringUtils5.isEmpty(bg)) {
            Drawable drawable = PosterHelper.getPosterTopBackground(mPosterShareInfo);
            mIvTopBg.setImageDrawable(drawable);
        } else {
            PosterHelper.loadImageUrl(bg, mIvTopBg);
        }
    }

    //加载底部的背景
    public void loadBottomBg() {
        // Without the bottom background view, the failure is reported and nothing is loaded.
        if (mIvBottomBg == null) {
            AssertUtil.dieEmpty();
            return;
        }
        String bgUrl = PosterShareUtils.getBottomBgImageUrl(mPosterShareInfo);
        // An empty URL keeps the background hidden, reversing the VISIBLE branch on a repeated
        // load.
        if (StringUtils5.isEmpty(bgUrl)) {
            mIvBottomBg.setVisibility(View.GONE);
        } else {
            mIvBottomBg.setVisibility(View.VISIBLE);
            PosterHelper.loadImageUrl(bgUrl, mIvBottomBg);
        }
    }

    @Override
    public void loadViewData() {
        // Requires the share info and its posterExtra; without either, nothing at all is loaded.
        if (mPosterShareInfo == null || mPosterShareInfo.posterExtra == null) {
            AssertUtil.dieEmpty();
            return;
        }
        // The factory picks the content view from posterExtra and may return null; the middle area
        // then stays empty.
        AbsPresidentPosterContent PresidentPosterContent = PresidentContentFactory.createContent(getContext(), mPosterShareInfo.posterExtra);
        if (PresidentPosterContent != null && mMiddleContentView != null) {
            mMiddleContentInnerView = PresidentPosterContent;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            // The content gets 4 scaled dp of space on each side inside the middle container.
            layoutParams.leftMargin = layoutParams.rightMargin = DimenUtils.scaleDp(4);
            mMiddleContentView.addView(PresidentPosterContent, layoutParams);
            // Bound after being added, so the content binds while already inside the middle
            // container.
            PresidentPosterContent.bindData(mPosterShareInfo, mPosterShareInfo.posterExtra);
        }
        // Data loading runs before updateChildViewLayoutParams(), because the spacer margin
        // depends on mMiddleContentInnerView set above.
        loadQrCode();
        loadQrcodeTipText();
        loadTopBg();
        PosterHelper.loadPosterImage(mIvBottomLogo, mPosterShareInfo);
        //底部背景
        loadBottomBg();
        //加载顶部时间数据
        updateTopTime();
        //刷新布局
        updateChildViewLayoutParams();
    }

    private void updateTopTime() {
        if (mTopRightTimeWidget == null) {
            return;
        }
        // A missing share info or a timestamp of zero or less hides the widget. For example,
        // posterTimestamp 0 sets it to GONE and binds nothing.
        long posterTimestamp = 0;
        if (mPosterShareInfo != null) {
            posterTimestamp = mPosterShareInfo.posterTimestamp;
        }
        if (posterTimestamp <= 0) {
            mTopRightTimeWidget.setVisibility(View.GONE);
            return;
        }
        mTopRightTimeWidget.setVisibility(View.VISIBLE);
        mTopRightTimeWidget.bindData(posterTimestamp);
    }

    //子View布局参数
    private void updateChildViewLayoutParams() {
        //整体布局调整
        updateRootViewLayoutParams();

        // 顶部背景
        updateTopBgLayoutParams();

        //底部背景
        updateBottomBgLayoutParams();

        //底部Logo
        updateBottomLogoLayoutParams();

        //二维码
        updateIvQrcodeLayoutParams();

        //二维码和文本父View
        updateQrcodeParentLayoutParams();

        //二维码提示
        updateQrcodeTipViewLayoutParams();

        //箭头
        updateArrowLayoutParams();

        //校长信息
        updateMiddleContentViewLayoutParams();
    }

    //二维码
    private void updateIvQrcodeLayoutParams() {
        // The QR image becomes a square whose side equals the header height, with the cast
        // assuming a LinearLayout parent.
        if (mIvQrcode != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvQrcode.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getHeaderHeight();
            layoutParams.width = (int) DimenUtils.getHeaderHeight();
            mIvQrcode.setLayoutParams(layoutParams);
        }
    }

    //顶部背景
    private void updateTopBgLayoutParams() {
        if (mIvTopBg != null && mIvTopBg.getLayoutParams() != null) {
            ViewGroup.LayoutParams layoutParams = mIvTopBg.getLayoutParams();
            // Only the height changes, to 143 scaled dp; the width keeps its layout value.
            layoutParams.height = DimenUtils.scaleDp(143);
            mIvTopBg.setLayoutParams(layoutParams);
        }
    }

    //底部背景
    private void updateBottomBgLayoutParams() {
        if (mBottomIncludeView != null && mBottomIncludeView.getLayoutParams() != null) {
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) mBottomIncludeView.getLayoutParams();
            // Height is 112dp in pixels times the scale ratio plus the negative top offset. For
            // example, with 112dp at 336px, a ratio of 1.0 and an offset of -45px, the height is
            // 291px.
            marginLayoutParams.height = (int) (ResHelper.dpToPxInt(112.0F) * DimenUtils.getScaleRatio())
                    + getBottomViewMarginTopOffset();
            mBottomIncludeView.setLayoutParams(marginLayoutParams);
        }
    }

    //底部Logo
    private void updateBottomLogoLayoutParams() {
        if (mIvBottomLogo != null && mIvBottomLogo.getLayoutParams() != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvBottomLogo.getLayoutParams();
            // The logo is a square whose side is the button height, sitting one icon margin above
            // the bottom and 16 scaled dp from the right.
            layoutParams.height = layoutParams.width = (int) DimenUtils.getButtonHeight();
            layoutParams.bottomMargin = (int) DimenUtils.getIconMargin();
            layoutParams.rightMargin = DimenUtils.scaleDp(16);
            mIvBottomLogo.setLayoutParams(layoutParams);
        }
    }

    //二维码和文本父View
    private void updateQrcodeParentLayoutParams() {
        if (mQrcodeLinearLayout != null && mQrcodeLinearLayout.getLayoutParams() != null) {
            // Left margin is 16 scaled dp and bottom margin one icon margin; the cast assumes a
            // ConstraintLayout parent.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mQrcodeLinearLayout.getLayoutParams();
            layoutParams.leftMargin = DimenUtils.scaleDp(16);
            layoutParams.bottomMargin = (int) DimenUtils.getIconMargin();
        }
    }

    //二维码提示
    private void updateQrcodeTipViewLayoutParams() {
        if (mQrcodeInfoParent != null) {
            // The cast assumes a ConstraintLayout parent; the side margins use the item spacing
            // and the bottom margin the divider height.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mQrcodeInfoParent.getLayoutParams();
            layoutParams.leftMargin = layoutParams.rightMargin = (int) DimenUtils.getItemSpacing();
            layoutParams.bottomMargin = (int) DimenUtils.getDividerHeight();
            mQrcodeInfoParent.setLayoutParams(layoutParams);
        }
        if (mTvEffectHint != null) {
            // COMPLEX_UNIT_PX treats the value as raw pixels, so both hints use the scaled medium
            // text size unchanged.
            mTvEffectHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getTextSizeMedium());
        }
        if (mTvPressHint != null) {
            mTvPressHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getTextSizeMedium());
        }
    }

    //箭头
    private void updateArrowLayoutParams() {
        if (mIvArrow != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvArrow.getLayoutParams();
            // The arrow is raised 2 scaled dp above its row's bottom edge.
            layoutParams.bottomMargin = DimenUtils.scaleDp(2);
            mIvArrow.setLayoutParams(layoutParams);
        }
    }

    //校长信息
    private void updateMiddleContentViewLayoutParams() {
        // The spacer must exist in the inflated layout; its layout params are cast to
        // MarginLayoutParams.
        View space = mRootView.findViewById(ViewIds3.spacer);
        MarginLayoutParams marginLayoutParams = (MarginLayoutParams) space.getLayoutParams();
        int paddingBottom;
        if (mMiddleContentInnerView != null) {
            paddingBottom = mMiddleContentInnerView.getPaddingTop();
        } else {
            //默认的
            paddingBottom = DimenUtils.scaleDp(15);
        }
        // Bottom margin is 34 scaled dp plus the content's top padding, or 15 scaled dp without
        // content. For example, 102px plus a 30px padding gives 132px.
        marginLayoutParams.bottomMargin = DimenUtils.scaleDp(34) + paddingBottom;
        space.setLayoutParams(marginLayoutParams);
    }
}
