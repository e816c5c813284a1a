/*
 * Text-only poster body with a bold title and a summary, and no image. buildContent styles both
 * views from the inflated layout. bindData fills the base publish row, then the title and the
 * article's sub_title.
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

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ArticleItem2;
import unnamed.DimenUtils;
import unnamed.FontLoader;
import unnamed.LayoutRes5;
import unnamed.PosterHelper;
import unnamed.PosterShareInfo;
import unnamed.StringUtils5;
import unnamed.ViewIds3;

public class PresidentPosterTextContent extends AbsPresidentPosterContent {

    @Nullable
    private TextView mTitleView;

    @Nullable
    private TextView mSummary;

    public PresidentPosterTextContent(@NonNull Context context) {
        super(context, null);
    }


    @Override
    public View buildContent(FrameLayout contentRoot) {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes5.president_text_content, null);
        mTitleView = root.findViewById(ViewIds3.title);
        if (mTitleView != null) {
            mTitleView.setTypeface(FontLoader.getBoldTypeface());
            // Title size is set in pixels from 18dp scaled, so the user's font scale does not
            // apply.
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleDp(18));
        }
        mSummary = root.findViewById(ViewIds3.tv_summary);
        if (mSummary != null) {
            mSummary.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenUtils.scaleDp(14));
            // The cast requires the summary to sit in a LinearLayout; a scaled 16dp top margin
            // spaces it from the view above.
            if (mSummary.getLayoutParams() != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mSummary.getLayoutParams();
                params.topMargin = DimenUtils.scaleDp(16);
                mSummary.setLayoutParams(params);
            }
        }
        return root;
    }

    @Override
    public void bindData(PosterShareInfo forwardInfo, @Nullable ArticleItem2 articleItem) {
        super.bindData(forwardInfo, articleItem);
        if (mTitleView != null) {
            SpannableStringBuilder title = PosterHelper.buildShareTitle(forwardInfo, articleItem);
            // An empty title hides the view, but setText still runs so the view never keeps old
            // text.
            mTitleView.setVisibility(StringUtils5.isEmpty(title.toString()) ? View.GONE : View.VISIBLE);
            mTitleView.setText(title);
        }
        if (this.mSummary != null) {
            // A null article counts as an empty summary, which hides the view and clears its text.
            String content = articleItem != null ? articleItem.sub_title : "";
            this.mSummary.setVisibility(StringUtils5.isEmpty(content) ? View.GONE : View.VISIBLE);
            this.mSummary.setText(content);
        }
    }

    /**
     * Same scaled 34dp top padding as the left-text-right-image poster, 10 more than the base.
     */
    @Override
    public int getRootContentTopMargin() {
        return DimenUtils.scaleDp(34);
    }

}
