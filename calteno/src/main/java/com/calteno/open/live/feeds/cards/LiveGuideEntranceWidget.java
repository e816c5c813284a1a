/*
 * Shows a shadowed cover image for a live feed item and opens a program-list dialog when tapped.
 * bind stores the feed item and its article detail and hides the view when the detail is null. The
 * click path reads both fields to fill the dialog arguments: the item's timestamp, the transfer
 * info and the collection id. It then reports a click statistic. Taps reach onSingleClick only
 * through SingleClickHelper.
 */
package com.calteno.open.live.feeds.cards;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.model.api.bean.dataitem.CollectionInfo;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.shadow.ShadowLayout;
import com.calteno.open.live.feeds.dialog.LiveGuideProgramListDialogFragment;

import java.util.HashMap;

import unnamed.ArticleItem2;
import unnamed.ColorResources6;
import unnamed.DimenResources;
import unnamed.FeedItem;
import unnamed.FeedsModelEntryImpl;
import unnamed.LayoutRes9;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.SingleClickHelper;
import unnamed.ViewIds10;

public class LiveGuideEntranceWidget extends ShadowLayout {

    @NonNull
    private FeedItem mArticle;
    /**
     * Article item details
     */
    @VisibleForTesting
    @Nullable
    public ArticleItem2 mArticleItem;
    @Nullable
    private IObserver mObserver;
    /**
     * Cover image
     */
    @VisibleForTesting
    @NonNull
    public ImageCoverView mIvCover;


    public LiveGuideEntranceWidget(@NonNull Context context, @Nullable IObserver mObserver) {
        super(context);
        init(mObserver);
    }

    /**
     * The observer is stored first, then the shadow is configured, then the layout is inflated.
     */
    private void init(@Nullable IObserver mObserver) {
        this.mObserver = mObserver;
        initShadowInfo();
        initView();
    }

    /**
     * The shadow stays enabled except on its right side; its limit, color and corner radius all
     * come from resources.
     */
    private void initShadowInfo() {
        setShadowHiddenRight(true);
        setShadowHidden(false);
        setShadowLimit(ResHelper.getDimenAsInt(DimenResources.common_dimen_8));
        setShadowColor(ResHelper.getColor(ColorResources6.shadow_md));
        setCornerRadius(ResHelper.getDimenAsInt(DimenResources.img_radius));
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(LayoutRes9.live_guide_entrance_widget, this, true);
        // Width wraps the inflated content and height fills the parent.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIvCover = findViewById(ViewIds10.cover);
        setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog opens only when the context is a FragmentActivity and detail is
                // bound. trackClickEvent is called either way and itself skips when there is no
                // detail. The timestamp is sent under the channelId key, and collection_id is null
                // when the detail has no collection info.
                if (getContext() instanceof FragmentActivity && mArticleItem != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("channelId", mArticle.getTimestamp());
                    bundle.putString("transfer_info", mArticleItem.transfer_info);
                    CollectionInfo collection = mArticleItem.collection_info;
                    bundle.putString("collection_id", collection != null ? collection.id : null);
                    LiveGuideProgramListDialogFragment.showDialog(((FragmentActivity) getContext()).getSupportFragmentManager(), bundle);
                }
                trackClickEvent();
            }

            @Override
            public void onClick(View v) {
                // SingleClickHelper decides whether this click is forwarded to onSingleClick.
                SingleClickHelper.dispatchSingleClick(this, v);
            }
        });
    }

    private void trackClickEvent() {
        if (mArticleItem != null) {
            // ReportParams.fillContentParams fills the map using the sub-item that the feed item
            // selects for this detail, and the map is then reported as a programme_btn click.
            HashMap<String, String> extras = new HashMap<>(32);
            ReportParams.fillContentParams(null, extras, mArticle.selectSubItem(mArticleItem));
            FeedsModelEntryImpl.peekInstance().getFeedsStat()
                    .click("feeds", "programme_btn", 0, extras);
        }
    }

    /**
     * A null detail hides the widget and leaves the cover as it was. A non-null detail shows the
     * widget and loads its default thumbnail at the fixed widget width and height.
     */
    public void bind(@NonNull FeedItem article, @Nullable ArticleItem2 liveStatistics) {
        this.mArticle = article;
        this.mArticleItem = liveStatistics;
        if (mArticleItem == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            int width = ResHelper.getDimenAsInt(DimenResources.live_guide_entrance_widget_width);
            int height = ResHelper.getDimenAsInt(DimenResources.live_guide_entrance_widget_height);
            mIvCover.setImageUrl(mArticleItem.getDefaultThumbnailUrl(), width, height);
        }
    }

    public void unbind() {

    }

}
