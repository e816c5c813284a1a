/*
 * Shows a bottom-anchored broadcast card for one feed item as a pop layer. init inflates the card
 * and parses the payload into mDetail; each later attach to a window re-checks the display
 * conditions, fills the image, label and title, and asks the pop-layer service whether it may
 * show. Once shown, it wires tap-to-navigate and close handlers, slides the card up, reports
 * exposure and saves a display record. The close button, a tap and auto-close all fade the card
 * out before closing, and every close path removes the sticky PopupEvent. Missing or unparsable
 * data closes the layer straight away.
 */
package com.calteno.open.biz.poplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.view.BasePoplayerView;
import com.alibaba.android.r.poplayer.view.CloseReason;
import com.alibaba.poplayer.trigger.HuDongPopRequest;
import com.bumptech.glide.Glide;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.calteno.open.database.table.PopLayerRecordTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.live.LiveStatusView;
import com.calteno.open.service.module.event.poplayer.PopupEvent;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.poplayer.IBizPopLayerService;

import org.greenrobot.eventbus.EventBus;

import unnamed.ConfigItem2;
import unnamed.DrawableResources;
import unnamed.PopLayerLog2;
import unnamed.ViewIds;
import unnamed.LayoutRes;
import unnamed.JsonUtil;
import unnamed.PopLayerConfig2;
import unnamed.CollectionUtils;
import unnamed.FeedCardUtils;
import unnamed.ThreadManager;
import unnamed.PopLayerRecordCache;
import unnamed.ServiceLocator;
import unnamed.DisplayUtils;
import unnamed.ActivityParams;
import unnamed.TimeUtils2;
import unnamed.LiveStatusHelper;
import unnamed.ColorIds;
import unnamed.BroadcastStatHelper;
import unnamed.PopLayerKeyUtil;

/**
 * 功能描述：全站广播弹层
 */
public class PopLayerGlobalBroadcastView extends BasePoplayerView
{
    private static final String TAG = PopLayerGlobalBroadcastView.class.getSimpleName();

    /**
     * Log tag used by every log call in this view.
     */
    private static final String TAG_BROADCAST = "global_broadcast_push";
    /**
     * Business-data key whose value is parsed as the JSON of a FeedsDetail.
     */
    private static final String KEY_BROADCAST_DETAIL = "broadcast_detail";
    /**
     * Optional business-data key; when present, its value links this broadcast to a push
     * notification for the duplicate check in checkDisplayConditions.
     */
    private static final String KEY_PUSH_ASSOCIATION_ID = "push_association_id";
    /**
     * Bundle key and value passed to navToUrl when the card is tapped.
     */
    private static final String KEY_TOC_SOURCE_ID = "toc_source_id";
    private static final String TOC_SRC_GLOBAL_BROADCAST = "global_broadcast";
    /**
     * Key handed to PopLayerKeyUtil.getBottomBannerRect; the returned rect's bottom becomes the
     * card's bottom margin.
     */
    private static final String POPLAYER_HOME_BOTTOM_BANNER = "home_page_bottom_banner";
    /**
     * Prefix combined with the push association id to form the record-cache key looked up before
     * showing.
     */
    private static final String GLOBAL_BROADCAST_PUSH_NOTIFY_CLICKED = "global_broadcast_push_notify_clicked";

    /**
     * Inflated card content; it is both the target of the show and hide animations and the
     * tap-to-navigate area.
     */
    private ViewGroup mRootView;
    private View mImageContainer;
    private ImageView mImage;
    private DesignTokenLabelView mImageLabel;
    private GlobalBroadcastTitleView mGlobalBroadcastTitleView;
    private View mBtnClose;

    /**
     * Set only by handlePayloadData; null means the payload was unusable and the layer closes
     * without showing.
     */
    @Nullable
    private FeedsDetail mDetail;
    @Nullable
    private String mBroadcastId;
    @Nullable
    private String mPushAssociationId;

    /**
     * Guards the Lottie setup in setLiveStatusLabel so it runs at most once for the life of this
     * view.
     */
    private boolean mHasInitLottie;

    public PopLayerGlobalBroadcastView(@Nullable Context context)
    {
        super(context);
        setPenetrate(true);
    }

    /**
     * 检查展示条件是否满足
     *
     * @param detail detail
     * @return boolean
     */
    private boolean checkDisplayConditions(@NonNull FeedsDetail detail)
    {
        //不支持横屏展示
        if (DisplayUtils.getOrientation() != Configuration.ORIENTATION_PORTRAIT)
        {
            // Landscape is rejected outright: the layer closes with the PAGE_COVER reason and
            // nothing is shown.
            PopLayerLog2.logInfo(TAG_BROADCAST, "is filtered because orientation is not portrait" + mBroadcastId);
            close(CloseReason.PAGE_COVER.getReason());
            return false;
        }

        //点击关联的push通知时，如果关联的push已经展示弹层，则不进行展示
        if (!TextUtils.isEmpty(mPushAssociationId))
        {
            // Both the prefix and the association id feed the key, so records for different pushes
            // do not collide.
            String uniqueKey = PopLayerKeyUtil.buildKey(GLOBAL_BROADCAST_PUSH_NOTIFY_CLICKED, mPushAssociationId);
            if (PopLayerRecordCache.getInstance().hasRecord(uniqueKey))
            {
                PopLayerLog2.logInfo(TAG_BROADCAST, "is filtered because associated push has been viewed: " + mBroadcastId);
                // Instead of closing only this view, it asks the popup service to drop every pop
                // layer of the same config.
                clearPoplayerWithSameConfig();
                return false;
            }
        }

        return true;
    }

    private void clear()
    {
        // Runs from close, destroyView and closeWithAnimation, so it may run several times for one
        // layer.
        EventBus.getDefault().removeStickyEvent(PopupEvent.class);
    }

    private void clearPoplayerWithSameConfig()
    {
        ConfigItem2 configItem = getConfigItem();
        if (configItem != null && configItem.getBizType() != null)
        {
            // The "all" scope together with the config's biz type and id selects the layers to
            // remove; nothing happens when the config or its biz type is null.
            ServiceLocator.getService(IPopupService.class)
                    .removePoplayer(new PopRequest(configItem.getBizType(), configItem.getId(), "all"));
        }
    }

    private void closeWithAnimation(CloseReason closeReason)
    {
        // Listeners are detached first, so a second tap during the 200 ms fade cannot start
        // another close.
        mRootView.setOnClickListener(null);
        mBtnClose.setOnClickListener(null);
        AlphaAnimation alphaAnim = new AlphaAnimation(1f, 0f);
        alphaAnim.setDuration(200);
        alphaAnim.setInterpolator(new AccelerateInterpolator());
        alphaAnim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                PopLayerLog2.logDebug(TAG_BROADCAST, "will hide: " + mBroadcastId);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                PopLayerLog2.logDebug(TAG_BROADCAST, "did hide: " + mBroadcastId);
                // The real close waits until the fade has finished, so the card stays visible
                // while it fades.
                close(closeReason.getReason());
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        // Unlike close, the sticky event is removed at once, not when the fade ends.
        mRootView.startAnimation(alphaAnim);

        // clear
        clear();
    }

    /**
     * 曝光
     */
    private void exposureStat()
    {
        if (mDetail != null)
        {
            BroadcastStatHelper.reportExposure(mDetail);
        }
    }

    /**
     * 处理详情数据
     *
     * @param detail 广播数据
     */
    private void handleBroadcastDetail(@NonNull FeedsDetail detail)
    {
        if (checkDisplayConditions(detail))
        {
            setImageAndLabel(detail);
            mGlobalBroadcastTitleView.setDetail(detail);
            internalDisplay();
        }
    }

    /**
     * 解析PayloadData
     */
    private void handlePayloadData()
    {
        PopLayerConfig2 payload = getPayload();
        if (payload != null)
        {
            try
            {
                if (payload.getBusinessData() != null)
                {
                    // The value is cast to String; a missing key gives a null detail, and a
                    // non-string value throws and is caught below, leaving mDetail null.
                    mDetail = JsonUtil.fromJson((String) payload.getBusinessData().get(KEY_BROADCAST_DETAIL), FeedsDetail.class);
                    if (mDetail!= null)
                    {
                        mBroadcastId = mDetail.id;
                    }

                    // The association id is read only when the key exists; without it the push
                    // duplicate check is skipped.
                    if (payload.getBusinessData().has(KEY_PUSH_ASSOCIATION_ID))
                    {
                        mPushAssociationId = payload.getBusinessData().getString(KEY_PUSH_ASSOCIATION_ID);
                    }
                }
            }
            catch (Exception e)
            {
                // Any parse failure is logged, and the null check below then closes the layer.
                PopLayerLog2.logException(TAG_BROADCAST, "parsing payload data exception", e, true);
            }
        }

        // Covers a null payload, a missing key and failed parsing: the read count goes up and the
        // layer closes as INVALID_DATA.
        if (mDetail == null)
        {
            PopLayerLog2.logDebug(TAG_BROADCAST, "handleBroadcastDetail: broadcast detail is null.");
            increaseReadTimesAndClose();
        }
    }

    private void initView(@NonNull final Context context)
    {
        mRootView = ((ViewGroup) LayoutInflater.from(context)
                .inflate(LayoutRes.layout_biz_poplayer_global_broadcast, this, false));

        // Defaults to 0, so without a banner rect the card sits flush with the bottom.
        int bottomToolBarHeight = 0;
        final Rect rect = PopLayerKeyUtil.getBottomBannerRect(getContext(), POPLAYER_HOME_BOTTOM_BANNER);
        if (rect != null)
        {
            // For example, a banner rect with bottom 150 gives the card a bottom margin of 150 px.
            bottomToolBarHeight = rect.bottom;
        }

        // Full width, content height, and pinned to the bottom of this container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        lp.bottomMargin = bottomToolBarHeight;
        this.addView(mRootView, lp);

        mImageContainer = mRootView.findViewById(ViewIds.iv_image_container);
        mImage = (ImageView) mRootView.findViewById(ViewIds.iv_image);
        mImageLabel = (DesignTokenLabelView) mRootView.findViewById(ViewIds.iv_image_label);
        mGlobalBroadcastTitleView = (GlobalBroadcastTitleView) mRootView.findViewById(ViewIds.broadcast_title_view);
        mBtnClose = mRootView.findViewById(ViewIds.iv_close);
    }

    private void internalDisplay()
    {
        IBizPopLayerService popLayerService = ServiceManager.instance.getService(IBizPopLayerService.class);
        // A missing service does not block display; with a service, the layer closes when
        // shouldShow is false or interceptByIme is true.
        if (popLayerService != null && (!popLayerService.shouldShow(this) || popLayerService.interceptByIme(this)))
        {
            PopLayerLog2.logDebug(TAG_BROADCAST, "internalDisplay forbidden, activity is not resumed.");
            close(CloseReason.PAGE_COVER.getReason());
            return;
        }

        display();
        // display() may not take effect, so listeners, the animation, the stats and the record are
        // set only once the layer is really showing.
        if (isDisplaying())
        {
            setNavClickListener();
            setCloseClickListener();
            startDisplayAnimation();
            exposureStat();

            //记录展示
            ConfigItem2 configItem = getConfigItem();
            if (configItem != null)
            {
                PopLayerRecordTable recordTable = PopLayerKeyUtil.buildRecordTable(configItem);
                // The record is stamped with server time, not device time, before it is saved to
                // the cache.
                recordTable.displayTimeTs = TimeUtils2.getCurrentServerTime();
                PopLayerRecordCache.getInstance().saveRecord(recordTable);
                PopLayerLog2.logDebug(TAG_BROADCAST, "global broadcast view exposure. broadcastId=" + mBroadcastId);
            }

            PopLayerLog2.logDebug(TAG_BROADCAST, "is not filtered: " + mBroadcastId);
        }
    }

    private void setCloseClickListener()
    {
        mBtnClose.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The fade starts before the stats call, so a failing report cannot keep the layer
                // on screen.
                closeWithAnimation(CloseReason.CLICK_CLOSE);
                try
                {
                    if (mDetail != null)
                    {
                        BroadcastStatHelper.reportClose(mDetail);
                    }
                }
                catch (Exception e)
                {
                    PopLayerLog2.logException(TAG_BROADCAST, "close exception", e, true);
                }

                PopLayerLog2.logDebug(TAG_BROADCAST, "did pressed close button: " + mBroadcastId);
            }
        });
    }

    /**
     * 设置image和label数据
     *
     * @param detail detail
     */
    private void setImageAndLabel(@NonNull FeedsDetail detail)
    {
        // 设置image
        Thumbnail thumbnail = CollectionUtils.isCollectionEmpty(detail.thumbnails) ? null : detail.thumbnails.get(0);
        if (thumbnail == null || TextUtils.isEmpty(thumbnail.getUrl()))
        {
            mImageContainer.setVisibility(GONE);
        }
        else
        {
            mImageContainer.setVisibility(VISIBLE);
            // The placeholder colour shows until Glide finishes loading the URL into the image
            // view.
            Glide.with(mImage)
                .asDrawable()
                .placeholder(ColorIds.common_fg_light_color)
                .load(thumbnail.getUrl())
                .into(mImage);
        }

        // 设置label
        FeedsDetail itemDetail = CollectionUtils.isCollectionEmpty(detail.subItems) ? null : detail.subItems.get(0);
        if (itemDetail != null)
        {
            // For item type 2, the label shows the image count; for example, 5 images give
            // FeedCardUtils.formatImageCount(5). The next group of types shows desc, the four
            // types after that go to setLiveStatusLabel, and any other type hides the label.
            switch (itemDetail.itemType)
            {
                case 2:
                    if (!CollectionUtils.isCollectionEmpty(itemDetail.images))
                    {
                        mImageLabel.setImageViewVisibility(GONE);
                        mImageLabel.setText(FeedCardUtils.formatImageCount(itemDetail.images.size()));
                        mImageLabel.setVisibility(VISIBLE);
                    }
                    else
                    {
                        mImageLabel.setVisibility(GONE);
                    }
                    break;
                case 30:
                case 52:
                case 113:
                case 200:
                case 202:
                case 203:
                case 204:
                    // Each of these types needs a non-empty desc, or the label is hidden.
                    if (!TextUtils.isEmpty(itemDetail.desc))
                    {
                        mImageLabel.setImageViewVisibility(GONE);
                        mImageLabel.setText(itemDetail.desc);
                        mImageLabel.setVisibility(VISIBLE);
                    }
                    else
                    {
                        mImageLabel.setVisibility(GONE);
                    }
                    break;
                case 111:
                case 112:
                case 117:
                case 131:
                    setLiveStatusLabel(itemDetail);
                    break;
                default:
                    mImageLabel.setVisibility(GONE);
                    break;
            }
        }
        else
        {
            mImageLabel.setVisibility(GONE);
        }
    }

    private void setLiveStatusLabel(@NonNull FeedsDetail detail)
    {
        // LiveStatusHelper supplies the text and background for the status; an empty text hides
        // the label whatever the status.
        int liveStatus = detail.getLiveStatus();
        String text = LiveStatusHelper.getLiveStatusText(liveStatus);
        if (!TextUtils.isEmpty(text))
        {
            switch (liveStatus)
            {
                case 1:
                    mImageLabel.setImageViewVisibility(GONE);
                    break;

                // Status 2 shows the Lottie icon and sets up its animation on first use only.
                case 2:
                    mImageLabel.setImageViewVisibility(VISIBLE);
                    if (!mHasInitLottie)
                    {
                        if (mImageLabel.getLottieView() != null)
                        {
                            LiveStatusView.initAnimation(mImageLabel.getLottieView());
                        }
                        // The flag is set even when there is no Lottie view, so setup is never
                        // retried for this view.
                        mHasInitLottie = true;
                    }
                    break;

                case 3:
                    mImageLabel.setImageViewVisibility(GONE);
                    break;

                // Any status other than 1, 2 or 3 shows the static play icon.
                default:
                    mImageLabel.setImageViewVisibility(VISIBLE);
                    mImageLabel.setImageResId(DrawableResources.icon_c_play);
                    break;
            }
            mImageLabel.setBackgroundResource(LiveStatusHelper.getLiveStatusBackground(liveStatus));
            mImageLabel.setText(text);
            mImageLabel.setVisibility(VISIBLE);
        }
        else
        {
            mImageLabel.setVisibility(GONE);
        }
    }

    private void setNavClickListener()
    {
        mRootView.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeWithAnimation(CloseReason.CLICK_JUMP);
                try
                {
                    if (mDetail != null)
                    {
                        BroadcastStatHelper.reportNav(mDetail);
                    }

                    // A null detail or an empty url is only logged; the layer still closes with
                    // the CLICK_JUMP reason.
                    String url = mDetail != null ? mDetail.url : null;
                    if (!TextUtils.isEmpty(url))
                    {
                        Bundle bundle = new Bundle();
                        // The navigation bundle marks the global broadcast as the source.
                        bundle.putString(KEY_TOC_SOURCE_ID, TOC_SRC_GLOBAL_BROADCAST);
                        navToUrl(url, bundle);
                        PopLayerLog2.logDebug(TAG_BROADCAST, "nav url: " + url);
                    }
                    else
                    {
                        PopLayerLog2.logMessage(TAG_BROADCAST, "invalid nav url: " + url, true);
                    }
                }
                catch (Exception e)
                {
                    PopLayerLog2.logException(TAG_BROADCAST, "nav exception", e, true);
                }

                PopLayerLog2.logDebug(TAG_BROADCAST, "did pressed nav button: " + mBroadcastId);
            }
        });
    }

    private void startDisplayAnimation()
    {
        // The Y delta runs from 1 times the parent's size to 0, so the card starts one parent
        // height lower and slides up into place.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);

        // 保护措施：3000ms后仍未结束动画则cancel
        final Runnable cancelRunnable = () ->
        {
            if (!animation.hasEnded())
            {
                boolean activityDestroyed = !(getContext() instanceof Activity) || ActivityParams.isActivityDestroyed((Activity) getContext());
                String msg = "GlobalBroadcast: cancel animation. isActivityDestroyed: " + activityDestroyed;
                AssertUtil.failWith(msg);
                PopLayerLog2.logInfo(TAG_BROADCAST, msg);
                animation.cancel();
            }
        };
        // The watchdog is posted through ThreadManager with type 2 and a 3000 ms delay;
        // onAnimationEnd cancels it on a normal finish.
        ThreadManager.postToDelayed(2, cancelRunnable, 3000);

        animation.setDuration(300);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
                PopLayerLog2.logDebug(TAG_BROADCAST, "will show: " + mBroadcastId);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                PopLayerLog2.logDebug(TAG_BROADCAST, "did show: " + mBroadcastId);
                // Removes the pending watchdog so it never fires after a normal finish.
                ThreadManager.cancelTask(cancelRunnable);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        mRootView.startAnimation(animation);
    }

    @Override
    public void autoClose()
    {
        // Skips the fade when the layer is already closed, so a timer that fires late does not
        // close it twice.
        if (!isClosed())
        {
            closeWithAnimation(CloseReason.COUNT_DOWN);
        }
        else
        {
            PopLayerLog2.logDebug(TAG_BROADCAST, "autoClose: is closed.");
        }
    }

    @Override
    public void close(String reason, String detailedReason)
    {
        // The base close runs first, then the sticky PopupEvent is removed.
        super.close(reason, detailedReason);
        clear();
    }

    @Override
    public void destroyView()
    {
        super.destroyView();
        // Stops any running show or hide animation so its end callback does not act on a destroyed
        // view.
        mRootView.clearAnimation();
        clear();
    }

    /**
     * 阅读次数+1，并关闭弹层
     */
    public void increaseReadTimesAndClose()
    {
        PopLayerLog2.logDebug(TAG_BROADCAST, "increaseReadTimesAndClose: broadcastId=" + mBroadcastId);
        // The read count is raised before closing, so data that cannot be used still counts as a
        // read.
        increaseReadTimes();
        close(CloseReason.INVALID_DATA.getReason());
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // Display starts on attach, and only when the payload parsed; each new attach goes through
        // the checks and display again.
        if (mDetail != null)
        {
            handleBroadcastDetail(mDetail);
        }
    }

    @Override
    public void init(@NonNull Context context, @Nullable HuDongPopRequest popRequest)
    {
        // Views must exist before the payload is handled, because handlePayloadData may close the
        // layer at once and later steps use these views.
        super.init(context, popRequest);
        initView(context);
        handlePayloadData();
    }
}
