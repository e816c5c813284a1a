/*
 * Builds one poster layout and fills it from mPosterShareInfo. The constructor inflates the
 * layout, adds it as a child and looks up its views once; the root stays at alpha 0. loadViewData
 * then fills the QR code, tip text, logo, author info and both backgrounds, and only after that
 * resizes the child views from DimenUtils values. The overrides hand the bottom, capture, middle,
 * root and top background views to AbsPosterView1. loadViewData needs mPosterShareInfo to be
 * non-null, because loadQrcodeTipText reads its fields directly.
 */
package com.calteno.open.poster.widget.opt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.CircleImageView;
import com.calteno.open.framework.ui.widget.shadow.ShadowLayout;
import com.calteno.open.framework.util.QrCodeUtil;

import unnamed.ColorResourceIds;
import unnamed.PosterTracker;
import unnamed.DrawableResources;
import unnamed.ViewIds;
import unnamed.PosterShareUtils;
import unnamed.IntegerRes;
import unnamed.PosterHelper;
import unnamed.LayoutRes;
import unnamed.PosterShareInfo;
import unnamed.DimenUtils;
import unnamed.StringUtils;
import unnamed.ResHelper;

/**
 * Poster view whose child views are found by id from one inflated layout; each load and update
 * step reads the fields set during construction.
 */
public class YangShiPosterView1 extends AbsPosterView1 {

    private static final String TAG = "YangShiPosterView_1";

    /**
     * 海报底部View，包含二维码
     */
    private ConstraintLayout mBottomIncludeView;
    /**
     * 二维码
     */
    private ImageView mIvQrcode;
    /**
     * 底部logo
     */
    private ImageView mIvBottomLogo;
    /**
     * 需要截图的区域
     */
    private LinearLayout mCaptureView;
    /**
     * 中间部分
     */
    private LinearLayout mMiddleContentView;
    /**
     * 顶部背景View
     */
    private ImageView mIvTopBg;
    /**
     * 底部背景View
     */
    private ImageView mIvBottomBg;
    /**
     * 标题
     */
    private TextView mTvTitle;
    /**
     * 描述
     */
    private TextView mTvDesc;
    /**
     * 作者头像
     */
    private CircleImageView mIvAuthor;
    /**
     * 作者头像父View
     */
    private ShadowLayout mAuthorParentLayout;
    /**
     * “长按识别”提示的View
     */
    private TextView mTvPressHint;
    /**
     * 效果提示的View
     */
    private TextView mTvEffectHint;
    /**
     * 二维码父布局
     */
    private LinearLayout mQrcodeLinearLayout;
    /**
     * 二维码提示文案父布局
     */
    private LinearLayout mQrcodeInfoParent;
    /**
     * 左向箭头View
     */
    private ImageView mIvArrow;

    /**
     * initView1 runs inside the constructor, so every view field is looked up before any data can
     * be loaded.
     */
    public YangShiPosterView1(Context context) {
        super(context);
        initView1();
    }

    private int getQrCodeTipTextMaxWidth() {
        return (int) (DimenUtils.getContentWidth() - DimenUtils.getPaddingSmall() * 2.0F - DimenUtils.getHeaderHeight() - DimenUtils.getListPadding() - DimenUtils.getItemSpacing() - DimenUtils.getTabHeight());
    }

    /**
     * Returns at once when the root was not inflated. Inside the bottom include, mIvArrow and
     * mIvBottomBg are used without a null check, so those ids must exist whenever the include
     * does.
     */
    private void initIncludeView() {
        if (null == mRootView) {
            return;
        }
        // init底部的布局
        mBottomIncludeView = mRootView.findViewById(ViewIds.include_yangshi_bottom_view);
        if (null != mBottomIncludeView) {
            mIvQrcode = mBottomIncludeView.findViewById(ViewIds.iv_bottom_qrcode);
            mIvBottomLogo = mBottomIncludeView.findViewById(ViewIds.iv_bottom_logo);
            if (null != mIvBottomLogo) {
                // The bottom logo is forced visible here, whatever the layout declares.
                mIvBottomLogo.setVisibility(View.VISIBLE);
            }
            mQrcodeInfoParent = mBottomIncludeView.findViewById(ViewIds.qrcode_info_parent);
            mTvPressHint = mBottomIncludeView.findViewById(ViewIds.tv_qrcode_press_hint);
            mTvEffectHint = mBottomIncludeView.findViewById(ViewIds.tv_qrcode_effect_hint);
            mIvBottomBg = mBottomIncludeView.findViewById(ViewIds.iv_bottom_bg);
            mQrcodeLinearLayout = mBottomIncludeView.findViewById(ViewIds.ll_bottom_qrcode);
            mIvArrow = mBottomIncludeView.findViewById(ViewIds.iv_left_arrow);
            // The arrow gets a white-50 tinted icon, and the bottom background gets a default
            // drawable that loadBottomBg replaces later.
            mIvArrow.setImageDrawable(ResHelper.getColoredDrawable(DrawableResources.icon_c_solid_left, ColorResourceIds.common_white_50_color));
            mIvBottomBg.setImageDrawable(ResHelper.getDrawable(DrawableResources.default_bottom_bg));
        }

        // Title and description are looked up inside their own include; if it is absent, both
        // fields stay null and the layout updaters skip them.
        LinearLayout titleLinearLayout = mRootView.findViewById(ViewIds.include_default_title_view);

        if (null != titleLinearLayout) {
            mTvTitle = titleLinearLayout.findViewById(ViewIds.tv_yangshi_author_name);
            mTvDesc = titleLinearLayout.findViewById(ViewIds.tv_yangshi_desc);

        }
    }

    /**
     * Finds the author avatar, capture area, middle content and top background, and sets up the
     * avatar's shadow container.
     */
    private void initOtherView() {
        if (null == mRootView) {
            return;
        }
        // 第一次实例化的时候 alpha置为0--默认隐藏
        mRootView.setAlpha(0);
        mIvAuthor = mRootView.findViewById(ViewIds.iv_author_icon);
        mAuthorParentLayout = mRootView.findViewById(ViewIds.iv_author_icon_parent);

        // Rounded avatar frame: 40dp corner radius, 3dp shadow limit, 1dp downward offset, and
        // black shadow color with the alpha from IntegerRes.alpha_15.
        mAuthorParentLayout.setCornerRadius(ResHelper.dpToPxInt(40.0F));
        mAuthorParentLayout.setShadowHidden(false);
        mAuthorParentLayout.setShadowLimit(ResHelper.dpToPxInt(3.0F));
        mAuthorParentLayout.setShadowOffsetY(ResHelper.dpToPxInt(1.0F));
        mAuthorParentLayout.setShadowColor(ResHelper.getColorWithAlpha(IntegerRes.alpha_15,
                ColorResourceIds.common_black_color));
        mCaptureView = mRootView.findViewById(ViewIds.fl_yangshi_capture_view);
        mMiddleContentView = mRootView.findViewById(ViewIds.ll_yangshi_middle_content);
        mIvTopBg = mRootView.findViewById(ViewIds.iv_yangshi_top_bg);
    }

    /**
     * Inflates with attachToRoot false so the child gets layout params generated by this view,
     * then adds it explicitly. The cast requires the layout's root to be a LinearLayout.
     */
    private void initRootView() {
        mRootView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(LayoutRes.poster_yangshi_whole_view_layout_1, this, false);
        mRootView.setAlpha(0);
        addView(mRootView);
    }

    /**
     * An empty URL falls back to PosterHelper's default bottom drawable; any other URL is loaded
     * into the same ImageView.
     */
    private void loadBottomBg() {
        if (null == mIvBottomBg) {
            // A missing view is reported through AssertUtil, then the method returns without
            // loading anything.
            AssertUtil.dieEmpty();
            return;
        }
        String url = PosterShareUtils.getBottomBgImageUrl(mPosterShareInfo);
        if (StringUtils.isEmpty(url)) {
            Drawable drawableTemp = PosterHelper.getDefaultBottomBackground();
            mIvBottomBg.setImageDrawable(drawableTemp);
        } else {
            PosterHelper.loadImageUrl(url, mIvBottomBg);
        }
    }

    /**
     * Each of title and description is hidden when its string is empty and shown with the text
     * otherwise, so reused views also switch back correctly.
     */
    private void loadPublishInfo() {
        String authorIconUrl = PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo);
        String authorTitle = PosterShareUtils.getAuthorName(mPosterShareInfo);
        String authorDesc = PosterShareUtils.getAuthorDescription(mPosterShareInfo);

        if (StringUtils.isEmpty(authorTitle)) {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.VISIBLE);
            mTvTitle.setText(authorTitle);
        }

        if (StringUtils.isEmpty(authorDesc)) {
            PosterHelper.setVisibilityIfChanged(mTvDesc, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvDesc, View.VISIBLE);
            mTvDesc.setText(authorDesc);
        }

        // Only the avatar's parent container is hidden for an empty URL; the image load below is
        // issued in either case.
        PosterHelper.setVisibilityIfChanged(mAuthorParentLayout, StringUtils.isEmpty(authorIconUrl) ? View.GONE : View.VISIBLE);
        PosterHelper.loadImageUrl(PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo), mIvAuthor);
    }

    /**
     * Encodes the share URL as a 50dp by 50dp QR bitmap.
     */
    private void loadQrCode() {
        String qrUrl = PosterShareUtils.getShareUrl(mPosterShareInfo);

        int qrWidth = ResHelper.dpToPxInt(50.0F);
        int qrHeight = ResHelper.dpToPxInt(50.0F);
        // On an encoding error the message is logged with code "4004", and the arrow, both hints
        // and the QR container are hidden, so the poster shows no QR section at all.
        mIvQrcode.setImageBitmap(QrCodeUtil.createQrBitmap(qrUrl, qrWidth, qrHeight, (errorMsg) -> {
            PosterTracker.logPosterClick("4004", errorMsg);
            PosterHelper.setVisibilityIfChanged(mIvArrow, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mQrcodeLinearLayout, View.GONE);
        }));
    }

    /**
     * The hints are hidden only when both tag and subtitle are empty. For example, tag "Scan" with
     * an empty subtitle leaves both views visible, and the effect hint gets the empty text.
     */
    private void loadQrcodeTipText() {
        PosterShareInfo posterShareInfo = mPosterShareInfo;
        String qrcodeTips = posterShareInfo.posterTag;
        String qrcodeValue = posterShareInfo.posterSubtitle;
        if (StringUtils.isNullOrEmpty(qrcodeTips) && StringUtils.isNullOrEmpty(qrcodeValue)) {
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            return;
        }
        mTvPressHint.setText(qrcodeTips);
        mTvEffectHint.setText(qrcodeValue);
    }

    /**
     * With no top image URL, the fallback drawable is chosen by PosterHelper from the share info
     * itself rather than a fixed resource.
     */
    private void loadTopBg() {
        if (null == mIvTopBg) {
            AssertUtil.failWith("mIvTopBg 没有初始化");
            return;
        }
        String url = PosterShareUtils.getTopBgImageUrl(mPosterShareInfo);

        if (StringUtils.isEmpty(url)) {
            Drawable drawable = PosterHelper.getPosterTopBackground(mPosterShareInfo);
            mIvTopBg.setImageDrawable(drawable);
        } else {
            PosterHelper.loadImageUrl(url, mIvTopBg);
        }
    }

    /**
     * Clears the arrow's bottom margin; the cast requires its parent to be a LinearLayout.
     */
    private void updateArrowLayoutParams() {
        if (null != mIvArrow) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvArrow.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mIvArrow.setLayoutParams(layoutParams);
        }
    }

    /**
     * Makes the avatar frame square at the avatar size and sets its top margin to the medium
     * spacing.
     */
    private void updateAuthorLayoutParams() {
        if (null != mAuthorParentLayout) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mAuthorParentLayout.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getAvatarSize();
            layoutParams.width = (int) DimenUtils.getAvatarSize();
            layoutParams.topMargin = (int) DimenUtils.getMediumSpacing();
            mAuthorParentLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the spacer's bottom margin from a scaled 138dp plus the bottom view offset, which is
     * -2dp. For example, 414px plus -6px gives 408px, so the bottom view overlaps what sits above
     * it by the offset.
     */
    private void updateBottomBgLayoutParmas() {
        View spacerView = mRootView.findViewById(ViewIds.spacer);
        if (null != spacerView) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) spacerView.getLayoutParams();
            layoutParams.bottomMargin = DimenUtils.scaleDp(138) + getBottomViewMarginTopOffset();
            spacerView.setLayoutParams(layoutParams);
        }

        if (null != mBottomIncludeView) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mBottomIncludeView.getLayoutParams();
            // The bottom include takes the banner height, so the QR area and the logo sit inside
            // that band.
            layoutParams.height = (int) DimenUtils.getBannerHeight();
            mBottomIncludeView.setLayoutParams(layoutParams);
        }

    }

    /**
     * Runs after all data is loaded, so visibility chosen by the loaders is already set; the
     * middle-content step depends on that because it skips a GONE view.
     */
    private void updateChildViewLayoutParams() {
        updateRootViewLayoutParams();
        updateDescLayoutParams();
        updateMiddleContentViewLayoutParams();
        updateTopBgLayoutParams();
        updateBottomBgLayoutParmas();
        updateBottomLogoLayoutParams();
        updateTitleLayoutParams();
        updateArrowLayoutParams();
        updateIvQrcodeLayoutParams();
        updateQrcodeParentLayoutParams();
        updateQrcodeTipViewLayoutParams();
        updateAuthorLayoutParams();
    }

    /**
     * Description text is sized in raw pixels. Its footer-height bottom margin puts the gap below
     * the author block under the description whenever the description is shown.
     */
    private void updateDescLayoutParams() {
        if (null != mTvDesc) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvDesc.getLayoutParams();
            mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getTextSizeSmall());
            layoutParams.topMargin = (int) DimenUtils.getSmallSpacing();
            layoutParams.leftMargin = (int) DimenUtils.getIconSizeLarge();
            layoutParams.rightMargin = (int) DimenUtils.getButtonMargin();
            layoutParams.bottomMargin = (int) DimenUtils.getFooterHeight();
            mTvDesc.setLayoutParams(layoutParams);
        }
    }

    /**
     * The QR image view is resized to the header height on both sides, so the 50dp bitmap is
     * displayed at that size.
     */
    private void updateIvQrcodeLayoutParams() {
        if (null != mIvQrcode) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvQrcode.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getHeaderHeight();
            layoutParams.width = (int) DimenUtils.getHeaderHeight();
            mIvQrcode.setLayoutParams(layoutParams);
        }

    }

    /**
     * The QR container sits in a ConstraintLayout. Its left margin becomes the list padding and
     * its bottom margin the icon margin, written into the params object it already holds.
     */
    private void updateQrcodeParentLayoutParams() {
        if (null != mQrcodeLinearLayout) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mQrcodeLinearLayout.getLayoutParams();
            layoutParams.leftMargin = (int) DimenUtils.getListPadding();
            layoutParams.bottomMargin = (int) DimenUtils.getIconMargin();
        }
    }

    private void updateQrcodeTipViewLayoutParams() {
        if (null != mQrcodeInfoParent) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mQrcodeInfoParent.getLayoutParams();
            // The chained assignment gives equal left and right margins to the tip text block.
            layoutParams.leftMargin = layoutParams.rightMargin = (int) DimenUtils.getItemSpacing();
            layoutParams.bottomMargin = (int) DimenUtils.getDividerHeight();
            mQrcodeInfoParent.setLayoutParams(layoutParams);
        }
        if (null != mTvEffectHint) {
            mTvEffectHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getTextSizeMedium());
        }
        // The press hint's bottom margin is cleared, and both hints use the medium text size in
        // pixels.
        if (null != mTvPressHint) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvPressHint.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mTvPressHint.setLayoutParams(layoutParams);
            mTvPressHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getTextSizeMedium());
        }
    }

    /**
     * The top background's height is set from the cover width value; its width stays as the layout
     * defines it.
     */
    private void updateTopBgLayoutParams() {
        if (null != mIvTopBg) {
            ViewGroup.LayoutParams layoutParams = mIvTopBg.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getCoverWidth();
            mIvTopBg.setLayoutParams(layoutParams);
        }
    }

    /**
     * Bottom include holding the QR code, hints, logo and bottom background.
     */
    @Override
    public ViewGroup getBottomView() {
        return mBottomIncludeView;
    }

    /**
     * Negative offset of -2dp, also added into the spacer margin in updateBottomBgLayoutParmas.
     */
    @Override
    public int getBottomViewMarginTopOffset() {
        return ResHelper.dpToPxInt(-2.0F);
    }

    /**
     * Area the base class is expected to capture as the poster image.
     */
    @Override
    public View getCaptureView() {
        return mCaptureView;
    }

    @Override
    public ViewGroup getCurRootView() {
        return mRootView;
    }

    @Override
    public LinearLayout getMiddleContentView() {
        return mMiddleContentView;
    }

    /**
     * Returns the top background ImageView.
     */
    @Override
    public View getToBgView() {
        return mIvTopBg;
    }

    /**
     * Order matters: both lookup steps return early unless initRootView has already set mRootView.
     */
    public void initView1() {
        // 初始化根view
        initRootView();
        // 初始化includeView
        initIncludeView();
        // 初始化其他的View，主要是指作者头像相关View
        initOtherView();

    }

    /**
     * Content is filled first and layout sizes are applied last. Each loader reads the same
     * mPosterShareInfo, so the share info must be set before this call.
     */
    @Override
    public void loadViewData() {
        loadQrCode();
        loadQrcodeTipText();
        PosterHelper.loadPosterImage(mIvBottomLogo, mPosterShareInfo);
        loadPublishInfo();
        loadTopBg();
        loadBottomBg();
        updateChildViewLayoutParams();
    }

    /**
     * The logo is square at the tab height, with a scaled 16dp right margin and the icon margin at
     * the bottom, inside the ConstraintLayout.
     */
    public void updateBottomLogoLayoutParams() {
        if (null != mIvBottomLogo) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvBottomLogo.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getTabHeight();
            layoutParams.width = (int) DimenUtils.getTabHeight();
            layoutParams.bottomMargin = (int) DimenUtils.getIconMargin();
            layoutParams.rightMargin = DimenUtils.scaleDp(16);
            mIvBottomLogo.setLayoutParams(layoutParams);
        }
    }

    /**
     * Skipped when the middle content is missing or GONE, so a hidden section keeps its previous
     * params.
     */
    public void updateMiddleContentViewLayoutParams() {
        if (null == mMiddleContentView || mMiddleContentView.getVisibility() == View.GONE) {
            return;
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mMiddleContentView.getLayoutParams();
        layoutParams.topMargin = (int) DimenUtils.getTitleBarHeight();
        layoutParams.leftMargin = (int) DimenUtils.getPaddingSmall();
        layoutParams.rightMargin = (int) DimenUtils.getPaddingSmall();
        mMiddleContentView.setLayoutParams(layoutParams);
    }

    /**
     * The title's text size comes from DimenUtils.getIconOffset, in pixels, with equal left and
     * right margins.
     */
    public void updateTitleLayoutParams() {

        if (null != mTvTitle) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getIconOffset());
            layoutParams.topMargin = (int) DimenUtils.getTitleTopMargin();
            layoutParams.leftMargin = (int) DimenUtils.getIconSizeLarge();
            layoutParams.rightMargin = (int) DimenUtils.getIconSizeLarge();
            String desc = PosterShareUtils.getAuthorDescription(mPosterShareInfo);
            // With no description, the title takes the footer-height bottom margin that the
            // description would otherwise carry. For example, an empty description leaves the
            // title as the last text, spaced by footer height from what follows.
            if (StringUtils.isEmpty(desc)) {
                layoutParams.bottomMargin = (int) DimenUtils.getFooterHeight();
            }
            mTvTitle.setLayoutParams(layoutParams);
        }

    }
}
