/*
 * Replay overlay: a FrameLayout that centers one rounded pill holding a refresh icon followed by
 * the replay label. Everything is built in code from resources when the layer is constructed, and
 * getReplayView exposes only the pill.
 */
package com.alibaba.android.uc.business.bailing.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.DrawableResourceIds;
import unnamed.StringResources2;
import unnamed.ResHelper;
import unnamed.ColorResources24;
import unnamed.DimenResIds5;

public class ReplayMaskLayer extends FrameLayout {

    private LinearLayout mContainer;

    public ReplayMaskLayer(@NonNull Context context) {
        super(context);
        initReplayView(context);
    }

    private void initReplayView(Context context) {
        // Horizontal by default, with the icon and label centered inside the pill.
        mContainer = new LinearLayout(context);
        mContainer.setGravity(Gravity.CENTER);

        ImageView iconImageView = new ImageView(context);
        iconImageView.setImageDrawable(ResHelper.getDrawable(DrawableResourceIds.icon_c_refresh));

        int iconSize = ResHelper.getDimenAsInt(DimenResIds5.st_feeds_videoplayer_tips_icon_size_16);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        // Gap between the icon and the label.
        layoutParams.rightMargin = ResHelper.getDimenAsInt(DimenResIds5.st_feeds_videoplayer_tips_icon_margin);
        mContainer.addView(iconImageView, layoutParams);

        TextView textView = new TextView(context);
        textView.setText(ResHelper.getString(StringResources2.st_feeds_player_replay));
        // Set in px because the dimension is already resolved to pixels; passing it as sp would
        // scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResHelper.getDimenAsInt(DimenResIds5.st_feeds_videoplayer_tips_button_text_size));
        textView.setTextColor(ResHelper.getColor(ColorResources24.common_default_white_color));

        mContainer.addView(textView);

        int padding = ResHelper.dpToPxInt(14);
        mContainer.setPadding(padding, 0, padding, 0);
        mContainer.setBackground(ResHelper.getDrawable(DrawableResourceIds.tiny_video_default_button_bg));

        // The pill is 32dp high and as wide as its content plus 14dp padding on each side,
        // centered in the layer.
        LayoutParams layoutParams2 =
                new LayoutParams(LayoutParams.WRAP_CONTENT, ResHelper.dpToPxInt(32));
        layoutParams2.gravity = Gravity.CENTER;
        addView(mContainer, layoutParams2);
    }

    /**
     * Returns the pill, not the whole layer, so anything attached to it covers only the button
     * area.
     */
    public View getReplayView() {
        return mContainer;
    }
}
