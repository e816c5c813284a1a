/*
 * Shows the result of a two-sided vote as a horizontal row with an icon, a label and a number for
 * each side. configIconAndText applies sizes, typeface, colours and a tinted icon from a TabStyle.
 * setResultData fills the texts from two score items and shows an icon only beside enabled items.
 */
package com.calteno.open.commonui.vote.vs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.ScoreItem;
import unnamed.VoteLayoutIds;
import unnamed.ViewStyleUtils;
import unnamed.TabStyle;
import unnamed.ViewIdConstants;

public class VsVoteResultLayout extends LinearLayout {
    private ImageView mLeftResultIcon;
    private TextView mLeftResultTextTv;
    private TextView mLeftResultNumTv;
    private ImageView mRightResultIcon;
    private TextView mRightResultTextTv;
    private TextView mRightResultNumTv;

    public VsVoteResultLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        inflateView(context);
    }

    /**
     * Inflates the layout into this view and keeps its six child views; every other method relies
     * on these lookups having found them.
     */
    private void inflateView(Context context) {
        LayoutInflater.from(context).inflate(VoteLayoutIds.vs_vote_result_layout, this);
        mLeftResultIcon = findViewById(ViewIdConstants.result_left_icon);
        mLeftResultTextTv = findViewById(ViewIdConstants.result_left_text);
        mLeftResultNumTv = findViewById(ViewIdConstants.result_left_num);
        mRightResultIcon = findViewById(ViewIdConstants.result_right_icon);
        mRightResultTextTv = findViewById(ViewIdConstants.result_right_text);
        mRightResultNumTv = findViewById(ViewIdConstants.result_right_num);
    }

    public void configIconAndText(@NonNull TabStyle config) {
        // The value read here is applied as a pixel text size to both labels; the number views
        // keep their own size.
        int textColor = config.getTextAppearance();
        ViewStyleUtils.setTextSizePx(mLeftResultTextTv, textColor);
        ViewStyleUtils.setTextSizePx(mRightResultTextTv, textColor);
        int iRes = config.getSecondaryIconPadding();
        ViewStyleUtils.setViewSize(mLeftResultIcon, iRes);
        ViewStyleUtils.setViewSize(mRightResultIcon, iRes);

        // Typeface and colours are applied only when they are set, otherwise the views keep what
        // they had; colours.first goes to the left side and colours.second to the right.
        Typeface typeface = config.getSelectedTypeface();
        if (typeface != null) {
            mLeftResultTextTv.setTypeface(typeface);
            mLeftResultNumTv.setTypeface(typeface);
            mRightResultTextTv.setTypeface(typeface);
            mRightResultNumTv.setTypeface(typeface);
        }
        Pair<Integer, Integer> colors = config.getColorPair();
        if (colors != null) {
            mLeftResultTextTv.setTextColor(colors.first);
            mLeftResultNumTv.setTextColor(colors.first);
            mRightResultTextTv.setTextColor(colors.second);
            mRightResultNumTv.setTextColor(colors.second);
        }

        int iconResId = config.getSecondaryIconRes();
        // A resource id of 0 means no icon: the method returns with the text styling already
        // applied and the icons left as they were.
        if (iconResId == 0) return;

        Drawable drawable = ResHelper.getDrawable(iconResId);
        if (drawable == null) {
            mLeftResultIcon.setImageDrawable(null);
            mRightResultIcon.setImageDrawable(null);
        } else {
            if (colors == null) {
                mLeftResultIcon.setImageDrawable(drawable);
                mRightResultIcon.setImageDrawable(drawable);
            } else {
                // The right icon uses a second fetch of the resource, tinted with the second
                // colour, instead of the drawable already tinted for the left.
                Drawable tintDrawable = DrawableUtils.tintDrawable(drawable, colors.first);
                mLeftResultIcon.setImageDrawable(tintDrawable);
                drawable = ResHelper.getDrawable(iconResId);
                tintDrawable = DrawableUtils.tintDrawable(drawable, colors.second);
                mRightResultIcon.setImageDrawable(tintDrawable);
            }
        }
    }

    public void setResultData(@NonNull List<ScoreItem> items) {
        mLeftResultTextTv.setText(items.get(0).getLabel());
        mRightResultTextTv.setText(items.get(1).getLabel());

        // When both percents are zero, each side shows "0" with the percent suffix instead of its
        // own value.
        if (items.get(0).getPercent() == 0 && items.get(1).getPercent() == 0) {
            mLeftResultNumTv.setText(ViewStyleUtils.appendPercent("0"));
            mRightResultNumTv.setText(ViewStyleUtils.appendPercent("0"));
        } else {
            mLeftResultNumTv.setText(ViewStyleUtils.appendPercent(items.get(0).getValue()));
            mRightResultNumTv.setText(ViewStyleUtils.appendPercent(items.get(1).getValue()));
        }

        // VsVoteIndicator's tap handler enables only the tapped item, so after a vote only that
        // side's icon is visible.
        mLeftResultIcon.setVisibility(items.get(0).isEnabled() ? VISIBLE : GONE);
        mRightResultIcon.setVisibility(items.get(1).isEnabled() ? VISIBLE : GONE);
    }
}
