/*
 * Shows a small label overlay on a feed article card. It picks one of three child views: a
 * live-status widget, an op mark, or a design-token label with text and an optional icon. bind
 * chooses the branch from the item type, the live room, the label and the LabelConfig flags, and
 * hides the other two views. For live item types it subscribes to the default EventBus, so that
 * status events for the bound room update mData and trigger a rebind. unbind and detaching from
 * the window unsubscribe. The config is read only while binding, so set it before bind.
 */
package com.calteno.open.feedsimpl.channel.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;
import com.calteno.open.framework.ui.widget.markview.OpMarkView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.DrawableResourceIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.LayoutIds;
import unnamed.LiveRoomOverlayData;
import unnamed.LiveRoomUtilKt;
import unnamed.PayloadHolder;
import unnamed.ResHelper;
import unnamed.SpecialCodeChecker;
import unnamed.StringUtils;
import unnamed.TimeUtils;
import unnamed.ViewIds;

public class ContentLabelView extends FrameLayout {
  private static transient IpChange $ipChange;

  /**
   * Flags read during binding. By default the podcast label and the op mark are shown and the live
   * watch count is hidden.
   */
  public static class LabelConfig {
    public boolean showPodcast = true;
    public boolean showOpMark = true;
    public boolean showLiveWatchCount = false;

    public LabelConfig() {
    }

    public LabelConfig(boolean showPodcast, boolean showOpMark, boolean showLiveWatchCount) {
      this.showPodcast = showPodcast;
      this.showOpMark = showOpMark;
      this.showLiveWatchCount = showLiveWatchCount;
    }
  }

  @NonNull private DesignTokenLabelView mDesignTokenLabelView;
  @NonNull private LiveStatusWidget mLiveLabelWidget;
  @NonNull private OpMarkView mOpMarkView;
  @Nullable private ArticleItem2 mData;
  /**
   * May be set to null. Every check treats a null config as all flags off, so podcast, op mark and
   * watch count are all hidden.
   */
  @Nullable private LabelConfig mLabelConfig = new LabelConfig();

  public ContentLabelView(@NonNull Context context) {
    this(context, null);
  }

  public ContentLabelView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ContentLabelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(@NonNull Context context) {
    // Every method except the constructors starts with this guard. If a replacement is registered
    // for the method's id, the arguments are forwarded to it and the body below is skipped.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49426")) {
      change.ipc$dispatch("49426", new Object[] {this, context});
      return;
    }
    // Inflating with attachToRoot true puts the children under this view, so the findViewById
    // lookups below only work after this call. The background colour set here can be changed later
    // through updateBgColor.
    LayoutInflater.from(getContext()).inflate(LayoutIds.feeds_subject_sub_item_label_widget, this, true);
    updateBgColor(ResHelper.getColor(ColorResources.common_black_50_color));
    mLiveLabelWidget = (LiveStatusWidget) findViewById(ViewIds.live_status_widget);
    mDesignTokenLabelView = (DesignTokenLabelView) findViewById(ViewIds.design_token_label);
    mDesignTokenLabelView.removeLottieView();
    mOpMarkView = (OpMarkView) findViewById(ViewIds.op_mark);
  }

  private void registerEventBus() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49430")) {
      change.ipc$dispatch("49430", new Object[] {this});
      return;
    }
    // The isRegistered check keeps repeated binds of a recycled view from registering twice;
    // EventBus throws when the same subscriber is registered again.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  private void setDesignTokenLabelText(@NonNull ArticleItem2 data) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49431")) {
      change.ipc$dispatch("49431", new Object[] {this, data});
      return;
    }
    // The branches are tested in order and the first match wins: types 203/204 show desc, then a
    // special label, then type 2 shows an image count, then type 6 shows a podcast. When nothing
    // matches, the view is hidden. For example, type 6 with an empty audios list leaves found
    // false, so the view becomes GONE.
    boolean found = false;
    if (data.item_type == 203 || data.item_type == 204) {
      mDesignTokenLabelView.setText(data.desc);
      found = true;
    } else if (FeedCardUtils.hasSpecialLabel(new FeedItem(data))) {
      mDesignTokenLabelView.setText(data.label.getContent());
      found = true;
    } else if (data.item_type == 2) {
      FeedCardUtils.bindImageCount(mDesignTokenLabelView, data);
      found = true;
    } else if (data.item_type == 6
               && mLabelConfig != null
               && mLabelConfig.showPodcast
               && !CollectionUtils.isCollectionEmpty(data.audios)) {
      found = true;
      mDesignTokenLabelView.setImageResId(DrawableResourceIds.icon_c_podcast_fill);
      // Only the first audio's length is used. A length of zero or less gives empty text, but the
      // podcast icon and the view stay visible.
      long length = data.audios.get(0).length;
      mDesignTokenLabelView.setText((length > 0) ? TimeUtils.formatElapsedTime(length) : "");
    }
    mDesignTokenLabelView.setVisibility(found ? VISIBLE : GONE);
  }

  private void unregisterEventBus() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49438")) {
      change.ipc$dispatch("49438", new Object[] {this});
      return;
    }
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  public void bind(@NonNull ArticleItem2 data) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49425")) {
      change.ipc$dispatch("49425", new Object[] {this, data});
      return;
    }
    mData = data;
    // The live branch takes priority over the op mark. The watch count is drawn only when both the
    // config flag and the item's watch_count_switch are true. For example, config true and switch
    // false pass false and true as the two flags.
    if (SpecialCodeChecker.isTargetCode(data.item_type) && data.liveRoom != null) {
      mLiveLabelWidget.setVisibility(VISIBLE);
      mDesignTokenLabelView.setVisibility(GONE);
      mOpMarkView.setVisibility(GONE);
      boolean showWatchCount = mLabelConfig != null && mLabelConfig.showLiveWatchCount;
      boolean finalShowWatchCount = showWatchCount && data.watch_count_switch;
      mLiveLabelWidget.update(
          data.liveRoom.liveStatus, finalShowWatchCount, data.total_watch_cnt, showWatchCount, data.item_type);
    } else if (mLabelConfig != null && mLabelConfig.showOpMark && data.label != null && StringUtils.isNotEmpty(data.label.getContent())) {
      mDesignTokenLabelView.setVisibility(GONE);
      mLiveLabelWidget.setVisibility(GONE);
      mOpMarkView.setVisibility(VISIBLE);
      FeedCardUtils.bindOpMark(mOpMarkView, data.label);
    } else {
      mLiveLabelWidget.setVisibility(GONE);
      mOpMarkView.setVisibility(GONE);
      setDesignTokenLabelText(data);
    }
    // The subscription follows the item from the latest bind, so a recycled view now showing a
    // non-live item stops receiving status events.
    if (LiveRoomOverlayData.isLiveItemType(mData.item_type)) {
      registerEventBus();
    } else {
      unregisterEventBus();
    }
  }

  @Override
  public void onDetachedFromWindow() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49427")) {
      change.ipc$dispatch("49427", new Object[] {this});
      return;
    }
    super.onDetachedFromWindow();
    // After detaching, no status events reach this view. Reattaching alone does not resubscribe;
    // only a later bind of a live item does.
    unregisterEventBus();
  }

  /**
   * Events are delivered on the main thread, so the views can be updated directly. Room ids are
   * compared ignoring case. If the bound item has no room or an empty roomId, every event is
   * ignored. A match updates mData from the payload and then rebinds the same item.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveRoomStatusChanged(@NonNull PayloadHolder holder) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49428")) {
      change.ipc$dispatch("49428", new Object[] {this, holder});
      return;
    }
    if (mData != null && mData.liveRoom != null && !StringUtils.isEmpty(mData.liveRoom.roomId)
        && mData.liveRoom.roomId.equalsIgnoreCase(holder.payload.roomId)) {
      LiveRoomUtilKt.applyLiveStatusItem(mData, holder, true, false);
      bind(mData);
    }
  }

  public void setLabelConfig(@Nullable LabelConfig labelConfig) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49434")) {
      change.ipc$dispatch("49434", new Object[] {this, labelConfig});
      return;
    }
    // The new config does not change what is shown until the next bind.
    mLabelConfig = labelConfig;
  }

  public void unbind() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49436")) {
      change.ipc$dispatch("49436", new Object[] {this});
      return;
    }
    // mData is kept after unbind, but with the subscription removed no event reaches
    // onLiveRoomStatusChanged.
    mLiveLabelWidget.unbind();
    unregisterEventBus();
  }

  public void updateBgColor(int colorInt) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "49440")) {
      change.ipc$dispatch("49440", new Object[] {this, colorInt});
      return;
    }
    setBackgroundColor(colorInt);
  }
}
