/*
 * Drives one short-video detail page inside a sliding immersive player, joining the fragment
 * lifecycle, a per-page VideoDetailViewModel and an activity-wide ImmersiveVideoViewModel to an
 * ImmersivePlayerWidget. onCreate fetches both view models and then reads the arguments;
 * onCreateView builds the widget only when the host is a TinyVideoActivity with a player manager
 * and video data; onPageInit loads data and starts observing; onPageShow refreshes detail and
 * interaction counts. Player events come back through handleEvent and open like, comment, share or
 * unmute actions. mVideoData and mStatMap are shared by most methods and feed every tracking call
 * and share panel.
 */
package com.alibaba.android.uc.business.bailing;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.collection.TinyVideoCollectionModel;
import com.alibaba.android.uc.business.bailing.constant.EventParamsKey;
import com.alibaba.android.uc.business.bailing.model.TinyVideoShareCountModel;
import com.alibaba.android.uc.business.bailing.tracker.BailingTracker;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersivePlayerManager;
import com.alibaba.android.uc.business.bailing.widget.GestureMode;
import com.alibaba.android.uc.business.bailing.widget.GestureModeListener;
import com.alibaba.android.uc.business.bailing.widget.ImmersivePlayerWidget;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.authshareframework.share.data.WebpageShareInfo;
import com.calteno.open.authshareframework.share.plugin.BaseShareListenerAdapter;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.cauthshareimpl.PageShareInfoWrapper;
import com.calteno.open.cauthshareimpl.ShareMenuContext;
import com.calteno.open.cauthshareimpl.ShareMenuExtra;
import com.calteno.open.cauthshareimpl.ShareMenuPanel;
import com.calteno.open.cauthshareimpl.ShareScene;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.seer.annotation.AnnotationUtils;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.comment.CommentDataKey;
import com.calteno.open.service.module.services.interaction.IInteractionComment;
import com.calteno.open.service.module.services.tinyvideo.ITinyVideoActivity;
import com.calteno.open.tinyvideo.TinyVideoActivity;
import com.calteno.open.tinyvideo.TinyVideoCollectionActivity;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.MediaStatInfo;
import unnamed.PlaybackSpeedHelper;
import unnamed.PosterHelper;
import unnamed.PosterViewState;
import unnamed.RecyclableBundle;
import unnamed.ResourceUtils;
import unnamed.SpeedAction;
import unnamed.StringResources2;
import unnamed.TimerDialogHelper;
import unnamed.TimerItem;
import unnamed.TrackerLogger2;
import unnamed.VideoConfig2;

/**
 * 短视频详情页
 */
public class TinyVideoFragment extends ITinyVideoFragment implements IObserver {

    private static final String TAG = "TinyVideoFragment";

    /**
     * Keys read by parseArg from the fragment arguments; KEY_CHANNEL_ID is read unconditionally,
     * the others only when present.
     */
    public static final String KEY_ACTION = "action";
    public static final String KEY_CHANNEL_ID = "channelId";

    public static final String KEY_VIDEO_DATA = "video_data";
    public static final String KEY_STAT_POSITION = "position";
    public static final String KEY_STAT_FEEDS_DETAIL = "feeds";

    /**
     * Passed with the video data to the view model each time setData is called, from onPageInit
     * and from updateVideoData.
     */
    private String mChannelId;

    /**
     * Cleared on the first onPageShow that has both a widget and data, so the exposure event is
     * tracked at most once per fragment instance.
     */
    private boolean isFirstExposure = true;
    /**
     * Stays null when onCreateView returns early, so every access goes through a null check and
     * those calls become no-ops.
     */
    @Nullable
    private ImmersivePlayerWidget mImmersivePlayerWidget;
    private VideoDetailViewModel mViewModel;
    private ImmersiveVideoViewModel mImmersiveViewModel;

    private String mAction;
    /**
     * Last state seen by onSwitchFragment; it starts at 0, so the first slide-in (1) or slide-out
     * (2) always counts as a change.
     */
    private int mCurrentSlidingState;

    @Nullable
    private String mPosition;
    @Nullable
    private VideoData mVideoData;
    @Nullable
    private Map<String, String> mStatMap;

    /**
     * Copied from VideoConfig2 when the view is created; when false the gesture listener never
     * toggles clipping on the widget.
     */
    private boolean mClipChildrenEnable = true;

    /**
     * Builds playback statistics from the stat map and the video data, returning null when either
     * is still missing; keys such as special_id, cid, reco_id and collection_id are copied from
     * mStatMap and may be null there, while multimedia_type is vr_video or video depending on
     * isVr.
     */
    @Nullable
    private MediaStatInfo buildMediaStatInfo() {
        if (mStatMap != null && mVideoData != null) {
            MediaStatInfo mediaStatInfo = new MediaStatInfo(true, "1002",
                    false, "3");
            Map<String, String> args = new HashMap<>();
            args.put("special_id", mStatMap.get("special_id"));
            args.put("content_title", mVideoData.title);
            args.put("content_id", mVideoData.id);
            args.put("content_type", String.valueOf(mVideoData.itemType));
            args.put("content_source", String.valueOf(mVideoData.contentSource));
            args.put("cid", mStatMap.get("cid"));
            args.put("reco_id", mStatMap.get("reco_id"));
            args.put("collection_id", mStatMap.get("collection_id"));
            args.put("ums_url", mVideoData.url);
            args.put("ums_id", mVideoData.videoId);
            args.put("tabid", "");
            if (mVideoData.isVr) {
                args.put("multimedia_type", "vr_video");
            } else {
                args.put("multimedia_type", "video");
            }
            args.put("page_url", mVideoData.getShareUrl());
            args.put("biz_page", AnnotationUtils.getBizPage(getContext()));
            mediaStatInfo.extras = args;
            return mediaStatInfo;
        } else {
            ImmersiveLogger.w(TAG, "buildMediaStatInfo-feedsDetailStat:NULL");
            return null;
        }
    }

    /**
     * 构造分享二合一需要的参数
     */
    @NonNull
    private PosterViewState getPosterShareParams() {
        // Without video data a bare state with currentIndex -1 is returned, which is not the value
        // 1 that the share-panel dismiss callback reacts to.
        if (mVideoData == null) {
            PosterViewState viewState = new PosterViewState();
            viewState.currentIndex = -1;
            return viewState;
        }
        // Otherwise the poster state is derived from the share info carried inside the video data.
        return PosterHelper.createPosterParamsFromShareInfo(mVideoData.mShareInfo);
    }

    /**
     * Both this and getVideoView return null until the widget exists and has a video provider; the
     * share panel passes the results straight to the speed, timer and menu-extra builders.
     */
    @Nullable
    private IVideoEnv getVideoEnv() {
        if (mImmersivePlayerWidget != null
                && mImmersivePlayerWidget.getVideoProvider() != null) {
            return mImmersivePlayerWidget.getVideoProvider().getVideoEnv();
        }
        return null;
    }

    @Nullable
    private IVideoView getVideoView() {
        if (mImmersivePlayerWidget != null
                && mImmersivePlayerWidget.getVideoProvider() != null) {
            return mImmersivePlayerWidget.getVideoProvider().getVideoView();
        }
        return null;
    }

    /**
     * Returns an empty share info when there is no video data; otherwise fills URL, title,
     * description and thumbnail from the video and merges them with the poster state through
     * PageShareInfoWrapper.copy.
     */
    @NonNull
    private WebpageShareInfo getWebpageShareInfo(@NonNull PosterViewState viewState) {
        WebpageShareInfo shareInfo = new WebpageShareInfo();
        if (mVideoData == null) {
            return shareInfo;
        }
        shareInfo.url = mVideoData.getShareUrl();
        shareInfo.title = mVideoData.getShareTitle();
        shareInfo.description = mVideoData.getShareDesc();
        shareInfo.thumbUrl = mVideoData.getShareThumbUrl();
        return PageShareInfoWrapper.copy(shareInfo, viewState);
    }

    public static TinyVideoFragment newInstance() {
        return new TinyVideoFragment();
    }

    private void notifyPlayerFavorite(boolean fav) {
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.notifyPlayerFavorite(fav);
        }
    }

    /**
     * 观察LiveData
     */
    private void observeLiveData() {
        // Results of view-model requests arrive as a tag plus video data; the tag selects which
        // widget callback gets the data, and unknown tags are ignored.
        mViewModel.mVideoModelLiveEvent.observe(this, new Observer<Value2<String, VideoData>>() {
            @Override
            public void onChanged(Value2<String, VideoData> value2) {
                if (mImmersivePlayerWidget == null || value2 == null) {
                    return;
                }
                ImmersiveLogger.d(TAG, "mVideoModelLiveEvent, value2.a+" + value2.a);
                // "do-like" answers a like request, "get-like-state" and "get-comment" answer the
                // requests sent from syncInteractiveData.
                if ("do-like".equals(value2.a)) {
                    mImmersivePlayerWidget.doLikeCallback(value2.b);
                } else if ("get-like-state".equals(value2.a)) {
                    mImmersivePlayerWidget.setLikeState(value2.b);
                } else if ("get-comment".equals(value2.a)) {
                    mImmersivePlayerWidget.setCommentCount(value2.b);
                }
            }
        });

        // Fires with the result of a favorite toggle: a toast is shown first, then a click is
        // tracked with the share_btn element, then the player is told.
        mViewModel.mFavResultLiveEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean fav) {
                String text = ResourceUtils.getString(fav ?
                        StringResources2.toast_fav : StringResources2.toast_cancel_fav);
                ToastManager.getInstance().showText(text, Toast.LENGTH_SHORT);

                // The tracking args are a copy, so adding is_entry and share_channel never changes
                // mStatMap itself.
                if (mStatMap != null) {
                    Map<String, String> args = new HashMap<>(mStatMap);
                    args.put("is_entry", "1");
                    args.put("share_channel", fav ? "fav" : "fav_cancel");
                    BailingTracker.trackBtnClick("toolbar_right", mPosition,
                            "share_btn", mPosition, args);
                }
                // 收藏时，通知给player-外层
                notifyPlayerFavorite(fav);
            }
        });

        // Delivers refreshed video details to the widget and records them in history via the
        // activity view model.
        mViewModel.mVideoDataSingleLiveEvent.observe(this, new Observer<VideoData>() {
            @Override
            public void onChanged(VideoData videoData) {
                if (mImmersivePlayerWidget == null || videoData == null) {
                    return;
                }
                mImmersivePlayerWidget.setVideoData(videoData);
                if (mImmersiveViewModel != null) {
                    mImmersiveViewModel.onAddHistory(videoData);
                }
                // A "read_comment" action from the arguments opens the comment list once; clearing
                // mAction to an empty string stops later detail refreshes from reopening it.
                if (TextUtils.equals(mAction, "read_comment")) {
                    showCommentListPanel();
                    mAction = "";
                }
            }
        });

        // Tracks the favorite click itself, separately from the result handled above, under the
        // like_btn element and the real-time log category.
        mViewModel.mFavClickLiveEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean fav) {

                if (mStatMap != null) {
                    Map<String, String> args = new HashMap<>(mStatMap);
                    args.put("is_entry", "1");
                    args.put("share_channel", fav ? "fav" : "fav_cancel");
                    BailingTracker.trackBtnClick("toolbar_right", mPosition,
                            "like_btn", mPosition, args, LogCategory.RealTime);
                }
            }
        });
    }

    /**
     * Only acts when hosted by TinyVideoActivity with a player manager; it turns mute off on that
     * shared manager, so the change reaches beyond this page.
     */
    private void onClickCancelMute() {
        FragmentActivity activity = getActivity();
        if (activity instanceof TinyVideoActivity) {
            final ImmersivePlayerManager playerManager
                    = ((TinyVideoActivity) activity).getPlayerManager();
            if (playerManager != null) {
                TrackerLogger2.debug("immersive", "mute")
                        .message("点击临时取消静音")
                        .commit();
                playerManager.setMuteState(false);
            }
        }
    }

    /**
     * Order matters: video data must be read before the feeds stat, because updateStatInfo only
     * builds mStatMap when mVideoData is already set.
     */
    private void parseArg() {
        Bundle args = ensureArguments();
        if (args.containsKey(KEY_STAT_POSITION)) {
            mPosition = args.getString(KEY_STAT_POSITION);
        }
        if (args.containsKey(KEY_VIDEO_DATA)) {
            mVideoData = args.getParcelable(KEY_VIDEO_DATA);
        }
        if (args.containsKey(KEY_STAT_FEEDS_DETAIL)) {
            FeedsDetailStat stat = args.getParcelable(KEY_STAT_FEEDS_DETAIL);
            if (stat != null) {
                updateStatInfo(stat);
            }
        }
        if (args.containsKey(KEY_ACTION)) {
            mAction = args.getString(KEY_ACTION);
        }
        // Read without a containsKey check, so mChannelId becomes null when the key is absent.
        mChannelId = args.getString(KEY_CHANNEL_ID);
    }

    /**
     * Nothing is requested without video data; the answers come back through mVideoModelLiveEvent.
     */
    private void syncInteractiveData() {
        if (mVideoData == null) {
            return;
        }
        mViewModel.getCommentCount();
        mViewModel.getLikeStatus();
        mViewModel.getCommentData();
    }

    /**
     * Always returns false, even for the events it handles; before onCreate has set mViewModel
     * every event is ignored.
     */
    @Override
    public boolean handleEvent(int event, RecyclableBundle data, @Nullable RecyclableBundle result) {
        if (mViewModel == null) {
            return false;
        }
        switch (event) {
            // Event 10001 carries like flag and like count; the view model is asked to like or
            // unlike before tracking is sent.
            case 10001:
                if (data != null) {
                    boolean isLike = data.getValueOrDefault(EventParamsKey.LIKE_KEY, Boolean.FALSE);
                    long likeNum = data.getValueOrDefault(EventParamsKey.LIKE_NUM_KEY, 0L);
                    mViewModel.doLike(isLike);
                    if (mStatMap != null) {
                        Map<String, String> args = new HashMap<>(mStatMap);
                        // result is "0" when isLike is true and "1" otherwise.
                        args.put("result", isLike ? "0" : "1");
                        // Negative counts are clamped, so a like_num of -3 is logged as "0".
                        args.put("like_num", String.valueOf(likeNum < 0 ? 0L : likeNum));
                        BailingTracker.trackBtnClick("toolbar_right", mPosition,
                                "like_btn", mPosition, args, LogCategory.RealTime);
                    }
                }
                break;
            case 10002:
                showCommentListPanel();
                break;
            case 10003:
                // Opens the share panel built from the current poster state, then tracks the click
                // with is_entry "0", unlike the "1" used by the favorite trackers.
                showSharePanel(getWebpageShareInfo(getPosterShareParams()));
                if (mStatMap != null) {
                    Map<String, String> args = new HashMap<>(mStatMap);
                    args.put("is_entry", "0");
                    BailingTracker.trackBtnClick("toolbar_right", mPosition,
                            "share_btn", mPosition, args);
                }
                break;
            case 10004:
                showCommentInputPanel();
                break;
            case 10006:
                onClickCancelMute();
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void notifyLoadingChanged(boolean loading) {
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.notifyLoadingChanged(loading);
        }
    }

    /**
     * Both view models are obtained before parseArg because updateStatInfo, reached through
     * parseArg, reads the activity view model.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = obtainViewModel(VideoDetailViewModel.class);
        mImmersiveViewModel = obtainActivityViewModel(ImmersiveVideoViewModel.class);
        parseArg();
    }

    /**
     * Returns null, giving the fragment no view, when the host is not TinyVideoActivity, when
     * there is no video data or when the activity has no player manager.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof TinyVideoActivity) {
            TinyVideoActivity actSingle = (TinyVideoActivity) activity;
            if (mVideoData == null
                    || actSingle.getPlayerManager() == null) {
                return null;
            }
            // The widget receives this fragment, the stat info built now and the activity's shared
            // player manager; stat info may be null if no stat map was parsed.
            mImmersivePlayerWidget = new ImmersivePlayerWidget(requireContext(), mVideoData, this,
                    buildMediaStatInfo(), actSingle.getPlayerManager());
            mImmersivePlayerWidget.setLayoutParams(
                    new BaseFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
            mClipChildrenEnable = VideoConfig2.isClipChildrenEnabled();
            mImmersivePlayerWidget.setGestureModeListener(new GestureModeListener() {
                @Override
                public void onGestureModeChanged(@NonNull GestureMode prevMode,
                                                 @NonNull GestureMode nextMode) {
                    // The activity view model is told about every mode change, even when clipping
                    // is not touched.
                    mImmersiveViewModel.setGestureMode(nextMode);
                    // The do/while(false) acts as a block that can be left early; clipping changes
                    // only when the feature is enabled and the switch enters or leaves scale mode.
                    do {
                        if (!mClipChildrenEnable) {
                            break;
                        }
                        if (!GestureMode.isScaleModeChanged(prevMode, nextMode)) {
                            break;
                        }
                        // 进入缩放时关闭 ClipChildren，退出缩放时恢复
                        mImmersivePlayerWidget.setClipChildren(prevMode == GestureMode.SCALE);
                    } while (false);
                }
            });
            mImmersivePlayerWidget.setImmersiveViewModel(mImmersiveViewModel);
            return mImmersivePlayerWidget;
        } else {
            return null;
        }
    }

    /**
     * Releases the video view after the standard view teardown, passing false as the destroy flag.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.unBindVideoView(false);
        }
    }

    /**
     * Does nothing when onCreateView produced no widget, so in that case the LiveData observers
     * are never registered.
     */
    @Override
    public void onPageInit() {
        super.onPageInit();
        if (mImmersivePlayerWidget != null && mVideoData != null) {
            ImmersiveLogger.d(TAG, "onPageInit, " + mVideoData.toSimpleString());
            mViewModel.setData(mVideoData, mChannelId);
            // Observers are bound to the fragment lifecycle here, after setData, so the requests
            // sent from onPageShow find them in place.
            observeLiveData();
        }
    }

    /**
     * Each show, not only the first, requests fresh detail data and fresh comment and like state.
     */
    @Override
    public void onPageShow() {
        super.onPageShow();
        if (mImmersivePlayerWidget != null && mVideoData != null) {
            ImmersiveLogger.d(TAG, "onPageShow, " + mVideoData.toSimpleString());
            if (isFirstExposure) {
                isFirstExposure = false;
                BailingTracker.trackExposure(mPosition, mPosition, mStatMap);
            }
            mViewModel.getVideoDetail();
            syncInteractiveData();
        }
    }

    /**
     * Only slide-out (state 2) is forwarded, and only when the widget has a control view.
     */
    @Override
    public void onSlideFragmentComplete(int state) {
        // 2: 滑出
        if (2 == state
                && mImmersivePlayerWidget != null
                && mImmersivePlayerWidget.getControlView() != null) {
            mImmersivePlayerWidget.getControlView().onSlideOutComplete();
        }
    }

    /**
     * Stores the follow flag on the shared video data before the widget is told, so the widget
     * reads the new value.
     */
    public void onSubscribeStateChanged(boolean followed) {
        if (mVideoData != null) {
            mVideoData.wmFollowed = followed;
        }
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.onSubscribeStateChanged();
        }
    }

    /**
     * Repeated calls with the same state are ignored; sliding in rebinds the video view and
     * applies the playback speed, sliding out unbinds it without the destroy flag.
     */
    @Override
    public void onSwitchFragment(int state) {
        if (mVideoData == null) {
            return;
        }
        if (mCurrentSlidingState != state) {
            mCurrentSlidingState = state;
            // 1: 滑入, 2: 滑出
            if (1 == state) {
                ImmersiveLogger.d(TAG, "onSwitchFragment SLIDING_IN, "
                        + mVideoData.toSimpleString());
                bindVideoViewIfNeed();
                updateVideoSpeedIfNeeded();
            } else if (2 == state) {
                ImmersiveLogger.d(TAG, "onSwitchFragment SLIDING_OUT, "
                        + mVideoData.toSimpleString());
                unBindVideoView(false);
            }
        }
    }

    /**
     * Forwards the check flag to the widget; without a widget the call does nothing.
     */
    public void replayVideoIfNeed(boolean check) {
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.replayVideoIfNeed(check);
        }
    }

    /**
     * 显示输入评论的弹窗
     */
    public void showCommentInputPanel() {
        if (mVideoData == null) {
            return;
        }
        // The comment service is looked up at call time; when absent, AssertUtil.failWith is
        // called instead of opening a panel.
        IInteractionComment comment = ServiceManager.instance
                .getService(IInteractionComment.class);
        if (comment != null) {
            ImmersiveLogger.d(TAG, "showCommentInputPanel-video.Id:" + mVideoData.id);
            CommentDataKey dataKey = new CommentDataKey();
            dataKey.articleId = mVideoData.id;
            dataKey.itemCategoryId = mVideoData.categoryId;
            // The activity view model is told a dialog is showing before the panel is opened.
            mImmersiveViewModel.setWaitingDialogPresent(true);
            comment.showInputCommentPanel(this, requireActivity().getSupportFragmentManager(),
                    "InputComment", dataKey, true, mStatMap);
        } else {
            AssertUtil.failWith("Didn't find comment interface.");
        }
    }

    /**
     * 显示评论列表弹窗
     */
    public void showCommentListPanel() {
        if (mVideoData == null) {
            return;
        }
        // The list panel is skipped when the video disallows reading comments; whether writing is
        // allowed is passed on separately through enableWriteComment.
        if (!mVideoData.isEnableReadComment()) {
            ImmersiveLogger.i(TAG,
                    String.format("%s禁止展示评论，所以不展示评论弹窗", mVideoData.id));
            return;
        }
        IInteractionComment comment = ServiceManager.instance
                .getService(IInteractionComment.class);
        if (comment != null) {
            ImmersiveLogger.d(TAG, "showCommentListPanel-video.Id:" + mVideoData.id);
            CommentDataKey dataKey = new CommentDataKey();
            dataKey.articleId = mVideoData.id;
            dataKey.itemCategoryId = mVideoData.categoryId;
            dataKey.enableWriteComment = mVideoData.isEnableWriteComment();
            mImmersiveViewModel.setWaitingDialogPresent(true);
            comment.showCommentListPanel(this, requireActivity().getSupportFragmentManager(),
                    "ListComment", dataKey, mStatMap);
        } else {
            AssertUtil.failWith("Didn't find comment interface.");
        }
    }

    /**
     * 显示分享弹窗
     */
    public void showSharePanel(@NonNull WebpageShareInfo sharePageInfo) {
        // Also returns when the fragment is not added, since the panel needs requireActivity and
        // the activity's fragment manager.
        if (mVideoData == null || !isAdded()) {
            return;
        }
        ImmersiveLogger.d(TAG, "showComment-video.Id:" + mVideoData.id);
        // The list is filled in a fixed order: favorite plugins (only if favEnable), speed, loop
        // playing, timer and play settings; any builder that returns null is skipped.
        List<BaseActionPlugin> pluginList = new ArrayList<>(2);
        if (mVideoData.favEnable) {
            List<BaseActionPlugin> sharePluginList = mViewModel.getSharePanelActionPluginList();
            if (sharePluginList != null) {
                pluginList.addAll(sharePluginList);
            }
        }

        // add speed
        SpeedAction speedAction = PlaybackSpeedHelper.createSpeedPlugin(
                1, getVideoEnv(), getVideoView());
        if (speedAction != null) {
            pluginList.add(speedAction);
        }
        BaseActionPlugin loopPlugin = mImmersiveViewModel.createLoopPlayingPlugin();
        if (loopPlugin != null) {
            pluginList.add(loopPlugin);
        }
        TimerItem timerItem = TimerDialogHelper
                .createTimerItem(1, getVideoEnv());
        if (timerItem != null) {
            pluginList.add(timerItem);
        }
        BaseActionPlugin settingPlugin = mImmersiveViewModel.createPlaySettingPlugin(mVideoData);
        if (settingPlugin != null) {
            pluginList.add(settingPlugin);
        }

        ShareMenuPanel panel;
        // With shareEnable the panel gets the share info as well; otherwise it shows only the
        // plugin actions.
        if (mVideoData.shareEnable) {
            // 可分享
            panel = new ShareMenuPanel(this, requireActivity(), pluginList, sharePageInfo);
        } else {
            // 不可分享，只保留插件
            panel = new ShareMenuPanel(this, requireActivity(), pluginList);
        }
        if (mStatMap != null) {
            panel.setShareStatInfo("toolbar_right", mStatMap);
        }
        panel.setThemeStyle(1);
        // Only onShareStart adds behaviour: it raises the local share count by one, stores it in
        // TinyVideoShareCountModel under the video id and refreshes the widget, so a count of 4
        // becomes 5 as soon as sharing starts.
        panel.setShareListener(new BaseShareListenerAdapter() {
            @Override
            public void onShareSuccess(String shareType) {
                super.onShareSuccess(shareType);
            }

            @Override
            public void onShareStart(String shareType) {
                super.onShareStart(shareType);
                if (mImmersivePlayerWidget != null && mVideoData != null) {
                    mVideoData.shareCount++;
                    TinyVideoShareCountModel.getInstance().addOrUpdateCount(mVideoData.id,mVideoData.shareCount);
                    mImmersivePlayerWidget.setShare(mVideoData);
                }
            }

            @Override
            public void onShareFailure(String shareType, Exception exception) {
                super.onShareFailure(shareType, exception);
            }
        });

        // Marked before the panel is shown, like the comment panels.
        mImmersiveViewModel.setWaitingDialogPresent(true);
        // On dismiss, a poster state with currentIndex 1 reopens this panel with share info
        // rebuilt from that state; a null state or any other index ends here.
        panel.setDismissCallBack(posterViewState -> {
            if (posterViewState == null) {
                return;
            }
            if (posterViewState.currentIndex == 1) {
                // 普通分享
                showSharePanel(getWebpageShareInfo(posterViewState));
            }
        });
        // The menu context carries the video data, the immersive share scene and the player
        // environment, which may be null.
        ShareMenuExtra extra = new ShareMenuExtra.Builder()
                .setPlayerEnv(getVideoEnv())
                .build();

        panel.setShareMenuContext(ShareMenuContext.create(mVideoData,
                ShareScene.ImmersiveShareFunction, 1, extra));

        panel.show(requireActivity().getSupportFragmentManager(), "share_menu");
    }

    /**
     * Delegates to the widget; isDestroy is passed through unchanged.
     */
    @Override
    public void unBindVideoView(boolean isDestroy) {
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.unBindVideoView(isDestroy);
        }
    }

    /**
     * 更新Banner
     */
    public void updateBanner(@NonNull VideoData videoData) {
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.setBanner(videoData);
        }
    }

    /**
     * Rebuilt from a copy of the stat args each time, then overlaid with content fields from the
     * current video, so those keys win over same-named stat args; without video data mStatMap is
     * left unchanged.
     */
    public void updateStatInfo(@NonNull FeedsDetailStat stat) {
        if (mVideoData != null) {
            mStatMap = new HashMap<>(stat.args());
            mStatMap.put("content_id", mVideoData.id);
            mStatMap.put("content_type", String.valueOf(mVideoData.itemType));
            mStatMap.put("content_title", mVideoData.title);
            mStatMap.put("page_url", mVideoData.getShareUrl());
            mStatMap.put("is_mix_doc", mVideoData.is_mix_doc ? "1" : "0");
            // collection_id is added only when the video belongs to a collection and the activity
            // model is a TinyVideoCollectionModel.
            if (mVideoData.belongToCollection()
                    && mImmersiveViewModel.getModel() instanceof TinyVideoCollectionModel) {
                mStatMap.put("collection_id", mVideoData.getCollectionId());
            }
        }
    }

    /**
     * Replaces the page's video data and pushes it to both the view model and the widget; works
     * before the view exists, in which case only the field and view model change.
     */
    public void updateVideoData(@NonNull VideoData videoData) {
        if (mVideoData != null) {
            // The like flag is merged with OR, so an old liked=true and new liked=false stays
            // liked; the new object is changed in place.
            videoData.isLiked = mVideoData.isLiked || videoData.isLiked;
        }
        mVideoData = videoData;
        if (mViewModel != null) {
            mViewModel.setData(videoData, mChannelId);
        }
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.setVideoData(videoData);
            // 保证 video view 存在
            mImmersivePlayerWidget.bindVideoViewIfNeed();
        }
    }

    /**
     * Called on slide-in and also reachable from outside; without a widget it does nothing.
     */
    @Override
    public void bindVideoViewIfNeed() {
        if (mImmersivePlayerWidget != null) {
            mImmersivePlayerWidget.bindVideoViewIfNeed();
        }
    }

    /**
     * Returns the cover rectangle in window coordinates from the control view, or null when widget
     * or control view is missing.
     */
    @Nullable
    public Rect getCoverRectInWindow() {
        if (mImmersivePlayerWidget != null
                && mImmersivePlayerWidget.getControlView() != null) {
            return mImmersivePlayerWidget.getControlView().getCoverRectInWindow();
        }
        return null;
    }

    /**
     * 如果有需要，更新当前播放速度
     */
    private void updateVideoSpeedIfNeeded() {
        // In the collection activity, a positive configured speed is applied once and then reset
        // to 0, so later slide-ins leave the speed alone; in the single-video activity the speed
        // is set back to 1.0 on every slide-in.
        if (getActivity() instanceof TinyVideoCollectionActivity) {
            // 系列剧，使用配置
            TinyVideoCollectionModel.Params params =
                    (TinyVideoCollectionModel.Params) mImmersiveViewModel.getParams();
            // A configured speed of 1.5, for example, is applied to the activity and the stored
            // value becomes 0.
            if (params.getVideoSpeed() > 0) {
                float speed = params.getVideoSpeed();
                // 恢复默认设置
                params.setVideoSpeed(0);
                ((ITinyVideoActivity) getActivity()).setVideoSpeed(speed);
            }
        } else if (getActivity() instanceof TinyVideoActivity) {
            // 正常单视频，使用默认值
            ((ITinyVideoActivity) getActivity()).setVideoSpeed(1.0F);
        }
    }
}
