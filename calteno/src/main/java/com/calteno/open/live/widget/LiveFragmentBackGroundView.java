/*
 * Fills the background of one live room menu tab with either a background ad or a background
 * image. The constructor adds a full-size image view, renders once from the view model's current
 * menu list and room detail, and then re-renders each time the menu LiveData changes. renderSelf
 * stores the ad id, ad content and image for mLiveRoomMenuType and calls showContent. showContent
 * takes the ad path when an ad id exists and the ad switch is on, and otherwise shows the image if
 * it is allowed. Each ad render destroys the previous ad view and creates a new one.
 */
package com.calteno.open.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.ad.background.CBackgroundAdListener;
import com.calteno.open.service.module.services.ad.background.IBackgroundAdService;
import com.calteno.open.service.module.services.ad.background.IBackgroundAdView;

import java.util.List;
import java.util.Map;

import unnamed.ColorResources;
import unnamed.AppointStateUtil;
import unnamed.PlayerLogReporter;
import unnamed.LiveBackgroundUtils;
import unnamed.LiveFeatureSwitches;
import unnamed.StringUtils5;
import unnamed.ContextUtils;
import unnamed.ResHelper;

/**
 * 直播视频流底部背景图view
 */
public class LiveFragmentBackGroundView extends FrameLayout {

    /**
     * Selects which menu item's image and which ad id belong to this tab.
     */
    private final int mLiveRoomMenuType;
    /**
     * When null or empty, showContent takes the image path.
     */
    private String mAdId; // 直播静态广告id
    private String mAdsContent;
    /**
     * Null until the first ad render, and stays null when no ad service is registered.
     */
    private IBackgroundAdView mAdView;
    private Thumbnail mBackGroundThumbnail;  // 背景图链接
    @NonNull
    private CustomImageView mBackGroundIv;
    @NonNull
    private final LiveViewModel mViewModel;

    /**
     * Renders from the current data before observing; if the LiveData already holds a value, the
     * observer receives it once the owner is active and renders again.
     */
    public LiveFragmentBackGroundView(@NonNull Context context, int menuType, @NonNull LiveViewModel viewModel) {
        super(context);
        mLiveRoomMenuType = menuType;
        mViewModel = viewModel;
        if (viewModel.getRoomDetail() != null) {
            mAdsContent = viewModel.getRoomDetail().getAdsContent();
        }
        initView(context);
        renderSelf(viewModel.getRoomMenuList(), viewModel.getRoomDetail());
        initLiveDataObserve();
        // White base colour visible when neither the ad nor the image is shown.
        setBackgroundColor(ResHelper.getColor(ColorResources.common_white_color));
    }

    @Nullable
    private Thumbnail findBackGroundThumbnail(List<LiveRoom.MenuItem> menuItemList) {
        // Null items are skipped, and the first item whose menu type matches wins; later
        // duplicates are ignored.
        if (menuItemList == null) {
            return null;
        }
        for (LiveRoom.MenuItem menuItem : menuItemList) {
            if (menuItem != null && menuItem.getMenuType() == mLiveRoomMenuType) {
                return menuItem.backgroundImg;
            }
        }
        return null;
    }

    private void initAdView(Context context) {
        IBackgroundAdService adService = ServiceManager.instance.getService(IBackgroundAdService.class);
        if (adService != null) {
            mAdView = adService.getBackgroundAdView(context, "", new CBackgroundAdListener() {
                @Override
                public void onAdLoaded(String resourceId) {
                    // Reports the loaded resource id with parameters built from the room detail;
                    // nothing is reported when no parameters are built.
                    Map<String, String> map = AppointStateUtil.buildReportParams(mViewModel.getRoomDetail(), "8");
                    if (map != null) {
                        map.put("resource_id", resourceId);
                        AppointStateUtil.report(map);
                    }
                }

                @Override
                public void onNoAd() {
                }
            });
            // Added after the image view, so the ad draws above it at full size.
            LayoutParams adLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(mAdView.getView(), adLayoutParams);
        }
    }

    private void initBackGroundIv(Context context) {
        mBackGroundIv = new CustomImageView(context);
        // MATRIX scale type lets CustomImageView apply its width-fitting matrix in setFrame.
        mBackGroundIv.setScaleType(ImageView.ScaleType.MATRIX);
        LayoutParams leftTabIvParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(mBackGroundIv, leftTabIvParams);
    }

    private void initLiveDataObserve() {
        Context context = getContext();
        // Without a lifecycle owner there are no automatic updates; only direct calls to
        // renderSelf refresh the view.
        LifecycleOwner lifecycleOwner = ContextUtils.findLifecycleOwner(context);
        LiveData<List<LiveRoom.MenuItem>> roomLiveMenuData = mViewModel.getRoomMenusPackageData();
        if (lifecycleOwner != null && roomLiveMenuData != null) {
            roomLiveMenuData.observe(lifecycleOwner, new Observer<List<LiveRoom.MenuItem>>() {
                @Override
                public void onChanged(List<LiveRoom.MenuItem> menuItems) {
                    renderSelf(menuItems, mViewModel.getRoomDetail());
                }
            });
        }
    }

    private void initView(@NonNull Context context) {
        initBackGroundIv(context);
    }

    private void renderAd() {
        if (mAdView != null) {
            // The old ad view is removed and destroyed before a new one is made, so the hierarchy
            // holds only one ad view.
            removeView(mAdView.getView());
            mAdView.destroy();
            mAdView = null;
        }
        initAdView(getContext());
        if (mAdView != null) {
            PlayerLogReporter.showAd(mLiveRoomMenuType);
            // Ad id and content are set before loadAd so the request uses the latest values.
            mAdView.setAdId(mAdId);
            mAdView.setAdsContent(mAdsContent);
            mAdView.loadAd();
        }
        // The image is hidden whenever the ad path is taken, even when no ad service is available.
        mBackGroundIv.setVisibility(GONE);
    }

    private void renderBackGround() {
        // The image shows only when a thumbnail exists, the image switch is on, and the room
        // detail does not hide the background.
        if (mBackGroundThumbnail != null
                && LiveFeatureSwitches.isMenuBackgroundImageEnabled()
                && !LiveBackgroundUtils.isBackgroundHidden(mViewModel.getRoomDetail())) {
            PlayerLogReporter.showBackgroundImage(mLiveRoomMenuType);
            mBackGroundIv.setVisibility(VISIBLE);
            Glide.with(mBackGroundIv)
                    .load(mBackGroundThumbnail.getUrl())
                    .into(mBackGroundIv);
        } else {
            mBackGroundIv.setVisibility(GONE);
        }
    }

    private void setAdId(String adId) {
        this.mAdId = adId;
    }

    /**
     * Checks only for an ad id or a matching image, without the feature switches or the hidden
     * flag that showContent applies.
     */
    public boolean hasBackgroundAd(List<LiveRoom.MenuItem> menuItems, LiveRoom roomDetail) {
        String adId = LiveBackgroundUtils.getAdId(roomDetail, mLiveRoomMenuType);
        Thumbnail backgroundImg = findBackGroundThumbnail(menuItems);
        return StringUtils5.isNotEmpty(adId) || (backgroundImg != null);
    }

    public void renderSelf(List<LiveRoom.MenuItem> menuItems, LiveRoom roomDetail) {
        // A null list keeps the previous state; an empty list clears the image but still reads the
        // ad id from the room detail.
        if (menuItems == null) {
            return;
        }
        String adId = LiveBackgroundUtils.getAdId(roomDetail, mLiveRoomMenuType);
        Thumbnail backgroundImg = findBackGroundThumbnail(menuItems);
        setAdId(LiveBackgroundUtils.getAdId(roomDetail, mLiveRoomMenuType));
        setAdsContent(roomDetail == null ? null : roomDetail.getAdsContent());
        setBackGroundThumbnail(findBackGroundThumbnail(menuItems));


        // Records the ad id and the image URL, with an empty string when there is no image.
        PlayerLogReporter.setTabBackgroundInfo(mLiveRoomMenuType,
                adId,
                backgroundImg == null ? "" : backgroundImg.getUrl());
        showContent();
    }

    public void setAdsContent(String adsContent) {
        mAdsContent = adsContent;
    }

    public void setBackGroundThumbnail(Thumbnail backGroundThumbnail) {
        mBackGroundThumbnail = backGroundThumbnail;
    }

    public void showContent() {
        PlayerLogReporter.showBackgroundContent(mLiveRoomMenuType, mAdId,
                mBackGroundThumbnail == null ? "" : mBackGroundThumbnail.getUrl(),
                LiveFeatureSwitches.isLiveMenuAdEnabled(),
                LiveFeatureSwitches.isMenuBackgroundImageEnabled());
        // When both an ad id and an image exist, the ad takes priority.
        if (!TextUtils.isEmpty(mAdId) && LiveFeatureSwitches.isLiveMenuAdEnabled()) {
            if (mAdView != null) {
                mAdView.getView().setVisibility(VISIBLE);
            }
            renderAd();
        } else {
            if (mAdView != null) {
                mAdView.getView().setVisibility(GONE);
            }
            renderBackGround();
        }
    }

    //自定义ImageView支持matrix
    @SuppressLint("AppCompatCustomView")
    public class CustomImageView extends ImageView {
        public CustomImageView(Context context) {
            super(context);
        }

        // 按宽度等比缩放，从左上角开始绘制
        private void transformMatrix() {
            // Resets the view's own matrix so scales from earlier layouts do not build up.
            Matrix matrix = getImageMatrix();
            Drawable drawable = getDrawable();
            if (matrix == null || drawable == null) {
                return;
            }
            matrix.reset();
            // Example: a 1080 px wide view and a 540 px wide image give a scale of 2, and the
            // image is drawn from the top-left corner at twice its size.
            float scale = (float) getWidth() / drawable.getIntrinsicWidth();
            matrix.postScale(scale, scale, 0, 0);
            setImageMatrix(matrix);
        }

        @Override
        public boolean setFrame(int l, int t, int r, int b) {
            boolean changed = super.setFrame(l, t, r, b);
            if (getScaleType() == ScaleType.MATRIX) {
                transformMatrix();
            }
            return changed;
        }
    }
}
