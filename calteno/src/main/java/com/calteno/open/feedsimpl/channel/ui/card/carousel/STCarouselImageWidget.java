/*
 * Shows one carousel page as a network image. createMainView builds the ListImageWrapper, and
 * setImageViewSizeInfo sizes it from a width and a ratio. bindData sets the placeholder color and
 * loads the item's default thumbnail. It skips the load when the URL matches the last one it set.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feedsimpl.channel.widget.base.netimage.ListImageWrapper;
import com.calteno.open.foundation.utils.event.IObserver;

import org.jetbrains.annotations.Nullable;

import unnamed.FeedItem;
import unnamed.ResHelper;
import unnamed.ArticleItem2;

@SuppressLint({"ViewConstructor"})
public class STCarouselImageWidget extends BaseCarouseItemWidget {
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = STCarouselImageWidget.class.getSimpleName();
    // Null until createMainView runs. bindData skips its work while this is null, but
    // setImageViewSizeInfo dereferences it unchecked.
    private ListImageWrapper mCarouselImageView;
    // URL last passed to the image view, kept so that rebinding the same item does not reload its
    // image.
    private String mImgUrl;

    @Override
    public void bindData(FeedItem feedItem, ArticleItem2 articleItem, int backgroundColor) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44162")) {
            ipChange.ipc$dispatch("44162", new Object[]{this, feedItem, articleItem, Integer.valueOf(backgroundColor)});
            return;
        }
        Thumbnail thumbnail = articleItem.getDefaultThumbnail();
        // Without a thumbnail or a view nothing changes, not even the placeholder color.
        if (thumbnail == null || this.mCarouselImageView == null) {
            return;
        }
        // 设置封面图占位背景色
        this.mCarouselImageView.setPlaceHolderColor(ResHelper.getColor(backgroundColor));
        // The comparison is case-sensitive, so any change in the URL triggers a reload.
        if (!TextUtils.equals(this.mImgUrl, thumbnail.getUrl())) {
            this.mCarouselImageView.setImageUrl(thumbnail.getUrl());
            // A null thumbnail URL equals the initial null cache, so a first bind without a URL
            // starts no load.
            this.mImgUrl = thumbnail.getUrl();
        }
    }

    @Override
    public View createMainView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44165")) {
            return (View) ipChange.ipc$dispatch("44165", new Object[]{this});
        }
        this.mCarouselImageView = new ListImageWrapper(getContext());
        return this.mCarouselImageView;
    }

    @Nullable
    public ListImageWrapper getCarouselImageView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44167")) {
            return (ListImageWrapper) ipChange.ipc$dispatch("44167", new Object[]{this});
        }
        return this.mCarouselImageView;
    }

    @Override
    public void setImageViewSizeInfo(int measureWidth, float aspectRatio) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44168")) {
            ipChange.ipc$dispatch("44168", new Object[]{this, Integer.valueOf(measureWidth), Float.valueOf(aspectRatio)});
            return;
        }
        super.setImageViewSizeInfo(measureWidth, aspectRatio);
        this.mCarouselImageView.setDefaultImageRatio(aspectRatio);
        // The ratio multiplies the width, so it is height over width. For example, 1080px at
        // 0.5625 gives (int) 607.5 = 607px, truncated rather than rounded.
        this.mCarouselImageView.setImageViewSize(measureWidth, (int) (((float) measureWidth) * aspectRatio));
    }

    public STCarouselImageWidget(Context context, IObserver eventObserver) {
        super(context, eventObserver);
    }
}
