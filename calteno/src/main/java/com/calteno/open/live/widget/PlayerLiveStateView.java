/*
 * Inflates a title and a description and sets them from a numeric live state code. Code 3 sets the
 * ended title and shows the description. Code 5 sets the cut title, sized for full or mini screen,
 * and hides the description. Any other code leaves both views as they were. setDescTextColor
 * changes only the description's color.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.calteno.open.theme.extra.widget.ThemeConstraintLayout;

import unnamed.DimenResources;
import unnamed.ViewIds10;
import unnamed.LayoutRes9;
import unnamed.StringResourceIds8;
import unnamed.ResourceUtils;

/**
 * 展示直播状态（已结束）信息以及切量提示的view
 *
 */
public class PlayerLiveStateView extends ThemeConstraintLayout {

    private TextView mTvTitle;
    private TextView mTvDesc;

    public PlayerLiveStateView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerLiveStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerLiveStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        // Because the layout is attached to this view, both text views are found among this view's
        // own children.
        LayoutInflater.from(context).inflate(LayoutRes9.player_live_status_view, this, true);
        mTvTitle = findViewById(ViewIds10.live_status_tv);
        mTvDesc = findViewById(ViewIds10.live_status_content_tv);
    }

    /**
     * Changes only the color; the description's visibility is still set by setLiveState.
     */
    public void setDescTextColor(@ColorInt int color) {
        if (mTvDesc != null){
            mTvDesc.setTextColor(color);
        }
    }

    /**
     * For code 5 this picks the mini-screen title size.
     */
    public void setLiveState(int liveState) {
        setLiveState(liveState, false);
    }

    public void setLiveState(int liveState, boolean reInflateData) {
        // 3：直播已结束
        if (liveState == 3) {
            if (mTvTitle != null) {
                // The dimension is already in pixels, so COMPLEX_UNIT_PX stops Android from
                // scaling it a second time.
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimenAsInt(DimenResources.live_player_status_over_title_text_size));
                mTvTitle.setText(StringResourceIds8.live_video_definition_over_tips_title);
            }
            if (mTvDesc != null) {
                mTvDesc.setVisibility(View.VISIBLE);
            }
        // 5：切量提示
        } else if (liveState == 5) {
            if (mTvTitle != null) {
                int textSize;
                // True selects the full-screen dimension and false the mini-screen one; the flag
                // has no effect on code 3.
                if (reInflateData) {
                    textSize = ResourceUtils.getDimenAsInt(DimenResources.live_player_full_screen_status_cut_title_text_size);
                } else {
                    textSize = ResourceUtils.getDimenAsInt(DimenResources.live_player_mini_screen_status_cut_title_text_size);
                }
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                mTvTitle.setText(StringResourceIds8.live_video_definition_cut_tips_title);
            }
            if (mTvDesc != null) {
                mTvDesc.setVisibility(View.GONE);
            }
        }
    }
}
