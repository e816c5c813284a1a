/*
 * Base card for the president posters: a shadowed, rounded frame around an inflated layout, plus a
 * shared row showing author avatar, author name and publish time. The layout's content slot takes
 * a body built by a subclass. The constructors funnel into initView, which inflates the layout,
 * calls buildContent, then finds and styles the row's views; bindData later fills them from the
 * share info. Subclasses change spacing by overriding getRootContentTopMargin and getBarTopMargin,
 * and initView reads both.
 */
package com.calteno.open.poster.president;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.framework.ui.widget.imageview.CircleImageView;
import com.calteno.open.framework.ui.widget.shadow.ShadowLayout;

import unnamed.ColorResourceIds;
import unnamed.DimenUtils;
import unnamed.FontLoader;
import unnamed.IntegerRes2;
import unnamed.LayoutRes5;
import unnamed.PosterHelper;
import unnamed.PosterShareInfo;
import unnamed.PosterShareUtils;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewIds3;
import unnamed.ArticleItem2;

public abstract class AbsPresidentPosterContent extends ShadowLayout {

    @Nullable
    public FrameLayout mExtentContentView;
    @Nullable
    public TextView mHourText;
    @Nullable
    private LinearLayout mPublishInfoLinearLayout;
    @Nullable
    private CircleImageView mIvAuthor;
    @Nullable
    private TextView mTvAutoName;

    public AbsPresidentPosterContent(@NonNull Context context) {
        this(context, null);
    }

    public AbsPresidentPosterContent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPresidentPosterContent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs once from initView during the base constructor, before any subclass constructor body or
     * field initializer, so a subclass field set here must have no initializer. Return a view
     * without a parent, since initView adds it to contentRoot.
     */
    public abstract View buildContent(FrameLayout contentRoot);

    /**
     * Each part is skipped when its view was not found. The avatar hides for a blank URL and the
     * name for an empty one. The name's max width is recomputed on every bind because it depends
     * on the avatar URL.
     */
    public void bindData(@Nullable PosterShareInfo forwardInfo, @Nullable ArticleItem2 articleItem) {
        if (mIvAuthor != null) {
            String authorAvatarUrl = PosterShareUtils.getAuthorAvatarUrl(forwardInfo);
            PosterHelper.setVisibilityIfChanged(mIvAuthor, StringUtils5.isBlank(authorAvatarUrl) ? View.GONE : View.VISIBLE);
            PosterHelper.loadImageUrl(authorAvatarUrl, mIvAuthor);
        }
        if (mTvAutoName != null) {
            String authorName = PosterShareUtils.getAuthorName(forwardInfo);
            mTvAutoName.setText(authorName);
            PosterHelper.setVisibilityIfChanged(mTvAutoName, StringUtils5.isEmpty(authorName) ? View.GONE : View.VISIBLE);
            mTvAutoName.setMaxWidth(getPublishInfoNameMaxWidth(forwardInfo));
        }
        String showHour = PosterHelper.formatPosterTime(forwardInfo);
        if (this.mHourText != null) {
            this.mHourText.setText(showHour);
            this.mHourText.setVisibility(StringUtils5.isNotEmpty(showHour) ? View.VISIBLE : View.GONE);
        }
    }

    public int getRootContentTopMargin() {
        return DimenUtils.scaleDp(24);
    }

    /**
     * Content width minus two small paddings, two corner radii, 140dp times the scale ratio, and
     * the avatar size when an avatar URL is non-empty, truncated to int. With width 1000, padding
     * 20, radius 8, 140dp as 420px at ratio 1 and avatar 60: 1000 - 40 - 16 - 420 - 60 = 464.
     */
    public int getPublishInfoNameMaxWidth(@Nullable PosterShareInfo forwardInfo) {
        int avatarWidth = 0;
        if (!StringUtils5.isEmpty(PosterShareUtils.getAuthorAvatarUrl(forwardInfo))) {
            avatarWidth = (int) DimenUtils.getPaddingLarge();
        }
        return (int) (DimenUtils.getContentWidth() - DimenUtils.getPaddingSmall() * 2 - DimenUtils.getCornerRadius() * 2 - ResHelper.dpToPxInt(140) * DimenUtils.getScaleRatio() - avatarWidth);
    }

    public int getBarTopMargin() {
        return DimenUtils.scaleDp(34);
    }

    /**
     * Final, so subclasses cannot override it; it reads overridable margins and calls buildContent
     * before subclass state exists.
     */
    public final void initView() {
        setClickable(false);
        setShadowHidden(false);
        setCornerRadius(ResHelper.dpToPxInt(4));
        setShadowLimit(DimenUtils.scaleDp(14));
        setShadowOffsetX(0);
        setShadowOffsetY(2);
        setShadowColor(ResHelper.getColorWithAlpha(IntegerRes2.alpha_5, ColorResourceIds.xi_primary_color));
        // Inflated with no parent, so the layout root's own layout attributes are ignored and
        // addView gives it default params.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes5.president_content_layout, null);
        if (root != null) {
            // Sides and bottom get a fixed scaled 24dp; only the top padding is overridable.
            int padding = DimenUtils.scaleDp(24);
            root.setPadding(padding, getRootContentTopMargin(), padding, padding);
        }
        addView(root);
        mExtentContentView = findViewById(ViewIds3.content);
        if (mExtentContentView != null) {
            View view = buildContent(mExtentContentView);
            mExtentContentView.addView(view);
        }

        mPublishInfoLinearLayout = findViewById(ViewIds3.include_publish_info_view);
        // The cast requires the row to sit in a LinearLayout.
        if (mPublishInfoLinearLayout != null && mPublishInfoLinearLayout.getLayoutParams() != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPublishInfoLinearLayout.getLayoutParams();
            params.topMargin = getBarTopMargin();
            mPublishInfoLinearLayout.setLayoutParams(params);
        }
        mIvAuthor = findViewById(ViewIds3.iv_author_icon);
        if (mIvAuthor != null) {
            // Hidden until bindData finds a non-blank avatar URL.
            mIvAuthor.setVisibility(View.GONE);
            if (mIvAuthor.getLayoutParams() != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvAuthor.getLayoutParams();
                // Square avatar sized to the large padding, the same amount
                // getPublishInfoNameMaxWidth subtracts from the name width.
                params.width = params.height = (int) DimenUtils.getPaddingLarge();
                params.rightMargin = DimenUtils.scaleDp(6);
                mIvAuthor.setLayoutParams(params);
            }
        }

        mTvAutoName = findViewById(ViewIds3.tv_author_info);
        if (mTvAutoName != null) {
            mTvAutoName.setTextColor(ResHelper.getColor(ColorResourceIds.common_level4_color));
            mTvAutoName.setTypeface(FontLoader.getTypeface());
            // Size is set in pixels from the scaled dp value, so the user's font scale does not
            // apply.
            mTvAutoName.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleDp(12));
            if (mTvAutoName.getLayoutParams() != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTvAutoName.getLayoutParams();
                params.rightMargin = DimenUtils.scaleDp(6);
                mTvAutoName.setLayoutParams(params);
            }
        }

        mHourText = findViewById(ViewIds3.tv_show_time);
        if (mHourText != null) {
            mHourText.setTextColor(ResHelper.getColor(ColorResourceIds.common_level4_color));
            mHourText.setTypeface(FontLoader.getTypeface());
            mHourText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleDp(12));
        }
    }
}
