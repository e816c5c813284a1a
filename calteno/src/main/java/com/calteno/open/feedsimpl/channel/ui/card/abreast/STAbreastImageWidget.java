/*
 * Supplies the image part of an abreast card: a ListImageWrapper that holds the picture, with a
 * video mark overlaid in its top-start corner. createImageView builds both and keeps the wrapper,
 * which setImage then sizes and loads. bind passes the item to the base class and then to the
 * mark, and unbind does the same.
 */
package com.calteno.open.feedsimpl.channel.ui.card.abreast;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.feedsimpl.channel.widget.base.netimage.ListImageWrapper;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.ResourceUtils;

public class STAbreastImageWidget extends STAbsAbreastWidget {
    private ListImageWrapper mImageView;
    //视频卡片左上角标
    private VideoLeftTopMarkWidget mVideoLeftTopMark;

    public STAbreastImageWidget(Context context, IObserver observer) {
        super(context, observer);
        onThemeChanged();
    }

    private void initVideoMarkWidget(@NonNull ListImageWrapper listImageWrapper) {
        mVideoLeftTopMark = new VideoLeftTopMarkWidget(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = ResourceUtils.getDimenAsInt(DimenResIds.infoflow_common_dimen_8);
        // The start margin reuses the top margin, so the mark sits the same distance from both
        // edges.
        layoutParams.setMarginStart(layoutParams.topMargin);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        listImageWrapper.addView(mVideoLeftTopMark, layoutParams);
    }

    @Override
    public void bind(FeedItem itemData) {
        super.bind(itemData);

        // A null item still reaches the base class, but the mark is left untouched.
        if (itemData == null) {
            return;
        }
        // The mark exists only once createImageView has run, which is why it is checked here.
        if (mVideoLeftTopMark != null) {
            mVideoLeftTopMark.bind(itemData);
        }
    }

    @Override
    public void clear() {

    }

    @Override
    public DesignTokenLabelView createLabelView() {
        return null;
    }

    @Override
    public View createImageView() {
        mImageView = new ListImageWrapper(getContext());
        //视频左上角标
        initVideoMarkWidget(mImageView);
        return mImageView;
    }

    @Override
    public void onThemeChanged() {
    }

    @Override
    public void setImage(String url, int width, int height, float radioRate) {
        // setImage relies on createImageView having run, since mImageView is assigned only there.
        mImageView.setImageViewSize(width, height);
        mImageView.setImageUrl(url);
        mImageView.setDefaultImageRatio(radioRate);
    }

    @Override
    public void unbind() {
        super.unbind();
        if (mVideoLeftTopMark != null) {
            mVideoLeftTopMark.unbind();
        }
    }
}
