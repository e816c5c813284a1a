/*
 * Shows a vote result as a horizontal row, with the left option's icon, name and share on one side
 * and the right option's on the other. The constructor inflates the row into this layout and keeps
 * its six child views. configIconAndText then applies a TabStyle, and setResultData fills in the
 * options. The first color of the style's pair goes to the left option and the second to the
 * right. Entry 0 of the data belongs to the left option and entry 1 to the right.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.vs;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import unnamed.CacheEntry2;
import unnamed.DrawableUtils;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.TabStyle;
import unnamed.ViewIds9;
import unnamed.ViewStyleUtils;

public class VsVoteResultLayout extends LinearLayout {

    private ImageView mLeftResultIcon;
    private TextView mLeftResultTextTv;
    private TextView mLeftResultNumTv;
    private ImageView mRightResultIcon;
    private TextView mRightResultTextTv;
    private TextView mRightResultNumTv;

    public VsVoteResultLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        inflateView(context);
    }

    private void inflateView(Context context) {
        // Inflates with this view as the root, so the inflated views are attached to this row.
        LayoutInflater.from(context).inflate(LayoutRes7.vs_vote_result_layout, this);

        mLeftResultIcon = (ImageView) findViewById(ViewIds9.result_left_icon);
        mLeftResultTextTv = (TextView) findViewById(ViewIds9.result_left_text);
        mLeftResultNumTv = (TextView) findViewById(ViewIds9.result_left_num);

        mRightResultIcon = (ImageView) findViewById(ViewIds9.result_right_icon);
        mRightResultTextTv = (TextView) findViewById(ViewIds9.result_right_text);
        mRightResultNumTv = (TextView) findViewById(ViewIds9.result_right_num);
    }

    /**
     * A null typeface or color pair leaves those properties as they were.
     */
    public void configIconAndText(@NonNull TabStyle style) {
        int fontSize = style.getTextAppearance();
        // The style's text appearance value sets a pixel size for the two name views only; the
        // share views keep their own size.
        ViewStyleUtils.setTextSizePx(mLeftResultTextTv, fontSize);
        ViewStyleUtils.setTextSizePx(mRightResultTextTv, fontSize);

        // The secondary icon padding value is used as the size of both icons.
        int resultIconSize = style.getSecondaryIconPadding();
        ViewStyleUtils.setViewSize(mLeftResultIcon, resultIconSize);
        ViewStyleUtils.setViewSize(mRightResultIcon, resultIconSize);

        Typeface textTf = style.getSelectedTypeface();
        if (textTf != null) {
            mLeftResultTextTv.setTypeface(textTf);
            mLeftResultNumTv.setTypeface(textTf);
            mRightResultTextTv.setTypeface(textTf);
            mRightResultNumTv.setTypeface(textTf);
        }

        Pair<Integer, Integer> colorPair = style.getColorPair();
        if (colorPair != null) {
            mLeftResultTextTv.setTextColor(colorPair.first);
            mLeftResultNumTv.setTextColor(colorPair.first);
            mRightResultTextTv.setTextColor(colorPair.second);
            mRightResultNumTv.setTextColor(colorPair.second);
        }

        int iconDrawableId = style.getSecondaryIconRes();
        // A zero resource id returns here and leaves the current icon images unchanged.
        if (iconDrawableId == 0) {
            return;
        }

        Drawable drawable = ResHelper.getDrawable(iconDrawableId);
        if (drawable == null) {
            mLeftResultIcon.setImageDrawable(null);
            mRightResultIcon.setImageDrawable(null);
        } else if (colorPair == null) {
            mLeftResultIcon.setImageDrawable(drawable);
            mRightResultIcon.setImageDrawable(drawable);
        } else {
            mLeftResultIcon.setImageDrawable(DrawableUtils.tintDrawable(drawable, colorPair.first));
            // The drawable is loaded again for the right icon, so each side's tint goes to its own
            // object and not to the one already tinted for the left.
            drawable = ResHelper.getDrawable(iconDrawableId);
            mRightResultIcon.setImageDrawable(DrawableUtils.tintDrawable(drawable, colorPair.second));
        }
    }

    /**
     * Needs at least two entries, read as left (0) and right (1).
     */
    public void setResultData(@NonNull List<CacheEntry2> data) {
        mLeftResultTextTv.setText(data.get(0).getName());
        mRightResultTextTv.setText(data.get(1).getName());

        // When both shares are zero, each side shows "0" passed through appendPercent instead of
        // the entries' own value strings.
        if (data.get(0).getPercent() == 0 && data.get(1).getPercent() == 0) {
            mLeftResultNumTv.setText(ViewStyleUtils.appendPercent("0"));
            mRightResultNumTv.setText(ViewStyleUtils.appendPercent("0"));
        } else {
            mLeftResultNumTv.setText(ViewStyleUtils.appendPercent(data.get(0).getValue()));
            mRightResultNumTv.setText(ViewStyleUtils.appendPercent(data.get(1).getValue()));
        }

        // Only an enabled entry shows its icon, so the icon marks the entry that VsVoteIndicator
        // last set enabled once that list is passed here.
        mLeftResultIcon.setVisibility(data.get(0).isEnabled() ? View.VISIBLE : View.GONE);
        mRightResultIcon.setVisibility(data.get(1).isEnabled() ? View.VISIBLE : View.GONE);
    }
}
