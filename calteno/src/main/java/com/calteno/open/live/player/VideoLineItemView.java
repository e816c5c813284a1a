/*
 * Item view for a single line choice, with its child views bound once inflation finishes. The
 * setters fill the cover through Glide with a center-crop rounded transform and set the title.
 * Selection is applied to both border views and shows the animated icon only on the selected item.
 * A VR tag is shown only for a video whose mark has non-empty content.
 */
package com.calteno.open.live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.calteno.open.live.widget.VRTagView;
import com.calteno.open.service.module.services.comment.CommonMark;
import com.calteno.open.themelottie.ThemeLottieView;

import unnamed.DimenResources;
import unnamed.GlideUtil;
import unnamed.ResHelper;
import unnamed.StringUtils5;
import unnamed.ViewIds10;

public class VideoLineItemView extends ConstraintLayout {

    private TextView mTextView;

    private ThemeLottieView mLottieAnimationView;

    private ImageView mCover;

    private View mSelectedBorder, mUnselectedBorder;

    private VRTagView mVrTageView;

    public VideoLineItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onFinishInflate() {
        // Children are found here, so the setters require the view to have been inflated from a
        // layout that contains these ids.
        super.onFinishInflate();
        mTextView = findViewById(ViewIds10.video_line_title);
        mLottieAnimationView = findViewById(ViewIds10.video_line_icon);
        // Autoplay lets the icon start animating whenever setSelected makes it visible.
        mLottieAnimationView.setAutoPlay(true);
        mCover = findViewById(ViewIds10.cover);
        mSelectedBorder = findViewById(ViewIds10.selected_border_view);
        mUnselectedBorder = findViewById(ViewIds10.unselected_border_view);
        mVrTageView = findViewById(ViewIds10.video_line_vr_tag);
    }

    public void setCover(String url) {
        // The load is tied to mCover, and the transform center-crops the image and applies a
        // corner radius taken from a dimension resource.
        Glide.with(mCover)
                .asDrawable()
                .load(url)
                .transform(GlideUtil.createCenterCropTransformations(true, ResHelper.getDimenAsInt(DimenResources.live_play_line_image_conor_radio)))
                .into(mCover);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Both border views receive the same flag, so their state-based appearance switches
        // together; the icon is shown only when selected and is GONE otherwise.
        mSelectedBorder.setSelected(selected);
        mUnselectedBorder.setSelected(selected);
        mLottieAnimationView.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        mTextView.setText(title);
    }

    public void setVrTagData(boolean isVideo, CommonMark commonMark) {
        if (isVideo) {
            mVrTageView.setVisibility(View.VISIBLE);
            // Even when isVideo is true, the tag ends up GONE if the mark is null or its content
            // is empty.
            if (commonMark != null && StringUtils5.isNotEmpty(commonMark.getContent())) {
                mVrTageView.setVrData(commonMark);
            } else {
                mVrTageView.setVisibility(View.GONE);
            }
        } else {
            mVrTageView.setVisibility(View.GONE);
        }
    }

    public VideoLineItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLineItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
