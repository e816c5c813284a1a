/*
 * Builds and fills the default share poster. A root layout is inflated into this view, its child
 * views are looked up, then data from the inherited mPosterShareInfo is pushed into them and their
 * sizes and margins are rescaled through DimenUtils. initView must run before loadViewData,
 * because every load and update method reads the view fields that initView's three steps assign.
 * Inside loadViewData the data loads run first and the layout pass last, since several update
 * methods skip views that the loads have just set to GONE. Getter overrides hand the root,
 * capture, middle, bottom and top background views back to the base poster class.
 */
package com.calteno.open.poster.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.CircleImageView;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.framework.util.QrCodeUtil;

import unnamed.AguaManagerImpl;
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
 * 默认海报视图
 */
public class DefaultPosterView extends AbsPosterView {
    /**
     * Static hook read at the start of each method except the constructor; when
     * AndroidInstantRuntime.support accepts it for that method's key, the call is forwarded to
     * ipc$dispatch with this and the arguments, and the body below it is skipped.
     */
    private static transient IpChange $ipChange;
    
    private static final String TAG = "DefaultPosterView";
    
    // 顶部背景
    private ImageView mIvTopBg;
    // 标题
    private FrameLayout mTitleFrameLayout;
    // 封面
    public RatioImageView mIvCover;
    /**
     * Shows the built share text, but only while the plain share title is non-empty (see
     * loadTitle).
     */
    private TextView mTvTitle;
    // publish_info
    private LinearLayout mPublishInfoLinearLayout;
    /**
     * Author avatar; its visibility follows whether the avatar URL is blank, and
     * updateAuthorLayoutParams makes it square.
     */
    private CircleImageView mIvAuthor;
    private TextView mTvAuthorName;
    private TextView mTvShowTime;
    
    // 底部视图
    private ConstraintLayout mBottomIncludeView;
    
    // bottom 其他
    private LinearLayout mQrcodeInfoParent;
    /**
     * Hidden as a whole by the QR error callback in loadQrCode; margins come from
     * updateQrcodeParentLayoutParams.
     */
    private LinearLayout mQrcodeLinearLayout;
    private ImageView mIvArrow;
    private ImageView mIvQrcode;
    /**
     * Receives posterSubtitle in loadQrcodeTipText and is hidden together with mTvPressHint when
     * both tip texts are blank.
     */
    private TextView mTvEffectHint;
    /**
     * Receives posterTag; its bottom margin is forced to 0 in updateQrcodeTipViewLayoutParams.
     */
    private TextView mTvPressHint;
    /**
     * Filled by loadBottomBg with either the remote image or a default drawable.
     */
    private ImageView mIvBottomBg;
    
    // 其他视图
    private LinearLayout mMiddleContentView;
    // 截图视图
    private FrameLayout mCaptureView;
    /**
     * Sized to a square of DimenUtils.getTopLogoSize() during the layout pass.
     */
    private ImageView mIvTopLogo;
    
    /**
     * Only the context is passed on; the child views are created later in initView.
     */
    public DefaultPosterView(@NonNull Context context) {
        super(context);
    }
    
    /**
     * 二维码信息最大宽
     */
    private int getQrCodeTipTextMaxWidth() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14857")) {
            return ((Integer) $ipChange.ipc$dispatch(
                    "14857",
                    new Object[]{this}))
                    .intValue();
        }
        // Width left for the QR tip text: the content width minus both middle margins, the QR
        // image, its left margin and one tip margin. For example, with content 375, middle margin
        // 16, QR size 50, QR left margin 12 and tip margin 8, the result is 375 - 32 - 50 - 12 - 8
        // = 273. The float result is truncated by the int cast.
        return (int) (DimenUtils.getContentWidth() - DimenUtils.getMiddleContentHorizontalMargin() * 2
                - DimenUtils.getQrCodeSize() - DimenUtils.getQrCodeLeftMargin()
                - DimenUtils.getQrCodeTipHorizontalMargin());
    }
    
    /**
     * 底部、标题、发布信息 include view
     */
    private void initIncludeView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14868")) {
            $ipChange.ipc$dispatch("14868", new Object[]{this});
            return;
        }
        // Without an inflated root there is nothing to search; initView calls initRootView before
        // this method so the root is normally present.
        if (mRootView == null) {
            return;
        }
        // Each include's children are looked up only if the include itself was found. A layout
        // without it leaves those fields null, which the update methods check before use.
        mBottomIncludeView = mRootView.findViewById(ViewIds3.include_default_bottom_view);
        if (mBottomIncludeView != null) {
            mIvQrcode = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_qrcode);
            mQrcodeInfoParent = mBottomIncludeView.findViewById(ViewIds3.qrcode_info_parent);
            mTvPressHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_press_hint);
            mTvEffectHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_effect_hint);
            mIvBottomBg = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_bg);
            mQrcodeLinearLayout = mBottomIncludeView.findViewById(ViewIds3.ll_bottom_qrcode);
            mIvArrow = mBottomIncludeView.findViewById(ViewIds3.iv_left_arrow);
            // The arrow drawable is replaced in code with icon_c_solid_left tinted by
            // common_white_50_color, so an image set in the layout XML does not survive.
            mIvArrow.setImageDrawable(
                    ResHelper.getColoredDrawable(DrawableResources2.icon_c_solid_left,
                            ColorResourceIds.common_white_50_color));
        }
        // The title include is a FrameLayout; updateTitleLayoutParams relies on this when it casts
        // the title text's params to FrameLayout.LayoutParams.
        mTitleFrameLayout = mRootView.findViewById(ViewIds3.include_default_title_view);
        if (mTitleFrameLayout != null) {
            mTvTitle = mTitleFrameLayout.findViewById(ViewIds3.tv_title_desc);
        }
        // The publish info include is a LinearLayout whose children get LinearLayout.LayoutParams
        // in updatePublishInfoLayoutParams and updateAuthorLayoutParams.
        mPublishInfoLinearLayout = mRootView.findViewById(ViewIds3.include_publish_info_view);
        if (mPublishInfoLinearLayout != null) {
            mIvAuthor = mPublishInfoLinearLayout.findViewById(ViewIds3.iv_author_icon);
            mTvShowTime = mPublishInfoLinearLayout.findViewById(ViewIds3.tv_show_time);
            mTvAuthorName = mPublishInfoLinearLayout.findViewById(ViewIds3.tv_author_info);
        }
    }
    
    private void initOtherView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14879")) {
            $ipChange.ipc$dispatch("14879", new Object[]{this});
            return;
        }
        if (mRootView == null) {
            return;
        }
        // The capture view is what getCaptureView returns to the base class.
        mCaptureView = mRootView.findViewById(ViewIds3.fl_capture_view);
        // The middle content is sized only while it is not GONE, in
        // updateMiddleContentViewLayoutParams.
        mMiddleContentView = mRootView.findViewById(ViewIds3.ll_middle_content);
        mIvTopLogo = mRootView.findViewById(ViewIds3.iv_top_logo);
        // The cover is a RatioImageView so loadCover can set its aspect ratio from the share info.
        mIvCover = mRootView.findViewById(ViewIds3.iv_cover);
        mIvTopBg = mRootView.findViewById(ViewIds3.iv_top_bg);
    }
    
    private void initRootView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14937")) {
            $ipChange.ipc$dispatch("14937", new Object[]{this});
            return;
        }
        // Inflating with this as parent but without attaching makes the inflater create layout
        // params for this container. updateRootViewLayoutParams later casts them to
        // FrameLayout.LayoutParams, and the cast here requires the layout's root element to be a
        // LinearLayout.
        mRootView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(LayoutRes5.poster_default_whole_view_layout, this,
                        false);
        // 默认不可见
        mRootView.setAlpha(0);
        // Alpha 0 keeps the root measured and laid out, unlike GONE, while it stays fully
        // transparent.
        this.addView(mRootView);
    }
    
    private void loadPublishInfo() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15209")) {
            $ipChange.ipc$dispatch("15209", new Object[]{this});
            return;
        }
        // All three values are read from the shared mPosterShareInfo, so loadViewData must only
        // run after the base class has set it.
        String logoUrl = PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo);
        String authorName = PosterShareUtils.getAuthorName(mPosterShareInfo);
        String showTime = PosterShareUtils.formatShareTime(mPosterShareInfo);
        // An empty author name or time removes the view (GONE) so it takes no space. This also
        // makes updatePublishInfoLayoutParams skip its text sizing.
        if (StringUtils5.isEmpty(authorName)) {
            PosterHelper.setVisibilityIfChanged(mTvAuthorName, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvAuthorName, View.VISIBLE);
            mTvAuthorName.setText(authorName);
        }
        if (StringUtils5.isEmpty(showTime)) {
            PosterHelper.setVisibilityIfChanged(mTvShowTime, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvShowTime, View.VISIBLE);
            mTvShowTime.setText(showTime);
        }
        // The avatar is shown only for a non-blank URL, so a whitespace-only URL hides it.
        // loadImageUrl is still called on the next line in either case.
        PosterHelper.setVisibilityIfChanged(mIvAuthor, !StringUtils5.isBlank(logoUrl) ? View.VISIBLE : View.GONE);
        PosterHelper.loadImageUrl(logoUrl, mIvAuthor);
    }
    
    private void loadQrCode() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15265")) {
            $ipChange.ipc$dispatch("15265", new Object[]{this});
            return;
        }
        String qrCodeUrl = PosterShareUtils.getShareUrl(mPosterShareInfo);
        // The QR bitmap is a 50dp square encoding the share URL. The lambda runs only when
        // QrCodeUtil reports an error: it logs event "4004" with the message and hides the arrow,
        // both hint texts and the QR row.
        Bitmap bitmap = QrCodeUtil
                .createQrBitmap(qrCodeUrl, ResHelper.dp2px(50), ResHelper.dp2px(50),
                        errorMsg -> {
                            // track
                            PosterTracker.logPosterClick("4004", errorMsg);
                            // 隐藏视图
                            PosterHelper.setVisibilityIfChanged(mIvArrow, View.GONE);
                            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
                            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
                            PosterHelper.setVisibilityIfChanged(mQrcodeLinearLayout, View.GONE);
                        });
        // The returned bitmap is set unconditionally, after any error callback has already hidden
        // the surrounding views.
        mIvQrcode.setImageBitmap(bitmap);
    }
    
    private void loadQrcodeTipText() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15308")) {
            $ipChange.ipc$dispatch("15308", new Object[]{this});
            return;
        }
        String tagText = mPosterShareInfo.posterTag;
        String subtitleText = mPosterShareInfo.posterSubtitle;
        // Both hints are hidden only when tag and subtitle are both blank. If just one is blank,
        // both views stay as they are and the blank one is given its empty text.
        if (StringUtils5.isBlank(tagText) && StringUtils5.isBlank(subtitleText)) {
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            return;
        }
        mTvPressHint.setText(tagText);
        mTvEffectHint.setText(subtitleText);
    }
    
    private void updateBottomBgLayoutParmas() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15554")) {
            $ipChange.ipc$dispatch("15554", new Object[]{this});
            return;
        }
        if (mBottomIncludeView != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBottomIncludeView
                    .getLayoutParams();
            // Height comes from DimenUtils; the cast to LinearLayout.LayoutParams requires the
            // bottom include to sit directly in a LinearLayout.
            layoutParams.height = (int) DimenUtils.getBottomViewHeight();
            // 修正位置偏移量
            layoutParams.topMargin += getBottomViewMarginTopOffset();
            mBottomIncludeView.setLayoutParams(layoutParams);
        }
    }
    
    private void updateChildViewLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15611")) {
            $ipChange.ipc$dispatch("15611", new Object[]{this});
            return;
        }
        // The root is sized first, then the logo and each region from top to bottom. Every step
        // reads its size from DimenUtils and none reads another view's new params.
        updateRootViewLayoutParams();
        PosterHelper.setLayoutSize(mIvTopLogo, (int) DimenUtils.getTopLogoSize(), (int) DimenUtils.getTopLogoSize());
        updateMiddleContentViewLayoutParams();
        updateCoverViewLayoutParams();
        updateTopBgLayoutParams();
        updateBottomBgLayoutParmas();
        updateTitleLayoutParams();
        updateArrowLayoutParams();
        updateIvQrcodeLayoutParams();
        updateQrcodeParentLayoutParams();
        updateQrcodeTipViewLayoutParams();
        updateAuthorLayoutParams();
        updateTitleParentLayoutParams();
        updatePublishInfoLayoutParams();
    }
    
    private void updateMiddleContentViewLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15731")) {
            $ipChange.ipc$dispatch("15731", new Object[]{this});
            return;
        }
        // A GONE middle section is left untouched. Its params are cast to
        // FrameLayout.LayoutParams, so its parent must be a FrameLayout.
        if (mMiddleContentView != null && mMiddleContentView.getVisibility() != View.GONE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mMiddleContentView
                    .getLayoutParams();
            layoutParams.topMargin = (int) DimenUtils.getMiddleContentTopMargin();
            layoutParams.leftMargin = (int) DimenUtils.getMiddleContentHorizontalMargin();
            layoutParams.rightMargin = (int) DimenUtils.getMiddleContentHorizontalMargin();
            mMiddleContentView.setLayoutParams(layoutParams);
        }
    }
    
    private void updatePublishInfoLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15877")) {
            $ipChange.ipc$dispatch("15877", new Object[]{this});
            return;
        }
        if (mPublishInfoLinearLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPublishInfoLinearLayout
                    .getLayoutParams();
            // Margins are applied even when both text children are GONE; only the texts themselves
            // are skipped.
            layoutParams.leftMargin = (int) DimenUtils.getPublishInfoLeftMargin();
            layoutParams.bottomMargin = (int) DimenUtils.getPublishInfoBottomMargin();
            mPublishInfoLinearLayout.setLayoutParams(layoutParams);
            // Visibility was set by loadPublishInfo, which is why this pass must run after it; a
            // GONE name keeps its old margin and text size.
            if (mTvAuthorName != null && mTvAuthorName.getVisibility() != View.GONE) {
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvAuthorName
                        .getLayoutParams();
                layoutParams1.rightMargin = (int) DimenUtils.getAuthorRightMargin();
                // COMPLEX_UNIT_PX is used because DimenUtils already returns scaled pixel values,
                // so no second sp conversion is applied.
                mTvAuthorName.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        DimenUtils.getPublishInfoTextSize());
                mTvAuthorName.setLayoutParams(layoutParams1);
            }
            if (mTvShowTime != null && mTvShowTime.getVisibility() != View.GONE) {
                // The time's params are read and set back unchanged; only its text size is scaled.
                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mTvShowTime
                        .getLayoutParams();
                mTvShowTime.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        DimenUtils.getPublishInfoTextSize());
                mTvShowTime.setLayoutParams(layoutParams1);
            }
        }
    }
    
    /**
     * 根布局
     */
    private void updateRootViewLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "16181")) {
            $ipChange.ipc$dispatch("16181", new Object[]{this});
            return;
        }
        if (mRootView == null) {
            // A missing root means initView has not run; the assertion reports it and the method
            // returns without touching any params.
            AssertUtil.fail();
            return;
        }
        ViewGroup.LayoutParams rootLayoutParams = mRootView.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayoutParams;
        // On a pad device the width is read from the "poster_config" dictionary key
        // "poster_pad_width", falling back to dp2px(375) when no value is configured. Otherwise
        // the phone content width from DimenUtils is used.
        layoutParams.width =
                PosterHelper.isPadDevice() ? AguaManagerImpl.getInstance().getDictValue("poster_config",
                        "poster_pad_width",
                        Integer.valueOf(ResHelper.dp2px(375)))
                .intValue() : DimenUtils.getContentWidth();
        // Centering keeps a narrower pad-width poster in the middle of a wider container.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mRootView.setLayoutParams(layoutParams);
    }
    
    private void updateTopBgLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "16287")) {
            $ipChange.ipc$dispatch("16287", new Object[]{this});
            return;
        }
        if (mIvTopBg != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvTopBg
                    .getLayoutParams();
            // Only the height is scaled here; the width stays as the layout defines it.
            layoutParams.height = (int) DimenUtils.getTopBgHeight();
            mIvTopBg.setLayoutParams(layoutParams);
        }
    }
    
    // touch event
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14445")) {
            return ((Boolean) $ipChange.ipc$dispatch(
                    "14445",
                    new Object[]{this, ev}))
                    .booleanValue();
        }
        // Touch handling is passed straight to the superclass with no extra interception.
        return super.dispatchTouchEvent(ev);
    }
    
    @Override
    public ViewGroup getBottomView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14546")) {
            return (ViewGroup) $ipChange
                    .ipc$dispatch("14546", new Object[]{this});
        }
        // This is null when the bottom include was not found in initIncludeView.
        return mBottomIncludeView;
    }
    
    @Override
    public int getBottomViewMarginTopOffset() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14603")) {
            return ((Integer) $ipChange.ipc$dispatch(
                    "14603",
                    new Object[]{this}))
                    .intValue();
        }
        // The offset is a negative scaled 3dp, so adding it to a top margin moves the bottom
        // section up over the view above it.
        return DimenUtils.scaleDp(-3);
    }
    
    @Override
    public View getCaptureView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14723")) {
            return (View) $ipChange.ipc$dispatch("14723", new Object[]{this});
        }
        // This is the view the base class can capture; it is null until initView has run.
        return mCaptureView;
    }
    
    @Override
    public ViewGroup getCurRootView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14757")) {
            return (ViewGroup) $ipChange
                    .ipc$dispatch("14757", new Object[]{this});
        }
        return mRootView;
    }
    
    @Override
    public LinearLayout getMiddleContentView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14779")) {
            return (LinearLayout) $ipChange
                    .ipc$dispatch("14779", new Object[]{this});
        }
        return mMiddleContentView;
    }
    
    /**
     * 获取发布的内容最大宽
     */
    public int getPublishInfoNameMaxWidth() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14810")) {
            return ((Integer) $ipChange.ipc$dispatch(
                    "14810",
                    new Object[]{this}))
                    .intValue();
        }
        // 减去左右的边距、
        // 右侧的时间距离
        // logo
        return (int) (DimenUtils.getContentWidth() - DimenUtils.getMiddleContentHorizontalMargin() * 2
                - DimenUtils.getPublishInfoLeftMargin() * 2
                - ResHelper.dp2px(140) * DimenUtils
                .getScaleRatio()
                - (StringUtils5.isEmpty(
                PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo)) ? 0 : (int) DimenUtils
                .getAuthorIconSize()));
    }
    
    @Override
    public View getToBgView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14861")) {
            return (View) $ipChange.ipc$dispatch("14861", new Object[]{this});
        }
        return mIvTopBg;
    }
    
    @Override
    public void initView() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "14972")) {
            $ipChange.ipc$dispatch("14972", new Object[]{this});
            return;
        }
        // The order matters: both lookups search mRootView, which only initRootView assigns.
        initRootView();
        initIncludeView();
        initOtherView();
    }
    
    public void loadBottomBg() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15049")) {
            $ipChange.ipc$dispatch("15049", new Object[]{this});
            return;
        }
        // A null background view means initIncludeView found no bottom include; the failure is
        // reported and nothing is loaded.
        if (mIvBottomBg == null) {
            AssertUtil.fail();
            return;
        }
        String bgUrl = PosterShareUtils.getBottomBgImageUrl(mPosterShareInfo);
        // An empty URL falls back to a default drawable set at once; otherwise PosterHelper loads
        // the remote image.
        if (StringUtils5.isEmpty(bgUrl)) {
            Drawable bottomBg = PosterHelper.getDefaultBottomBackground();
            mIvBottomBg.setImageDrawable(bottomBg);
        } else {
            PosterHelper.loadImageUrl(bgUrl, mIvBottomBg);
        }
    }
    
    public void loadCover() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15154")) {
            $ipChange.ipc$dispatch("15154", new Object[]{this});
            return;
        }
        if (mIvCover == null) {
            AssertUtil.fail();
            return;
        }
        String coverUrl = PosterShareUtils.getCoverImageUrl(mPosterShareInfo);
        // The ratio is applied before the visibility check, so even a hidden cover carries the
        // share info's ratio.
        mIvCover.setRatio(PosterShareUtils.getCoverAspectRatio(mPosterShareInfo));
        // ratio == 0 不展示cover
        if (StringUtils5.isEmpty(coverUrl)
                || PosterShareUtils.getCoverAspectRatio(mPosterShareInfo) == 0) {
            // 隐藏
            PosterHelper.setVisibilityIfChanged(mIvCover, View.GONE);
        } else {
            // The cover is shown only when it has both a URL and a non-zero ratio. Either one
            // missing hides it, and the layout pass then skips its margins.
            PosterHelper.setVisibilityIfChanged(mIvCover, View.VISIBLE);
            PosterHelper.loadImageUrl(coverUrl, mIvCover);
        }
    }
    
    public void loadTitle() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15319")) {
            $ipChange.ipc$dispatch("15319", new Object[]{this});
            return;
        }
        SpannableStringBuilder title = PosterShareUtils.buildShareText(mPosterShareInfo);
        // The spannable is built in every case, but visibility depends only on the raw share
        // title. An empty title hides the view even if the built text would carry other content.
        if (StringUtils5.isEmpty(PosterShareUtils.getShareTitle(mPosterShareInfo))) {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.VISIBLE);
            mTvTitle.setText(title);
        }
    }
    
    public void loadTopBg() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15365")) {
            $ipChange.ipc$dispatch("15365", new Object[]{this});
            return;
        }
        if (mIvTopBg == null) {
            // This reports the uninitialised top background before any data lookup is made.
            AssertUtil.failWith("mIvTopBg 没有初始化");
            return;
        }
        String topBgUrl = PosterShareUtils.getTopBgImageUrl(mPosterShareInfo);
        if (StringUtils5.isEmpty(topBgUrl)) {
            // Unlike the bottom fallback, the default top background is chosen from the share
            // info.
            Drawable topBg = PosterHelper.getPosterTopBackground(mPosterShareInfo);
            mIvTopBg.setImageDrawable(topBg);
        } else {
            PosterHelper.loadImageUrl(topBgUrl, mIvTopBg);
        }
    }
    
    @Override
    public void loadViewData() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15415")) {
            $ipChange.ipc$dispatch("15415", new Object[]{this});
            return;
        }
        // The QR is loaded before the tip text so both may hide the hint views. The layout pass
        // comes last because updateMiddleContentViewLayoutParams, updatePublishInfoLayoutParams
        // and updateCoverViewLayoutParams all skip views the loads set to GONE.
        loadQrCode();
        loadQrcodeTipText();
        loadCover();
        loadTopBg();
        loadBottomBg();
        loadPublishInfo();
        loadTitle();
        updateChildViewLayoutParams();
    }
    
    public void updateArrowLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15426")) {
            $ipChange.ipc$dispatch("15426", new Object[]{this});
            return;
        }
        if (mIvArrow != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvArrow
                    .getLayoutParams();
            // The arrow's bottom margin is forced to 0, overriding any value from the layout XML.
            layoutParams.bottomMargin = 0;
            mIvArrow.setLayoutParams(layoutParams);
        }
    }
    
    public void updateAuthorLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15512")) {
            $ipChange.ipc$dispatch("15512", new Object[]{this});
            return;
        }
        if (mIvAuthor != null) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mIvAuthor.getLayoutParams();
            // The avatar is forced square; the same size is subtracted in
            // getPublishInfoNameMaxWidth when an avatar URL exists.
            layoutParams.width = ((int) DimenUtils.getAuthorIconSize());
            layoutParams.height = ((int) DimenUtils.getAuthorIconSize());
            layoutParams.rightMargin = (int) DimenUtils.getAuthorRightMargin();
            mIvAuthor.setLayoutParams(layoutParams);
        }
    }
    
    public void updateCoverViewLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15667")) {
            $ipChange.ipc$dispatch("15667", new Object[]{this});
            return;
        }
        // Only a visible cover is given margins, so loadCover must already have decided its
        // visibility.
        if (mIvCover != null && mIvCover.getVisibility() != View.GONE) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvCover
                    .getLayoutParams();
            layoutParams.leftMargin = (int) DimenUtils.getCoverHorizontalMargin();
            layoutParams.rightMargin = (int) DimenUtils.getCoverHorizontalMargin();
            layoutParams.topMargin = (int) DimenUtils.getCoverTopMargin();
        }
    }
    
    public void updateIvQrcodeLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15712")) {
            $ipChange.ipc$dispatch("15712", new Object[]{this});
            return;
        }
        if (mIvQrcode != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvQrcode
                    .getLayoutParams();
            // The QR view is made a square of the scaled QR size, which getQrCodeTipTextMaxWidth
            // also subtracts.
            layoutParams.height = (int) DimenUtils.getQrCodeSize();
            layoutParams.width = (int) DimenUtils.getQrCodeSize();
            mIvQrcode.setLayoutParams(layoutParams);
        }
    }
    
    public void updateQrcodeParentLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "15981")) {
            $ipChange.ipc$dispatch("15981", new Object[]{this});
            return;
        }
        if (mQrcodeLinearLayout != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) mQrcodeLinearLayout
                            .getLayoutParams();
            // These casts need the QR row and the tip container to be direct children of the
            // ConstraintLayout bottom include.
            layoutParams.leftMargin = ((int) DimenUtils.getQrCodeLeftMargin());
            layoutParams.bottomMargin = ((int) DimenUtils.getQrCodeBottomMargin());
        }
    }
    
    public void updateQrcodeTipViewLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "16093")) {
            $ipChange.ipc$dispatch("16093", new Object[]{this});
            return;
        }
        if (mQrcodeInfoParent != null) {
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) mQrcodeInfoParent
                            .getLayoutParams();
            // left and right
            layoutParams.leftMargin = (layoutParams.rightMargin = (int) DimenUtils
                    .getQrCodeTipHorizontalMargin());
            // Left and right margins were both set above to the tip horizontal margin; the bottom
            // margin is scaled separately.
            layoutParams.bottomMargin = (int) DimenUtils.getQrCodeTipBottomMargin();
            mQrcodeInfoParent.setLayoutParams(layoutParams);
        }
        // Both hint texts use the same scaled pixel size, applied whether or not they are visible.
        if (mTvEffectHint != null) {
            mTvEffectHint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DimenUtils.getQrCodeTipTextSize());
        }
        // layout
        if (mTvPressHint != null) {
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) mTvPressHint
                            .getLayoutParams();
            // The press hint's bottom margin is forced to 0 so the two hints sit with no gap below
            // the first.
            layoutParams.bottomMargin = 0;
            mTvPressHint.setLayoutParams(layoutParams);
            // size
            mTvPressHint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DimenUtils.getQrCodeTipTextSize());
        }
    }
    
    public void updateTitleLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "16223")) {
            $ipChange.ipc$dispatch("16223", new Object[]{this});
            return;
        }
        if (mTvTitle != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTvTitle
                    .getLayoutParams();
            // Only the text size changes; the params are set back as they were read.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    DimenUtils.getTitleTextSize());
            mTvTitle.setLayoutParams(layoutParams);
        }
    }
    
    public void updateTitleParentLayoutParams() {
        IpChange $ipChange = DefaultPosterView.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "16272")) {
            $ipChange.ipc$dispatch("16272", new Object[]{this});
            return;
        }
        if (mTitleFrameLayout != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTitleFrameLayout
                    .getLayoutParams();
            if (StringUtils5
                    .isEmpty(PosterShareUtils.getCoverImageUrl(mPosterShareInfo))) {
                // The top margin is chosen only by whether the cover URL is empty, matching the
                // first of the two checks in loadCover.
                layoutParams.topMargin = (int) DimenUtils.getTitleTopMarginWithoutCover();
            } else {
                layoutParams.topMargin = (int) DimenUtils.getTitleTopMarginWithCover();
            }
            // Left, right and bottom margins come from DimenUtils in every case, so only the top
            // margin depends on the cover.
            layoutParams.leftMargin = (int) DimenUtils.getTitleLeftMargin();
            layoutParams.rightMargin = (int) DimenUtils.getTitleRightMargin();
            layoutParams.bottomMargin = (int) DimenUtils.getTitleBottomMargin();
            mTitleFrameLayout.setLayoutParams(layoutParams);
        }
    }
    
}
