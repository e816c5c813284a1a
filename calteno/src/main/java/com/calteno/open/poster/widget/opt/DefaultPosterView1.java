/*
 * Builds one poster layout and fills it from the share data held in the inherited
 * mPosterShareInfo. The constructor inflates the layout into the inherited mRootView, which starts
 * fully transparent, and caches child views from the bottom, title and publish-info sections.
 * loadViewData then runs in a fixed order: it generates the QR code, sets the hint text, cover,
 * top and bottom backgrounds, logo, author info and title, and finally resizes margins, sizes and
 * text through DimenUtils. Several resize steps skip views that are GONE, so they depend on the
 * visibility the load steps chose. The getters hand the capture area, root, middle content, top
 * background and bottom section to the base class.
 */
package com.calteno.open.poster.widget.opt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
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

import unnamed.ColorResourceIds;
import unnamed.PosterTracker;
import unnamed.DrawableResources2;
import unnamed.ViewIds3;
import unnamed.PosterShareUtils;
import unnamed.PosterHelper;
import unnamed.LayoutRes5;
import unnamed.DimenUtils;
import unnamed.DisplayUtils3;
import unnamed.StringUtils5;
import unnamed.ResHelper;

/**
 * 默认海报样式 1
 *
 */
public class DefaultPosterView1 extends AbsPosterView1 {
    private static final String TAG = "DefaultPosterView_1";
    /**
     * Every method first asks AndroidInstantRuntime.support whether its key string is handled; if
     * it is, the call and its arguments go to this object's ipc$dispatch, whose result is
     * returned, and the local body never runs.
     */
    private static transient IpChange $ipChange;

    /**
     * 封面
     */
    public RatioImageView mIvCover;
    /**
     * Exposed through getCaptureView and looked up from the whole root in initOtherView.
     */
    private ConstraintLayout mCaptureView;  //截图区域的 viewGroup
    private ImageView mIvTopLogo;
    private ImageView mIvTopBg;

    /**
     * Its top and side margins are reset in updateMiddleContentViewLayoutParams, and only while it
     * is not GONE.
     */
    private LinearLayout mMiddleContentView;
    /**
     * Parent of the QR code, both hint texts, the arrow and the bottom background; child lookups
     * in initIncludeView are scoped to it, and getBottomView returns it.
     */
    private ConstraintLayout mBottomIncludeView;
    private ImageView mIvBottomBg;
    private TextView mTvPressHint;
    private TextView mTvEffectHint;
    private ImageView mIvQrcode;
    private ImageView mIvArrow;
    /**
     * Hidden together with the arrow and both hints when QR generation reports a failure.
     */
    private LinearLayout mQrcodeLinearLayout;
    /**
     * Receives equal left and right tip margins plus a bottom margin in
     * updateQrcodeTipViewLayoutParams.
     */
    private LinearLayout mQrcodeInfoParent;
    private FrameLayout mTitleFrameLayout;
    private TextView mTvTitle;
    private TextView mTvAuthorName;
    private TextView mTvShowTime;
    private CircleImageView mIvAuthor;
    private LinearLayout mPublishInfoLinearLayout;

    /**
     * Views are inflated and looked up here, but nothing is filled with data until loadViewData is
     * called.
     */
    public DefaultPosterView1(@NonNull Context context) {
        super(context);
        initView1();
    }

    /**
     * 获取二维码提示文本的最大宽度
     */
    private int getQrCodeTipTextMaxWidth() {
        // Gives the width left for the tip text beside the QR code: content width minus two
        // middle-content margins, the QR size, the QR left margin and one tip margin. For
        // instance, 1000 - (40*2 + 150 + 30 + 20) = 720.
        if (AndroidInstantRuntime.support($ipChange, "19592")) {
            return (int) $ipChange.ipc$dispatch("19592", new Object[]{this});
        }

        // 卡片宽度减去两侧内边距、二维码宽度、二维码左边距及提示区边距
        float totalOffset = DimenUtils.getMiddleContentHorizontalMargin() * 2
                + DimenUtils.getQrCodeSize()
                + DimenUtils.getQrCodeLeftMargin()
                + DimenUtils.getQrCodeTipHorizontalMargin();

        // The float difference is truncated toward zero by the cast, and the result goes negative
        // if the offsets exceed the content width.
        int maxWidth = (int) (DimenUtils.getContentWidth() - totalOffset);
        return maxWidth;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (AndroidInstantRuntime.support($ipChange, "19138")) {
            return (boolean) $ipChange.ipc$dispatch("19138", new Object[]{this, ev});
        }
        // Adds nothing beyond the dispatch check; touch handling is entirely the superclass's.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Space left for the author name in the publish row. The avatar width is subtracted only when
     * the avatar URL is non-empty, so a post without an avatar gives the name more room.
     */
    public int getPublishInfoNameMaxWidth() {
        if (AndroidInstantRuntime.support($ipChange, "19517")) {
            return (int) $ipChange.ipc$dispatch("19517", new Object[]{this});
        }

        int avatarImgWidth = 0;

        if (!StringUtils5.isEmpty(PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo))) {
            avatarImgWidth = (int) DimenUtils.getAuthorIconSize();
        }

        // A fixed 140dp is reserved and scaled by getScaleRatio. Example: width 1000, margin 40*2,
        // publish left margin 20*2, dp2px(140)=420 at ratio 1.0, avatar 60 gives 1000-80-40-420-60
        // = 400.
        int nameMaxWidth = (int) (DimenUtils.getContentWidth()
                - DimenUtils.getMiddleContentHorizontalMargin() * 2
                - DimenUtils.getPublishInfoLeftMargin() * 2
                - ResHelper.dp2px(140) * DimenUtils.getScaleRatio()
                - avatarImgWidth);

        return nameMaxWidth;
    }

    public void initView1() {
        if (AndroidInstantRuntime.support($ipChange, "19811")) {
            $ipChange.ipc$dispatch("19811", new Object[]{this});
            return;
        }
        // The root must be inflated first, since both lookup steps return early when mRootView is
        // null.
        initRootView();
        initIncludeView();
        initOtherView();
    }

    private void initRootView() {
        if (AndroidInstantRuntime.support($ipChange, "19787")) {
            $ipChange.ipc$dispatch("19787", new Object[]{this});
            return;
        }
        // Inflated with attachToRoot false and added explicitly; the cast requires the layout's
        // root element to be a LinearLayout. Alpha is set to 0, and nothing in this class raises
        // it.
        mRootView = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(LayoutRes5.poster_default_whole_view_layout_1, this, false);
        mRootView.setAlpha(0f);
        addView(mRootView);
    }

    private void initIncludeView() {
        if (AndroidInstantRuntime.support($ipChange, "19661")) {
            $ipChange.ipc$dispatch("19661", new Object[]{this});
            return;
        }
        if (mRootView == null) {
            return;
        }
        // Looking children up inside the include keeps the ids resolved within that subtree; each
        // field stays null if the include is absent.
        mBottomIncludeView = (ConstraintLayout) mRootView.findViewById(ViewIds3.include_default_bottom_view);
        if (mBottomIncludeView != null) {
            mIvQrcode = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_qrcode);
            mQrcodeInfoParent = mBottomIncludeView.findViewById(ViewIds3.qrcode_info_parent);
            mTvPressHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_press_hint);
            mTvEffectHint = mBottomIncludeView.findViewById(ViewIds3.tv_qrcode_effect_hint);
            mIvBottomBg = mBottomIncludeView.findViewById(ViewIds3.iv_bottom_bg);
            mQrcodeLinearLayout = mBottomIncludeView.findViewById(ViewIds3.ll_bottom_qrcode);

            // The arrow gets a white-50 tinted left icon here; its result is used without a null
            // check, so the bottom include must contain this id.
            mIvArrow = mBottomIncludeView.findViewById(ViewIds3.iv_left_arrow);
            mIvArrow.setImageDrawable(ResHelper.getTintedDrawable(DrawableResources2.icon_c_solid_left, ColorResourceIds.common_white_50_color));

        }

        // The title and publish-info sections are optional in the same way: missing includes leave
        // their fields null, and the update methods check for that.
        mTitleFrameLayout = (FrameLayout) mRootView.findViewById(ViewIds3.include_default_title_view);
        if (mTitleFrameLayout != null) {
            mTvTitle = mTitleFrameLayout.findViewById(ViewIds3.tv_title_desc);
        }

        mPublishInfoLinearLayout = (LinearLayout) mRootView.findViewById(ViewIds3.include_publish_info_view);
        if (mPublishInfoLinearLayout != null) {
            mIvAuthor = mPublishInfoLinearLayout.findViewById(ViewIds3.iv_author_icon);
            mTvShowTime = mPublishInfoLinearLayout.findViewById(ViewIds3.tv_show_time);
            mTvAuthorName = mPublishInfoLinearLayout.findViewById(ViewIds3.tv_author_info);
        }
    }


    private void initOtherView() {
        if (AndroidInstantRuntime.support($ipChange, "19724")) {
            $ipChange.ipc$dispatch("19724", new Object[]{this});
            return;
        }
        if (mRootView == null) {
            return;
        }
        // These views are taken from the whole root rather than from an include.
        mCaptureView = (ConstraintLayout) mRootView.findViewById(ViewIds3.fl_capture_view);
        mMiddleContentView = (LinearLayout) mRootView.findViewById(ViewIds3.ll_middle_content);
        mIvTopLogo = (ImageView) mRootView.findViewById(ViewIds3.iv_top_logo);
        mIvCover = (RatioImageView) mRootView.findViewById(ViewIds3.iv_cover);
        mIvTopBg = (ImageView) mRootView.findViewById(ViewIds3.iv_top_bg);
    }


    @Override
    public void loadViewData() {
        if (AndroidInstantRuntime.support($ipChange, "20138")) {
            $ipChange.ipc$dispatch("20138", new Object[]{this});
            return;
        }
        // The QR code is set up before the hint text; loadQrcodeTipText only ever hides hints and
        // never shows them, so hints hidden by a QR failure stay hidden.
        loadQrCode();
        loadQrcodeTipText();

        loadCover();

        loadTopBg();

        // The logo is loaded from the share data through PosterHelper, with no null check on the
        // view here.
        PosterHelper.loadPosterImage(mIvTopLogo, mPosterShareInfo);

        loadBottomBg();

        loadPublishInfo();

        loadTitle();

        // Sizing runs last because the cover and middle-content steps, and the author and time
        // text, skip views that are GONE, so visibility must already be decided.
        updateChildViewLayoutParams();
    }

    @Override
    public ViewGroup getBottomView() {
        if (AndroidInstantRuntime.support($ipChange, "19220")) {
            return (ViewGroup) $ipChange.ipc$dispatch("19220", new Object[]{this});
        }
        return mBottomIncludeView;
    }

    @Override
    public int getBottomViewMarginTopOffset() {
        if (AndroidInstantRuntime.support($ipChange, "19314")) {
            return (int) $ipChange.ipc$dispatch("19314", new Object[]{this});
        }
        // A negative offset of 3 scaled dp; it is added to the bottom view's top margin and to the
        // spacer's bottom margin, so the bottom section overlaps the content above it slightly.
        return DimenUtils.scaleDp(-3);
    }

    @Override
    public View getCaptureView() {
        if (AndroidInstantRuntime.support($ipChange, "19330")) {
            return (View) $ipChange.ipc$dispatch("19330", new Object[]{this});
        }
        return mCaptureView;
    }

    @Override
    public ViewGroup getCurRootView() {
        if (AndroidInstantRuntime.support($ipChange, "19389")) {
            return (ViewGroup) $ipChange.ipc$dispatch("19389", new Object[]{this});
        }
        return mRootView;
    }

    @Override
    public LinearLayout getMiddleContentView() {
        if (AndroidInstantRuntime.support($ipChange, "19463")) {
            return (LinearLayout) $ipChange.ipc$dispatch("19463", new Object[]{this});
        }
        return mMiddleContentView;
    }

    @Override
    public View getToBgView() {
        if (AndroidInstantRuntime.support($ipChange, "19631")) {
            return (View) $ipChange.ipc$dispatch("19631", new Object[]{this});
        }
        return mIvTopBg;
    }

    public void loadBottomBg() {
        if (AndroidInstantRuntime.support($ipChange, "19862")) {
            $ipChange.ipc$dispatch("19862", new Object[]{this});
            return;
        }
        // A missing view is reported through AssertUtil, and the method then returns without
        // touching any image.
        if (mIvBottomBg == null) {
            AssertUtil.fail();
            return;
        }
        String bottomBgUrl = PosterShareUtils.getBottomBgImageUrl(mPosterShareInfo);
        // An empty URL falls back to the default bottom drawable; otherwise the image is loaded
        // from the URL.
        if (StringUtils5.isEmpty(bottomBgUrl)) {
            Drawable drawable = PosterHelper.getDefaultBottomBackground();
            mIvBottomBg.setImageDrawable(drawable);
        } else {
            PosterHelper.loadImageUrl(bottomBgUrl, mIvBottomBg);
        }
    }

    public void loadCover() {
        if (AndroidInstantRuntime.support($ipChange, "19927")) {
            $ipChange.ipc$dispatch("19927", new Object[]{this});
            return;
        }
        if (mIvCover == null) {
            AssertUtil.fail();
            return;
        }
        String url = PosterShareUtils.getCoverImageUrl(mPosterShareInfo);
        // The ratio is applied before the visibility check, so it is set even when the cover ends
        // up hidden.
        mIvCover.setRatio(PosterShareUtils.getCoverAspectRatio(mPosterShareInfo));

        // The cover is hidden when the URL is empty or the ratio is exactly 0; both conditions
        // must pass for it to load.
        if (StringUtils5.isEmpty(url) || PosterShareUtils.getCoverAspectRatio(mPosterShareInfo) == 0) {
            PosterHelper.setVisibilityIfChanged(mIvCover, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mIvCover, View.VISIBLE);
            PosterHelper.loadImageUrl(url, mIvCover);
        }
    }


    public void loadTopBg() {
        if (AndroidInstantRuntime.support($ipChange, "20116")) {
            $ipChange.ipc$dispatch("20116", new Object[]{this});
            return;
        }
        if (mIvTopBg == null) {
            AssertUtil.failWith("mIvTopBg \u6ca1\u6709\u521d\u59cb\u5316");
            return;
        }
        String topBgUrl = PosterShareUtils.getTopBgImageUrl(mPosterShareInfo);
        if (StringUtils5.isEmpty(topBgUrl)) {
            // Unlike the bottom fallback, the default top background is chosen from the share
            // data.
            Drawable drawable = PosterHelper.getPosterTopBackground(mPosterShareInfo);
            mIvTopBg.setImageDrawable(drawable);
        } else {
            PosterHelper.loadImageUrl(topBgUrl, mIvTopBg);
        }
    }

    public void loadTitle() {
        if (AndroidInstantRuntime.support($ipChange, "20073")) {
            $ipChange.ipc$dispatch("20073", new Object[]{this});
            return;
        }
        // The displayed text is built from the whole share info, but visibility depends on the
        // share title alone; mTvTitle is used unchecked, so the title include must exist.
        SpannableStringBuilder title = PosterShareUtils.buildShareText(mPosterShareInfo);
        if (StringUtils5.isEmpty(PosterShareUtils.getShareTitle(mPosterShareInfo))) {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.GONE);
        } else {
            PosterHelper.setVisibilityIfChanged(mTvTitle, View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    private void loadPublishInfo() {
        if (AndroidInstantRuntime.support($ipChange, "19958")) {
            $ipChange.ipc$dispatch("19958", new Object[]{this});
            return;
        }
        // Name, time and avatar are handled independently, so any of them can be hidden while the
        // others show.
        String avatarUrl = PosterShareUtils.getAuthorAvatarUrl(mPosterShareInfo);
        String authorName = PosterShareUtils.getAuthorName(mPosterShareInfo);
        String showTime = PosterShareUtils.formatShareTime(mPosterShareInfo);
        // Name and time use isEmpty, so whitespace-only text is still shown.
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
        // The avatar uses isBlank, so a whitespace-only URL hides it; the image load is requested
        // either way.
        PosterHelper.setVisibilityIfChanged(mIvAuthor, StringUtils5.isBlank(avatarUrl) ? View.GONE : View.VISIBLE);
        PosterHelper.loadImageUrl(avatarUrl, mIvAuthor);
    }

    private void loadQrCode() {
        if (AndroidInstantRuntime.support($ipChange, "20006")) {
            $ipChange.ipc$dispatch("20006", new Object[]{this});
            return;
        }
        // The same 50dp value is passed for both size arguments of createQrBitmap.
        String url = PosterShareUtils.getShareUrl(mPosterShareInfo);
        int qrCodeSizeFull = ResHelper.dp2px(50);
        int qrCodeTransWidth = ResHelper.dp2px(50);
        // 二维码生成失败时上报并隐藏二维码相关视图
        Bitmap bitmap = QrCodeUtil.createQrBitmap(url, qrCodeSizeFull, qrCodeTransWidth, msg -> {
            // On failure the message is logged under event code "4004", and the arrow, both hints
            // and the QR container are hidden; mIvQrcode still receives whatever bitmap is
            // returned.
            PosterTracker.logPosterClick("4004", msg);
            PosterHelper.setVisibilityIfChanged(mIvArrow, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mQrcodeLinearLayout, View.GONE);
        });
        mIvQrcode.setImageBitmap(bitmap);
    }

    private void loadQrcodeTipText() {
        if (AndroidInstantRuntime.support($ipChange, "20041")) {
            $ipChange.ipc$dispatch("20041", new Object[]{this});
            return;
        }
        // Fields are read directly, so mPosterShareInfo must be non-null here; the tag feeds the
        // press hint and the subtitle feeds the effect hint.
        String pressInfo = mPosterShareInfo.posterTag;
        String effectInfo = mPosterShareInfo.posterSubtitle;
        // Both hints are hidden only when both strings are blank; if only one is blank, both views
        // still get their text and keep their current visibility.
        if (StringUtils5.isBlank(pressInfo) && StringUtils5.isBlank(effectInfo)) {
            PosterHelper.setVisibilityIfChanged(mTvPressHint, View.GONE);
            PosterHelper.setVisibilityIfChanged(mTvEffectHint, View.GONE);
            return;
        }
        mTvPressHint.setText(pressInfo);
        mTvEffectHint.setText(effectInfo);
    }

    private void updateChildViewLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20291")) {
            $ipChange.ipc$dispatch("20291", new Object[]{this});
            return;
        }
        // Each step sizes its own view. Only the root step comes from outside this class.
        updateRootViewLayoutParams();
        // The logo is made square, with both sides equal to getTopLogoSize.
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
        if (AndroidInstantRuntime.support($ipChange, "20381")) {
            $ipChange.ipc$dispatch("20381", new Object[]{this});
            return;
        }
        // A hidden middle section keeps its XML margins, and the spacer is then left untouched
        // too.
        if (mMiddleContentView == null || mMiddleContentView.getVisibility() == View.GONE) {
            return;
        }
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mMiddleContentView.getLayoutParams();
        params.topMargin = (int) DimenUtils.getMiddleContentTopMargin();
        params.leftMargin = (int) DimenUtils.getMiddleContentHorizontalMargin();
        params.rightMargin = (int) DimenUtils.getMiddleContentHorizontalMargin();
        mMiddleContentView.setLayoutParams(params);
        View view = (View) mRootView.findViewById(ViewIds3.spacer);
        if (view != null) {
            ConstraintLayout.LayoutParams lParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            // Spacer bottom margin = dpToPx(138) * scale ratio + bottom offset. At density 3 and
            // ratio 1.0, with an offset of -9, that is 414 - 9 = 405.
            lParams.bottomMargin = (int) (DisplayUtils3.dpToPx(138) * DimenUtils.getScaleRatio() + getBottomViewMarginTopOffset());
            view.setLayoutParams(lParams);
        }
    }

    private void updatePublishInfoLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20422")) {
            $ipChange.ipc$dispatch("20422", new Object[]{this});
            return;
        }
        if (mPublishInfoLinearLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPublishInfoLinearLayout.getLayoutParams();
            params.leftMargin = (int) DimenUtils.getPublishInfoLeftMargin();
            params.bottomMargin = (int) DimenUtils.getPublishInfoBottomMargin();
            mPublishInfoLinearLayout.setLayoutParams(params);
            // The name and time are resized only while visible. COMPLEX_UNIT_PX makes the
            // DimenUtils value raw pixels with no further density scaling.
            if (mTvAuthorName != null && mTvAuthorName.getVisibility() != View.GONE) {
                LinearLayout.LayoutParams authorNameParams = (LinearLayout.LayoutParams) mTvAuthorName.getLayoutParams();
                authorNameParams.rightMargin = (int) DimenUtils.getAuthorRightMargin();
                mTvAuthorName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPublishInfoTextSize());
                mTvAuthorName.setLayoutParams(authorNameParams);
            }
            if (mTvShowTime != null && mTvShowTime.getVisibility() != View.GONE) {
                LinearLayout.LayoutParams timeParams = (LinearLayout.LayoutParams) mTvShowTime.getLayoutParams();
                mTvShowTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getPublishInfoTextSize());
                mTvShowTime.setLayoutParams(timeParams);
            }
        }
    }

    private void updateTopBgLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20642")) {
            $ipChange.ipc$dispatch("20642", new Object[]{this});
            return;
        }
        if (mIvTopBg != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvTopBg.getLayoutParams();
            // Only the height changes; the width and constraints come from the layout.
            params.height = (int) DimenUtils.getTopBgHeight();
            mIvTopBg.setLayoutParams(params);
        }
    }

    private void updateBottomBgLayoutParmas() {
        if (AndroidInstantRuntime.support($ipChange, "20243")) {
            $ipChange.ipc$dispatch("20243", new Object[]{this});
            return;
        }
        if (mBottomIncludeView != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBottomIncludeView.getLayoutParams();
            // The bottom section's height comes from DimenUtils.
            params.height = (int) DimenUtils.getBottomViewHeight();
            // The offset is added to the existing top margin instead of replacing it, so each call
            // shifts the bottom section up by the offset again.
            params.topMargin += getBottomViewMarginTopOffset();
            mBottomIncludeView.setLayoutParams(params);
        }
    }

    public void updateAuthorLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20184")) {
            $ipChange.ipc$dispatch("20184", new Object[]{this});
            return;
        }
        if (mIvAuthor != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvAuthor.getLayoutParams();
            // The avatar is square; its size matches the value getPublishInfoNameMaxWidth
            // subtracts when an avatar URL exists.
            params.width = (int) DimenUtils.getAuthorIconSize();
            params.height = (int) DimenUtils.getAuthorIconSize();
            params.rightMargin = (int) DimenUtils.getAuthorRightMargin();
            mIvAuthor.setLayoutParams(params);
        }
    }

    public void updateCoverViewLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20331")) {
            $ipChange.ipc$dispatch("20331", new Object[]{this});
            return;
        }
        // Skipped when loadCover hid the cover. Otherwise the margins are written into the view's
        // existing LayoutParams object.
        if (mIvCover == null || mIvCover.getVisibility() == View.GONE) {
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvCover.getLayoutParams();
        params.leftMargin = (int) DimenUtils.getCoverHorizontalMargin();
        params.rightMargin = (int) DimenUtils.getCoverHorizontalMargin();
        params.topMargin = (int) DimenUtils.getCoverTopMargin();
    }

    public void updateIvQrcodeLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20343")) {
            $ipChange.ipc$dispatch("20343", new Object[]{this});
            return;
        }
        if (mIvQrcode != null) {
            LinearLayout.LayoutParams qrcodeParams = (LinearLayout.LayoutParams) mIvQrcode.getLayoutParams();
            qrcodeParams.height = (int) DimenUtils.getQrCodeSize();
            qrcodeParams.width = (int) DimenUtils.getQrCodeSize();
            mIvQrcode.setLayoutParams(qrcodeParams);
        }
    }

    public void updateArrowLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20145")) {
            $ipChange.ipc$dispatch("20145", new Object[]{this});
            return;
        }
        if (mIvArrow != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvArrow.getLayoutParams();
            // Forces the arrow's bottom margin to 0, whatever the layout set.
            params.bottomMargin = 0;
            mIvArrow.setLayoutParams(params);
        }
    }

    public void updateQrcodeParentLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20479")) {
            $ipChange.ipc$dispatch("20479", new Object[]{this});
            return;
        }
        if (mQrcodeLinearLayout != null) {
            ConstraintLayout.LayoutParams qrcodeInfoParent = (ConstraintLayout.LayoutParams) mQrcodeLinearLayout.getLayoutParams();
            // These margins place the QR container relative to the bottom section.
            qrcodeInfoParent.leftMargin = (int) DimenUtils.getQrCodeLeftMargin();
            qrcodeInfoParent.bottomMargin = (int) DimenUtils.getQrCodeBottomMargin();
        }
    }

    public void updateQrcodeTipViewLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20528")) {
            $ipChange.ipc$dispatch("20528", new Object[]{this});
            return;
        }
        if (mQrcodeInfoParent != null) {
            ConstraintLayout.LayoutParams qrcodeInfoParent = (ConstraintLayout.LayoutParams) mQrcodeInfoParent.getLayoutParams();
            // The chained assignment gives the left and right margins the same value. The tip
            // margin and QR sizes here are the same terms getQrCodeTipTextMaxWidth subtracts.
            qrcodeInfoParent.rightMargin = qrcodeInfoParent.leftMargin = (int) DimenUtils.getQrCodeTipHorizontalMargin();
            qrcodeInfoParent.bottomMargin = (int) DimenUtils.getQrCodeTipBottomMargin();
            mQrcodeInfoParent.setLayoutParams(qrcodeInfoParent);
        }
        if (mTvEffectHint != null) {
            mTvEffectHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getQrCodeTipTextSize());
        }
        if (mTvPressHint != null) {
            LinearLayout.LayoutParams pressParams = (LinearLayout.LayoutParams) mTvPressHint.getLayoutParams();
            // The press hint's bottom margin is forced to 0, and both hints get the same pixel
            // text size.
            pressParams.bottomMargin = 0;
            mTvPressHint.setLayoutParams(pressParams);
            mTvPressHint.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getQrCodeTipTextSize());
        }
    }

    public void updateTitleLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20560")) {
            $ipChange.ipc$dispatch("20560", new Object[]{this});
            return;
        }
        if (mTvTitle != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mTvTitle.getLayoutParams();
            // The title text size is set in raw pixels; the existing params are reapplied
            // unchanged.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.getTitleTextSize());
            mTvTitle.setLayoutParams(params);
        }
    }

    public void updateTitleParentLayoutParams() {
        if (AndroidInstantRuntime.support($ipChange, "20604")) {
            $ipChange.ipc$dispatch("20604", new Object[]{this});
            return;
        }
        if (mTitleFrameLayout != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleFrameLayout.getLayoutParams();
            // The top margin depends only on whether the cover URL is empty: a separate margin is
            // used when there is no cover image above the title.
            if (StringUtils5.isEmpty(PosterShareUtils.getCoverImageUrl(mPosterShareInfo))) {
                params.topMargin = (int) DimenUtils.getTitleTopMarginWithoutCover();
            } else {
                params.topMargin = (int) DimenUtils.getTitleTopMargin();
            }
            params.leftMargin = (int) DimenUtils.getTitleLeftMargin();
            params.rightMargin = (int) DimenUtils.getTitleRightMargin();
            params.bottomMargin = (int) DimenUtils.getTitleBottomMargin();
            mTitleFrameLayout.setLayoutParams(params);
        }
    }

}
