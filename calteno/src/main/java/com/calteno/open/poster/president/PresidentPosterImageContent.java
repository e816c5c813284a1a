/*
 * Big-cover poster body: a bold title and a cover image whose ratio comes from getCoverRadioHW.
 * buildContent inflates the layout and styles the title and cover. bindData fills the base publish
 * row, then the title and the thumbnail.
 */
package com.calteno.open.poster.president;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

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

public class PresidentPosterImageContent extends AbsPresidentPosterContent {
    @Nullable
    public TextView mTitleView;
    public RatioImageView mIvCover;

    public PresidentPosterImageContent(@NonNull Context context) {
        super(context, null);
    }


    /**
     * Ratio passed to the cover's setRatio; the video subclass returns 9/16 instead. It is read
     * from buildContent during the base constructor, so an override must not depend on subclass
     * fields.
     */
    public float getCoverRadioHW() {
        return 2f / 3f;
    }

    @Override
    public View buildContent(FrameLayout contentRoot) {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes5.president_image_content, null);
        mTitleView = root.findViewById(ViewIds3.title);
        if (mTitleView != null) {
            mTitleView.setTypeface(FontLoader.getBoldTypeface());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleDp(18));
            if (mTitleView.getLayoutParams() != null) {
                // The cast requires the title to sit in a ConstraintLayout; the scaled 20dp bottom
                // margin spaces it from the view below.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mTitleView.getLayoutParams();
                params.bottomMargin = DimenUtils.scaleDp(20);
                mTitleView.setLayoutParams(params);
            }
        }

        mIvCover = root.findViewById(ViewIds3.iv_cover);
        if (mIvCover != null) {
            if (mIvCover.getLayoutParams() != null) {
                // The ratio is applied only when the cover already has layout params.
                mIvCover.setRatio(getCoverRadioHW());
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mIvCover.getLayoutParams();
                // goneTopMargin applies when the view the cover is constrained to is gone, so
                // setting both keeps the same scaled 20dp gap either way.
                params.goneTopMargin = params.topMargin = DimenUtils.scaleDp(20);
                mIvCover.setLayoutParams(params);
            }
        }

        return root;
    }

    @Override
    public void bindData(PosterShareInfo forwardInfo, @Nullable ArticleItem2 articleItem) {
        super.bindData(forwardInfo, articleItem);
        if (mTitleView != null) {
            // An empty title hides the view, but setText still runs, so text from an earlier bind
            // is replaced.
            SpannableStringBuilder shareTitle = PosterHelper.buildShareTitle(forwardInfo, articleItem);
            mTitleView.setVisibility(StringUtils5.isEmpty(shareTitle.toString()) ? View.GONE : View.VISIBLE);
            mTitleView.setText(shareTitle);
        }
        // Called even when articleItem or the cover is null; those cases are left to the helper.
        PosterHelper.loadThumbnail(mIvCover, articleItem);
    }

    @Override
    public int getRootContentTopMargin() {
        return DimenUtils.scaleDp(24);
    }

    /**
     * Scaled 20dp for the row's top margin, 14 less than the base's 34.
     */
    @Override
    public int getBarTopMargin() {
        return DimenUtils.scaleDp(20);
    }
}
