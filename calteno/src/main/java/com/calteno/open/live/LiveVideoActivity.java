/*
 * Runs the live-room page: room details arrive through view-model observers, and
 * handleRoomDetailInfo then builds the player, the line tab, the guide view and the TV-audio mode,
 * or shows the no-content page. The current player is held in mProvider. mProvider is replaced or
 * set to null along many paths: line switches, switching rooms, another page taking the player,
 * entering the floating window. restorePlayer rebuilds the player from the cached room data
 * whenever mProvider is gone. Listener fields are added to the provider's PlayerCallBack by
 * registerPlayerListener, and clearListenersFromMediaProvider removes them together before a
 * provider is dropped. The page also runs the comment input, the share/favorite panel, the
 * floating-window controller, and the interactive fragment that sits below the player.
 */
package com.calteno.open.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.ObservableSubscribeProxy;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.taobao.application.common.VisiblePercent;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.keyboard.KeyboardHeightProvider;
import com.calteno.open.live.action.FavoriteActionPlugin;
import com.calteno.open.live.adapter.LiveVideoLineAdapter;
import com.calteno.open.live.emotions.InputCommentViewProvider;
import com.calteno.open.live.floating.LiveFloatingController;
import com.calteno.open.live.floating.interfaces.ILiveFloatingHost;
import com.calteno.open.live.floating.interfaces.IReBindVideoViewCallback;
import com.calteno.open.live.fragment.LiveInteractiveFragment;
import com.calteno.open.live.helper.LiveRoomPlayerHandler;
import com.calteno.open.live.helper.NormalLivePlayerHelper;
import com.calteno.open.live.player.LiveActivityListController;
import com.calteno.open.live.player.ProgramListController;
import com.calteno.open.live.popup.FullScreenOpActivityPageManager;
import com.calteno.open.live.widget.InputCommentView;
import com.calteno.open.live.widget.LiveGuideView;
import com.calteno.open.live.widget.LiveVideoActivityGuideTopBar;
import com.calteno.open.live.widget.LiveVideoActivityTitleBar;
import com.calteno.open.live.widget.LiveVideoGuideView;
import com.calteno.open.live.widget.LiveVideoLineErrorView;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.IStateManager;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.floating.IFloatingConfig;
import com.calteno.open.service.module.services.floating.IPlayerCheckLiveFloating;
import com.calteno.open.service.module.services.interaction.IInteraction;
import com.calteno.open.service.module.services.interaction.IInteractionFav;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.HoverStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;
import com.calteno.open.video.util.DefinitionUtil;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.FullScreenHelper;
import unnamed.NameValue;
import unnamed.VideoFullScreenHelper;
import unnamed.LivePlayHelper;
import unnamed.DynamicConfigChangedEvent;
import unnamed.FeedsDetailStatParser;
import unnamed.CollectionUtils3;
import unnamed.ColorResources6;
import unnamed.AppointStateUtil;
import unnamed.PlayerStateUtil2;
import unnamed.DrawableResources4;
import unnamed.TitleBar;
import unnamed.VideoProviders;
import unnamed.ViewIds10;
import unnamed.PosterViewState;
import unnamed.PlayerLogReporter;
import unnamed.ThreadManager;
import unnamed.LiveStatusInfo;
import unnamed.SpeedAction;
import unnamed.LayoutRes9;
import unnamed.AppContextHolder3;
import unnamed.TopActivityTracker;
import unnamed.InputCommentListener;
import unnamed.PlaybackSpeedHelper;
import unnamed.StringResourceIds8;
import unnamed.StatusBarUtils;
import unnamed.VideoViewImpl2;
import unnamed.JsCallbackUtils;
import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.LiveRoomStatusHelper;
import unnamed.StringUtils5;
import unnamed.FoldScreenHelper2;
import unnamed.ProviderStateChecker;
import unnamed.FavoriteData;
import unnamed.LiveRoomHelper;
import unnamed.FloatSmallScreenEntry;
import unnamed.ActivityParams;
import unnamed.SoftInputHelper;
import unnamed.TimeUtils2;
import unnamed.LiveOpEntry;
import unnamed.LiveVideoSourceHelper;
import unnamed.VideoProviderWrapper;
import unnamed.UserResponse;
import unnamed.CommentLogger;
import unnamed.Definition;
import unnamed.ResHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.TvAudioManager;
import unnamed.ItemInfo4;
import unnamed.PlayVideoEvent;
import unnamed.FloatingFilters;
import unnamed.SafeClickListener;
import unnamed.LiveFloatingUtils;
import unnamed.MediaStatInfo;
import unnamed.EmotionProvider;
import unnamed.ReflectionHelper2;

/**
 * Live video detail page, including video and chat.
 */
@VisiblePercent(0.8f)
@ParallaxBack
@Page(bizPage = "video_live_room_page")
@Route(path = "/live/live_video")
public class LiveVideoActivity extends BaseLiveActivity implements IDialogParamsProvider,
    KeyboardHeightProvider.KeyboardHeightObserver, IFloatingConfig, ILiveFloatingHost, IPlayerCheckLiveFloating, LiveInteractiveFragment.OnInteractiveListener {

  private static final String TAG = LiveVideoActivity.class.getSimpleName();

  /**
   * Created in initView, started on each onResume and closed in onDestroy; onKeyboardHeightChanged
   * only logs the heights it reports.
   */
  @Nullable
  private KeyboardHeightProvider mKeyboardHeightProvider;
  /**
   * The live_content_view root; getRootContainer returns it, and showCustomInputCommentView reads
   * the visible display frame from it.
   */
  private ConstraintLayout mWholeLayout;
  private RelativeLayout mPlayerContainer;
  private RecyclerView mRvVideoLine;

  public enum LiveRoomType {
    LIVE_PLAY,//直播
    LIVE_PLAY_BACK
  }

  private ImageView mIvRoomCover;
  /**
   * Container the player helper renders into; it also hosts lineErrorView, and
   * videoLayoutRemoveAllViews empties it whenever a provider is torn down.
   */
  private VideoLayout mVideoLayout;

  /**
   * Created in initVideoLineTab during initView; the player callbacks and updateVideoLineTabData
   * use it without a null check, so initView must run before any room data is handled.
   */
  private LiveVideoLineAdapter mVideoLineAdapter; // 视频线路
  /**
   * Created on the first initPlayer call and reused across every later provider rebuild, so its
   * callback always writes into this activity's fields.
   */
  private NormalLivePlayerHelper mNormalLivePlayerHelper;
  /**
   * Orientation seen by the previous onConfigurationChanged; comparing against it tells a real
   * rotation apart from a same-orientation change, which is handled as a fold change.
   */
  private boolean mLandScape;

  /**
   * Set to null in onDestroy, which is why every method that uses it checks for null first.
   */
  private InputCommentViewProvider mInputCommentViewProvider;
  /**
   * Created once by initLineErrorView and added to mVideoLayout at full size; showLineErrorView
   * and goneLineErrorView only toggle its visibility.
   */
  private View lineErrorView;

  /**
   * Read from the intent and cleared by initTVAudioPlayer, so only the first player build after an
   * intent can start in TV-audio mode.
   */
  public boolean mListenTvStartMode;

  /**
   * Soft-input helper keyed by the room id; handleRoomDetailInfo retags it when the room detail
   * arrives, and rotation toggles its input flag.
   */
  private SoftInputHelper commentViewModel;
  /**
   * Each listener field is created once by registerPlayerListener and reused on later
   * registrations; clearListenersFromMediaProvider removes it from the provider and nulls it, so
   * the next registration builds a fresh instance.
   */
  @Nullable
  private PlayerCallBack.DisplayStateChangedListener mDisplayStateChangedListener;
  @Nullable
  private ViewGroup mErrorView;
  /**
   * One-shot layout listener installed by showErrorPage; it removes itself after the error page's
   * scroll view has been laid out.
   */
  @Nullable
  private ViewTreeObserver.OnGlobalLayoutListener mErrorViewLayoutListener;
  @Nullable
  private PlayerCallBack.FloatEntranceClickListener mFloatEntranceClickListener;
  @Nullable
  private PlayerCallBack.FloatingModelStatusChangedListener mFloatingStateListener;
  @Nullable
  private LiveVideoActivityGuideTopBar mGuideTopBar;
  /**
   * Registered on the provider's state manager rather than its PlayerCallBack, so it is removed
   * separately in clearListenersFromMediaProvider.
   */
  @Nullable
  private StateChangedListener mPlayerModeListener;
  @Nullable
  private PlayerCallBack.PlayerTypeChangedListener mPlayerTypeChangedListener;
  /**
   * Last room detail passed to handleRoomDetailInfo, including a null or offline one; share and
   * favorite actions read it, and they skip or send no item id when it is null.
   */
  @Nullable
  private LiveRoom mRoomDetailBean;
  @Nullable
  private PlayerCallBack.ShareClickListener mShareClickListener;
  @Nullable
  private PlayerCallBack.SwitchDefinitionListener mSwitchDefinitionListener;
  @Nullable
  private PlayerCallBack.SwitchVideoLineListener mSwitchVideoLineListener;

  /**
   * Adds one line as a sub-player: it picks a definition from the line's sub-items with the
   * default finder, then passes the subtitle as cover, the definition code, and log headers.
   * Nothing happens when the line is null, no definition matches, or there is no provider.
   */
  private void addVideoLine2MultiplePlayer(ItemInfo4 liveLine) {
    if (liveLine != null) {
      VideoSource videoSource = new VideoSource();
      videoSource.setBizType(VideoSource.BizType.BIZ_TYPE_LIVE);
      videoSource.setDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder());
      final Definition mediaItem = VideoSource.VideoSourceBuilder.selectDefinition(videoSource, liveLine.getSubItems());
      if (mediaItem != null) {

        if (mProvider != null) {
          Map<String, Object> params = new HashMap<>();
          params.put("MULTIPLE_PLAYER_COVER_KEY", liveLine.getSubtitle());
          params.put("MULTIPLE_PLAYER_DEFINITION_KEY", mediaItem.getCode());

          if ((null != mProvider.getVideoEnv()) && (null != mProvider.getVideoEnv().getMediaSource()) && (null != mProvider.getVideoEnv().getMediaSource().getHeaders())) {
            // The headers are put into a new map, so the two url keys added below do not change
            // the media source's own header map.
            Map<String, String> headers = new HashMap<>(mProvider.getVideoEnv().getMediaSource().getHeaders());
            headers.put("ums_url", mediaItem.getKey());
            headers.put("page_url", mediaItem.getKey());
            params.put("MULTIPLE_PLAYER_LOG_KEY", headers);
          }
          mProvider.addSubPlayer(mediaItem.getKey(), liveLine.getUniqueId(), params);
        }
      }
    }
  }

  /**
   * Reads the cached dynamic config, so until the first onDynamicConfigDataUpdate the flag keeps
   * whatever LiveStatusInfo starts with.
   */
  private boolean allowFavorite() {
      return mDynamicConfigData.favoriteEnabled;
  }

  /**
   * The floating flag of the dependent context counts only when all links in the chain are
   * non-null; a missing environment makes it false.
   */
  private boolean allowMoreShow() {
    boolean hasDLNA = mProvider != null && mProvider.getVideoEnv() != null &&
        mProvider.getVideoEnv().getDependentContext() != null && mProvider.getVideoEnv().getDependentContext().allowFloating();

    // && binds tighter than ||, so this is favorite || share || (hasDLNA && !isVrVideo()) ||
    // speed; with both flags off, no floating and speed off, the button is hidden even for a
    // non-VR video.
    return allowFavorite() ||
        allowShare() ||
        hasDLNA && !isVrVideo() ||
        allowSpeed();
  }

  private boolean allowShare() {
      return mDynamicConfigData.shareEnabled;
  }

  /**
   * The first onResume notifies the tracker of a page change directly; every later resume calls
   * reNotifyPageChanged with the page name instead.
   */
  private boolean isFirstResume = true;
  /**
   * Speed is offered only when the helper allows it for the source's biz type and the player is in
   * MiniScreen display status; without a provider or source it is false.
   */
  private boolean allowSpeed() {
    if (mProvider != null && mProvider.getVideoSource() != null) {
      return PlaybackSpeedHelper.canShowSpeed(mProvider.getVideoSource().getBizType(), isVrVideo()) &&
          PlayerStateUtil2.isDisplayStatus(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.MiniScreen);
    }
    return false;
  }

  /**
   * Builds the page's stat map and also pushes every entry to the tracker as page args, so the
   * tracker and the view model hold the same values.
   */
  @NonNull
  private Map<String, String> initStatInfo() {
    Map<String, String> statInfo = new HashMap<>();
    if (getIntent().getExtras() != null) {
        statInfo.putAll(FeedsDetailStatParser.getStatOrDefault(getIntent().getExtras()).args());
    }
    // These puts come after putAll, so they override any content_type or content_id carried in the
    // intent's stat extras.
    statInfo.put("content_type", String.valueOf(111));//页面类型
    statInfo.put("content_id", mRoomId);//roomId

    for (String key : statInfo.keySet()) {
      TrackerHelper.putPageArgs(this, key, statInfo.get(key));
    }
    return statInfo;
  }

  /**
   * Starts the page with a bare intent, so initDataByIntent finds no restore line id and
   * listenTvStartMode stays false.
   */
  public static void open(Context context) {
    context.startActivity(new Intent(context, LiveVideoActivity.class));
  }

  /**
   * Detaches all seven callback listeners and the player-mode state listener from the current
   * provider. When the provider has no callback or environment, the matching fields are left as
   * they are.
   */
  private void clearListenersFromMediaProvider() {
    if (mProvider != null) {
      PlayerCallBack playerCallBack = mProvider.getPlayerCallBack();
      if (playerCallBack != null) {
        playerCallBack.removeListener(PlayerCallBack.ShareClickListener.class, mShareClickListener);
        mShareClickListener = null;
        playerCallBack.removeListener(PlayerCallBack.DisplayStateChangedListener.class, mDisplayStateChangedListener);
        mDisplayStateChangedListener = null;
        playerCallBack.removeListener(PlayerCallBack.SwitchVideoLineListener.class, mSwitchVideoLineListener);
        mSwitchVideoLineListener = null;
        playerCallBack.removeListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);
        mSwitchDefinitionListener = null;

        playerCallBack.removeListener(PlayerCallBack.FloatEntranceClickListener.class, mFloatEntranceClickListener);
        mFloatEntranceClickListener = null;

        playerCallBack.removeListener(PlayerCallBack.FloatingModelStatusChangedListener.class, mFloatingStateListener);
        mFloatingStateListener = null;

        playerCallBack.removeListener(PlayerCallBack.PlayerTypeChangedListener.class, mPlayerTypeChangedListener);
        mPlayerTypeChangedListener = null;
      }

      if (mProvider.getVideoEnv() != null) {
        final IStateManager stateManager = mProvider.getVideoEnv().getStateManager();
        if (stateManager != null) {
          stateManager.unRegisterListener(PlayerExtendStateData.PlayerModelStatus.class, mPlayerModeListener);
          mPlayerModeListener = null;
        }
      }
    }
  }

  private void collapseTitleText() {
    TitleBar titleBar = getTitleBar();

    if (titleBar instanceof LiveVideoActivityTitleBar) {
        ((LiveVideoActivityTitleBar) titleBar).collapse();
    }
  }

  /**
   * Returns null before installInteractiveFragment has committed, and also when the container
   * holds a fragment of another type.
   */
  @Nullable
  private LiveInteractiveFragment findInteractiveFragment() {
    Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds10.interactive_fragment_container);
    if (fragment instanceof LiveInteractiveFragment) {
      return (LiveInteractiveFragment) fragment;
    }
    return null;
  }

  /**
   * 竖屏时显示播放器容器，可见性变化后重新对齐ViewPager2
   */
  private void fixMenuViewPager2(@NonNull Configuration newConfig) {
    RelativeLayout playerContainer = mPlayerContainer;
    boolean needFixViewPager2 = false;
    if (playerContainer != null) {
      int newVisibility = (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) ? View.VISIBLE : View.GONE;
      // The re-snap runs only when the visibility really changes: rotating into portrait from GONE
      // triggers it, while a second portrait change with VISIBLE already set does not.
      needFixViewPager2 = newVisibility != playerContainer.getVisibility();
      playerContainer.setVisibility(newVisibility);
    }

    if (needFixViewPager2) {
      fixViewPager2SnapToCurrentPositionBug();
    }
  }

  /**
   * Only forwards to the interactive fragment's re-snap; it is also called when the smallest
   * screen size changes.
   */
  private void fixViewPager2SnapToCurrentPositionBug() {
    notifyInteractiveFragmentReSnapToCurrentTab();
  }

  /**
   * Returns 0 when the interactive fragment is missing; getSafeArea uses it as the bottom inset.
   */
  private int getBottomBarHeight() {
    LiveInteractiveFragment fragment = findInteractiveFragment();
    return fragment != null ? fragment.getBottomBarHeight() : 0;
  }

  private void goneLineErrorView() {
      if (lineErrorView != null) {
          lineErrorView.setVisibility(View.GONE);
      }
  }

  /**
   * 全屏下切换到其他线路时，重建播放器并保持全屏
   */
  private void handleFullScreenSwitchPlayer(ItemInfo4 itemInfo4) {
    if ((mProvider != null) && (mProvider.getVideoSource() != null)) {
      ItemInfo4 curLine = mProvider.getVideoSource().getSelectedLine();
      // Rebuilds only when the selected line's id differs from the new item's id; the same id, or
      // no selected line, leaves the player alone.
      if (curLine != null && ! TextUtils.equals(curLine.getUniqueId(), itemInfo4.getUniqueId())) {
        // Listeners come off first, so the old provider's callbacks do not reach this activity
        // while it is being destroyed.
        clearListenersFromMediaProvider();

        // The full-screen anchor is captured before destroy, because afterwards the old video view
        // and its parent can no longer be reached through mProvider.
        IFullAnchor fullAnchor = null;
        if ((mProvider.getVideoView() != null) && (mProvider.getVideoView().getVideoView() != null)) {
          final ViewParent parent = mProvider.getVideoView().getVideoView().getParent();
          if (parent instanceof IFullAnchor) {
            fullAnchor = (IFullAnchor) parent;
          }
        }

        // These two flags keep the destroy from leaving full screen, so the rebuilt player can
        // switch straight back into full screen below.
        mProvider.setDestroyAllowExitFullScreen(false);
        FullScreenHelper.setSkipExitFullScreen(true);

        onMediaProviderDestroy();

        // The new line id is stored before restorePlayer, so the rebuild, through
        // onVideoLineRestore, selects this line instead of the previous one.
        mViewModel.setLastVideoLineId(itemInfo4.getUniqueId());
        restorePlayer();

        mProvider.switchScreen(true);

        // The old anchor is taken out of its parent only after the new player has entered full
        // screen.
        if (fullAnchor != null) {
          fullAnchor.removeFromParent();
        }
      }
    }
  }

  /**
   * Opens the share/favorite panel once the favorite state has been fetched; the mini screen uses
   * the share wrapper, any other display uses the web share info. It returns early without room
   * detail, without visible more-actions, or without share info.
   */
  private void handleMoreClick(boolean isOnMiniScreen) {
    boolean hasParams = mRoomDetailBean != null && allowMoreShow();

    if (!hasParams) {
        return;
    }

    WebpageShareInfo shareInfo = isOnMiniScreen
        ? LiveRoomHelper.buildShareWrapper(mRoomDetailBean)
        : LiveRoomHelper.buildWebShareInfo(mRoomDetailBean);
    if (shareInfo == null) {
      return;
    }

    IInteraction service = (IInteractionFav) ServiceManager.instance.getService
        (IInteractionFav.class);
    if (service != null) {
      ((ObservableSubscribeProxy) service.isAdd(mRoomDetailBean.getRoomId())
          .observeOn(AndroidSchedulers.mainThread())
          .to(bindUntilDestroy())).subscribe(
              (Consumer<Boolean>) favorite -> showShareAndFavoriteDialog(shareInfo, favorite),
              (Consumer<Throwable>) throwable -> showShareAndFavoriteDialog(shareInfo, false));
    } else {
      AssertUtil.failWith("Didn't find favorite interface.");
    }
  }

  private void handleMultipleLastItemPlayer(AbstractMediaPlayer player) {
    scroll2CurLine(player);

  }

  /**
   * Runs when the helper reports a ready player: it updates the layer buttons, the cover flag, the
   * controller wiring, the definition index and the listeners, then either shows the line error or
   * starts playback.
   */
  private void handlePlayerInitEnd(boolean needPlay) {
    if (mViewModel.getRoomDetailData() == null) {
      return;
    }

    LiveRoom liveRoomDetail = (LiveRoom) mViewModel.getRoomDetailData().getValue();

    if (liveRoomDetail != null) {
      renderMultiBtn(liveRoomDetail.getLiveStatus(), liveRoomDetail.isAppointFlag());
      if ((mProvider != null) && (mProvider.getPlayerCallBack() != null)) {
        // Sends the cover flag as true only while the view model's current line state is 3, the
        // same level the switch-line listener stores.
        mProvider.getPlayerCallBack().dispatchPlayerCover(mViewModel.getCurrentVideoLineState() == 3);
      }

      notifyPlayerInitEnd(mProvider);

      updateDefinitionSelected();

      registerPlayerListener();

      // The line error is shown only when the status is not 3, the source has no lines, and its
      // url equals the placeholder text; in every other case playback starts if needPlay is true.
      if (liveRoomDetail.getLiveStatus() != 3 && (mProvider != null)
          && ((mProvider.getVideoSource().getLines() == null) || (mProvider.getVideoSource().getLines().size() == 0))
          && TextUtils.equals(mProvider.getVideoSource().getUrl(), "video url is null!")) {
        showLineErrorView();
      } else {
        goneLineErrorView();
        if (needPlay) {
          playerStart();
        }
      }
    }

    // Runs even when the room detail is null, so sub-players whose lines have disappeared are
    // still removed.
    if (isMultiplePlayer()) {
      onVideoLineRestore2Multiple();
    }
  }

  /**
   * Entry point for each successful room-detail load; the observer wraps it in a try, so any
   * exception thrown here turns into the error page.
   */
  private void handleRoomDetailInfo(@Nullable LiveRoom liveRoom) {
    updateStatInfo(mViewModel.getStatInfo());

    mRoomDetailBean = liveRoom;
    // A null room, a sort order other than 1, or page index 0 counts as offline: the comment view
    // is hidden, any multi-player is closed and the provider is destroyed.
    if (liveRoom == null || liveRoom.getSortOrder() != 1 || liveRoom.getPageIndex() == 0) {
      hideSoftKeyboard(getString(StringResourceIds8.live_video_detail_offline));

      if (isMultiplePlayer() && (mProvider != null) && (mProvider.getVideoView() != null)) {
        mProvider.closeMultipleInstance();
      }
      showNoContentPage();
      onMediaProviderDestroy();
      return;
    }

    if ((mRoomDetailBean != null) && (! TextUtils.isEmpty(mRoomDetailBean.roomId))) {
      if (mInputCommentViewProvider != null) {
        mInputCommentViewProvider.updateRoomId(mRoomDetailBean.roomId);
      }
      if (commentViewModel != null) {
        commentViewModel.setTag(mRoomDetailBean.roomId);
      }
      EmotionProvider.getEmotionKeyboardLog().getEmotionSwitch(StringUtils5.concat("获取到直播间详情，展示/隐藏底部表情icon",
          "roomId = ", mRoomDetailBean.roomId, " emotionSwitch = ", String.valueOf(liveRoom.isVisible())));
    }
    // needPlay is false when a camera is playable or TV-audio start mode is on; for example, a
    // playable camera gives needPlay false here and true for initTVAudioPlayer, so audio rather
    // than video takes over.
    boolean hasPlayableCamera = LivePlayHelper.hasPlayableCamera(mRoomDetailBean);
    boolean needPlay = !hasPlayableCamera && !mListenTvStartMode;
    // Order matters: the error view must exist before initPlayer can report an empty line list,
    // and the last line id must be set before initPlayer picks a line; initTVAudioPlayer needs the
    // provider created by initPlayer.
    initLineErrorView();
    initLastVideoLineId(mRoomDetailBean);
    initPlayer(mRoomDetailBean, needPlay);
    initTVAudioPlayer(mRoomDetailBean, hasPlayableCamera);
    initGuideView(mRoomDetailBean);
    updateVideoLineTabData(mRoomDetailBean.getLiveStatus(), mRoomDetailBean.isInteractive());
    updateInteractiveFragmentRoomDetail(mRoomDetailBean);
    loadRoomCover(mRoomDetailBean.getLiveUrl());
    showContentPage();

    requestFloatingPermissionIfNeed();
  }

  /**
   * 隐藏输入评论界面
   */
  private void hideInputCommentView() {
    if (mFixInsetFrameLayout != null) {
      mFixInsetFrameLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Looks up the comment view that the provider returns for the given string and hides it; nothing
   * happens when the provider was released in onDestroy.
   */
  private void hideSoftKeyboard(String initText) {
    if (mInputCommentViewProvider == null) {
      return;
    }
    InputCommentView commentView = mInputCommentViewProvider.getView(initText);
    if (commentView != null) {
      commentView.hideCommentView(1);
    }
  }

  /**
   * 初始化输入评论部分
   */
  private void initCustomCommentView() {
    // The soft-input helper is bound before the provider check, so it exists even when no comment
    // view can be built.
    commentViewModel = new SoftInputHelper(mRoomId);
    commentViewModel.bindSoftInput(LiveVideoActivity.this, mFixInsetFrameLayout);
    if (mInputCommentViewProvider == null) {
      return;
    }
    InputCommentView inputCommentView = mInputCommentViewProvider.getView("tag_half_screen");
    // The comment view is attached to the helper only when a room id is known; the view itself is
    // still set up below.
    if (!TextUtils.isEmpty(mRoomId)) {
      commentViewModel.setCommentView(inputCommentView);
    }
    if (inputCommentView != null) {
      inputCommentView.initView(LiveVideoActivity.this, ResHelper.getString(StringResourceIds8.live_video_detail_post_comment_tips),
          mViewModel.getLastInputComment(), mLandScape, false);
      inputCommentView.setCurrentRoomId(mRoomId);
      inputCommentView.setStatInfo(mViewModel.getStatInfo());
      // The listener ties the view to the inset container: show/hide requests toggle the
      // container, and a successful send hides it and shows the result toast.
      inputCommentView.setInputCommentListener(new InputCommentListener(mViewModel, LiveVideoActivity.this) {
        @Override
        public void onContentCleared() {
          inputCommentView.clearSentContent();
        }

        @Override
        public void onHideRequested() {
          hideInputCommentView();
        }

        @Override
        public void onShowRequested() {
          showInputCommentView();
        }

        @Override
        public void onSendSuccess(@NonNull UserResponse.UserInfo result) {
          hideInputCommentView();
          LiveRoomHelper.showCommentToast(result);
        }

        @Override
        public void onDismiss(boolean isDismissCompletely) {
        }
      });
      commentViewModel.bindInsetLayout(mFixInsetFrameLayout);
      EmotionProvider.getEmotionKeyboardLog().commentViewInit("初始化CommentView成功");
    }
  }

  /*
   * 初始化提示框
   * */
  private void initGuideView(@NonNull LiveRoom liveRoom) {
    if (liveRoom.getLiveStatus() == 1) {
      if(videoGuideView != null){
          videoGuideView.setDetailInfo(liveRoom);
      }else {
        // A ViewStub can be inflated only once, so the inflated view is kept in videoGuideView and
        // reused on later calls.
        ViewStub viewStub = findViewById(ViewIds10.live_video_guide_view);
        videoGuideView = (LiveVideoGuideView) viewStub.inflate();
        videoGuideView.setDetailInfo(liveRoom);
        videoGuideView.getLiveGuideView().setAppointStateChangedListener(appointed -> mViewModel.handleAppointedChanged(appointed));
      }
        videoGuideView.setVisibility(View.VISIBLE);
        // The countdown listener is attached again each time, so it always refers to the current
        // guide view.
        observeLiveCountDown();
        if(LiveRoomStatusHelper.isGuideHidden(liveRoom)){
            videoGuideView.setCoverContainerHide();
        }else{
            videoGuideView.setCoverContainerShow();
        }

        // A start time still in the future reports appointment exposure; otherwise the
        // countdown-finished state is shown right away.
        if (liveRoom.getStartTime() > TimeUtils2.getCurrentServerTime()){
            AppointStateUtil.reportAppointExposure(AppointStateUtil.buildAppointInfo(liveRoom));
        }else{
            videoGuideView.setCountdownFinishVisibility(View.VISIBLE);
        }
    }else{
        if (videoGuideView != null) {
            videoGuideView.getLiveGuideView().stopLiveCountdown();
            videoGuideView.setVisibility(View.GONE);
        }
    }
  }

  private void initKeyboardHeightProvider() {
    mKeyboardHeightProvider = new KeyboardHeightProvider(this);
    mKeyboardHeightProvider.setKeyboardHeightObserver(this);
  }

  /**
   * A restore id from the intent takes priority and is consumed, so it applies once; otherwise,
   * when a camera is playable, the TV-audio manager's current item id becomes the last line.
   */
  private void initLastVideoLineId(@Nullable LiveRoom liveRoom) {
    if (StringUtils5.isNotEmpty(mRestoreVideoLineId)) {
      mViewModel.setLastVideoLineId(mRestoreVideoLineId);
      mRestoreVideoLineId = null;
    } else if ((liveRoom != null) && LivePlayHelper.hasPlayableCamera(liveRoom)) {
      String lastVideoLineId = TvAudioManager.getInstance().getItemId();
      mViewModel.setLastVideoLineId(lastVideoLineId);
    }
  }

  /**
   * On later calls the existing view is only brought to the front; it stays GONE until
   * showLineErrorView.
   */
  private void initLineErrorView() {
    if (lineErrorView != null) {
      lineErrorView.bringToFront();
    } else {
      lineErrorView = new LiveVideoLineErrorView(getContext());
      mVideoLayout.addView(lineErrorView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      lineErrorView.setVisibility(View.GONE);
    }
  }

  @SuppressLint("WrongConstant")
  private void initPlayer(@NonNull LiveRoom liveRoom, boolean needPlay) {
    Logger4.info(TAG, "handleRoomDetailInfo, initPlayer, liveState=" + liveRoom.getLiveStatus()
    );
    if (mNormalLivePlayerHelper == null) {
      mNormalLivePlayerHelper = new NormalLivePlayerHelper(this, mViewModel, mVideoLayout, 1, mDynamicConfigData, new NormalLivePlayerHelper.NormalLivePlayerHelperCallback() {
        @Override
        public void onNewMediaProvider(VideoProviderWrapper videoProviderWrapper) {
          mProvider = videoProviderWrapper;
          if (mFloatingController != null) {
            mFloatingController.setPlayer(mProvider);
          }
        }

        @Override
        public void onMediaPlayerInitEnd(@Nullable VideoProviderWrapper videoProviderWrapper, boolean isReady, boolean needPlay) {
          // A provider already set by onNewMediaProvider is kept; the passed wrapper is used only
          // when none is held.
          if (mProvider == null) {
            mProvider = videoProviderWrapper;
          }

          if (isReady) {
            handlePlayerInitEnd(needPlay);
          }
        }

        @Override
        public void onOldMediaProviderDestroy() {
          if (mVideoLineAdapter != null) {
            mVideoLineAdapter.setSubPlayingList(new ArrayList<>());
          }
          videoLayoutRemoveAllViews();
        }

        @Override
        public void onMultipleChangePlayerIndex(List<String> subIds) {
          if ((subIds != null) && (subIds.size() > 0) && (mViewModel != null)) {
            mViewModel.setLastVideoLineId(subIds.get(0));
          }
        }

        @Override
        public void onMultipleAddPlayer(List<String> subIds) {
          // In multi-player mode no single tab is selected, so selection is cleared with -1 before
          // the playing list is updated.
          if (isMultiplePlayer()) {
            mVideoLineAdapter.setSelected(-1);
          }
          mVideoLineAdapter.setSubPlayingList(subIds);
          AppointStateUtil.reportMultipleAdd(mViewModel.getStatInfo());
          setPlayerControllerDependence();
        }

        @Override
        public void onMultipleLastItemPlayer(AbstractMediaPlayer player) {
          handleMultipleLastItemPlayer(player);
          setPlayerControllerDependence();
        }

        @Override
        public void onMultipleRemovePlayer(List<String> subIds) {
          mVideoLineAdapter.setSubPlayingList(subIds);
          AppointStateUtil.reportMultipleRemove(mViewModel.getStatInfo());
        }
      });
    }

    // Audio focus is enabled after playRoom, so it applies to the provider that playRoom may have
    // just installed through onNewMediaProvider.
    mNormalLivePlayerHelper.playRoom(liveRoom, needPlay);
    LiveRoomHelper.enableAudioFocus(mProvider);
  }

  /**
   * 初始化听电视播放器
   */
  private void initTVAudioPlayer(@NonNull LiveRoom liveRoom, boolean hasPlayableCamera) {
    // Requires the provider from initPlayer; without it the TV-audio item, listener and mode are
    // not set up at all.
    if (mProvider == null) {
      Logger4.error(TAG, "initTVAudioPlayer: mProvider must not be null");
      return;
    }
    MediaStatInfo mediaStatInfo = new MediaStatInfo(false, "1002", true, "4");
    mediaStatInfo.extras = new HashMap<>(mViewModel.getStatInfo());
    TvAudioManager.getInstance().setPlayItem(LivePlayHelper.fromLiveRoom(liveRoom, mChannelId), mediaStatInfo);
    TvAudioManager.getInstance().setPlayStateListener(new IAudioPlayStateListener() {
      @Override
      public void onStateChanged(String itemId, int state) {
        // When the audio state reaches 3, the player goes back to CommonModel, and playback
        // restarts only if this activity is on top and the app is in the foreground.
        if (state == 3 && mProvider != null) {
          Logger4.info(TAG, "退出听电视，恢复直播播放");
          PlayerStateUtil2.updateState(mProvider.getVideoEnv(), PlayerExtendStateData.PlayerModelStatus.CommonModel);
          if (TopActivityTracker.getCurrentActivity() == LiveVideoActivity.this && AppContextHolder3.isAppForeground()) {
            playerStart();
          }
        }
      }
    });
    // The start-mode flag is cleared whatever the outcome, so later rebuilds from restorePlayer do
    // not re-enter TV audio on their own.
    boolean startWithTvAudio = mListenTvStartMode && LivePlayHelper.isFirstCameraPlayable(liveRoom);
    mListenTvStartMode = false;
    if (mProvider != null) {
      if (startWithTvAudio) {
        TvAudioManager.getInstance().enterFromPlayerEnv(mProvider.getVideoEnv());
      } else if (hasPlayableCamera) {
        ItemInfo4 currentLine = null;
        if (mProvider.getVideoEnv() != null) {
          currentLine = mProvider.getVideoEnv().getMediaSource().getSelectedLine();
        }
        // A selected line that differs from the TV-audio source enters audio afresh from the
        // player; the same source only reattaches the environment and sets the mode to
        // TVAudioModel.
        if (currentLine != null && !TvAudioManager.getInstance().isSameMediaSource(currentLine)) {
          TvAudioManager.getInstance().enterFromPlayerEnv(mProvider.getVideoEnv());
        } else {
          TvAudioManager.getInstance().setPlayerEnv(mProvider.getVideoEnv(), true);
          PlayerStateUtil2.updateState(mProvider.getVideoEnv(), PlayerExtendStateData.PlayerModelStatus.TVAudioModel);
        }
      }
    }
  }

  private void initTitleBar() {
    TitleBar titleBar = getTitleBar();
    if (titleBar != null) {
      titleBar.setBackClickListener(new SafeClickListener() {
        @Override
        public void onSafeClick(View v) {
          finish();
        }
      });
      titleBar.setActionsVisible(false, false, false, false);
      if (titleBar.getRightView() != null) {
        titleBar.getRightView().setOnClickListener(v -> {
        });
      }
    }
  }

  /**
   * 初始化视频线路Tab
   */
  private void initVideoLineTab() {
    mRvVideoLine.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
    mRvVideoLine.setItemAnimator(null);
    mRvVideoLine.addItemDecoration(new RecyclerView.ItemDecoration() {
      public final int topBottomOffset = ResHelper.dpToPxInt(7f);
      public final int leftRightOffset = ResHelper.dpToPxInt(7f);
      public final int middleOffset = ResHelper.dpToPxInt(1f);

      @Override
      public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // Offsets: the first item gets 7dp left and 1dp right, the last 7dp right, the middle ones
        // 1dp right, and every item 7dp top and bottom; a single item takes the first branch.
        if (pos == 0) {
          outRect.left = leftRightOffset;
          outRect.right = middleOffset;
        } else if (pos == parent.getAdapter().getItemCount() - 1) {
          outRect.right = leftRightOffset;
        } else {
          outRect.right = middleOffset;
        }
        outRect.bottom = outRect.top = topBottomOffset;
      }
    });

    mVideoLineAdapter = new LiveVideoLineAdapter();
    mVideoLineAdapter.setOnItemClickListener(new LiveVideoLineAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int pos, @Nullable ItemInfo4 liveLine) {
        // While several players are shown, taps on a line only show a toast; tapping the line
        // already stored as last does nothing.
        if (isMultiplePlayer()) {
          ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds8.live_multiple_stauts_tips), 1);
        } else if (liveLine != null) {
          if (TextUtils.equals(liveLine.getUniqueId(), mViewModel.getLastVideoLineId())) {
            return;
          }
          // TV audio is left and the new id is stored before the helper is told about the change.
          TvAudioManager.getInstance().exitIfNeeded();
          mViewModel.setLastVideoLineId(liveLine.getUniqueId());
          ItemInfo4 curLine = null;
          if (mProvider != null) {
            curLine = mProvider.getCurrentVideoItem();
          }

          if ((mNormalLivePlayerHelper != null) && (curLine != null)) {
            mNormalLivePlayerHelper.onPlayItemChanged(curLine, liveLine);
            if (mNormalLivePlayerHelper.getLivePlayType() == LiveRoomPlayerHandler.LivePlayType.LIVE_PLAY
                || mNormalLivePlayerHelper.getLivePlayType() == LiveRoomPlayerHandler.LivePlayType.LIVE_PLAY_BACK) {
              if ((mProvider != null) && (mProvider.getVideoSource() != null) && (! TextUtils.equals(curLine.getUniqueId(), liveLine.getUniqueId()))) {
                // When the hidden flag differs between the current and the new line, the provider
                // is destroyed and rebuilt, and mSwitchNormalToVr records the new line's flag;
                // otherwise the flag is reset to false.
                if (curLine.isHidden() != liveLine.isHidden()) {
                  onMediaProviderDestroy();
                  mViewModel.setLastVideoLineId(liveLine.getUniqueId());
                  mSwitchNormalToVr = liveLine.isHidden();
                  restorePlayer();
                } else {
                  mSwitchNormalToVr = false;
                }
              }
            }
          }
          renderPlayerTopBarMoreBtn();
        }
      }

      @Override
      public void onAddSubPlayerClick(int position, @Nullable ItemInfo4 curLine) {
        final boolean isVrVideo = isVrVideo();
        // isVrVideo is true here, so adding a sub-player is refused with a toast.
        if (isVrVideo) {
          ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds8.live_vr_add_multiple_tips), 1);
        } else {
          addVideoLine2MultiplePlayer(curLine);
        }
      }
    });

    mRvVideoLine.setAdapter(mVideoLineAdapter);
  }

  /**
   * With saved state the fragment manager has already restored the fragment, so a new one is added
   * only on a fresh start.
   */
  private void installInteractiveFragment(@Nullable Bundle bundle) {
    if (bundle != null) {
      return;
    }

    // Create the interactiveFragment and add it to activity.
    LiveInteractiveFragment interactiveFragment = new LiveInteractiveFragment();
    Bundle args = new Bundle();
    args.putString("action", mAction);
    interactiveFragment.setArguments(args);
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    transaction.add(ViewIds10.interactive_fragment_container, interactiveFragment);
    // commitAllowingStateLoss allows the add even when the activity's state has already been
    // saved.
    transaction.commitAllowingStateLoss();
  }

  /**
   * True when there is no provider or it reports its player missing; onResume then rebuilds
   * through restorePlayer.
   */
  private boolean isProviderDestroy() {
    return mProvider == null||mProvider.isPlayerMissing();
  }

  /**
   * Reports the video source's time-shift flag; callers use it as their VR check, and it is false
   * without a provider or source.
   */
  private boolean isVrVideo() {
    return mProvider!=null&&mProvider.getVideoSource()!=null&&mProvider.getVideoSource().isTimeShiftEnabled();
  }

  /**
   * 通知评论框，设备方向进行了切换
   */
  private void notifyCommentViewOrientationChange(boolean isLandScape) {
    if (mInputCommentViewProvider == null) {
      return;
    }
    InputCommentView commentView = mInputCommentViewProvider.getView(isLandScape ? "tag_all_screen" : "tag_half_screen");
    if (commentView != null) {
      commentView.onOrientationChange(isLandScape,isLandScape?mInputCommentViewProvider.getLandScapeDraft():mViewModel.getLastInputComment());
    }
  }

  private void notifyInteractiveFragmentReSnapToCurrentTab() {
    final LiveInteractiveFragment interactiveFragment = findInteractiveFragment();
    if (interactiveFragment != null) {
      interactiveFragment.reSnapToCurrentTab();
    }
  }

  private void notifyInteractiveFragmentSwitchLiveRoom() {
    final LiveInteractiveFragment interactiveFragment = findInteractiveFragment();
    if (interactiveFragment != null) {
      interactiveFragment.onSwitchLiveRoom(mAction);
    }
  }

  /**
   * Binds the full-screen page manager to the new player, then wires the player's list controllers
   * to it.
   */
  private void notifyPlayerInitEnd(@Nullable IVideoProvider videoProvider) {
    mFullScreenOpActivityPageManager.bindVideo(videoProvider);
    setPlayerControllerDependence();
  }

  /**
   * Each camera emission rebuilds through restorePlayer, which does nothing unless the cached
   * room's status and page index allow playback.
   */
  private void observeLiveCamerasData() {
    mViewModel.getRoomCamerasPackageData().observe(this, cameraPackages -> {
      restorePlayer();
    });
  }

  /**
   * Tick above 0 hides the finished view, below 0 shows it, and exactly 0 leaves it unchanged; a
   * finished countdown shows it and notifies the view model.
   */
  private void observeLiveCountDown() {
    if (videoGuideView != null) {
        videoGuideView.getLiveGuideView().setCountDownListener(new LiveGuideView.OnCountDownListener() {
            @Override
            public void onCountDownTick(long tick) {
                if (tick > 0) {
                    videoGuideView.setCountdownFinishVisibility(View.GONE);
                } else {
                    if (tick < 0) {
                        videoGuideView.setCountdownFinishVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCountDownFinished() {
                videoGuideView.setCountdownFinishVisibility(View.VISIBLE);
                mViewModel.handleCountDownFinished();
            }
        });
    }
  }

  /**
   * Called in onCreate and again in onSwitchLiveRoom after removeObservers, so each observer is
   * attached once per room.
   */
  private void observeLiveData() {
    observeRoomDetailsLiveData();
    observeRoomDynamicConfigLiveData();

    observeResetEmotionPosLiveData();
    observeLiveCountDown();
    observeLiveActivityData();

    observeLiveCamerasData();

    observeLiveStreamInterruptData();
    observeLiveStreamStateData();
  }

  @SuppressLint("WrongConstant")
  private void observeLiveStreamInterruptData() {
    mViewModel.getLiveStreamInterruptData().observe(this, interruptInfo -> {
      if (interruptInfo != null) {
        onLiveStreamInterruptDataChanged(interruptInfo);
      }
    });
  }

  @SuppressLint("WrongConstant")
  private void observeLiveStreamStateData() {
    mViewModel.getLiveStreamStateData().observe(this, stateInfo -> {
      if (stateInfo != null) {
        onLiveStreamStateDataChanged(stateInfo);
      }
    });
  }

  private void observeResetEmotionPosLiveData() {
    mViewModel.getResetEmotionPos().observe(this, this::onResetEmotionPos);
  }

  /**
   * LOADING shows the loading page, FAILURE the error page, and any exception thrown while
   * handling SUCCESS is reported and also shows the error page.
   */
  private void observeRoomDetailsLiveData() {
    mViewModel.getRoomDetailLiveEvent().observe(this, event -> {
      switch (event.status) {
        case LOADING:
          showLoadingPage();
          break;
        case SUCCESS:
          try {
            handleRoomDetailInfo((LiveRoom) event.data);
          } catch (Throwable throwable) {
            AppointStateUtil.reportLoadError("live_video", (LiveRoom) event.data, throwable);
            showErrorPage();
          }
          break;
        case FAILURE:
          showErrorPage();
          break;
        default:
          break;
      }
    });
  }

  private void observeRoomDynamicConfigLiveData() {
    mViewModel.getRoomDynamicConfigData().observe(this, this::onDynamicConfigDataUpdate);
  }

  /**
   * Reached when the configuration changes but the orientation stays the same; the comment
   * container is hidden and the provider's load status reset.
   */
  private void onConfigByFoldScreen() {
    FoldScreenHelper2.handleFoldChange(this);
    hideInputCommentView();

    InputCommentViewProvider provider = InputCommentViewProvider.get(this);
    if (provider != null) {
      provider.resetLoadStatus();
    }
  }

  private void onDynamicConfigDataUpdate(@NonNull LiveStatusInfo liveStatus) {
    // The version is compared before copyFrom overwrites it; for example, a cached version 3 and
    // an incoming 4 post one DynamicConfigChangedEvent.
    if (mDynamicConfigData.dynamicVersion != liveStatus.dynamicVersion) {
      EventBus.getDefault().post(new DynamicConfigChangedEvent());
    }

    mDynamicConfigData.copyFrom(liveStatus);

    updateEmotionConfig(liveStatus.emotionEnabled);
    setTopBarMoreBtnVisibility();
    renderPlayerTopBarMoreBtn();
    setVideoPlayerSetting(liveStatus);
    renderMultiBtn(liveStatus.liveStatus, liveStatus.appointEnabled);
    setTitleText(liveStatus.defaultShareTitle);

    // An offline room (page index 0) closes any multi-player instance and replaces the content with the no-content
    // page. The other settings above are still applied first.
    if (liveStatus.pageIndex == 0) {
      if (isMultiplePlayer() && (mProvider != null) && (mProvider.getVideoView() != null)) {
        mProvider.closeMultipleInstance();
      }
      showNoContentPage();
    }
  }

  /**
   * Resets the custom view before destroying the provider, then clears the sub-player list and the
   * layout even when no provider was held.
   */
  private void onMediaProviderDestroy() {
    if (mProvider != null) {
      removePreCustomView();
      mProvider.destroy();
      mProvider = null;
    }

    if (mVideoLineAdapter != null) {
      mVideoLineAdapter.setSubPlayingList(new ArrayList<>());
    }
    videoLayoutRemoveAllViews();
  }

  private void onPageOrientationChange(@NonNull Configuration newConfig) {
    View contentView = findViewById(ViewIds10.live_content_view);
    if (contentView != null) {
      // Landscape makes the content INVISIBLE rather than GONE, so it keeps its layout space.
      contentView.setVisibility((newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) ? View.INVISIBLE : View.VISIBLE);
    }

    fixMenuViewPager2(newConfig);
  }

  private void onResetEmotionPos(boolean needReset) {
    if (mInputCommentViewProvider == null) {
      return;
    }
    LiveRoomHelper.resetCommentPosIfNeeded(needReset, mInputCommentViewProvider.getView("tag_half_screen"));
  }

  /**
   * 恢复清晰度
   */
  private void onVideoDefinitionRestore(@NonNull ItemInfo4 itemInfo4, int defaultDefinitionSelectedPos) {
    if ((mProvider != null) && (mProvider.getVideoSource() != null)) {
      List<Definition> mediaItems = DefinitionUtil.filterDefinitions(itemInfo4.getSubItems());
      if ((defaultDefinitionSelectedPos >= 0) && (defaultDefinitionSelectedPos < mediaItems.size())) {

        mProvider.getVideoSource().getExtras2().put("video_definition_extra_int", mediaItems.get(defaultDefinitionSelectedPos).getCode());
      }
    }
  }

  /**
   * Finds the stored line among the source's lines and falls back to the first; with no lines it
   * leaves full screen and shows the line error unless the room status is 3.
   */
  private void onVideoLineRestore(String lineId, int defaultDefinitionSelectedPos) {
    List<ItemInfo4> lines = null;
    if (mProvider != null && mProvider.getVideoSource() != null) {
      lines = mProvider.getVideoSource().getLines();
    }

    if (lines != null && ! lines.isEmpty()) {
      goneLineErrorView();
      ItemInfo4 itemInfo4 = LiveVideoSourceHelper.findStreamByLine(lineId, lines);

      if (itemInfo4 != null) {
        onVideoDefinitionRestore(itemInfo4, defaultDefinitionSelectedPos);
      }

      if ((itemInfo4 == null) && !CollectionUtils3.isCollectionEmpty(lines)) {
          itemInfo4 = lines.get(0);
      }

      if (itemInfo4 != null) {
        switchVideoLine(mViewModel.getLiveStatus(), itemInfo4);
      }
    } else {
      if ((mProvider != null) && mProvider.isFullScreen()) {
        mProvider.switchScreen(false, true);
      }

      if ((mViewModel.getRoomDetail() != null) && (mViewModel.getRoomDetail().getLiveStatus() != 3)) {
        showLineErrorView();
      }
    }
  }

  /**
   * 多屏播放时，移除已不在线路列表中的子播放器
   */
  private void onVideoLineRestore2Multiple() {
    if ((mProvider != null) && (mProvider.getVideoEnv() != null)
        && (mProvider.getVideoEnv().getDependentContext() != null)
        && (mProvider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter() != null)) {
      // The ids are copied, so removeSubPlayer can change the adapter's list while this loop reads
      // its own copy.
      List<String> multItemIds = new ArrayList<>(mProvider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter().getItemPlayerIds());
      List<String> lineIds = new ArrayList<>();

      List<ItemInfo4> itemInfo4s = mProvider.getPlayer().getVideoSource().getLines();
      // An empty line list closes the whole multi-player instance rather than removing sub-players
      // one by one.
      if (itemInfo4s.isEmpty()) {

        if ((mProvider != null) && mProvider.isFullScreen()) {
          mProvider.switchScreen(false, true);
        }
        mProvider.closeMultipleInstance();

        if ((mViewModel.getRoomDetail() != null) && (mViewModel.getRoomDetail().getLiveStatus() != 3)) {
          showLineErrorView();
        }
        return;
      }

      goneLineErrorView();

      for (ItemInfo4 itemInfo : itemInfo4s) {
        lineIds.add(itemInfo.getUniqueId());
      }

      for (String lineId : multItemIds) {
        if (! lineIds.contains(lineId)) {
          PlayerLogReporter.liveLineClose(lineId);
          mProvider.removeSubPlayer(lineId);
        }
      }
    }
  }

  /**
   * When another activity requests a player and floating could show automatically, this page
   * records what it needs to restore and then gives its provider up.
   */
  private void registerMediaProviderListener() {
    MediaProviderFactory.registerListener(this, activity -> {
      boolean canAutoShowFloating = (mFloatingController != null) && mFloatingController.canAutoShowFloating();

      if (activity != this && canAutoShowFloating && (mProvider != null) && isPlayable()) {
        // On SDK M and below full screen is never restored; later versions record whether the
        // player was in FullScreen.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            mPlayerRestoreNeedFullScreen = false;
        } else {
          mPlayerRestoreNeedFullScreen = PlayerStateUtil2.isDisplayStatus(mProvider.getVideoEnv(), PlayerExtendStateData.DisplayStatus.FullScreen);
        }
        // 如果是多屏, 记录当前的线路.
        if (isMultiplePlayer()) {
          // In multi-player mode the first sub-player id becomes the last line, and all ids are
          // saved so restorePlayer can add them back.
          mViewModel.setLastVideoLineId(
              (String) mProvider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter().getItemPlayerIds().get(0));
          mPlayerRestoreNeed2MultiplePlayerIds.clear();
          mPlayerRestoreNeed2MultiplePlayerIds.addAll(mProvider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter().getItemPlayerIds());
        }
        onMediaProviderDestroy();
      }

    });
  }

  /**
   * Attaches the page's listeners to the current provider; each listener is created only once and
   * then added on every call.
   */
  private void registerPlayerListener() {
    if (mProvider == null) {
        return;
    }

    if (mProvider.getPlayerCallBack() == null) {
        return;
    }

    if (mSwitchVideoLineListener == null) {
      // 切换线路后同步选中的线路.
      mSwitchVideoLineListener = (itemInfo4, selected) -> {
        // There is no break, so with duplicate ids the last matching index stays selected; the
        // listener returns whether the new line is a playing stream.
        for (int index = 0; index < mVideoLineAdapter.getItemCount(); index++) {
          ItemInfo4 item = mVideoLineAdapter.getItem(index);
          if ((item != null) && (TextUtils.equals(itemInfo4.getUniqueId(), item.getUniqueId()))) {
            mVideoLineAdapter.setSelected(index);
            mViewModel.setLastVideoLineId(item.getUniqueId());
          }
        }

        mViewModel.setCurrentVideoLineState(itemInfo4.getLevel());
        return LiveVideoSourceHelper.isPlayingStream(itemInfo4);
      };
    }

    mProvider.getPlayerCallBack().addListener(PlayerCallBack.SwitchVideoLineListener.class, mSwitchVideoLineListener);

    if (mSwitchDefinitionListener == null) {
      mSwitchDefinitionListener = itemInfo4 -> updateDefinitionSelected();
    }

    mProvider.getPlayerCallBack().addListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);

    // 改变PlayerModel的时候的回调.
    if (mPlayerModeListener == null) {
      // Skipped once the activity is destroyed. The adapter is told whether the player has left
      // CommonModel, and the heartbeat is turned off on entering TVAudioModel and back on when
      // leaving it.
      mPlayerModeListener = (modelClass, oldState, newState) -> {
        if (! ActivityParams.isActivityDestroyed(LiveVideoActivity.this)) {
          if (mVideoLineAdapter != null) {
            mVideoLineAdapter.setNotPlayerCommonModel(newState != PlayerExtendStateData.PlayerModelStatus.CommonModel);
            mVideoLineAdapter.notifyDataSetChanged();
          }

          // 进入或退出听电视时切换心跳.
          PlayerExtendStateData.PlayerModelStatus tvAudioModel = PlayerExtendStateData.PlayerModelStatus.TVAudioModel;
          if ((oldState != tvAudioModel) && (newState == tvAudioModel)) {
            mViewModel.toggleHeartbeat(false);
          } else if ((oldState == tvAudioModel) && (newState != tvAudioModel)) {
            mViewModel.toggleHeartbeat(true);
          }
        }
      };
    }

    if ((mProvider.getVideoEnv() != null) && (mProvider.getVideoEnv().getStateManager() != null)) {
      mProvider.getVideoEnv().getStateManager().registerListener(PlayerExtendStateData.PlayerModelStatus.class, mPlayerModeListener);
    }

    if (mFloatEntranceClickListener == null) {
      mFloatEntranceClickListener = new PlayerCallBack.FloatEntranceClickListener() {
        @Override
        public void notifyFloatEntranceClick() {
          if (mFloatingController != null) {
            mFloatingController.onEntranceClick(LiveVideoActivity.this, mProvider);
          }
        }
      };
    }

    mProvider.getPlayerCallBack().addListener(PlayerCallBack.FloatEntranceClickListener.class, mFloatEntranceClickListener);

    if (mShareClickListener == null) {
      mShareClickListener = displayStatus -> {
        PlayerExtendStateData.DisplayStatus displayStatus2 = PlayerExtendStateData.DisplayStatus.MiniScreen;
        // Reacts only in MiniScreen or for a floating player; hover is turned off before the panel
        // opens.
        if ((displayStatus == displayStatus2) || (ProviderStateChecker.isFloatingPlayer(mProvider.getPlayer()))) {
            if (mProvider.getPlayer() != null) {
                PlayerStateUtil2.updateState(mProvider.getPlayer().getVideoEnv(), PlayerExtendStateData.HoverStatus.HoverOff);
            }
          handleMoreClick(displayStatus == displayStatus2);
        }
      };
    }
    mProvider.getPlayerCallBack().addListener(PlayerCallBack.ShareClickListener.class, mShareClickListener);

    if (mDisplayStateChangedListener == null) {
      mDisplayStateChangedListener = (oldStatus, newStatus) -> {
        // Entering FullScreen collapses the title; every display change re-evaluates the guide bar
        // and the more button.
        if (newStatus == PlayerExtendStateData.DisplayStatus.FullScreen) {
            collapseTitleText();
        }

        setGuideTopBarVisibility();
        renderPlayerTopBarMoreBtn();
      };
    }
    mProvider.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class, mDisplayStateChangedListener);

    if (mFloatingStateListener == null) {
      // 进入小窗后释放当前的播放器.
      mFloatingStateListener = new PlayerCallBack.FloatingModelStatusChangedListener() {
        @Override
        public void notifyFloatingModelStatusChanged(PlayerExtendStateData.FloatingModelStatus oldStatus, PlayerExtendStateData.FloatingModelStatus newStatus) {
          // On entering the floating screen the heartbeat stops and the listeners are detached,
          // and the reference is dropped without destroy, so onDestroy does not tear that player
          // down.
          if (newStatus == PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel) {
            mViewModel.toggleHeartbeat(false);
            clearListenersFromMediaProvider();
            mProvider = null;
          }
        }
      };
    }
    mProvider.getPlayerCallBack().addListener(PlayerCallBack.FloatingModelStatusChangedListener.class, mFloatingStateListener);

    if (mPlayerTypeChangedListener == null) {
      mPlayerTypeChangedListener = new PlayerCallBack.PlayerTypeChangedListener() {
        @Override
        public void notifyTypeChanged(ItemInfo4 curVideoItem) {
          handleFullScreenSwitchPlayer(curVideoItem);
        }
      };
    }
    mProvider.getPlayerCallBack().addListener(PlayerCallBack.PlayerTypeChangedListener.class, mPlayerTypeChangedListener);
  }

  /**
   * Removes the listener only while the observer is alive, and clears the field in either case so
   * showErrorPage can install a new one.
   */
  private void removeErrorLayoutListener() {
    final ViewTreeObserver viewTreeObserver = getWindow().getDecorView().getViewTreeObserver();
    if (mErrorViewLayoutListener != null) {
      if ((viewTreeObserver != null) && viewTreeObserver.isAlive()) {
        viewTreeObserver.removeOnGlobalLayoutListener(mErrorViewLayoutListener);
      }
      mErrorViewLayoutListener = null;
    }
  }

  private void removeObservers() {
    mViewModel.removeObservers(this);
  }

  /**
   * Resets only a VideoViewImpl2; any other view type, or no provider, is left as is.
   */
  private void removePreCustomView() {
    if ((mProvider == null) || (! (mProvider.getVideoView() instanceof VideoViewImpl2))) {
      return;
    }
    final VideoViewImpl2 videoViewImpl2 = (VideoViewImpl2) mProvider.getVideoView();
    videoViewImpl2.resetView();
  }

  /**
   * Built once; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the bar spans the container width.
   */
  private void renderGuideTopBar() {
    if (mGuideTopBar != null) {
      return;
    }

    mGuideTopBar = new LiveVideoActivityGuideTopBar(this);
    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
    mGuideTopBar.setMoreBtnOnClickListener(new SafeClickListener() {
      @Override
      public void onSafeClick(View v) {
        handleMoreClick(true);
        statClickMore();
      }
    });
    mPlayerContainer.addView(mGuideTopBar, lp);
  }

  private void loadRoomCover(String coverUrl) {
    if (mIvRoomCover != null && !TextUtils.isEmpty(coverUrl)) {
      Glide.with(this).load(coverUrl).into(mIvRoomCover);
    }
  }

  private void renderMultiBtn(int mainLiveStatus, boolean allowAppoint) {
    if (mNormalLivePlayerHelper != null) {
        mNormalLivePlayerHelper.updateLayersForStatus(mainLiveStatus, allowAppoint);
    }
  }

  /**
   * Pushes the current share, favorite and more flags into the source's options; the helper's
   * audio switch follows the same more flag.
   */
  private void renderPlayerTopBarMoreBtn() {
    if ((mProvider != null) && (mProvider.getVideoSource() != null) && (mProvider.getVideoSource().getOptions() != null)) {
      mProvider.getVideoSource().getOptions().setShowMore(allowMoreShow());
      mProvider.getVideoSource().getOptions().setShareEnabled(allowShare());
      mProvider.getVideoSource().getOptions().setFavEnabled(allowFavorite());
    }
    if (mNormalLivePlayerHelper != null) {
        mNormalLivePlayerHelper.setAudioEnabled(allowMoreShow());
    }
  }

  private void requestFloatingPermissionIfNeed() {
    if (mFloatingController != null) {
      mFloatingController.checkFloatingPermission(this, mProvider, null);
    }
  }

  /**
   * Selects the tab for the line stored in the player's media-source extras; an index of 0 or one
   * out of range falls back to the first line, and the sub-playing list is then cleared.
   */
  private void scroll2CurLine(AbstractMediaPlayer player) {
    List<ItemInfo4> lines = null;
    if (mProvider != null && mProvider.getVideoSource() != null) {
      lines = mProvider.getVideoSource().getLines();
    }
    if (lines != null) {
      String curLineId = (String) ((VideoSource) player.getMediaSource()).getExtras2().get("video_line_extra_string");
      int curPosition = LiveVideoSourceHelper.indexOfStream(curLineId, lines);
      if ((curPosition > 0) && (curPosition < mVideoLineAdapter.getItemCount())) {
        mVideoLineAdapter.setSelected(curPosition);
        mRvVideoLine.scrollToPosition(curPosition);
        mViewModel.setLastVideoLineId(curLineId);
        mViewModel.setCurrentVideoLineState(lines.get(curPosition).getLevel());
      } else if (lines.size() > 0) {
        mViewModel.setLastVideoLineId(lines.get(0).getUniqueId());
        mViewModel.setCurrentVideoLineState(lines.get(0).getLevel());
        mVideoLineAdapter.setSelected(0);
        mRvVideoLine.scrollToPosition(0);
      }
      mVideoLineAdapter.setSubPlayingList(new ArrayList<>());

    }
  }

  /**
   * The bar is visible only when not in full screen, the room status is 1, and the guide is not
   * marked hidden.
   */
  private void setGuideTopBarVisibility() {
    boolean isFullscreen = (mProvider != null) && mProvider.isFullScreen();
    LiveRoom detail = mViewModel.getRoomDetail();

    boolean isPreStatus = (detail != null) && (detail.getLiveStatus() == 1);
    boolean canShowTopBar = isPreStatus && (! LiveRoomStatusHelper.isGuideHidden(detail));

    if ((isFullscreen || (! canShowTopBar)) && (mGuideTopBar != null)) {
        mGuideTopBar.setVisibility(View.GONE);
    } else {
      if (mGuideTopBar != null) {
          mGuideTopBar.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Looks the controllers up on the current provider, so it is called again after each player init
   * and each multi-player change.
   */
  private void setPlayerControllerDependence() {
    ProgramListController programController = null;
    LiveActivityListController liveActivityListController = null;
    if (mProvider != null) {
      liveActivityListController = mProvider.findViewController(LiveActivityListController.class);
      programController = mProvider.findViewController(ProgramListController.class);
    }

    if (liveActivityListController != null) {
      liveActivityListController.setItemClickHandler(mLiveTaskFloatingHandler);
      liveActivityListController.setPageManager(mFullScreenOpActivityPageManager);
    }

    if (programController != null) {
        programController.setFullScreenPageManager(mFullScreenOpActivityPageManager);
    }
  }

  /**
   * 标题栏切换成黑色模式
   */
  private void setTitleBarToDarkStyle() {
    final TitleBar titleBar = getTitleBar();
    if (titleBar instanceof LiveVideoActivityTitleBar) {
        ((LiveVideoActivityTitleBar) titleBar).setStyle(LiveVideoActivityTitleBar.Style.Dark);
    }
    mLayoutDelegate.getLayout().setBackgroundResource(ColorResources6.common_player_bg_color);
    StatusBarUtils.setStatusBarDark(this, true);
  }

  private void setTitleBarToLightStyle() {
    final TitleBar titleBar = getTitleBar();
    if (titleBar instanceof LiveVideoActivityTitleBar) {
        ((LiveVideoActivityTitleBar) titleBar).setStyle(LiveVideoActivityTitleBar.Style.Light);
    }
    mLayoutDelegate.getLayout().setBackgroundResource(ColorResources6.common_white_color);
    StatusBarUtils.setStatusBarDark(this, false);
  }

  private void setTitleText(@Nullable CharSequence titleString) {
    final TitleBar titleBar = getTitleBar();
    if (titleBar != null) {
        titleBar.setTitle(titleString);
    }
  }

  /**
   * Visibility follows allowMoreShow; before renderGuideTopBar runs nothing is changed.
   */
  private void setTopBarMoreBtnVisibility() {
    final int visibility = allowMoreShow() ? View.VISIBLE : View.GONE;
    if (mGuideTopBar != null) {
        mGuideTopBar.setMoreBtnVisibility(visibility);
    }
  }

  /**
   * 设置播放器的配置
   */
  private void setVideoPlayerSetting(@NonNull LiveStatusInfo liveStatus) {
    if (mProvider != null && mProvider.getVideoSource() != null) {
      VideoSource videoSource = mProvider.getVideoSource();
      if (videoSource != null) {
        videoSource.getOptions().setFavEnabled(allowFavorite());
        videoSource.getOptions().setOtherLiveType(LiveRoomHelper.isOtherLiveType(liveStatus.liveStatus));
      }
    }
  }

  private void showCustomInputCommentView(boolean isOnEmotion) {
    showCustomInputCommentView(isOnEmotion, null);
  }

  private void showInputCommentView() {
    if (mFixInsetFrameLayout != null) {
      mFixInsetFrameLayout.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Hover is turned off first, and the view is brought in front of the player's views before it is
   * shown.
   */
  private void showLineErrorView() {
    if (mProvider != null) {
        PlayerStateUtil2.updateState(mProvider.getVideoEnv(), PlayerExtendStateData.HoverStatus.HoverOff);
    }
    if (lineErrorView != null) {
      lineErrorView.bringToFront();
      lineErrorView.setVisibility(View.VISIBLE);
    }
  }

  private void showLiveOpActivityDialog(@NonNull LiveOpEntry liveOpEntry) {
    View view = findViewById(ViewIds10.live_web_view_area);
    if (view != null) {
        navigationToHuoDongDetailPage(liveOpEntry, view);
    }
  }

  /**
   * Builds the panel's plugins in order favorite, speed, floating settings, each only when
   * allowed; the share part is added only when sharing is enabled.
   */
  private void showShareAndFavoriteDialog(@NonNull WebpageShareInfo shareInfo, boolean favorite) {
    FavoriteActionPlugin favoriteActionPlugin = new FavoriteActionPlugin(favorite);
    favoriteActionPlugin.setClickListener(() -> {
      // 点击收藏, 进行收藏操作.
      AppointStateUtil.reportFavoriteClick(mViewModel.getStatInfo(), ! favoriteActionPlugin.getFavorite(), "toolbar_top");
      mViewModel.doFavoriteAction(favoriteActionPlugin.getFavorite()).observeOn(AndroidSchedulers.mainThread()).to(bindUntilDestroy()).subscribe(favorite1 -> {
        // 更新收藏的文案显示
        favoriteActionPlugin.updatePluginInfo(! favoriteActionPlugin.getFavorite());

        if (mProvider != null && mProvider.getPlayerCallBack() != null) {
          final FavoriteData favoriteData = new FavoriteData();
          if (mRoomDetailBean != null) {
              favoriteData.itemId = mRoomDetailBean.getRoomId();
              favoriteData.itemType = mRoomDetailBean.getItemType();
          }
          mProvider.getPlayerCallBack().dispatchPlayerFavorite(favoriteData, favoriteActionPlugin.getFavorite());
        }

        // toast提示, 已经收藏或者取消收藏成功
        ToastManager.getInstance().showText(favoriteActionPlugin.getFavorite() ? ResHelper.getString(StringResourceIds8.live_toast_fav) : ResHelper.getString(StringResourceIds8.live_toast_cancel_fav), 0);
      }, throwable -> Logger4.info(TAG, "favorite failure."));
    });
    List<BaseActionPlugin> familyActionPlugins = new ArrayList<>();
    if (allowFavorite()) {
      familyActionPlugins.add(favoriteActionPlugin);
    }

    if (mProvider != null) {
      final SpeedAction speedAction = PlaybackSpeedHelper.createSpeedPlugin(0, mProvider.getVideoEnv(), mProvider.getVideoView());
      if ((speedAction != null) && allowSpeed()) {
        familyActionPlugins.add(speedAction);
      }
    }

    if (mFloatingController != null) {
      FloatSmallScreenEntry floatSmallScreenEntry = LiveRoomHelper.createPlayerInfo(mProvider, 0);

      if ((floatSmallScreenEntry != null) && floatSmallScreenEntry.shouldShowSettings()) {
        familyActionPlugins.add(floatSmallScreenEntry.getActionPlugin());
      }
    }

    ShareMenuPanel sharePanel;
    if (allowShare()) {
      sharePanel = new ShareMenuPanel(this, this, familyActionPlugins, shareInfo);
    } else {
      sharePanel = new ShareMenuPanel(this, this, familyActionPlugins);
    }
    sharePanel.setShareStatInfo("toolbar_top", mViewModel.getStatInfo());
    sharePanel.setDismissCallBack((PosterViewState posterShareParams) -> {
      if (posterShareParams == null) {
          return;
      }

      if (shareInfo instanceof PageShareInfoWrapper) {
        ((PageShareInfoWrapper) shareInfo).posterShareParams = posterShareParams;
      }

      // A dismiss with poster index 1 reopens the same panel with the same favorite flag.
      if (posterShareParams.currentIndex == 1) {
        showShareAndFavoriteDialog(shareInfo, favorite);
      }
    });
    sharePanel.setShareMenuContext(ShareMenuContext.create(mViewModel.getLiveRoomShareWrapper(), ShareScene.LivePageShareFunction, 0));

    // 分享面板展示
    sharePanel.show(getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
  }

  /**
   * 小屏模式下的分享页面
   */
  private void showShareDialogOnMiniScreen(WebpageShareInfo shareInfo) {
    if (shareInfo == null) {
        return;
    }

    boolean hasInfo = mRoomDetailBean != null && allowShare();

    if (hasInfo) {
      ShareMenuPanel sharePanel = new ShareMenuPanel(this, this, shareInfo);
      sharePanel.setShareStatInfo("toolbar_bottom", mViewModel.getStatInfo());
      sharePanel.dismissOnNewIntent(true);
      sharePanel.setDismissCallBack((PosterViewState posterShareParams) -> {
        if (posterShareParams == null) {
            return;
        }

        if (shareInfo instanceof PageShareInfoWrapper) {
          ((PageShareInfoWrapper) shareInfo).posterShareParams = posterShareParams;
        }

        if (posterShareParams.currentIndex == 1) {
          showShareDialogOnMiniScreen(shareInfo);
        }
      });
      sharePanel.setShareMenuContext(ShareMenuContext.create(mViewModel.getLiveRoomShareWrapper(), ShareScene.LivePageShare, 0));

      // 分享面板展示
      sharePanel.show(getSupportFragmentManager(), ShareMenuPanel.class.getName() + "_share");
    }
  }

  /**
   * Hidden for status 1 or at most one line; for example, two lines with status 2 show the tab.
   */
  private void showVideoLineTab(int liveStatus) {
    mRvVideoLine.setVisibility((liveStatus == 1 || (mVideoLineAdapter.getItemCount() <= 1)) ? View.GONE : View.VISIBLE);
  }

  private void statClickMore() {
    if (allowMoreShow()) {
        AppointStateUtil.reportMoreClick(mViewModel.getStatInfo());
    }
  }

  private void switchVideoLine(int liveStatus, ItemInfo4 itemInfo4) {
    if (itemInfo4 == null) {
      return;
    }

    if (mNormalLivePlayerHelper != null) {
        mNormalLivePlayerHelper.updateLayerInfo(liveStatus, itemInfo4);
    }
  }

  /**
   * 更新清晰度
   */
  private void updateDefinitionSelected() {
    if ((mProvider != null) && (mProvider.getVideoEnv() != null) && (mProvider.getVideoSource() != null)) {
      int index = DefinitionUtil.findDefinitionIndex(DefinitionUtil.filterDefinitions(mProvider.getVideoSource().getDefinitions()), mProvider.getVideoEnv());

      if (index != -1) {
        mViewModel.setLastDefinitionSelectedPos(index);
      }
    }
  }

  private void updateEmotionConfig(boolean isShowEmotionConfig) {
    if (mInputCommentViewProvider == null) {
      return;
    }
    InputCommentView commentView = mInputCommentViewProvider.getView("tag_half_screen");
    if (commentView != null) {
      commentView.setCanShowEmotion(isShowEmotionConfig);
    }

  }

  private void updateInteractiveFragmentRoomDetail(@NonNull LiveRoom liveRoom) {
    final LiveInteractiveFragment interactiveFragment = findInteractiveFragment();
    if (interactiveFragment != null) {
        interactiveFragment.updateRoomDetail(liveRoom);
    }
  }

  /**
   * 更新统计数据
   */
  private void updateStatInfo(@NonNull Map<String, String> statInfo) {
    for (String key : statInfo.keySet()) {
      TrackerHelper.putPageArgs(this, key, statInfo.get(key));
    }
  }

  /**
   * Refreshes the tab from the source's lines; the adapter's live flag is set only for status 2,
   * and the interactive flag is passed as its close-multiple setting.
   */
  private void updateVideoLineTabData(int liveStatus, boolean isActivity) {
    List<ItemInfo4> itemInfo4s = null;
    if (mProvider != null && mProvider.getVideoSource() != null) {
      itemInfo4s = mProvider.getVideoSource().getLines();
    }

    mVideoLineAdapter.setData(itemInfo4s);
    mVideoLineAdapter.setLiveStatus(liveStatus == 2);
    mVideoLineAdapter.setCloseMultipleInstance(isActivity);

    if (isMultiplePlayer()) {
      mVideoLineAdapter.setSelected(-1);

      if ((mProvider != null) && (mProvider.getVideoEnv() != null)
          && (mProvider.getVideoEnv().getDependentContext() != null)
          && (mProvider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter() != null)) {
        List<String> list = mProvider.getVideoEnv().getDependentContext().getMultipleInstanceAdapter().getItemPlayerIds();
        if ((list.size() > 0) && (mViewModel != null)) {
          mViewModel.setLastVideoLineId(list.get(0));
        }
      }
    } else if (! CollectionUtils3.isCollectionEmpty(itemInfo4s)) {
      // Index 0 is handled by the else branch, which also selects 0 but resets the last id and
      // scrolls; a missing id (any index outside 1 to count-1) behaves the same.
      int index = LiveVideoSourceHelper.indexOfStream(mViewModel.getLastVideoLineId(), itemInfo4s);
      if ((index > 0) && (index < mVideoLineAdapter.getItemCount())) {
        mVideoLineAdapter.setSelected(index);
      } else {
        mViewModel.setLastVideoLineId(itemInfo4s.get(0).getUniqueId());
        mVideoLineAdapter.setSelected(0);
        mRvVideoLine.scrollToPosition(0);
      }
    }

    showVideoLineTab(liveStatus);
  }

  /**
   * Set when another activity takes the player; restorePlayer switches back to full screen and
   * clears it only once a provider exists.
   */
  private boolean mPlayerRestoreNeedFullScreen = false;
  /**
   * Sub-player ids saved before giving the player up; restorePlayer adds them back and clears the
   * list.
   */
  @NonNull
  private final List<String> mPlayerRestoreNeed2MultiplePlayerIds = new ArrayList<>();
  /**
   * Created in onCreate and nulled in onDestroy, so every use checks for null.
   */
  @Nullable
  private LiveFloatingController mFloatingController;
  @Nullable
  public String mRestoreVideoLineId;
  /**
   * A single instance kept for the whole page, updated in place by copyFrom; the allow checks and
   * the player helper read it.
   */
  @NonNull
  private final LiveStatusInfo mDynamicConfigData = new LiveStatusInfo();
  private LiveVideoGuideView videoGuideView;
  /**
   * Set by a line tap when the hidden flag changes; while true, restorePlayer keeps the
   * just-chosen line id and passes false as the TV-audio camera flag.
   */
  private boolean mSwitchNormalToVr = false;

  @NonNull
  private final FullScreenOpActivityPageManager mFullScreenOpActivityPageManager = new FullScreenOpActivityPageManager(this);

  private void videoLayoutRemoveAllViews() {
    if (mVideoLayout != null) {
      mVideoLayout.removeAllViews();
    }
  }

  /**
   * Floating is refused while the TV-audio manager is already on this room's article id.
   */
  @Override
  public boolean canShowFloating(int dialogType) {
    return ! TvAudioManager.getInstance().isSameArticleId(mRoomId);
  }

  @Nullable
  @Override
  public Point getDialogSize() {
    final View root = findViewById(ViewIds10.live_content_view);
    if (mVideoLayout != null && root != null) {
      int width = mVideoLayout.getWidth();
      int height = root.getHeight() - mVideoLayout.getHeight();
      return new Point(width, height);
    }

    return null;
  }

  @Override
  public int getLayoutResId() {
    return LayoutRes9.activity_live_video;
  }

  @Override
  public ViewGroup getRootContainer() {
    return mWholeLayout;
  }

  @Override
  @NonNull
  public Rect getSafeArea() {
    // Outside full screen the top is the player container's bottom on screen and the bottom is the
    // bar height; in full screen only left and right take the helper's default.
    Rect result = new Rect();
    if (! VideoProviders.isFullScreenPlaying(mProvider)) {
      // -- Left
      result.left = 0;
      // -- Top
      int[] position = new int[2];
      if (mPlayerContainer != null) {
        mPlayerContainer.getLocationOnScreen(position);
        result.top = position[1] + mPlayerContainer.getHeight();
      }
      // -- Right
      result.right = 0;
      // -- Bottom
      result.bottom = getBottomBarHeight();
    } else {
      result.left = VideoFullScreenHelper.getDefaultValue();
      result.right = VideoFullScreenHelper.getDefaultValue();
    }

    return result;
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void handlePlayVideoEvent(PlayVideoEvent playVideoEvent) {
    // In TV-audio mode pause and resume go to the audio manager; in multi-screen mode the event is
    // ignored; otherwise playback starts only if the view model reports a playable status.
    if ((mProvider != null) && (mProvider.getVideoEnv() != null)) {
      if (TvAudioManager.getInstance().isTvAudioModel(mProvider.getVideoEnv())) {
        if (playVideoEvent.pause) {
            TvAudioManager.getInstance().pauseIfPlaying();
        } else {
            TvAudioManager.getInstance().startOrReplay();
        }
      } else if (! MultiScreenUtil.isMultiScreenModel(mProvider.getVideoEnv())) {
        if (playVideoEvent.pause) {
            playerPause();
        } else if (mViewModel.isPlayableStatus()) {
            playerStart();
        }
      }
    }
  }

  @Override
  public void initDataByIntent(@Nullable Intent intent) {
    super.initDataByIntent(intent);

    // The restore line id and listen-TV flag are read each time an intent arrives; the floating
    // controller's forced show is reset.
    if (intent != null) {
      mRestoreVideoLineId = intent.getStringExtra("restoreVideoLineId");
      mListenTvStartMode = intent.getBooleanExtra("listenTvStartMode", false);
    }

    if (mFloatingController != null) {
        mFloatingController.resetForceShow();
    }
  }

  /*
   * 整个界面的初始化
   * */
  @Override
  @SuppressLint("ClickableViewAccessibility")
  public void initView(@Nullable Bundle bundle) {
    StatusBarUtils.setupWindowFlags(getWindow());
    initTitleBar();
    StatusBarUtils.setStatusBarDark(this, true);

    // 评论弹窗初始化
    mInputCommentViewProvider = InputCommentViewProvider.with(this);

    // The views are found before renderGuideTopBar and initVideoLineTab, which need
    // mPlayerContainer and mRvVideoLine.
    mWholeLayout = findViewById(ViewIds10.live_content_view);
    mLayoutDelegate.getLayout().setBackgroundResource(ColorResources6.common_player_bg_color);
    mLayoutDelegate.getLayout().setPadding(0, DisplayUtils3.getStatusBarHeight(), 0, 0);
    mRvVideoLine = findViewById(ViewIds10.rv_video_lines);
    mPlayerContainer = findViewById(ViewIds10.fl_player_container);
    mIvRoomCover = findViewById(ViewIds10.iv_room_cover);
    mVideoLayout = findViewById(ViewIds10.video_player);
    renderGuideTopBar();
    initVideoLineTab();
    initKeyboardHeightProvider();
  }

  @Override
  public boolean needShowFloatingOnStop() {
    // Floating on stop is decided by the controller from the provider and the current line state;
    // without the controller it is false.
    return (mFloatingController != null) && mFloatingController.canEnterFloatingMode(this, mProvider, mViewModel.getCurrentVideoLineState());
  }

  @Override
  @Nullable
  public TitleBar newTitleBar(Context context) {
    return new LiveVideoActivityTitleBar(context);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

    hideInputCommentView();
  }

  @Override
  public void onCommentEmotionClick(boolean isOnEmotion) {
    showCustomInputCommentView(isOnEmotion);
  }

  /*
   * 旋转屏幕的时候进行回调的方法
   * */
  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Only portrait and landscape are handled; undefined orientations are ignored.
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      try {
        boolean lastIsLandscape = mLandScape; // 上一次的模式
        mLandScape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;  // 新的模式
        if (lastIsLandscape == mLandScape) {
          // 方向未变化
          onConfigByFoldScreen();
        } else {
          // 更改当前的屏幕模式到ViewModel
          mViewModel.setLandScape(mLandScape);
          if (commentViewModel != null) {
            commentViewModel.setInputEnabled(mLandScape);
          }
          notifyCommentViewOrientationChange(mLandScape);
          SoftInputHelper.setGlobalIntercept(StringUtils5.concat(TAG , "_onConfigurationChanged"), false);
        }
        onPageOrientationChange(newConfig);

      } catch (Exception e) {
        AssertUtil.reportFatal(e);
      }

    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The stat info and observers are set up before loadRoomDetailInfo, so the load result is
    // delivered to handleRoomDetailInfo.
    mViewModel.setStatInfo(initStatInfo());
    observeLiveData();

    mDynamicConfigData.roomId = mRoomId;
    mDynamicConfigData.channelId = mChannelId;

    mViewModel.setRoomInfo(mRoomId, mChannelId);
    mViewModel.loadRoomDetailInfo();

    registerMediaProviderListener();

    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    mFloatingController = new LiveFloatingController(this, this);//小窗控制器
    AppointStateUtil.reportPageCreate();
    initCustomCommentView();
    // The comment view is set up before the fragment is installed; the fragment is skipped when
    // the activity is recreated from saved state.
    installInteractiveFragment(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    mInputCommentViewProvider = null;
    //听电视功能
    TvAudioManager.getInstance().releasePlayback();

    // A provider in the floating screen is not destroyed; only this page's listeners are detached
    // from it.
    if ((mProvider != null) && (! LiveFloatingUtils.isFloatingScreen2(mProvider))) {
      onMediaProviderDestroy();
    } else {
      clearListenersFromMediaProvider();
    }

    if (mNormalLivePlayerHelper != null) {
      mNormalLivePlayerHelper.refreshCenterLayer();
    }

    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }

    if (mKeyboardHeightProvider != null) {
      mKeyboardHeightProvider.close();
    }

    if (videoGuideView != null) {
        videoGuideView.getLiveGuideView().stopLiveCountdown();
    }

    mFloatingController = null;
  }

  @Override
  public void onHuoDongItemClick(@NonNull LiveRoom.Activity2 activity2) {
    mLiveTaskFloatingHandler.onClick(activity2, this::showLiveOpActivityDialog);
  }

  @Override
  public void onHuoDongItemCloseClick(@NonNull LiveRoom.Activity2 activity2) {
    mViewModel.closeAndUpdateLiveHuoDong(activity2.activityId);
  }

  @Override
  public void onKeyboardHeightChanged(int height, int orientation) {
    Logger4.info(TAG, "onKeyboardHeightChanged, height=" + height);
  }

  /**
   * 进入当前的页面或者返回当前页面
   */
  @Override
  public void onResume() {
    super.onResume();
    if(isFirstResume){
      isFirstResume = false;
      Seer.getTracker().notifyPageChanged(this);
    }else{
      reNotifyPageChanged("video_live_room_page");
    }
    // 从小窗返回时重新绑定播放器.
    if (mFloatingController != null) {
      mFloatingController.rebindVideoView(mVideoLayout, new IReBindVideoViewCallback() {
        @Override
        public void onRebindCallback(@Nullable VideoProviderWrapper providerWrapper, @Nullable String curLineId) {
          if (StringUtils5.isNotEmpty(curLineId) && ! StringUtils5.isEqual(mViewModel.getLastVideoLineId(), curLineId)) {
            mViewModel.setLastVideoLineId(curLineId);
          }
          mProvider = providerWrapper;

          restorePlayer();
          mViewModel.toggleHeartbeat(true );
        }
      });
    }

    if (isProviderDestroy()) {
      restorePlayer();
    }

    if (mKeyboardHeightProvider != null) {
      mKeyboardHeightProvider.start();
    }
  }

  @Override
  public void onRetryClick(View view) {
    super.onRetryClick(view);

    mViewModel.loadRoomDetailInfo();
  }

  @Override
  public void onShareClick() {
    AppointStateUtil.reportShareClick(mViewModel.getStatInfo());
    showShareDialogOnMiniScreen(LiveRoomHelper.buildShareWrapper(mRoomDetailBean));
  }

  @Override
  public void onSmallestScreenSize(boolean isSmallestScreenSize) {
    super.onSmallestScreenSize(isSmallestScreenSize);

    fixViewPager2SnapToCurrentPositionBug();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSubscribeInputCommentViewEvent(NameValue subscribeEvent) {
    if (subscribeEvent == null) {
      return;
    }

    if (StringUtils5.isEqual(mViewModel.getRoomId(), subscribeEvent.name)) {
      showCustomInputCommentView(false, subscribeEvent.value);
    }
  }

  @Override
  public void onSwitchLiveRoom() {
    super.onSwitchLiveRoom();

    onMediaProviderDestroy();

    notifyInteractiveFragmentSwitchLiveRoom();

    mDynamicConfigData.roomId = mRoomId;
    mDynamicConfigData.channelId = mChannelId;

    removeObservers();
    observeLiveData();
    mViewModel.reset();
    mViewModel.setStatInfo(initStatInfo());
    mViewModel.setRoomInfo(mRoomId, mChannelId);
    mViewModel.loadRoomDetailInfo();
  }

  @Override
  public void openLiveOpActivityPage(@NonNull LiveOpEntry liveOpEntry) {
    JsCallbackUtils.notifyWithPayload(this, liveOpEntry);

    // In full screen the page manager opens the activity page; otherwise it opens in the page's
    // web view area.
    if (VideoProviders.isFullScreenPlaying(mProvider)) {
        mFullScreenOpActivityPageManager.openLiveOpActivityPage(liveOpEntry);
    } else {
      LiveOpEntry.Companion.show(liveOpEntry, this::showLiveOpActivityDialog);
    }
  }

  @Override
  public void playerStop() {
    if ((mProvider != null) && (mProvider.getVideoView() != null)) {
        mProvider.getVideoView().stop();
    }
  }

  /**
   * Rebuilds the player from the cached room, but only for status 2, 4 or 1 with page index 1; any
   * other room leaves the page as it is.
   */
  public void restorePlayer() {
    LiveRoom liveRoom = (LiveRoom) mViewModel.getRoomDetailData().getValue();

    if ((liveRoom != null) && ((liveRoom.getLiveStatus() == 2)
        || (liveRoom.getLiveStatus() == 4)
        || (liveRoom.getLiveStatus() == 1)) && liveRoom.getPageIndex() == 1) {
      // The camera flag for TV audio is forced to false after a hidden-flag line switch, so that
      // rebuild stays on video.
      boolean needPlay = LivePlayHelper.hasPlayableCamera(liveRoom) && (! mSwitchNormalToVr);

      if (! mSwitchNormalToVr) {
          initLastVideoLineId(liveRoom);
      }

      // Passes needPlay as true only in multi-player mode or for status 1.
      initPlayer(liveRoom, isMultiplePlayer() || (liveRoom.getLiveStatus() == 1));
      initTVAudioPlayer(liveRoom, needPlay);
      updateVideoLineTabData(liveRoom.getLiveStatus(), liveRoom.isInteractive());
      if (! isMultiplePlayer()) {
        // Only statuses 2 and 4 restore the single line and definition; multi-player mode prunes
        // sub-players instead.
        if ((liveRoom.getLiveStatus() == 2) || (liveRoom.getLiveStatus() == 4)) {
          onVideoLineRestore(mViewModel.getLastVideoLineId(), mViewModel.getLastDefinitionSelectedPos());
        }
      } else {
        onVideoLineRestore2Multiple();
      }

      if (mPlayerRestoreNeed2MultiplePlayerIds.size() > 0) {
        if (mProvider != null) {
          List<ItemInfo4> itemInfo4s = mProvider.getPlayer().getVideoSource().getLines();
          for (String id : mPlayerRestoreNeed2MultiplePlayerIds) {
            for (ItemInfo4 itemInfo4 : itemInfo4s) {
              // Saved ids are added back only when they still exist among the lines, and never for
              // the currently selected line, which already plays as the main player.
              if (id.equals(itemInfo4.getUniqueId()) && ! id.equals(mProvider.getPlayer().getVideoSource().getSelectedLine().getUniqueId())) {
                addVideoLine2MultiplePlayer(itemInfo4);
              }
            }
          }

          mPlayerRestoreNeed2MultiplePlayerIds.clear();
        }
      }

      if (mPlayerRestoreNeedFullScreen) {
        if (mProvider != null) {
          mProvider.switchScreen(true);
          mPlayerRestoreNeedFullScreen = false;
        }
      }
    }
  }

  /**
   * Sets the global soft-input intercept only when the request crosses orientations; for example,
   * portrait with SCREEN_ORIENTATION_SENSOR_LANDSCAPE sets it, and onConfigurationChanged clears
   * it after the rotation.
   */
  @Override
  @SuppressLint("SwitchIntDef")
  public void setRequestedOrientation(int requestedOrientation) {
    int currentOrientation = getResources().getConfiguration().orientation;
    if (currentOrientation == Configuration.ORIENTATION_PORTRAIT || currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
      // 请求的方向与当前方向不同时才拦截
      boolean needGlobalIntercept = false;
      switch (requestedOrientation) {
        case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
        case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
          needGlobalIntercept = (currentOrientation == Configuration.ORIENTATION_PORTRAIT);
          break;
        case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
        case ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT:
          needGlobalIntercept = (currentOrientation == Configuration.ORIENTATION_LANDSCAPE);
          break;
      }
      if (needGlobalIntercept) {
        SoftInputHelper.setGlobalIntercept(StringUtils5.concat(TAG , "_onConfigurationChanged"), true );
      }
    }
    super.setRequestedOrientation(requestedOrientation);
  }

  @Override
  public boolean shouldInterruptKnife() {
    // True only while the current video view is playing.
    return (mProvider != null) && (mProvider.getVideoView() != null) && mProvider.getVideoView().isPlaying();
  }

  @Override
  public void showContentPage() {
    super.showContentPage();
    setTitleBarToDarkStyle();
    setGuideTopBarVisibility();
  }

  /**
   * Replaces any earlier error view, first taking it out of the swipe-back layout's white list,
   * and removes any pending layout listener.
   */
  @Override
  public void showErrorPage() {
    setTitleBarToDarkStyle();
    if (mErrorView != null) {
      ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout((Activity) getContext());

      if (backLayout != null) {
          backLayout.removeViewFromWhiteList(mErrorView);
      }

      mErrorView = null;
    }

    removeErrorLayoutListener();

    mErrorView = mLayoutDelegate.getLayout().showErrorPage(LayoutRes9.live_video_activity_error_page).setStatePageText(ViewIds10.tv_default_state_error_title, StringResourceIds8.live_detail_error_title).setStatePageText(ViewIds10.tv_default_state_error_message, StringResourceIds8.live_detail_error_msg).setStatePageText(ViewIds10.btn_default_state_error_retry, StringResourceIds8.live_detail_refresh_text).setStatePageListener(ViewIds10.btn_default_state_error_retry, this::onRetryClick).setStatePageListener(ViewIds10.ll_error_tips, this::onRetryClick);

    final View scrollView = mErrorView.findViewById(ViewIds10.scroll_view);

    final ViewTreeObserver viewTreeObserver = getWindow().getDecorView().getViewTreeObserver();
    // The listener is added only when the page has a NestedScrollView and no listener is pending.
    if (scrollView instanceof NestedScrollView && (viewTreeObserver != null) && viewTreeObserver.isAlive() && (mErrorViewLayoutListener == null)) {
      mErrorViewLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          // It waits for layout, then adds the scroll view to the white list only if its canScroll
          // method returns true, and removes itself either way.
          if (scrollView.isLaidOut()) {//视图已经layout，获取视图宽高是准确的

            // 判断能不能滚动
            if ((Boolean) ReflectionHelper2.invokeNoArgMethod(scrollView, "canScroll")) {
              // 添加侧滑返回白名单
              ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout((Activity) getContext());
              if (null != backLayout) {
                backLayout.addViewToWhiteList(scrollView);
              }
            }

            // remove监听
            removeErrorLayoutListener();
          }
        }
      };
      viewTreeObserver.addOnGlobalLayoutListener(mErrorViewLayoutListener);
    }
  }

  @Override
  public void showInputCommentDialog(@Nullable String defaultMessage) {
    JsCallbackUtils.notifyWithMessage(this, defaultMessage);

    // In full screen with a helper, the message goes to the helper and the comment view is not
    // opened.
    if (VideoProviders.isFullScreenPlaying(mProvider)) {
      if (mNormalLivePlayerHelper != null) {
        mNormalLivePlayerHelper.setStreamUrl(defaultMessage);
        return;
      }
    }
    showCustomInputCommentView(false, defaultMessage);
  }

  @Override
  public void showLoadingPage() {
    setTitleBarToDarkStyle();
    mLayoutDelegate.getLayout().showLoadingPage(LayoutRes9.live_video_activity_loading_page);
  }

  @Override
  public void showNoContentPage() {
    super.showNoContentPage();

    // The player leaves full screen and stops before the offline page is shown.
    if (mProvider != null) {
        mProvider.exitFullScreenAndStop();
    }

    setTitleBarToLightStyle();
    setTitleText(null);
    mLayoutDelegate.getLayout().showNoContentPage(LayoutRes9.live_video_activity_offline_page).setStatePageIcon(ViewIds10.iv_default_state_no_content_icon,
        DrawableResources4.img_content_offline).setStatePageText(ViewIds10.tv_default_state_no_content_title, mTipsGenerator.generateRefreshNoMore());

    // The light style is applied again on a posted task, but only if the state page type is still
    // 2 when the task runs.
    ThreadManager.postTo(2, () -> {
      if (mLayoutDelegate.getCurrentStatePageType() == 2) {
        setTitleBarToLightStyle();
      }
    });
  }

  @Override
  public void showShareDialog() {
    JsCallbackUtils.notifyEmpty(this);

    // In full screen with a helper, only the helper's foreground layer is reset; otherwise the
    // mini-screen share panel opens.
    if (VideoProviders.isFullScreenPlaying(mProvider)) {
      if (mNormalLivePlayerHelper != null) {
        mNormalLivePlayerHelper.resetForegroundLayer();
        return;
      }
    }
    showShareDialogOnMiniScreen(LiveRoomHelper.buildShareWrapper(mRoomDetailBean));
  }

  /**
   * 显示自定义的评论框
   */
  private void showCustomInputCommentView(boolean isOnEmotion, @Nullable String defaultMessage) {
    SoftInputHelper.setWindowSoftInputMode(LiveVideoActivity.this);

    Rect r = new Rect();
    mWholeLayout.getWindowVisibleDisplayFrame(r);
    CommentLogger.debug(TAG, "showCustomInputCommentView :  r.bottom = " + r.bottom + " r.top = " + r.top + " r.left = " + r.left + " r.right = " + r.right);

    if (mInputCommentViewProvider == null) {
      return;
    }

    InputCommentView commentView = mInputCommentViewProvider.getView("tag_half_screen");

    if (commentView != null) {
      commentView.setVisibility(View.GONE);
      mFixInsetFrameLayout.setVisibility(View.VISIBLE);
      if (mFixInsetFrameLayout.getParent() == null) {
        addCommentViewToDecorView(commentView);
      }

      if ((mRoomDetailBean != null) && (! TextUtils.isEmpty(mRoomDetailBean.roomId))) {
        commentView.updateEmotionLocationSwitch();
      }

      mFixInsetFrameLayout.setFitsSystemWindows(true);
      updateInputViewContainer();

      // A non-empty message is filled in before the panel opens, optionally on the emotion
      // keyboard.
      if (StringUtils5.isNotEmpty(defaultMessage)) {
        commentView.setComment(defaultMessage);
      }

      commentView.openCommentPanel(isOnEmotion);
      CommentLogger.debug("COMMENT_VISIBILITY", "Cvisibility = " + commentView.getVisibility() + " container_visibility = " + mFixInsetFrameLayout.getVisibility() + " H = " + commentView.getHeight());
    }
  }

  private void observeLiveActivityData() {

  }

  @Override
  public boolean needRemove(int floatingScreenBizType) {
    // The decision is delegated to the floating filters for this activity and biz type.
    return FloatingFilters.denyFloating(this, floatingScreenBizType);
  }
}
