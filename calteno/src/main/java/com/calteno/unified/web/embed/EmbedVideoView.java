/*
 * Embeds a video player in a WebView page as a native view in the page's own layer, and reports
 * mount and stop events back to the page. init runs first: it resolves the hosting Activity,
 * parses the video info from the embed config and adjusts decoding fields. setEmbedVideoViewHost
 * and setEmbedVideoPlayer supply the scroll host and the player wrapper, and generateView builds
 * the widget whose cover click starts playback with this object as anchor and listener. Scroll
 * callbacks ask the wrapper to switch between embedded and floating (suspended) mode, and the
 * floating-status callback moves the bound player between the widget and the suspend view.
 * Completion, the close button and player replacement all end in stopEmbedVideo, which tells the
 * page a numeric stop type.
 */
package com.calteno.unified.web.embed;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.taobao.windvane.webview.IWVWebView;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;
import com.calteno.open.service.module.services.web.IEmbedVideoViewHost;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoAnchor;
import com.calteno.webview.client.IEmbedVideoViewParamSetter;
import com.uc.webview.export.extension.EmbedViewConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import unnamed.AbstractEmbedView;
import unnamed.AppContextHolder;
import unnamed.CollectionUtils6;
import unnamed.CollectionUtils;
import unnamed.DimenResIds;
import unnamed.DisplayUtils;
import unnamed.EventDispatcher;
import unnamed.KotlinUnit;
import unnamed.Logger;
import unnamed.PlayerStateUtil2;
import unnamed.ResHelper;
import unnamed.VideoViewImpl2;
import unnamed.ViewIds13;
import unnamed.WebViewLogger;

/**
 * 实现同层渲染
 */
public class EmbedVideoView extends AbstractEmbedView implements IEmbedVideoViewParamSetter
        , IEmbedVideoViewHost.OnScrollChangeListener
        , IVideoAnchor
        , PlayerCallBack.FloatingModelStatusChangedListener
        , PlayerCallBack.PlayStateChangedListener, EmbedFloatingScreenController.OnClickListener
        , PlayerCallBack.PlayReadyToShowListener
{

    /**
     * Checked at the start of every method; when AndroidInstantRuntime.support accepts it for that
     * method's key, the call and its arguments are forwarded through ipc$dispatch and the method
     * body is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "EmbedVideoView";

    /**
     * 外部的 WebView 所依赖的 {@link Context}，非 {@link Activity} 时为 null
     */
    public Context activityContext;

    /**
     * Created lazily by generateView and reused afterwards; null before that, so every use below
     * checks it first.
     */
    @Nullable
    public EmbedVideoWidget widget;

    /**
     * Supplied by setEmbedVideoViewHost; provides stat arguments for playback and accepts the
     * scroll listener that drives floating mode.
     */
    @Nullable
    public IEmbedVideoViewHost host;

    /**
     * 请通过 {@link #setEmbedVideoPlayer(Object)} 进行初始化
     */
    @Nullable
    public EmbedVideoPlayerWrapper playerWrapper;

    /**
     * 是否处于 悬浮态
     */
    public boolean suspending;

    /**
     * 悬浮态占位背景
     */
    @Nullable
    public SuspendView suspendView;

    /**
     * 视频相关的信息
     */
    @Nullable
    public EmbedVideoInfo videoInfo;

    /**
     * Player last passed to onBindPlayer, kept so floating switches and stopEmbedVideo can move or
     * detach it without a player argument; onUnBindPlayer does not clear it.
     */
    public VideoViewImpl2 boundPlayer;

    /**
     * 用于控制悬浮窗唤起比例
     */
    public float switchRatio = EmbedVideoConfig.getInstance().mSwitchRatio;

    /**
     * These static accessors let the anonymous cover-click listener in generateView read the outer
     * fields.
     */
    public static EmbedVideoPlayerWrapper getPlayerWrapper(EmbedVideoView embedVideoView) {
        return embedVideoView.playerWrapper;
    }

    public static IEmbedVideoViewHost getVideoViewHost(EmbedVideoView embedVideoView) {
        return embedVideoView.host;
    }

    public static EmbedVideoInfo getVideoInfo(EmbedVideoView embedVideoView) {
        return embedVideoView.videoInfo;
    }

    /*
     * 外部生命周期
     */

    @Override
    public View generateView(@NonNull Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23981")) {
            return (View) change.ipc$dispatch("23981", new Object[]{this, context});
        }
        // params is the embed parameter object from the base class; its width and height also size
        // the suspend view and the floating-range checks.
        Logger.logDebug(TAG, "generateView...params = " + params.toString() + ",this = " + this);
        // Without parsed video info (init could not read the config) no view is produced at all.
        if (videoInfo == null) {
            return null;
        }
        // The widget is built only once; later calls return the same instance, configured with the
        // player wrapper and video info present at first creation.
        if (widget == null) {
            widget = new EmbedVideoWidget(context);
            widget.setEmbedVideoPlayer(playerWrapper);
            widget.setCoverClickListener(new EmbedVideoWidget.ICoverClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onCoverClick() {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "23183")) {
                        change.ipc$dispatch("23183", new Object[]{this});
                        return;
                    }
                    // A cover click does nothing until a player wrapper has been set.
                    if (getPlayerWrapper(EmbedVideoView.this) != null) {
                        // Host business args go in first and the video's own stats second, so when
                        // both have the same key the video's value overwrites the host's.
                        Map<String, String> paramsMap = new HashMap<>();
                        if (getVideoViewHost(EmbedVideoView.this) != null) {
                            paramsMap.putAll(getVideoViewHost(EmbedVideoView.this).getStatBizArgs());
                        }
                        paramsMap.putAll(getVideoInfo(EmbedVideoView.this).getStat());
                        // This view is handed in as the anchor and in every listener slot, which
                        // is how the floating, play-state, close-button and ready-to-show
                        // callbacks below get called.
                        getPlayerWrapper(EmbedVideoView.this).play(getVideoInfo(EmbedVideoView.this), EmbedVideoView.this, paramsMap, EmbedVideoView.this, EmbedVideoView.this, EmbedVideoView.this, EmbedVideoView.this);
                    }
                }
            });
            widget.setEmbedVideoInfo(videoInfo);
        }
        return widget;
    }


    @Override
    public boolean init(String url, String paramValue, IWVWebView view, EmbedViewConfig d) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24071")) {
            return (boolean) change.ipc$dispatch("24071", new Object[]{this, url, paramValue, view, d});
        }
        // The base init runs first and its result is what this method returns, whatever happens to
        // the video info afterwards.
        boolean result = super.init(url, paramValue, view, d);
        activityContext = view.getContext();
        // A MutableContextWrapper is unwrapped so its base context, not the wrapper, is tested for
        // being an Activity.
        if (view.getContext() instanceof MutableContextWrapper) {
            activityContext = ((MutableContextWrapper) view.getContext()).getBaseContext();
        }
        // Only an Activity is kept; any other context leaves the field null, so
        // setEmbedVideoViewHost never looks up a suspend view and floating mode cannot start.
        if (!(activityContext instanceof Activity)) {
            activityContext = null;
        }
        // May yield null when the config cannot be parsed; the assertion and the else branch below
        // cover that case.
        videoInfo = EmbedVideoInfo.fromConfig(d);
        if (videoInfo != null) {
            List<FeedsDetail.VideoStorage> qualities = videoInfo.clarities;
            // Decoding fields are adjusted here, before the info is handed to the widget or
            // player.
            applyDecodingType(qualities);
        }
        AssertUtil.assertNotNullWith(videoInfo, "同层渲染组件信息协议异常...");
        // The mount event fires only when the base init succeeded and the info parsed; either
        // failure is logged with the raw config and reported as a parsing event with code -1.
        if (result && videoInfo != null) {
            JSONObject params = buildVideoParams(videoInfo);
            fireEvent(view, "mix_video_mount", params);
        } else {
            String errMsg = "同层渲染异常，协议是：" + d + "，组件渲染状态是:" + result;
            WebViewLogger.logInfoTo("biz.embed_video", errMsg);
            WebViewLogger.logEventTo("biz.embed_video", "parsing_protocol", "-1", errMsg);
        }
        return result;
    }

    /**
     * Builds the payload the page receives for mount and stop events: the ums id, the source url
     * and the bridge id. A failing put is reported as fatal but the partly filled object is still
     * returned.
     */
    @NonNull
    public final JSONObject buildVideoParams(@NonNull EmbedVideoInfo videoInfo) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23448")) {
            return (JSONObject) change.ipc$dispatch("23448", new Object[]{this, videoInfo});
        }
        JSONObject params = new JSONObject();
        try {
            params.put("umsId", videoInfo.umsId);
            params.put("url", videoInfo.src);
            params.put("bridgeId", videoInfo.bridgeId);
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }
        return params;
    }

    /**
     * Same payload plus a "type" field holding the stop reason passed to stopEmbedVideo.
     */
    @NonNull
    public final JSONObject buildVideoParamsWithType(@NonNull EmbedVideoInfo videoInfo, @StopType int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23496")) {
            return (JSONObject) change.ipc$dispatch("23496", new Object[]{this, videoInfo, Integer.valueOf(type)});
        }
        JSONObject params = buildVideoParams(videoInfo);
        try {
            params.put("type", type);
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }
        return params;
    }

    public final boolean isInFloatingRange(@Size(2) final int[] viewScreenPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23555")) {
            return (boolean) change.ipc$dispatch("23555", new Object[]{this, viewScreenPosition});
        }
        // Either edge counts: the view is floating-eligible when it is enough hidden behind the
        // title bar or below the bottom toolbar.
        return isAboveTitleBar(viewScreenPosition) || isScrolledPastBottomLimit(viewScreenPosition);
    }

    /**
     * 下边界超过了屏幕底部一部分
     */
    public final boolean isScrolledPastBottomLimit(@Size(2) final int[] viewScreenPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23594")) {
            return (boolean) change.ipc$dispatch("23594", new Object[]{this, viewScreenPosition});
        }
        // With the config flag off, leaving at the bottom never triggers floating and this always
        // returns false.
        if (EmbedVideoConfig.getInstance().mCanSuspendScrollUp) {
            //屏幕高度
            int screenHeight = DisplayUtils.getScreenHeightWithNav(AppContextHolder.getAppContext(), true);
            //底部工具栏
            screenHeight -= ResHelper.getDimenAsInt(DimenResIds.web_container_tool_bar_height);
            // Fires when at least switchRatio of the height lies past the toolbar; e.g. screen
            // 2000 minus toolbar 100 gives 1900, height 400 and ratio 0.3 give 280, so a top y of
            // 1620 or more (120 px hidden) returns true.
            if (viewScreenPosition[1] + params.mHeight * 1f * (1 - switchRatio) >= screenHeight) {
                return true;
            }
        }
        return false;
    }

    public final boolean isAboveTitleBar(@Size(2) final int[] viewScreenPosition) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23668")) {
            return (boolean) change.ipc$dispatch("23668", new Object[]{this, viewScreenPosition});
        }
        // The covered area at the top is the status bar plus the default title bar height.
        int titleBarHeight = DisplayUtils.getStatusBarHeight() + ResHelper.getDimenAsInt(DimenResIds.titlebar_default_height);
        // Fires when at least switchRatio of the height lies behind the bar; e.g. bar 200, height
        // 400, ratio 0.3 gives 120, so a top y of 80 or less returns true.
        if (viewScreenPosition[1] + params.mHeight * 1f * switchRatio <= titleBarHeight) {
            return true;
        }
        return false;
    }

    /**
     * 是否可以悬浮播放
     */
    public final boolean isSuspendEnabled() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23747")) {
            return (boolean) change.ipc$dispatch("23747", new Object[]{this});
        }
        // Needs both the global feature switch and the video's own flag; with no video info it is
        // false.
        return ServiceManager.INSTANCE.getServiceOrProxy(IFeatureSwitch.class).enable()
                && videoInfo != null && videoInfo.isSuspendEnabled();
    }

    /*
     * 播放器生命周期
     */

    public final boolean handlePlayCompleted(VideoViewImpl2 videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23787")) {
            return (boolean) change.ipc$dispatch("23787", new Object[]{this, videoView});
        }
        // Used from onBindPlayer: a player that is already Completed is not shown; the wrapper is
        // forced back to embedded mode and the embed is stopped with type 3. Returning true tells
        // the caller to skip attaching.
        PlayerStateData.PlayStatus playStatus = getPlayStatus(videoView);
        if (PlayerStateData.PlayStatus.Completed == playStatus) {
            if (playerWrapper != null) {
                playerWrapper.updateFloatingModelStatus(PlayerExtendStateData.FloatingModelStatus.CommonModel);
            }
            stopEmbedVideo(3);
            return true;
        }
        return false;
    }

    /**
     * 通知前端事件
     */
    public final void fireEvent(@NonNull IWVWebView view, @NonNull String eventName, @NonNull JSONObject params) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23865")) {
            change.ipc$dispatch("23865", new Object[]{this, view, eventName, params});
            return;
        }
        // The JSON is sent as a string; any failure in sending or logging is logged here and
        // swallowed, so callers never see an exception.
        try {
            EventDispatcher.getInstance().fireEvent(view, eventName, params.toString());
            WebViewLogger.logVerboseTo("biz.embed_video", String.format("通知前端 %s 事件,参数:%s", eventName, params));
        } catch (Throwable throwable) {
            WebViewLogger.logErrorTo("biz.embed_video", String.format("%s 事件通知前端渲染成功出现异常", eventName), throwable);
        }
    }

    @Nullable
    public final PlayerStateData.PlayStatus getPlayStatus(VideoViewImpl2 videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24032")) {
            return (PlayerStateData.PlayStatus) change.ipc$dispatch("24032", new Object[]{this, videoView});
        }
        // A null player gives a null status, which never equals Completed, so handlePlayCompleted
        // then returns false.
        return videoView != null ? PlayerStateUtil2.findState(videoView.getStateManager(), PlayerStateData.PlayStatus.class) : null;
    }

    @Nullable
    public final PlayerExtendStateData.DisplayStatus getDisplayStatus(VideoViewImpl2 videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "23994")) {
            return (PlayerExtendStateData.DisplayStatus) change.ipc$dispatch("23994", new Object[]{this, videoView});
        }
        // Used by notifyPlayStateChanged to tell mini-screen playback from full screen; null for a
        // null player.
        return videoView != null ? PlayerStateUtil2.findState(videoView.getStateManager(), PlayerExtendStateData.DisplayStatus.class) : null;
    }

    /*
     * WebView 的生命周期
     */

    @Override
    public void onAttachedToWebView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24388")) {
            change.ipc$dispatch("24388", new Object[]{this});
            return;
        }
        Logger.logDebug(TAG, "onAttachedToWebView..." + getDebugInfo());
        super.onAttachedToWebView();
    }

    @Override
    public void onBindPlayer(VideoViewImpl2 videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24427")) {
            change.ipc$dispatch("24427", new Object[]{this, videoView});
            return;
        }
        Logger.logDebug(TAG, "onBindPlayer..." + getDebugInfo());
        // Stored before the completion check so that stopEmbedVideo, called inside it, detaches
        // this very player from the widget.
        this.boundPlayer = videoView;
        if (handlePlayCompleted(videoView)) {
            return;
        }
        // When already floating the player goes into the suspend view at the embed's size and the
        // widget shows its suspending tips; otherwise it is attached inside the widget.
        if (suspending) {
            if (suspendView != null) {
                suspendView.show(videoView, params.mWidth, params.mHeight);
            }
            if (widget != null) {
                widget.showSuspendingTips();
            }
        } else {
            if (widget != null) {
                widget.attachVideoView(videoView);
            }
        }
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24439")) {
            change.ipc$dispatch("24439", new Object[]{this});
            return;
        }
        super.onDestroy();
        Logger.logDebug(TAG, "onDestroy...isAlive = " + isAlive + "," + getDebugInfo());
        // Removes the scroll listener under the same condition setEmbedVideoViewHost used to add
        // it.
        if (host != null && isSuspendEnabled()) {
            host.removeOnScrollChangeListener(this);
        }

    }

    @Override
    public void onDetachedFromWebView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24466")) {
            change.ipc$dispatch("24466", new Object[]{this});
            return;
        }
        Logger.logDebug(TAG, "onDetachedFromWebView..." + getDebugInfo());
        super.onDetachedFromWebView();
        // The wrapper is destroyed only when it is playing this view's video; a wrapper playing
        // other content, or nothing, is left running.
        if (playerWrapper != null && playerWrapper.isPlaying(videoInfo)) {
            // The suspend view is closed first so no floating player remains on screen once the
            // wrapper is destroyed.
            if (suspending && suspendView != null) {
                suspendView.close();
            }
            Logger.logDebug(TAG, "onDetachedFromWebView & mEmbedVideoPlayer#destroy " + getDebugInfo());
            playerWrapper.destroy();
        }
    }

    @Override
    public void onFloatingCloseBtnClick(@NonNull View view) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24514")) {
            change.ipc$dispatch("24514", new Object[]{this, view});
            return;
        }
        Logger.logDebug(TAG, "onFloatingCloseBtnClick..." + getDebugInfo());
        // Playback stops before stopEmbedVideo detaches the player and tells the page, with stop
        // type 2.
        if (playerWrapper != null) {
            playerWrapper.stop();
        }
        stopEmbedVideo(2);
    }

    @Override
    public void onScrollChange(@NonNull View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24532")) {
            change.ipc$dispatch("24532", new Object[]{this, view, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)});
            return;
        }
        // Floating needs a suspend view, a widget and a wrapper; missing any of them, scrolling
        // changes nothing.
        if (suspendView == null || widget == null || playerWrapper == null) {
            return;
        }
        //全屏状态不管
        if (playerWrapper.isFullScreen()) {
            return;
        }
        //1.获取播放器在屏幕中的位置
        int[] viewScreenPosition = new int[2];
        // Screen coordinates are used so the result can be compared directly with the title bar
        // and screen heights.
        widget.getLocationOnScreen(viewScreenPosition);
        //2.判断播放器是否在悬浮区域
        boolean inFloatingRange = isInFloatingRange(viewScreenPosition);
        // Floating starts only when not already floating, the view is in range and the widget
        // allows it. The suspending flag itself changes later, in
        // notifyFloatingModelStatusChanged, when the wrapper reports the new status.
        if (!suspending && inFloatingRange && widget.canSuspend()) {
            Logger.logDebug(TAG, "updateFloatingScreenModel..." + this);
            playerWrapper.updateFloatingModelStatus(PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel);
            playerWrapper.hoverOff();
        } else if (suspending && !inFloatingRange) {
            Logger.logDebug(TAG, "updateCommonModel..." + this);
            playerWrapper.updateFloatingModelStatus(PlayerExtendStateData.FloatingModelStatus.CommonModel);
        }
    }

    @Override
    public void onUnBindPlayer(VideoViewImpl2 videoView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24647")) {
            change.ipc$dispatch("24647", new Object[]{this, videoView});
            return;
        }
        Logger.logDebug(TAG, "onUnBindPlayer..." + this);
        // Both the floating view and the widget release the player so neither keeps displaying it
        // after unbinding.
        if (suspendView != null) {
            suspendView.close();
        }
        if (widget != null) {
            widget.detachVideoView(videoView);
        }
    }

    @Override
    public void onVisibilityChanged(int visibility) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24663")) {
            change.ipc$dispatch("24663", new Object[]{this, Integer.valueOf(visibility)});
            return;
        }
        super.onVisibilityChanged(visibility);
        Logger.logDebug(TAG, "onVisibilityChanged..." + "visibility = " + visibility + "," + getDebugInfo());
    }

    /**
     * Embed view id, when video info exists, plus this object's identity, appended to the debug
     * log lines.
     */
    public final String getDebugInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24141")) {
            return (String) change.ipc$dispatch("24141", new Object[]{this});
        }
        StringBuilder builder = new StringBuilder();
        if (videoInfo != null) {
            builder.append("ViewID = ").append(videoInfo.embedViewId);
        }
        builder.append(",this = ").append(this);
        return builder.toString();
    }

    /**
     * Stop reasons passed in this class: 1 when playback completes in mini screen, 2 on the
     * floating close button, 3 when a bound player is already completed, 4 when a new wrapper
     * still holds earlier video info.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StopType {

    }

    /**
     * 解除播放器并通知前端停止播放
     */
    public final void stopEmbedVideo(@StopType int type) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24744")) {
            change.ipc$dispatch("24744", new Object[]{this, Integer.valueOf(type)});
            return;
        }
        // Closes the floating view, detaches the bound player from the widget and clears the
        // wrapper's video info, then notifies the page. The suspending flag is not reset here;
        // callers that leave floating mode update the wrapper status first.
        if (suspendView != null) {
            suspendView.close();
        }
        if (widget != null) {
            widget.detachVideoView(boundPlayer);
        }
        if (playerWrapper != null) {
            playerWrapper.clearEmbedVideoInfo();
        }
        // The stop event needs both a WebView and parsed video info; without them the page is not
        // told.
        if (webView != null && videoInfo != null) {
            fireEvent(webView, "mix_video_player_stop", buildVideoParamsWithType(videoInfo, type));
        }
    }

    @Override
    public void setEmbedVideoPlayer(@Nullable Object videoPlayer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24756")) {
            change.ipc$dispatch("24756", new Object[]{this, videoPlayer});
            return;
        }
        // Objects of any other type are ignored and the previous wrapper stays in place.
        if (videoPlayer instanceof EmbedVideoPlayerWrapper) {
            this.playerWrapper = (EmbedVideoPlayerWrapper) videoPlayer;
            EmbedVideoInfo embedVideoInfo = playerWrapper.getEmbedVideoInfo();
            // Info the wrapper already holds when it is attached here is reported to the page as
            // stopped, with type 4.
            if (embedVideoInfo != null) {
                fireEvent(webView, "mix_video_player_stop", buildVideoParamsWithType(embedVideoInfo, 4));
            }
        }
    }

    @Override
    public void setEmbedVideoViewHost(@Nullable IEmbedVideoViewHost videoViewHost) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24827")) {
            change.ipc$dispatch("24827", new Object[]{this, videoViewHost});
            return;
        }
        this.host = videoViewHost;
        // Both parsed info and a non-null host are needed; otherwise only the field is set.
        if (videoInfo != null && videoViewHost != null) {
            // The suspend view is looked up once, by id, in the Activity's view tree; with no
            // Activity it stays null and floating is never triggered.
            if (suspendView == null && activityContext instanceof Activity) {
                suspendView = (SuspendView) ((Activity) activityContext).findViewById(ViewIds13.suspend_view);
            }
            // Only when suspension is enabled does this view listen to scrolling, so
            // onScrollChange never runs otherwise.
            if (isSuspendEnabled()) {
                videoViewHost.addOnScrollChangeListener(this);
            }
        }
    }

    public final void applyDecodingType(@Nullable List<FeedsDetail.VideoStorage> qualities) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24840")) {
            change.ipc$dispatch("24840", new Object[]{this, qualities});
            return;
        }
        // A null or empty list, or a configured decoding type of 0, leaves the clarities
        // untouched.
        if (CollectionUtils.isCollectionEmpty(qualities)) {
            return;
        }
        final int decodingType = EmbedVideoConfig.getInstance().decodingType;
        if (decodingType == 0) {
            return;
        }
        CollectionUtils6.forEach(qualities, storage -> {
            IpChange lambdaChange = $ipChange;
            if (AndroidInstantRuntime.support(lambdaChange, "24133")) {
                return (KotlinUnit) lambdaChange.ipc$dispatch("24133", new Object[]{Integer.valueOf(decodingType), storage});
            }
            // Null entries are skipped; each callback returns the unit value the forEach helper
            // expects.
            if (storage == null) {
                return KotlinUnit.INSTANCE;
            }
            // Type 2 sets hdrType to -1 and type 1 sets it to 0 on every entry; any other
            // configured value changes nothing.
            if (decodingType == 2) {
                storage.hdrType = -1;
            } else if (decodingType == 1) {
                storage.hdrType = 0;
            }
            return KotlinUnit.INSTANCE;
        });
    }

    @Override
    public String getViewType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24047")) {
            return (String) change.ipc$dispatch("24047", new Object[]{this});
        }
        // Fixed view type string that identifies this kind of embedded view.
        return "video";
    }

    @Override
    public void reportScrollViewId(int scrollViewId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24733")) {
            // Apart from the dispatcher check this method does nothing.
            change.ipc$dispatch("24733", new Object[]{this, Integer.valueOf(scrollViewId)});
        }
    }

    /*
     * {@link PlayerCallBack.FloatingModelStatusChangedListener} 实现，播放器悬浮态生命周期回调
     */

    @Override
    public void notifyFloatingModelStatusChanged(PlayerExtendStateData.FloatingModelStatus oldStatus, PlayerExtendStateData.FloatingModelStatus floatingModelStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24168")) {
            change.ipc$dispatch("24168", new Object[]{this, oldStatus, floatingModelStatus});
            return;
        }
        Logger.logDebug(TAG, "notifyFloatingModelStatusChanged..." + "floatingModelStatus =" + floatingModelStatus + ",mSuspending = " + suspending + ",this = " + this);
        // Only FloatingScreenModel counts as suspending; every other status means embedded.
        boolean nextSuspending = floatingModelStatus == PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel;
        // A report that matches the current state is ignored, so the player is never shown or
        // attached twice.
        if (nextSuspending == suspending) {
            return;
        }
        suspending = nextSuspending;
        if (suspending) {
            // Entering floating mode shows the bound player in the suspend view at the embed's
            // size while the widget shows its tips.
            if (suspendView != null) {
                suspendView.show(boundPlayer, params.mWidth, params.mHeight);
            }
            if (widget != null) {
                widget.showSuspendingTips();
            }
        } else {
            // Leaving floating mode attaches the player back to the widget first and only then
            // closes the suspend view.
            if (widget != null) {
                widget.attachVideoView(boundPlayer);
            }
            if (suspendView != null) {
                suspendView.close();
            }
        }
    }

    /*
     * {@link PlayerCallBack.PlayStateChangedListener} 实现，播放状态生命周期回调
     */

    @Override
    public void notifyPlayStateChanged(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus curState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24208")) {
            change.ipc$dispatch("24208", new Object[]{this, oldState, curState});
            return;
        }
        Logger.logDebug(TAG, "notifyPlayStateChanged..." + "curStatus = " + curState);
        // Only the Completed status is acted on; all other transitions are just logged.
        if (PlayerStateData.PlayStatus.Completed == curState) {
            StringBuilder builder = new StringBuilder();
            builder.append("播放完成,");
            // In mini screen, floating mode is ended first, then the embed is stopped with type 1
            // so the cover shows again; in full screen nothing is stopped and only the log records
            // it.
            if (PlayerExtendStateData.DisplayStatus.MiniScreen == getDisplayStatus(boundPlayer)) {
                builder.append("播放器处于小屏状态：");
                if (suspending) {
                    if (playerWrapper != null) {
                        playerWrapper.updateFloatingModelStatus(PlayerExtendStateData.FloatingModelStatus.CommonModel);
                    }
                    builder.append("悬浮态->内嵌态,");
                }
                builder.append("显示封面图");
                stopEmbedVideo(1);
            } else {
                builder.append("播放器处于全屏态：不做任何处理");
            }
            WebViewLogger.logDebugTo("biz.embed_video", builder.toString());
        }
    }

    /**
     * 播放器可以展示时隐藏封面
     */
    @Override
    public void notifyPlayerReadyToShow(final PlayerStateData.PlayStatus playStatus) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "24316")) {
            change.ipc$dispatch("24316", new Object[]{this, playStatus});
            return;
        }
        Logger.logDebug(TAG, "notifyPlayerReadyToShow..." + playStatus);
        // Called once the player reports it can be shown, so the cover disappears only when video
        // frames can replace it.
        if (widget != null) {
            widget.hideCoverWhenPlayerReadyToShow();
        }
    }
}
