/*
 * Shows one comment row in a live room: a round user avatar, the nickname, a formatted effect tip
 * and an effect icon. Each constructor sets the reserved widths and then calls initView. initView
 * reads the dark_style and landscape_mode attributes, inflates one of three layouts into this
 * view, and takes two ConstraintSet snapshots of the result: the layout as inflated, and a copy
 * with the effect container moved under the nickname. setData fills the texts and measures their
 * pixel width. If the text does not fit on one line, it applies the two-line set, and it switches
 * back when the text fits again. It then loads both images with Glide.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.ViewIds;
import unnamed.CommentBean;
import unnamed.LayoutResources;
import unnamed.StringResourceIds;
import unnamed.FadingStyleables;
import unnamed.ResHelper;

/**
 * 直播间抢占屏幕展示控件。
 */
public class LiveEffectCommentItemView extends ConstraintLayout {

    // 直播间重样式，白色背景下所需要的占位宽度（包括头像、文字名称和提示、占位特效icon）
    private final int mLightNonTextAreaWidth;
    // 直播间深样式，暗色背景下所需要的占位宽度（包括头像、文字名称和提示、占位特效icon）
    private final int mDarkNonTextAreaWidth;

    /**
     * Only assigned in initView; the constraint sets move this container by its view id, not
     * through this reference.
     */
    @Nullable
    private ViewGroup mEffectContainer;
    @Nullable
    private TextView mTvEffectName;
    @Nullable
    private ImageView mIvEffectIcon;

    @Nullable
    private TextView mTvNickName;
    @Nullable
    private ImageView mIvUserAvatar;

    /**
     * Tinted placeholder shown in the effect icon while Glide loads or when the load fails.
     */
    @Nullable
    private Drawable mEffectIconPlaceholder;

    @NonNull
    private final ConstraintSet mSingleLineLineConstraint;
    /**
     * Snapshot of the layout as inflated, reapplied when the text fits on one line again.
     */
    @NonNull
    private final ConstraintSet mSingleLineConstraintSet;
    /**
     * Same snapshot, except that the nickname is stretched to the parent's end and the effect
     * container sits on a second line below it.
     */
    @NonNull
    private final ConstraintSet mMultiLineConstraintSet;

    /**
     * Records which set is currently applied, so setData calls applyTo only on a change; false at
     * start because the inflated layout is the single-line one.
     */
    private boolean mIsMultiLineStyle;

    /**
     * Read from XML in initView; both flags stay false when no attributes are given, which selects
     * the light layout.
     */
    private boolean mIsLandscapeMode;
    private boolean mIsDarkStyle;

    public LiveEffectCommentItemView(@NonNull Context context) {
        super(context);
        mSingleLineLineConstraint = new ConstraintSet();
        mSingleLineConstraintSet = new ConstraintSet();
        mMultiLineConstraintSet = new ConstraintSet();
        mIsMultiLineStyle = false;

        mLightNonTextAreaWidth = ResHelper.dpToPxInt(106f); // 给抢占屏幕的控件预留宽度
        // setData picks this reserved width instead of the light one when mIsDarkStyle is set.
        mDarkNonTextAreaWidth = ResHelper.dpToPxInt(50f);
        // With null attrs, obtainStyledAttributes yields the defaults, so this constructor always
        // builds the light style.
        initView(context, null);
    }

    /**
     * Field setup repeats in all four constructors, so a change to the widths or sets has to be
     * made in each one.
     */
    public LiveEffectCommentItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mSingleLineLineConstraint = new ConstraintSet();
        mSingleLineConstraintSet = new ConstraintSet();
        mMultiLineConstraintSet = new ConstraintSet();
        mIsMultiLineStyle = false;

        mLightNonTextAreaWidth = ResHelper.dpToPxInt(106f); // 给抢占屏幕的控件预留宽度
        mDarkNonTextAreaWidth = ResHelper.dpToPxInt(50f);
        initView(context, attrs);
    }

    public LiveEffectCommentItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mSingleLineLineConstraint = new ConstraintSet();
        mSingleLineConstraintSet = new ConstraintSet();
        mMultiLineConstraintSet = new ConstraintSet();
        mIsMultiLineStyle = false;

        mLightNonTextAreaWidth = ResHelper.dpToPxInt(106f); // 给抢占屏幕的控件预留宽度
        mDarkNonTextAreaWidth = ResHelper.dpToPxInt(50f);
        initView(context, attrs);
    }

    public LiveEffectCommentItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mSingleLineLineConstraint = new ConstraintSet();
        mSingleLineConstraintSet = new ConstraintSet();
        mMultiLineConstraintSet = new ConstraintSet();
        mIsMultiLineStyle = false;

        mLightNonTextAreaWidth = ResHelper.dpToPxInt(106f); // 给抢占屏幕的控件预留宽度
        mDarkNonTextAreaWidth = ResHelper.dpToPxInt(50f);
        initView(context, attrs);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Attributes come from this view's XML tag; a missing attribute falls back to false.
        TypedArray a = context.obtainStyledAttributes(attrs, FadingStyleables.LiveEffectCommentItemView);
        mIsDarkStyle = a.getBoolean(FadingStyleables.LiveEffectCommentItemView_dark_style, false);
        mIsLandscapeMode = a.getBoolean(FadingStyleables.LiveEffectCommentItemView_landscape_mode, false);
        // The TypedArray has to be recycled once both flags are read.
        a.recycle();

        if (mIsDarkStyle) {
            int padding = ResHelper.dpToPxInt(8f);
            setPadding(padding, 0, padding, 0);
            // Landscape mode only selects a layout in the dark style; the light style inflates the
            // same layout whatever landscape_mode is.
            if (mIsLandscapeMode) {
                LayoutInflater.from(context).inflate(LayoutResources.live_effect_comment_item_landscape_dark, this, true);
            } else {
                LayoutInflater.from(context).inflate(LayoutResources.live_effect_comment_item_dark, this, true);
            }
        } else {
            int paddingLeft = ResHelper.dpToPxInt(16f);
            int paddingRight = ResHelper.dpToPxInt(22f);
            setPadding(paddingLeft, 0, paddingRight, 0);

            // attachToRoot is true, so the children become direct children of this
            // ConstraintLayout, which the clone calls below depend on.
            LayoutInflater.from(context).inflate(LayoutResources.live_effect_comment_item_light, this, true);
        }

        // Any of these ids missing from the inflated layout leaves the field null, and every later
        // use checks for null.
        mIvUserAvatar = findViewById(ViewIds.iv_user_avatar);
        mTvNickName = findViewById(ViewIds.tv_nick_name);

        mEffectContainer = findViewById(ViewIds.ll_effect_container);
        mTvEffectName = findViewById(ViewIds.tv_effect_name);
        mIvEffectIcon = findViewById(ViewIds.iv_effect_icon);

        // Cloning has to come after inflation so the sets capture the children's constraints;
        // cloning earlier would capture an empty layout.
        mSingleLineConstraintSet.clone(this);
        mMultiLineConstraintSet.clone(this);
        mMultiLineConstraintSet.clear(ViewIds.tv_nick_name, ConstraintSet.END); // 清除昵称的右链接
        // Pins the nickname's end to the parent so the first line can use the full width instead
        // of sharing it with the effect container.
        mMultiLineConstraintSet.connect(ViewIds.tv_nick_name, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);

        // 清空特效容器的左、上、下链接，并将其放到昵称下方
        mMultiLineConstraintSet.clear(ViewIds.ll_effect_container, ConstraintSet.START);
        mMultiLineConstraintSet.clear(ViewIds.ll_effect_container, ConstraintSet.TOP);
        mMultiLineConstraintSet.clear(ViewIds.ll_effect_container, ConstraintSet.BOTTOM);
        mMultiLineConstraintSet.connect(ViewIds.ll_effect_container, ConstraintSet.TOP, ViewIds.tv_nick_name, ConstraintSet.BOTTOM);
        mMultiLineConstraintSet.connect(ViewIds.ll_effect_container, ConstraintSet.START, ViewIds.tv_nick_name, ConstraintSet.START);
        // Tying the container's bottom to the parent keeps both lines inside this view's height.
        mMultiLineConstraintSet.connect(ViewIds.ll_effect_container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);

        if (!mIsDarkStyle) {
            // Only the light style gets a 2dp gap under the second line; the dark style keeps no
            // margin.
            mMultiLineConstraintSet.setMargin(ViewIds.ll_effect_container, ConstraintSet.BOTTOM, ResHelper.dpToPxInt(2f));
        }

        // mutate gives this view its own drawable state, so the tint set here does not recolour
        // other uses of the same resource.
        mEffectIconPlaceholder = ResHelper.getDrawable(DrawableResources.icon_c_effect_place_holder).mutate();
        // SRC_IN keeps the placeholder's shape and replaces its colour with the tint.
        mEffectIconPlaceholder.setTintMode(PorterDuff.Mode.SRC_IN);
        if (mIsDarkStyle) {
            mEffectIconPlaceholder.setTint(ResHelper.getColor(ColorResources.common_white_10_color));
        } else {
            mEffectIconPlaceholder.setTint(ResHelper.getColor(ColorResources.common_fg_hard_color));
        }
    }

    /**
     * Measures with the TextView's own paint so font size and typeface match what is drawn,
     * rounding up so fractions are not lost (120.3 px gives 121); returns 0 without a paint.
     */
    private int measureText(@NonNull TextView textView, @NonNull String text) {
        Paint paint = textView.getPaint();
        return paint != null ? (int)Math.ceil(paint.measureText(text)) : 0;
    }

    /**
     * availableWidth is in pixels and is compared with the summed text widths plus the reserved
     * non-text width.
     */
    public void setData(@NonNull CommentBean data, int availableWidth) {
        int totalTextWidth = 0;
        if (mTvNickName != null) {
            mTvNickName.setText(data.getNickname());
            totalTextWidth += measureText(mTvNickName, data.getNickname());
        }

        if (mTvEffectName != null) {
            String effectTip = ResHelper.getString(StringResourceIds.live_effect_comment_fmt);
            // The format string receives the author text first and the author name second.
            String text = String.format(effectTip, data.getAuthorText(), data.getAuthorName());
            mTvEffectName.setText(text);

            totalTextWidth += measureText(mTvEffectName, text);
        }

        // Example: with a reserved width of 318 px and availableWidth of 600 px, text up to 281 px
        // stays on one line, and 282 px or more switches to two lines.
        int nonTextAreaWidth = mLightNonTextAreaWidth;
        if (mIsDarkStyle) {
            nonTextAreaWidth = mDarkNonTextAreaWidth;
        }
        // 文字放不下一行时切换为两行布局
        if (totalTextWidth < availableWidth - nonTextAreaWidth) {
            // applyTo runs only when the state flips, so repeated calls with similar data do not
            // redo the layout.
            if (mIsMultiLineStyle) {
                mSingleLineConstraintSet.applyTo(this);
                mIsMultiLineStyle = false;
            }
        } else {
            if (!mIsMultiLineStyle) {
                mMultiLineConstraintSet.applyTo(this);
                mIsMultiLineStyle = true;
            }
        }

        if (mIvUserAvatar != null) {
            // Shows the default avatar until the image loads, and crops the loaded image to a
            // circle.
            Glide.with(mIvUserAvatar)
                    .load(data.getHeadPortrait())
                    .placeholder(DrawableResources.icon_c_default_avatar)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(mIvUserAvatar);
        }

        if (mIvEffectIcon != null) {

            // centerInside fits the whole icon without cropping, with the tinted placeholder shown
            // meanwhile.
            Glide.with(mIvEffectIcon)
                    .load(data.getAuthorIconUrl())
                    .placeholder(mEffectIconPlaceholder)
                    .centerInside()
                    .into(mIvEffectIcon);
        }
    }

    /**
     * Overrides the colour from the layout; does nothing when the view was not found.
     */
    public void setEffectNameColor(@ColorInt int color) {
        if (mTvEffectName != null) {
            mTvEffectName.setTextColor(color);
        }
    }

    public void setNicknameColor(@ColorInt int color) {
        if (mTvNickName != null) {
            mTvNickName.setTextColor(color);
        }
    }
}
