/*
 * A vertical tip view showing an icon, a title, a position line and a down arrow, all inflated
 * from one layout. Every constructor inflates and looks up the child views, so setData and
 * setDownArrowMargin may be called right after construction. The icon is loaded with Glide and
 * scaled to fit inside its view.
 */
package com.calteno.open.torch.video.adapter.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import unnamed.LayoutIds;
import unnamed.ViewIds26;

public class VideoMarkTipsView extends LinearLayout {

    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mPositionView;
    private ImageView mDownArrowView;

    public VideoMarkTipsView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // Inflates into this view, so the layout's children become direct children of this
        // LinearLayout.
        LayoutInflater.from(getContext()).inflate(LayoutIds.video_mark_tips_view, this, true);
        mIconView = findViewById(ViewIds26.iv_icon_view);
        mTitleView = findViewById(ViewIds26.tv_title_view);
        mPositionView = findViewById(ViewIds26.tv_position_view);
        mDownArrowView = findViewById(ViewIds26.iv_down_arrow);
    }

    public void setData(@Nullable String title, @Nullable String subTitle, @Nullable String imgUrl) {
        mTitleView.setText(title);
        mPositionView.setText(subTitle);
        // Glide.with(view) binds the request to the lifecycle of the host of the view, and into()
        // cancels any earlier load still pending for the same ImageView.
        Glide.with(mIconView)
                .load(imgUrl)
                .downsample(DownsampleStrategy.DEFAULT)
                .transform(new FitCenter())
                .into(mIconView);
    }

    public void setDownArrowMargin(int gravity, int margin) {
        // The cast needs the arrow's layout params to be LinearLayout.LayoutParams.
        final LayoutParams layoutParams = (LayoutParams) mDownArrowView.getLayoutParams();
        layoutParams.gravity = gravity;
        // Only Gravity.LEFT sets leftMargin; any other value, such as RIGHT, sets rightMargin. For
        // example, RIGHT with 24 sets rightMargin to 24 and leaves the left margin as it was.
        if (gravity == Gravity.LEFT) {
            layoutParams.leftMargin = margin;
        } else {
            layoutParams.rightMargin = margin;
        }
        // Setting the params again makes the changed gravity and margin apply at the next layout.
        mDownArrowView.setLayoutParams(layoutParams);
    }

    public VideoMarkTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoMarkTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoMarkTipsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
}
