/*
 * Poster body with a title and summary beside a small cover thumbnail. buildContent inflates the
 * layout and styles the title, summary and cover. bindData fills the base publish row, then the
 * title, the cover's ratio and image, and finally the summary from the article's sub_title.
 */
package com.calteno.open.poster.president;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ArticleItem2;
import unnamed.DimenUtils;
import unnamed.FontLoader;
import unnamed.LayoutRes5;
import unnamed.PosterHelper;
import unnamed.PosterShareInfo;
import unnamed.StringUtils5;
import unnamed.ViewIds3;

public class PresidentPosterLeftTextRightImageContent extends AbsPresidentPosterContent {
    @Nullable
    private TextView mSummary;
    @Nullable
    private TextView mTitleView;
    @Nullable
    private RatioImageView mIvCover;

    public PresidentPosterLeftTextRightImageContent(@NonNull Context context) {
        super(context, null);
    }


    @Override
    public View buildContent(FrameLayout contentRoot) {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes5.president_left_text_right_image_content, null);
        mTitleView = root.findViewById(ViewIds3.title);
        if (mTitleView != null) {
            mTitleView.setTypeface(FontLoader.getBoldTypeface());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleDp(18));
            if (mTitleView.getLayoutParams() != null) {
                // The cast requires the title to sit in a LinearLayout; a scaled 16dp bottom
                // margin separates it from the view below.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTitleView.getLayoutParams();
                params.bottomMargin = DimenUtils.scaleDp(16);
                mTitleView.setLayoutParams(params);
            }
        }
        mSummary = root.findViewById(ViewIds3.tv_summary);
        if (mSummary != null) {
            // Summary keeps the layout's typeface; only its pixel size is set, from 14dp scaled.
            mSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleDp(14));
        }
        mIvCover = root.findViewById(ViewIds3.iv_cover);
        // The instanceof test skips the resize when the cover is not in a ConstraintLayout or has
        // no params at all.
        if (mIvCover != null && mIvCover.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvCover.getLayoutParams();
            if (params != null) {
                // The cover box starts at 96 by 64 dp, scaled, which is 3:2 before bindData runs.
                params.width = DimenUtils.scaleDp(96);
                params.height = DimenUtils.scaleDp(64);
                mIvCover.setLayoutParams(params);
            }
        }
        return root;
    }

    @Override
    public void bindData(PosterShareInfo forwardInfo, @Nullable ArticleItem2 articleItem) {
        super.bindData(forwardInfo, articleItem);
        if (mTitleView != null) {
            SpannableStringBuilder title = PosterHelper.buildShareTitle(forwardInfo, articleItem);
            mTitleView.setVisibility(StringUtils5.isEmpty(title.toString()) ? View.GONE : View.VISIBLE);
            mTitleView.setText(title);
        }

        // The ratio is set from the article before the thumbnail is loaded into the same view;
        // both helper calls receive the cover even when it is null.
        PosterHelper.setThumbnailRatio(mIvCover, articleItem);
        PosterHelper.loadThumbnail(mIvCover, articleItem);

        // Unlike the text-only poster, a null article leaves the summary untouched, so its earlier
        // text and visibility stay as they were.
        if (this.mSummary != null && articleItem != null) {
            String content = articleItem.sub_title;
            this.mSummary.setVisibility(StringUtils5.isEmpty(content) ? View.GONE : View.VISIBLE);
            this.mSummary.setText(content);
        }
    }

    /**
     * Scaled 34dp for the root's top padding, 10 more than the base's 24; initView reads it during
     * construction.
     */
    @Override
    public int getRootContentTopMargin() {
        return DimenUtils.scaleDp(34);
    }
}
