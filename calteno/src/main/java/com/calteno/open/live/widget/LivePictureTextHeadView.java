/*
 * Shows the header of a picture-and-text live room: a blurred cover as backdrop, a rounded cover
 * image, the title, a status widget and a guide view. setDetailInfo takes the full room once,
 * caches title, status, viewer count and cover, picks a status style and loads the cover twice
 * through Glide. updateInfo later applies only the fields that differ from that cache. The four
 * style methods share one pattern: show the guide view only for status 1 and push a status code to
 * the status widget. Both entry points use views found in onFinishInflate, so they must not run
 * before it.
 */
package com.calteno.open.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.framework.ui.bitmap.BlurTransformation;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;

import unnamed.AppointStateUtil;
import unnamed.DimenResources;
import unnamed.GlideUtil;
import unnamed.DisplayUtils3;
import unnamed.LayoutRes9;
import unnamed.LiveStatusInfo;
import unnamed.ResHelper;
import unnamed.ViewIds10;

/**
 * 图文直播间头部视图
 */
public class LivePictureTextHeadView extends ConstraintLayout {

    @NonNull
    private ImageView mIvBackground;
    @NonNull
    private ImageView mIvImage;
    @NonNull
    private TextView mTvIntroduction;
    @NonNull
    private LiveGuideView mLiveGuideView;
    @NonNull
    private LiveStatusWidget mLiveStatusWidget;
    /**
     * Cached copies of the last applied values; updateInfo compares incoming data against these to
     * skip unchanged work.
     */
    @VisibleForTesting
    public String mLiveTitle;
    private String mLiveCoverUrl;
    @VisibleForTesting
    public int mLiveStatus;
    private long mCurrentOnlineViewers;
    private boolean mWatchCountSwitch;
    /**
     * Last room passed to setDetailInfo; updateInfo never replaces it, so a later switch to guide
     * style still checks this room's start time.
     */
    @Nullable
    private LiveRoom mDetailInfo;

    public LivePictureTextHeadView(Context context) {
        this(context, null);
    }

    public LivePictureTextHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LivePictureTextHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the inflated views become direct children of this
        // ConstraintLayout.
        LayoutInflater.from(context).inflate(LayoutRes9.live_picture_text_head_view, this, true);
    }


    /**
     * 获取导览view
     *
     * @return 导览view
     */
    @NonNull
    public LiveGuideView getLiveGuideView() {
        return mLiveGuideView;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mIvBackground = findViewById(ViewIds10.iv_background);
        mIvImage = findViewById(ViewIds10.iv_image);
        // The params object is changed in place without setLayoutParams, so no separate layout
        // request is made here.
        MarginLayoutParams params = (MarginLayoutParams) mIvImage.getLayoutParams();
        // Pushes the cover image below the status bar plus title bar, with a 4dp gap; e.g. a 72px
        // status bar, a 132px title bar and 4dp at density 3 (12px) give a 216px top margin.
        params.topMargin = DisplayUtils3.getStatusBarHeight() + ResHelper.getDimenAsInt(DimenResources.titlebar_default_height) + ResHelper.dpToPxInt(4.0F);
        mLiveStatusWidget = findViewById(ViewIds10.live_status_widget);
        mLiveStatusWidget.setViewCountVisibility(GONE);
        mTvIntroduction = findViewById(ViewIds10.tv_introduction);
        mLiveGuideView = findViewById(ViewIds10.live_guide_view);
    }

    /**
     * 设置初始化信息
     */
    public void setDetailInfo(LiveRoom detailInfo) {
        // A null room is ignored, leaving the previous cache and views as they were.
        if (detailInfo == null) {
            return;
        }
        // Must be set before the switch below, because setGuideStyleUi reads this room's start
        // time.
        mDetailInfo = detailInfo;
        mLiveStatus = detailInfo.getLiveStatus();
        mLiveTitle = detailInfo.getDefaultShareTitle();
        mCurrentOnlineViewers = detailInfo.getUpdateTime();
        mLiveCoverUrl = detailInfo.getLiveUrl();
        mWatchCountSwitch = detailInfo.watchCountSwitch;
        // Maps the room status to a style; for example status 3 or 0 falls to default, so the
        // widget receives code 3 and the guide view is hidden.
        switch (mLiveStatus) {
            case 1:/*导览*/
                setGuideStyleUi();
                break;
            case 2:/*直播中*/
                setLiveStyleUi();
                break;
            case 4:/*回放*/
                setPlaybackStyleUi();
                break;
            default:/*直播结束*/
                setOverStyleUi();
                break;
        }
        mTvIntroduction.setText(detailInfo.getDefaultShareTitle());
        // The backdrop is center-cropped then blurred, while the foreground uses a rounded center
        // crop; both load the same getLiveUrl value.
        Glide.with(mIvBackground)
                .load(detailInfo.getLiveUrl())
                .transform(new CenterCrop(),
                        new BlurTransformation(25, 8))
                .into(mIvBackground);
        Glide.with(mIvImage)
                .load(detailInfo.getLiveUrl())
                .transform(GlideUtil.createCenterCropTransformations(true,
                        ResHelper.getDimenAsInt(DimenResources.img_radius)))
                .into(mIvImage);
        // The guide view receives the room on every call, even when a non-guide style has just
        // hidden it.
        mLiveGuideView.setLiveRoom(detailInfo);
    }

    /**
     * 导览时ui样式
     */
    private void setGuideStyleUi() {
        mLiveGuideView.setVisibility(VISIBLE);
        // Pushes code 1 with the cached watch switch and viewer count; the other style methods
        // differ only in this code and in hiding the guide view.
        mLiveStatusWidget.update(1, mWatchCountSwitch,
                mCurrentOnlineViewers, true,
                112);
        // 开播时间未到时同步预约状态
        if (mDetailInfo != null && mDetailInfo.getStartTime() > System.currentTimeMillis()) {
            AppointStateUtil.update(AppointStateUtil.from(mDetailInfo));
        }
    }

    /**
     * 直播中ui样式
     */
    private void setLiveStyleUi() {
        mLiveGuideView.setVisibility(GONE);
        mLiveStatusWidget.update(2, mWatchCountSwitch,
                mCurrentOnlineViewers, true,
                112);
    }

    /**
     * 回放ui样式
     */
    private void setPlaybackStyleUi() {
        mLiveGuideView.setVisibility(GONE);
        mLiveStatusWidget.update(4, mWatchCountSwitch,
                mCurrentOnlineViewers, true,
                112);
    }


    /**
     * 直播结束ui样式
     */
    private void setOverStyleUi() {
        mLiveGuideView.setVisibility(GONE);
        mLiveStatusWidget.update(3, mWatchCountSwitch,
                mCurrentOnlineViewers, true,
                112);
    }

    /**
     * 更新直播房间数据
     *
     * @param statusInfo 状态信息
     */
    @SuppressLint("DefaultLocale")
    public void updateInfo(@NonNull LiveStatusInfo statusInfo) {
        // TextUtils.equals treats two nulls as equal, but null versus text as different, so a null
        // incoming title clears the shown text.
        if (!TextUtils.equals(mLiveTitle, statusInfo.defaultShareTitle)) {
            mLiveTitle = statusInfo.defaultShareTitle;
            mTvIntroduction.setText(mLiveTitle);
        }
        // Only a changed URL reloads both images; an unchanged URL avoids two Glide requests per
        // update.
        if (!TextUtils.equals(mLiveCoverUrl, statusInfo.coverUrl)) {
            mLiveCoverUrl = statusInfo.coverUrl;
            Glide.with(mIvBackground)
                    .load(mLiveCoverUrl)
                    .transform(new CenterCrop(),
                            new BlurTransformation(25, 6))
                    .into(mIvBackground);
            Glide.with(mIvImage)
                    .load(mLiveCoverUrl)
                    .transform(new CenterCrop(),
                            new RoundedCorners(ResHelper.dpToPxInt(3.0F)))
                    .into(mIvImage);
        }

        if (mCurrentOnlineViewers != statusInfo.onlineViewers) {
            mCurrentOnlineViewers = statusInfo.onlineViewers;
            // Passes the incoming status straight to the widget; if the status also changed, the
            // style switch below updates the widget again with its mapped code.
            mLiveStatusWidget.update(statusInfo.liveStatus, mWatchCountSwitch,
                    mCurrentOnlineViewers, true,
                    112);
        }

        // Runs after the count update, so the style method reads the new viewer count.
        if (mLiveStatus != statusInfo.liveStatus) {
            mLiveStatus = statusInfo.liveStatus;
            // 1, 2 and 4 have their own case here. Every other status takes the ended style.
            switch (mLiveStatus) {
                case 1:/*导览*/
                    setGuideStyleUi();
                    break;
                case 2:/*直播中*/
                    setLiveStyleUi();
                    break;
                case 4:/*回放*/
                    setPlaybackStyleUi();
                    break;
                default:/*结束*/
                    setOverStyleUi();
                    break;
            }
        }
    }
}
