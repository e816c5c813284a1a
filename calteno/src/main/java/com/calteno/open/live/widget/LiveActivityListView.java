/*
 * Shows a list of live-activity floating icons, one per shown entry in the list given to setData,
 * and rebuilds all child views on each call. Each entry becomes a frame with a 60dp icon, a close
 * button when the entry has an id, and a countdown label when the lottery check passes. The label
 * text comes from LiveData supplied by the pop controller, which is taken from the LiveViewModel
 * of the context's ViewModelStoreOwner. Clicks on the icon or close button read the entry back
 * from the view tag and go to the registered OnItemClickListener. The exposure flag is read while
 * views are built, so setNeedExposureStat must come before setData to take effect.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.live.LiveViewModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppointStateUtil;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.ContextUtils;
import unnamed.DimenResources;
import unnamed.DrawableResources;
import unnamed.DrawableUtils;
import unnamed.FontLoader;
import unnamed.ImageInfo3;
import unnamed.LiveActivityPopController;
import unnamed.Logger;
import unnamed.LotteryUtil;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringUtils;
import unnamed.TrackerLogger;

public class LiveActivityListView extends LinearLayout {

    private static final String TAG = LiveActivityListView.class.getSimpleName();

    /**
     * The close button is square, 16dp on each side, and sits in the top-end corner of each item
     * frame, over the corner of the icon.
     */
    private static final int CLOSE_VIEW_WIDTH = ResHelper.dpToPxInt(16.0F);
    private static final int CLOSE_VIEW_HEIGHT = CLOSE_VIEW_WIDTH;
    private static final int IMAGE_VIEW_WIDTH = ResHelper.dpToPxInt(60.0F);
    private static final int IMAGE_VIEW_HEIGHT = ResHelper.dpToPxInt(60.0F);
    /**
     * Space above each item frame inside this layout.
     */
    private static final int ITEM_VIEW_TOP_MARGIN = ResHelper.dpToPxInt(8.0F);
    private static final int IMAGE_VIEW_CORNERS_RADIUS = ResHelper.dpToPxInt(8.0F);

    /**
     * Holds a copy of the last list passed to setData. Null entries and joinable entries stay here
     * but get no views. It is public only so tests can read it.
     */
    @NonNull
    @VisibleForTesting
    public List<LiveRoom.Activity2> mLiveActivityList = new ArrayList<>();

    /**
     * Read during notifyDataSetChanged, so a change takes effect only on the next setData.
     */
    private boolean mNeedExposureStat = false;

    @Nullable
    private OnItemClickListener mItemClickListener;

    /**
     * Shared by every close button, whose tag holds its entry. It does nothing when no item
     * listener is set, and it reports the close tracking event only after the listener has been
     * called.
     */
    @NonNull
    private final SafeClickListener mCloseClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (mItemClickListener != null
                && v.getTag() instanceof LiveRoom.Activity2) {
                LiveRoom.Activity2 activity = (LiveRoom.Activity2) v.getTag();
                mItemClickListener.onCloseClickListener(activity);
                TrackerLogger.info("live", "huodong_floating").action("close_huodong_floating")
                    .message("点击关闭悬浮球，activityId=" + activity.activityId
                        + "，activityUrl=" + activity.activityUrl).report();
            }
        }
    };

    /**
     * Shared by every icon. An entry with an empty activityUrl is not forwarded to the listener
     * and raises an assertion failure instead.
     */
    @NonNull
    private final SafeClickListener mClickListener = new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
            if (mItemClickListener == null) {
                return;
            }
            Object tag = v.getTag();
            if (tag instanceof LiveRoom.Activity2) {
                LiveRoom.Activity2 item = (LiveRoom.Activity2) tag;
                if (StringUtils.isNotEmpty(item.activityUrl)) {
                    mItemClickListener.onItemClickListener(item);
                } else {
                    AssertUtil.failWith("activity url is empty. activityId=" + item.activityId);
                }
            }

        }
    };

    /**
     * Set in initLiveTaskManager. It stays null when the context has no ViewModelStoreOwner, and
     * then no lottery labels are built.
     */
    @Nullable
    private LiveActivityPopController mLiveTaskManager;

    /**
     * Both callbacks receive the entry stored in the clicked view's tag.
     */
    public interface OnItemClickListener {

        void onCloseClickListener(@NonNull LiveRoom.Activity2 activity);

        void onItemClickListener(@NonNull LiveRoom.Activity2 activity2);
    }

    @NonNull
    private Context mContext;

    public LiveActivityListView(@NonNull Context context) {
        this(context, null);
    }

    public LiveActivityListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The manager is looked up from the context passed in. A context that cannot reach a
     * ViewModelStoreOwner leaves it null after an assertion failure.
     */
    public LiveActivityListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLiveTaskManager(context);
        mContext = context;
    }

    /**
     * Adds the countdown label at the bottom of the item frame, 52 by 18 dp with a 4dp left
     * margin, only when LotteryUtil reports a lottery for the entry. The null check after the
     * assertion returns early when the manager is missing.
     */
    private void addLotteryTextView(@NonNull final FrameLayout container,
                                    @NonNull final LiveRoom.Activity2 item) {
        AssertUtil.assertNotNullWith(mLiveTaskManager, "mLiveTaskManager不能为空");
        if (mLiveTaskManager == null) {
            return;
        }
        if (LotteryUtil.hasLottery(item)) {
            TextView lotteryTextView = buildLotteryTextView(item);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ResHelper.dpToPxInt(52.0F),
                ResHelper.dpToPxInt(18.0F));
            params.leftMargin = ResHelper.dpToPxInt(4.0F);
            params.gravity = Gravity.BOTTOM;
            container.addView(lotteryTextView, params);
            // The label is already in the frame here. If this layout is on screen, the label is
            // therefore attached before the binding checks it.
            bindLotteryCountdownLiveData(lotteryTextView, item);
        }
    }

    /**
     * Links the label's text to the controller's status LiveData for the entry. When the
     * controller gives no LiveData, the label keeps no text. The observer lives only while the
     * label is attached, so labels dropped by notifyDataSetChanged stop receiving updates once
     * they detach.
     */
    private void bindLotteryCountdownLiveData(@NonNull final TextView lotteryTextView,
                                              @NonNull final LiveRoom.Activity2 item) {
        MutableLiveData<String> statusLiveData =
            mLiveTaskManager == null ? null : mLiveTaskManager.getStatusLiveData(item);
        if (statusLiveData == null) {
            return;
        }
        // Observed forever; the attach listener below re-adds the observer on attach and removes it on detach.
        Observer<String> observer = new Observer<String>() {
            @Override
            public void onChanged(String statusText) {
                Logger.debug(TAG, "bindLotteryCountdownLiveData:" + statusText
                    + ",hashCode:" + LiveActivityListView.this.hashCode());
                lotteryTextView.setText(statusText);
            }
        };
        // Registered at once only when the label is already attached, since its attach callback
        // has then already passed. LiveData ignores observeForever with an observer that is
        // already registered, so a later attach callback does not deliver twice.
        if (ViewCompat.isAttachedToWindow(lotteryTextView)) {
            statusLiveData.observeForever(observer);
        }
        final MutableLiveData<String> liveData = statusLiveData;
        lotteryTextView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                Logger.debug(TAG, "onViewAttachedToWindow:" + LiveActivityListView.this.hashCode());
                liveData.observeForever(observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                Logger.debug(TAG, "onViewDetachedFromWindow:" + LiveActivityListView.this.hashCode());
                liveData.removeObserver(observer);
            }
        });
    }

    /**
     * Sets only the label's look: a rounded 3dp background in common_black_50_color, 12dp bold
     * white centered text and a 16dp line height. Its tag is the activityId string, not the entry
     * itself.
     */
    @NonNull
    private TextView buildLotteryTextView(@NonNull final LiveRoom.Activity2 item) {
        TextView lotteryTextView = new TextView(getContext());
        lotteryTextView.setTag(item.activityId);
        lotteryTextView.setBackground(
            DrawableUtils.createUniformRoundRect(
                ResHelper.dpToPxInt(3.0F),
                ResHelper.getColor(ColorResources.common_black_50_color)
            ));
        lotteryTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            12.0F);
        lotteryTextView.setTextColor(Color.WHITE);
        lotteryTextView.setGravity(Gravity.CENTER);
        lotteryTextView.setTypeface(FontLoader.getBoldTypeface());
        TextViewCompat.setLineHeight(
            lotteryTextView,
            ResHelper.dpToPxInt(16.0F));
        return lotteryTextView;
    }

    /**
     * ViewModelProvider returns the same LiveViewModel for the same owner, so all views under one
     * owner share one controller.
     */
    private void initLiveTaskManager(@NonNull final Context context) {
        ViewModelStoreOwner viewModelStoreOwner = ContextUtils.findViewModelStoreOwner(context);
        if (viewModelStoreOwner != null) {
            LiveViewModel liveViewModel = new ViewModelProvider(viewModelStoreOwner).get(LiveViewModel.class);
            mLiveTaskManager = liveViewModel.getLiveTaskManager();
        } else {
            AssertUtil.failWith(context.getClass().getSimpleName()
                + " is not assignable from ViewModelStoreOwner.");
        }
    }

    /**
     * A null or empty url skips the load, which leaves the icon with no image and no placeholder.
     */
    private void loadItemViewIcon(@NonNull ImageView iconImageView, String url) {
        if (!TextUtils.isEmpty(url)) {
            Glide.with(iconImageView)
                .load(url)
                .placeholder(DrawableResources.live_default_placeholder)
                .transform(new CenterCrop())
                .into(iconImageView);
        }
    }

    /**
     * Drops all children and builds one frame per shown entry, in list order. Nothing is reused,
     * so the observers and listeners on the old views go away with them.
     */
    private void notifyDataSetChanged() {
        removeAllViews();
        for (int i = 0; i < mLiveActivityList.size(); i++) {
            final LiveRoom.Activity2 item = mLiveActivityList.get(i);
            if (item == null) {
                continue;
            }
            // Joinable entries get no view here.
            if (item.joinable) {
                continue;
            }

            FrameLayout frameLayout = new FrameLayout(mContext);
            LinearLayout.LayoutParams frameLayoutParams =
                new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            frameLayoutParams.topMargin = ITEM_VIEW_TOP_MARGIN;

            addView(frameLayout, frameLayoutParams);
            final AppCompatImageView iconImageView = new AppCompatImageView(mContext);
            // The listener reports exposure on the first attach and removes itself on the next
            // detach, so each icon view reports at most once. A rebuild creates new views, and
            // those report again.
            if (mNeedExposureStat) {
                iconImageView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (v.getTag() instanceof LiveRoom.Activity2) {
                            LiveRoom.Activity2 item2 = (LiveRoom.Activity2) v.getTag();
                            AppointStateUtil.reportExposure(item2.extras);
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        iconImageView.removeOnAttachStateChangeListener(this);
                    }
                });
            }
            iconImageView.setTag(item);
            iconImageView.setOnClickListener(mClickListener);

            FrameLayout.LayoutParams iconImageViewParams =
                new FrameLayout.LayoutParams(
                    IMAGE_VIEW_WIDTH,
                    IMAGE_VIEW_HEIGHT);
            // The top and right margins move the icon down and away from the frame's top-end
            // corner, which leaves that corner for the close button.
            iconImageViewParams.topMargin = iconImageViewParams.rightMargin =
                ResHelper.getDimenAsInt(DimenResources.common_dimen_6);

            frameLayout.addView(iconImageView, iconImageViewParams);
            // Only the first entry of activityIcons is used.
            if (!CollectionUtils.isCollectionEmpty(item.activityIcons)) {
                ImageInfo3 imageInfo = item.activityIcons.get(0);
                if (imageInfo != null) {
                    loadItemViewIcon(iconImageView, imageInfo.url);
                }
            }
            // Entries without an activityId get no close button, and an error event is logged
            // instead.
            if (!TextUtils.isEmpty(item.activityId)) {
                AppCompatImageView closeBtn = new AppCompatImageView(mContext);
                closeBtn.setImageResource(DrawableResources.icon_c_cancel);
                closeBtn.setBackgroundResource(DrawableResources.radio_player_btn_bg);
                final int padding = ResHelper.getDimenAsInt(DimenResources.common_dimen_2);
                closeBtn.setPadding(padding, padding, padding, padding);
                closeBtn.setTag(item);
                closeBtn.setOnClickListener(mCloseClickListener);
                FrameLayout.LayoutParams closeBtnParams = new FrameLayout.LayoutParams(
                    CLOSE_VIEW_WIDTH,
                    CLOSE_VIEW_HEIGHT);
                closeBtnParams.gravity = Gravity.TOP | Gravity.END;
                frameLayout.addView(closeBtn, closeBtnParams);
            } else {
                TrackerLogger.error("live", "huodong_floating").action("close_huodong_floating")
                    .message("无 activityId 的悬浮球无关闭按钮，地址：" + item.activityUrl).report();
            }
            // Added last, so the label is drawn above the icon.
            addLotteryTextView(frameLayout, item);
        }
    }

    /**
     * Counts every stored entry, including the ones that got no view.
     */
    public boolean isEmpty() {
        return mLiveActivityList.size() <= 0;
    }

    /**
     * A null list clears the data and removes every child. The entries are copied into the
     * internal list, so later changes to the caller's list show only after another setData.
     */
    public void setData(@Nullable List<LiveRoom.Activity2> activityList) {
        mLiveActivityList.clear();
        if (activityList != null) {
            mLiveActivityList.addAll(activityList);
        }
        notifyDataSetChanged();
    }

    /**
     * Read at click time, so it can be set before or after setData.
     */
    public void setItemClickListener(@Nullable OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setNeedExposureStat(boolean needExposureStat) {
        mNeedExposureStat = needExposureStat;
    }
}
