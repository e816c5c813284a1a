/*
 * Floating tip that shows a single status title. The constructor inflates the status layout into
 * this view and keeps its title TextView. setContent sets the text size from a dimension resource
 * and then sets the title.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.calteno.open.theme.extra.widget.ThemeConstraintLayout;

import unnamed.DimenResources;
import unnamed.ViewIds;
import unnamed.LayoutResources;
import unnamed.ResHelper;

public class LiveFloatingStateTipView extends ThemeConstraintLayout {

    private TextView mTvTitle;

    public LiveFloatingStateTipView(Context context) {
        super(context);
        initView(context);

    }

    private void initView(@NonNull Context context) {
        LayoutInflater.from(context).inflate(LayoutResources.live_floating_status_view,
                this, true);
        mTvTitle = findViewById(ViewIds.live_status_tv);
    }

    public void setContent(String title) {
        if (mTvTitle != null) {
            int textSize = ResHelper.getDimenAsInt(DimenResources.live_player_mini_screen_status_cut_title_text_size);
            // Pixel units because the dimension is already converted to pixels, so the size is not
            // scaled a second time.
            mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            mTvTitle.setText(title);
        }
    }



}
