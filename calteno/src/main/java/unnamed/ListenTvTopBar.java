/*
 * Top bar layer for a video player, holding a title and listen-TV, multi-screen and more buttons
 * that attachLayouts builds into the inherited layouts. Button clicks become tracking calls and
 * numbered events sent to the shared observer. updateTitleAndButtons and updateListenTvButton
 * recompute visibility from player state read through PlayerStateUtil2, TvAudioManager and
 * MultiScreenUtil. setControlsVisible stores the title flag and runs both updates, and the enable
 * flags take effect only on the next update. Every method first asks the IpChange hook whether a
 * replacement is registered for its id, and if so forwards its arguments there instead of running
 * its body.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.core.widget.ImageViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.topbar.AbstractTopBar;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;

public class ListenTvTopBar extends AbstractTopBar {

  private static transient IpChange $ipChange;
  /**
   * The view fields stay null until attachLayouts creates them. setControlsVisible,
   * onThemeChanged, onLayoutChanged and the update methods all need it to have run first.
   */
  public ImageView multiScreenButton;
  public ImageView listenTvButton;
  public ImageView moreButton;
  public TextView titleView;
  /**
   * Requested title visibility. updateTitleAndButtons can still hide the title while multi-screen
   * is not idle.
   */
  public boolean titleVisible;
  public boolean multiScreenEnabled = true;
  public boolean listenTvEnabled = true;
  /**
   * Set on the first exposure report, so the listen-TV exposure is tracked once per instance.
   */
  public boolean listenTvReported;

  public ListenTvTopBar(Context context, IObserver observer, IVideoEnv videoEnv) {
    super(context, observer, videoEnv);
  }

  /**
   * Wraps a new bar in a PlayerLayerBean that is full width and content height, pinned to the top
   * of a FrameLayout parent.
   */
  public static PlayerLayerBean create(Context context, IObserver observer, IVideoEnv videoEnv) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42676")){
      return (PlayerLayerBean)change.ipc$dispatch("42676", new Object[]{context, observer, videoEnv});
    }
 else {
      PlayerLayerBean viewBean = new PlayerLayerBean();
      viewBean.layerView = new ListenTvTopBar(context, observer, videoEnv);
      viewBean.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      ((FrameLayout.LayoutParams)viewBean.layoutParams).gravity = Gravity.TOP;
      return viewBean;
    }
  }

  @Override
  public void onViewClicked(int viewId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42709")){
      change.ipc$dispatch("42709", new Object[]{this, viewId});
    }
 else {
      // A share-other event is tracked only in full screen; event 10099 goes to the observer
      // either way.
      if (viewId == PlayerViewId.VIDEO_TOP_BAR_MORE_BTN) {
        if (PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.DisplayStatus.FullScreen)) {
          ShareTracker.trackShareOther(videoEnv.getMediaSource().getHeaders());
        }
        observer.handleEvent(10099, null, null);
      }
 else       if (viewId == PlayerViewId.VIDEO_TOP_BAR_MULTI_SCREEN) {
        ShadowTracker.trackShadowClick(videoEnv.getMediaSource().getHeaders());
        observer.handleEvent(10105, null, null);
      }
 else       if (viewId == PlayerViewId.VIDEO_LISTEN_TV_BTN) {
        // With no network the click shows a toast and returns, so it is neither tracked nor turned
        // into an event.
        if (!NetworkStatus.isNetworkConnected()) {
          ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.network_invalidate_check_toast_tips), Toast.LENGTH_SHORT);
          return;
        }
        PlayAreaTracker.trackClick("play_area", "listen_tv_btn", videoEnv.getMediaSource().getHeaders());
        // Acts as a toggle: while TV audio is playing it sends 10116, otherwise 10115.
        if (isListenTvPlaying()) {
          observer.handleEvent(10116, null, null);
        }
 else {
          observer.handleEvent(10115, null, null);
        }
      }

    }
  }

  @Override
  public void setControlsVisible(boolean visible, boolean titleVisible, boolean moreVisible) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42715")){
      change.ipc$dispatch("42715", new Object[]{this, visible, titleVisible, moreVisible});
    }
 else {
      // backButton comes from the base class. titleVisible is stored before the updates run
      // because updateTitleAndButtons reads it.
      backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
      moreButton.setVisibility(moreVisible ? View.VISIBLE : View.GONE);
      this.titleVisible = titleVisible;
      updateTitleAndButtons();
      updateListenTvButton();
    }

  }

  @Override
  public void setTitle(CharSequence title) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42732")){
      change.ipc$dispatch("42732", new Object[]{this, title});
    }
 else {
      // Skips the update when titleView is missing, when its text is null, or when the text
      // already equals the new title, so an unchanged title leaves the view untouched.
      if (titleView != null && titleView.getText() != null && !TextUtils.equals(titleView.getText().toString(), title)) {
        titleView.setText(title);
      }

    }
  }

  @CallSuper
  public void addTitleView(@NonNull LinearLayout topLayerLayout) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42663")){
      change.ipc$dispatch("42663", new Object[]{this, topLayerLayout});
    }
 else {
      // The dimension is read in pixels and truncated to int, then applied with COMPLEX_UNIT_PX so
      // it is not scaled a second time.
      int textSize = (int)ResHelper.getDimen(DimenResources.st_feeds_videoplayer_top_bar_title_text_size);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      int rightMargin = ResHelper.dpToPxInt(24f);
      int bottomMargin = ResHelper.dpToPxInt(10f);
      params.setMargins(0, 0, rightMargin, bottomMargin);
      titleView = new com.calteno.open.framework.ui.widget.textview.TextView(context);
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      titleView.setTypeface(FontLoader.getBoldTypeface());
      titleView.setSingleLine();
      // A marquee scrolls only while the view is focused or selected. That is why the view is made
      // focusable here and onLayoutChanged requests focus. The scroll repeats six times.
      titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      titleView.setMarqueeRepeatLimit(6);
      titleView.setFocusable(true);
      titleView.setFocusableInTouchMode(true);
      topLayerLayout.addView(titleView, params);
    }

  }

  public void onMoreClick() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42666")){
      change.ipc$dispatch("42666", new Object[]{this});
    }
 else {
      if (observer != null) {
        observer.handleEvent(10099, null, null);
      }

    }
  }

  /**
   * Idle means both disconnected and destroyed; any other combination counts as busy.
   */
  public final boolean isMultiScreenIdle() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42671")){
      return (Boolean)change.ipc$dispatch("42671", new Object[]{this});
    }
 else {
      return PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenConnectStatus.DisConnected) && PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.MultiScreenPlayStatus.Destroy);
    }
  }

  public final boolean isFloatingMode() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42687")){
      return (Boolean)change.ipc$dispatch("42687", new Object[]{this});
    }
 else {
      return PlayerStateUtil2.hasState(videoEnv, PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel);
    }
  }

  public final boolean isListenTvPlaying() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42691")){
      return (Boolean)change.ipc$dispatch("42691", new Object[]{this});
    }
 else {
      return TvAudioManager.getInstance().isTvAudioModel(videoEnv);
    }
  }

  public final boolean isTvConnected() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42696")){
      return (Boolean)change.ipc$dispatch("42696", new Object[]{this});
    }
 else {
      return TvAudioManager.getInstance().canEnterTvAudio(videoEnv);
    }
  }

  public final boolean canShowMultiScreen() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42699")){
      return (Boolean)change.ipc$dispatch("42699", new Object[]{this});
    }
 else {
      // False when no video environment is set or multi-screen has been disabled; otherwise the
      // media source decides.
      if (videoEnv == null) {
        return false;
      }
      if (!multiScreenEnabled) {
        return false;
      }
      return MultiScreenUtil.canCastSource(videoEnv.getMediaSource());
    }
  }

  public void setMultiScreenEnabled(boolean enabled) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42722")){
      change.ipc$dispatch("42722", new Object[]{this, enabled});
    }
 else {
      // Only stores the flag; visibility changes on the next updateTitleAndButtons.
      multiScreenEnabled = enabled;
    }
  }

  public void setListenTvEnabled(boolean enabled) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42728")){
      change.ipc$dispatch("42728", new Object[]{this, enabled});
    }
 else {
      listenTvEnabled = enabled;
    }
  }

  public final void reportListenTvExposure() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42737")){
      change.ipc$dispatch("42737", new Object[]{this});
    }
 else {
      if (listenTvReported) {
        return;
      }
      listenTvReported = true;
      PlayAreaTracker.trackExposure("play_area", "listen_tv_btn", videoEnv.getMediaSource().getHeaders());
    }
  }

  public void updateTitleAndButtons() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42740")){
      change.ipc$dispatch("42740", new Object[]{this});
    }
 else {
      // While the source cannot be cast or TV audio is playing, the title follows titleVisible
      // alone and the multi-screen button is hidden.
      if (!canShowMultiScreen() || isListenTvPlaying()) {
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        multiScreenButton.setVisibility(View.GONE);
        return;
      }
      // Otherwise both depend on idleness. For example, with titleVisible true and a cast still
      // connected, connect is false, so the title and the button are both hidden. The button also
      // needs a non-floating mode and no special source.
      boolean connect = isMultiScreenIdle();
      titleView.setVisibility(titleVisible && connect ? View.VISIBLE : View.GONE);
      multiScreenButton.setVisibility(connect && !isFloatingMode() && VideoPlayUtils.hasSpecialSource(videoEnv) == false ? View.VISIBLE : View.GONE);
    }
  }

  public final void updateListenTvButton() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42746")){
      change.ipc$dispatch("42746", new Object[]{this});
    }
 else {
      // The exposure is reported only on a pass that makes the button visible, and before it is
      // shown.
      if (!isTvConnected() || !listenTvEnabled) {
        listenTvButton.setVisibility(View.GONE);
        return;
      }
      reportListenTvExposure();
      listenTvButton.setVisibility(View.VISIBLE);
      // The icon is tinted the primary bright color while TV audio plays and white otherwise, so
      // the tint shows the current mode.
      int tintColor = isListenTvPlaying() ? ResHelper.getColor(ColorResources.common_primary_bright1_color) : ResHelper.getColor(ColorResources.common_white_color);
      ImageViewCompat.setImageTintList(listenTvButton, ColorStateList.valueOf(tintColor));
    }
  }

  @Override
  public boolean handleEvent(int eventId, RecyclableBundle event, RecyclableBundle stickyEvent) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42681")){
      return (Boolean)change.ipc$dispatch("42681", new Object[]{this, eventId, event, stickyEvent});
    }
 else {
      // Event 10105 is answered with 10077 to the observer; every event, this one included, still
      // reaches super.
      if (eventId == 10105) {
        observer.handleEvent(10077, null, null);
      }
      return super.handleEvent(eventId, event, stickyEvent);
    }
  }

  @Override
  public void onThemeChanged() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42705")){
      change.ipc$dispatch("42705", new Object[]{this});
    }
 else {
      super.onThemeChanged();
      // moreButton gets its image only here, not in attachLayouts.
      titleView.setTextColor(ResHelper.getColor(ColorResources.common_white_color));
      moreButton.setImageResource(DrawableIds.icon_c_more);
    }
  }

  @Override
  public void attachLayouts(LinearLayout backIconLayout, LinearLayout topLayerLayout) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42658")){
      change.ipc$dispatch("42658", new Object[]{this, backIconLayout, topLayerLayout});
    }
 else {
      // The zero-width, weight-1 title column takes whatever width is left, which pushes the later
      // buttons to the end. The add order sets the layout from start to end: title, listen TV,
      // multi-screen, more.
      LinearLayout titleLayout = new LinearLayout(context);
      titleLayout.setOrientation(LinearLayout.VERTICAL);
      LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
      titleLayoutParams.weight = 1f;
      titleLayoutParams.gravity = Gravity.CENTER_VERTICAL;
      backIconLayout.addView(titleLayout, titleLayoutParams);
      addTitleView(titleLayout);
      int tvIconSize = ResHelper.getDimenAsInt(DimenResources.live_play_top_bar_tv_audio_img_size);
      int tvMarginEnd = ResHelper.getDimenAsInt(DimenResources.live_play_top_bar_tv_audio_margin_end);
      listenTvButton = new ImageView(context);
      listenTvButton.setId(PlayerViewId.VIDEO_LISTEN_TV_BTN);
      listenTvButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
      listenTvButton.setImageResource(DrawableIds.icon_c_podcast_fill);
      listenTvButton.setOnClickListener(clickListener);
      // Starts hidden until updateListenTvButton finds a connected, enabled TV.
      listenTvButton.setVisibility(View.GONE);
      LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(tvIconSize, tvIconSize);
      tvParams.setMargins(0, 0, tvMarginEnd, 0);
      backIconLayout.addView(listenTvButton, tvParams);
      int buttonSize = (int)ResHelper.getDimen(DimenResources.st_feeds_videoplayer_top_bar_multi_screen_img_size);
      int buttonRightMargin = (int)ResHelper.getDimen(DimenResources.st_feeds_videoplayer_top_bar_multi_screen_img_right_margin);
      multiScreenButton = new ImageView(context);
      multiScreenButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
      multiScreenButton.setId(PlayerViewId.VIDEO_TOP_BAR_MULTI_SCREEN);
      multiScreenButton.setImageResource(DrawableIds.icon_c_airplay);
      multiScreenButton.setOnClickListener(clickListener);
      LinearLayout.LayoutParams multiScreenParams = new LinearLayout.LayoutParams(buttonSize, buttonSize);
      multiScreenParams.setMargins(0, 0, buttonRightMargin, 0);
      backIconLayout.addView(multiScreenButton, multiScreenParams);
      moreButton = new ImageView(context);
      moreButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
      moreButton.setId(PlayerViewId.VIDEO_TOP_BAR_MORE_BTN);
      moreButton.setOnClickListener(clickListener);
      LinearLayout.LayoutParams backBtnParams = new LinearLayout.LayoutParams(ResHelper.dpToPxInt(24f), ResHelper.dpToPxInt(24f));
      backBtnParams.setMargins(0, 0, ResHelper.dpToPxInt(20f), 0);
      backIconLayout.addView(moreButton, backBtnParams);
    }

  }

  @Override
  public void onLayoutChanged() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "42669")){
      change.ipc$dispatch("42669", new Object[]{this});
    }
 else {
      // Refocusing keeps the title's marquee running after a layout change.
      titleView.requestFocus();
    }
  }

}
