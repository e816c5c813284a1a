/*
 * Builds a share poster: it inflates a root layout, looks up the bottom strip (QR code, hint
 * texts, logo, background), the title and description texts, the author avatar and the top
 * background, then fills them from mPosterShareInfo and sizes them from DimenUtils values.
 * initView must run before loadViewData, because the load and layout steps read the fields that
 * initView fills. Most layout steps skip a view that is null. The root starts fully transparent,
 * and this class never raises its alpha. The overridden getters expose the bottom strip, capture
 * frame, root, middle content and top background.
 */
package com.calteno.open.poster.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.CircleImageView;
import com.calteno.open.framework.ui.widget.shadow.ShadowLayout;
import com.calteno.open.framework.util.QrCodeUtil;

import unnamed.AguaManagerImpl;
import unnamed.ColorResourceIds;
import unnamed.DimenUtils;
import unnamed.DrawableResources2;
import unnamed.IntegerRes2;
import unnamed.LayoutRes5;
import unnamed.PosterHelper;
import unnamed.PosterShareUtils;
import unnamed.PosterTracker;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewIds3;

public class YangShiPosterView extends AbsPosterView {
    private static final String TAG = "YangShiPosterView";

    /**
     * Looked up from the root in initOtherView; its margins are applied only while it is not GONE.
     */
    private LinearLayout mMiddleContentView;
    /**
     * Returned by getCaptureView; this class only looks it up and never changes it.
     */
    private FrameLayout mCaptureView;

    /**
     * Included bottom layout that holds the QR code, hints, logo and background; it stays null
     * until initIncludeView finds it.
     */
    private ConstraintLayout mBottomIncludeView;
    private ImageView mIvQrcode;
    private ImageView mIvBottomLogo;
    private LinearLayout mQrcodeInfoParent;
    private TextView mTvPressHint;
    private TextView mTvEffectHint;
    private ImageView mIvBottomBg;
    private LinearLayout mQrcodeLinearLayout;
    private ImageView mIvArrow;

    private ImageView mIvTopBg;
    /**
     * Frame around the author avatar that carries the rounded corners and shadow; it is hidden
     * when there is no avatar URL.
     */
    private ShadowLayout mAuthorParentLayout;
    private CircleImageView mIvAuthor;
    private TextView mTvTitle;
    private TextView mTvDesc;

    /**
     * Only passes the context to the base class; no child views exist until initView runs.
     */
    public YangShiPosterView(Context context) {
        super(context);
    }

    private int getQrCodeTipTextMaxWidth() {
        return (int) (DimenUtils.getContentWidth() -
                (DimenUtils.getContentHorizontalMargin() * 2) - DimenUtils.getQrCodeSize() - DimenUtils.getQrCodeLeftMargin()
                - DimenUtils.getQrcodeInfoHorizontalMargin() - DimenUtils.getBottomLogoSize());
    }

    /**
     * Second step of initView. It returns early when initRootView has not set mRootView. Inside
     * the bottom block, mIvArrow and mIvBottomBg are used without null checks, so the included
     * layout must contain those ids.
     */
    private void initIncludeView() {
        if (mRootView == null) {
            return;
        }
        mBottomIncludeView = mRootView.findViewById(ViewIds3.include_yangshi_bottom_view);

        if (mBottomIncludeView != null) {
            mIvQrcode = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_qrcode);
            mIvBottomLogo = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_logo);
            if (mIvBottomLogo != null) {
                mIvBottomLogo.setVisibility(View.VISIBLE);
            }

            mQrcodeInfoParent = mBottomIncludeView.findViewById(ViewIds3.qrcode_info_parent);
            mTvPressHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_press_hint);
            mTvEffectHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_effect_hint);
            mIvBottomBg = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_bg);
            mQrcodeLinearLayout = mBottomIncludeView.findViewById(ViewIds3.ll_bottom_qrcode);
            mIvArrow = mBottomIncludeView.findViewById(ViewIds3.iv_left_arrow);

            // Arrow icon tinted with common_white_50_color instead of its own colors.
            mIvArrow.setImageDrawable(
                    ResHelper.getColoredDrawable(DrawableResources2.icon_c_solid_left, ColorResourceIds.common_white_50_color));

            // Placeholder background until loadBottomBg swaps in the URL image or the PosterHelper
            // default.
            mIvBottomBg.setImageDrawable(ResHelper.getDrawable(DrawableResources2.default_bottom_bg));
        }

        // Looked up separately from the bottom strip; if it is absent, mTvTitle and mTvDesc stay
        // null and the layout updates skip them.
        LinearLayout titleViewLayout = mRootView.findViewById(ViewIds3.include_default_title_view);
        if (titleViewLayout != null) {
            mTvTitle = titleViewLayout.findViewById(ViewIds3.tv_yangshi_author_name);
            mTvDesc = titleViewLayout.findViewById(ViewIds3.tv_yangshi_desc);
        }
    }

    /**
     * Third step of initView. mAuthorParentLayout is used directly, so the layout must contain
     * iv_author_icon_parent.
     */
    private void initOtherView() {
        if (mRootView == null) {
            return;
        }
        mRootView.setAlpha(0f);

        mIvAuthor = mRootView.findViewById(ViewIds3.iv_author_icon);
        mAuthorParentLayout = mRootView.findViewById(ViewIds3.iv_author_icon_parent);
        // Corner radius 40dp and shadow limit 3dp with a 1dp downward offset; at density 3 these
        // become 120px, 9px and 3px.
        mAuthorParentLayout.setCornerRadius(ResHelper.dpToPxInt(40));

        mAuthorParentLayout.setShadowHidden(false);
        mAuthorParentLayout.setShadowLimit(ResHelper.dpToPxInt(3));
        mAuthorParentLayout.setShadowOffsetY(ResHelper.dpToPxInt(1));

        // Shadow color is black with the alpha_15 resource applied.
        mAuthorParentLayout.setShadowColor(ResHelper.getColorWithAlpha(IntegerRes2.alpha_15, ColorResourceIds.common_black_color));
        mCaptureView = mRootView.findViewById(ViewIds3.fl_yangshi_capture_view);
        mMiddleContentView = mRootView.findViewById(ViewIds3.ll_yangshi_middle_content);
        mIvTopBg = mRootView.findViewById(ViewIds3.iv_yangshi_top_bg);
    }

    private void initRootView() {
        // Inflating with this view as parent but without attaching gives the root layout params
        // built for this view. addView then attaches it, and updateRootViewLayoutParams casts
        // those params to FrameLayout.LayoutParams.
        mRootView = (LinearLayout) LayoutInflater.from(getContext()).inflate(LayoutRes5.poster_yangshi_whole_view_layout, this, false);
        mRootView.setAlpha(0f);
        addView(mRootView);
    }

    @Override
    public ViewGroup getBottomView() {
        // Null until initIncludeView has found the include.
        return mBottomIncludeView;
    }

    @Override
    public int getBottomViewMarginTopOffset() {
        // Negative top margin for the bottom strip, so it overlaps the view above it. For example,
        // at density 3 this is -6px.
        return ResHelper.dpToPxInt(-2);
    }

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

    @Override
    public View getToBgView() {
        return mIvTopBg;
    }

    /**
     * Missing view is reported through AssertUtil, and loading stops without touching anything.
     */
    private void loadBottomBg() {
        if (mIvBottomBg == null) {
            AssertUtil.fail();
            return;
        }

        String url = PosterShareUtils.getBottomBgImageUrl(mPosterShareInfo);
        // An empty URL falls back to PosterHelper's default bottom drawable; otherwise the image
        // is loaded from the URL into the view.
        if (StringUtils5.isEmpty(url)) {
            Drawable drawable = PosterHelper.getDefaultBottomBackground();
            mIvBottomBg.setImageDrawable(drawable);
        } else {
            PosterHelper.loadImageUrl(url, mIvBottomBg);
        }
    }

    private void loadBottomLogoPic() {
        // Fixed platform logo; unlike the other load steps there is no null check, so the logo
        // view must have been found.
        mIvBottomLogo.setImageDrawable(ResHelper.getDrawable(DrawableResources2.platform_logo));
    }

    /**
     * Each text view is hidden when its string is empty and otherwise shown with that text. The
     * avatar frame's visibility depends only on whether the avatar URL is empty, while
     * loadImageUrl is called with that URL either way.
     */
    private void loadPublishInfo() {
        String authorIcon = PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo);
        String authorName = PosterShareUtils.getAuthorName(mPosterShareInfo);
        String desc = PosterShareUtils.getAuthorDescription(mPosterShareInfo);
        if (StringUtils5.isEmpty(authorName)) {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.VISIBLE);
            mTvTitle.setText(authorName);
        }

        if (StringUtils5.isEmpty(desc)) {
            PosterHelper.setVisibilityIfChanged(mTvDesc, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvDesc, View.VISIBLE);
            mTvDesc.setText(desc);
        }

        PosterHelper.setVisibilityIfChanged(mAuthorParentLayout, StringUtils5.isEmpty(authorIcon) ?
                View.GONE : View.VISIBLE);

        PosterHelper.loadImageUrl(PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo), mIvAuthor);
    }

    /**
     * Encodes the share URL into a 50x50dp bitmap. updateIvQrcodeLayoutParams later sizes the
     * ImageView to DimenUtils.getQrCodeSize(), so the view size can differ from the bitmap size.
     */
    private void loadQrCode() {
        String content = PosterShareUtils.getShareUrl(mPosterShareInfo);
        int qrcodeWidth = ResHelper.dpToPxInt(50);
        int qrcodeHeight = ResHelper.dpToPxInt(50);

        // on qrcode creation failure: report it and hide the qrcode area
        mIvQrcode.setImageBitmap(QrCodeUtil.createQrBitmap(content, qrcodeWidth, qrcodeHeight, s -> {
            // The string handed to the failure callback goes to the tracker together with the
            // fixed code "4004".
            PosterTracker.logPosterClick("4004", s);
            PosterHelper.setVisibilityIfChanged(mIvArrow, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mQrcodeLinearLayout, View.GONE);
        }));
    }

    /**
     * Reads mPosterShareInfo fields directly, so the share info must be set first. Both hints are
     * hidden only when both values are blank, and isBlank counts whitespace as blank. If just one
     * is blank, both views keep their visibility and the blank one gets its text. For example, a
     * tag "Scan" with a subtitle " " shows "Scan" and a space.
     */
    private void loadQrcodeTipText() {

        String posterTag = mPosterShareInfo.posterTag;
        String posterSubtitle = mPosterShareInfo.posterSubtitle;

        if (StringUtils5.isBlank(posterTag) && StringUtils5.isBlank(posterSubtitle)) {
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            return;
        }

        // Visibility is not set back to VISIBLE here, so a hint hidden earlier, for example by the
        // QR failure callback, stays hidden.
        mTvPressHint.setText(posterTag);
        mTvEffectHint.setText(posterSubtitle);
    }

    private void loadTopBg() {
        // Same pattern as loadBottomBg, but the fallback drawable is chosen by PosterHelper from
        // the share info, not a fixed default.
        if (mIvTopBg == null) {
            AssertUtil.failWith("mIvTopBg 没有初始化");
            return;
        }

        String url = PosterShareUtils.getTopBgImageUrl(mPosterShareInfo);
        if (StringUtils5.isEmpty(url)) {
            Drawable drawable = PosterHelper.getPosterTopBackground(mPosterShareInfo);
            mIvTopBg.setImageDrawable(drawable);
        } else {
            PosterHelper.loadImageUrl(url, mIvTopBg);
        }
    }

    @Override
    public void initView() {
        // The root must exist before either lookup step, because both return early on a null
        // mRootView.
        initRootView();
        initIncludeView();
        initOtherView();
    }

    @Override
    public void loadViewData() {
        // Content is filled first. Layout comes last because updateTitleLayoutParams reads the
        // author description to decide the title's bottom margin.
        loadQrCode();
        loadQrcodeTipText();
        loadBottomLogoPic();
        loadPublishInfo();
        loadTopBg();
        loadBottomBg();
        updateChildViewLayoutParams();
    }

    /**
     * The cast requires the arrow to sit inside a LinearLayout. The bottom margin is cleared to 0.
     */
    private void updateArrowLayoutParams() {
        if (mIvArrow != null) {
            LinearLayout.LayoutParams
                    layoutParams = (LinearLayout.LayoutParams) mIvArrow.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mIvArrow.setLayoutParams(layoutParams);
        }
    }

    private void updateAuthorLayoutParams() {
        if (mAuthorParentLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mAuthorParentLayout.getLayoutParams();

            // Width and height use the same DimenUtils size, so the avatar frame is square.
            layoutParams.height = (int) DimenUtils.getAuthorIconSize();
            layoutParams.width = (int) DimenUtils.getAuthorIconSize();
            layoutParams.topMargin = (int) DimenUtils.getAuthorIconTopMargin();

            mAuthorParentLayout.setLayoutParams(layoutParams);
        }

    }

    /**
     * Sets the strip height and applies the -2dp overlap from getBottomViewMarginTopOffset.
     */
    private void updateBottomBgLayoutParmas() {
        if (mBottomIncludeView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomIncludeView.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getBottomViewHeight();
            layoutParams.topMargin = getBottomViewMarginTopOffset();
            mBottomIncludeView.setLayoutParams(layoutParams);
        }
    }

    public void updateBottomLogoLayoutParams() {
        if (mIvBottomLogo != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvBottomLogo.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getBottomLogoSize();
            layoutParams.width = (int) DimenUtils.getBottomLogoSize();
            layoutParams.bottomMargin = (int) DimenUtils.getBottomItemBottomMargin();
            // Right margin is a fixed 16dp passed through DimenUtils.scaleDp; the other values
            // come straight from DimenUtils getters.
            layoutParams.rightMargin = DimenUtils.scaleDp(16);
            mIvBottomLogo.setLayoutParams(layoutParams);
        }
    }

    /**
     * Each step resizes its own view and skips it when null. The root step is the exception: it
     * reports a null root through AssertUtil.
     */
    private void updateChildViewLayoutParams() {
        //root
        updateRootViewLayoutParams();
        //title
        updateDescLayoutParams();
        //content
        updateMiddleContentViewLayoutParams();
        //top
        updateTopBgLayoutParams();
        //bottom- bottom bg
        updateBottomBgLayoutParmas();
        //bottom logo
        updateBottomLogoLayoutParams();
        //content title
        updateTitleLayoutParams();
        //arrow
        updateArrowLayoutParams();
        //qrcode icon
        updateIvQrcodeLayoutParams();
        //qrcode parent
        updateQrcodeParentLayoutParams();
        //info
        updateQrcodeTipViewLayoutParams();
        //author icon
        updateAuthorLayoutParams();
    }

    private void updateDescLayoutParams() {
        if (mTvDesc != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvDesc.getLayoutParams();
            // COMPLEX_UNIT_PX makes setTextSize take the DimenUtils value as pixels, with no
            // further scaling.
            mTvDesc.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getDescTextSize());
            layoutParams.topMargin = (int) DimenUtils.getDescTopMargin();
            layoutParams.leftMargin = (int) DimenUtils.getTextLeftMargin();
            layoutParams.rightMargin = (int) DimenUtils.getDescRightMargin();
            layoutParams.bottomMargin = (int) DimenUtils.getTextBottomMargin();
            mTvDesc.setLayoutParams(layoutParams);
        }
    }

    /**
     * QR view made square at getQrCodeSize().
     */
    private void updateIvQrcodeLayoutParams() {
        if (mIvQrcode != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvQrcode.getLayoutParams();
            layoutParams.height = (int) DimenUtils.getQrCodeSize();
            layoutParams.width = (int) DimenUtils.getQrCodeSize();
            mIvQrcode.setLayoutParams(layoutParams);
        }
    }

    /**
     * A GONE middle content view keeps its old margins. Left and right both use
     * getContentHorizontalMargin().
     */
    public void updateMiddleContentViewLayoutParams() {
        if (mMiddleContentView != null && mMiddleContentView.getVisibility() != View.GONE) {

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMiddleContentView.getLayoutParams();
            layoutParams.topMargin = (int) DimenUtils.getContentTopMargin();
            layoutParams.leftMargin = (int) DimenUtils.getContentHorizontalMargin();
            layoutParams.rightMargin = (int) DimenUtils.getContentHorizontalMargin();

            mMiddleContentView.setLayoutParams(layoutParams);
        }
    }

    private void updateQrcodeParentLayoutParams() {
        // The QR block shares getBottomItemBottomMargin with the bottom logo, so both are set the
        // same distance from the bottom of the strip.
        if (mQrcodeLinearLayout != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mQrcodeLinearLayout.getLayoutParams();
            layoutParams.leftMargin = (int) DimenUtils.getQrCodeLeftMargin();
            layoutParams.bottomMargin = (int) DimenUtils.getBottomItemBottomMargin();
        }
    }

    private void updateQrcodeTipViewLayoutParams() {
        if (mQrcodeInfoParent != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mQrcodeInfoParent.getLayoutParams();
            // The chained assignment gives the tip block equal left and right margins.
            layoutParams.leftMargin = layoutParams.rightMargin = (int) DimenUtils.getQrcodeInfoHorizontalMargin();
            layoutParams.bottomMargin = (int) DimenUtils.getQrcodeInfoBottomMargin();
            mQrcodeInfoParent.setLayoutParams(layoutParams);
        }

        if (mTvEffectHint != null) {
            mTvEffectHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getQrcodeHintTextSize());
        }

        if (mTvPressHint != null) {
            // Press hint loses its bottom margin, and both hints get the same pixel text size.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvPressHint.getLayoutParams();
            layoutParams.bottomMargin = 0;
            mTvPressHint.setLayoutParams(layoutParams);
            mTvPressHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getQrcodeHintTextSize());
        }
    }

    private void updateRootViewLayoutParams() {
        // A null root is reported through AssertUtil, and no width is applied.
        if (mRootView == null) {
            AssertUtil.fail();
            return;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mRootView.getLayoutParams();
        // On a pad device, the width comes from the "poster_config" dictionary key
        // "poster_pad_width", with 375dp as the default (1125px at density 3). Other devices use
        // DimenUtils.getContentWidth().
        layoutParams.width = PosterHelper.isPadDevice() ?
                AguaManagerImpl.getInstance().getDictValue("poster_config",
                        "poster_pad_width", ResHelper.dpToPxInt(375)) : DimenUtils.getContentWidth();

        // Centers the root horizontally inside this view whatever width was chosen.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mRootView.setLayoutParams(layoutParams);
    }

    private void updateTopBgLayoutParams() {
        if (mIvTopBg != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvTopBg.getLayoutParams();
            // Only the height is set; the width is left as the layout defines it.
            layoutParams.height = (int) DimenUtils.getTopBgHeight();
            mIvTopBg.setLayoutParams(layoutParams);
        }
    }

    public void updateTitleLayoutParams() {
        if (mTvTitle != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTvTitle.getLayoutParams();
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getTitleTextSize());
            layoutParams.topMargin = (int) DimenUtils.getTitleTopMargin();
            layoutParams.leftMargin = (int) DimenUtils.getTextLeftMargin();
            // The right margin reuses the left text margin, so the title is inset equally on both
            // sides.
            layoutParams.rightMargin = (int) DimenUtils.getTextLeftMargin();

            // without a description the title takes the bottom spacing
            if (StringUtils5.isEmpty(PosterShareUtils.getAuthorDescription(mPosterShareInfo))) {
                layoutParams.bottomMargin = (int) DimenUtils.getTextBottomMargin();
            }

            // When a description exists, the title keeps its inflated bottom margin, and the
            // description carries getTextBottomMargin through updateDescLayoutParams.
            mTvTitle.setLayoutParams(layoutParams);
        }
    }
}
