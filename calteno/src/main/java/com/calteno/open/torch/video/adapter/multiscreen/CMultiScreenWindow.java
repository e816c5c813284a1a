/*
 * Shows a cancelable dialog for picking a cast device: a RecyclerView of devices sits above a web
 * page, and a loading placeholder covers the page until it finishes. bindPlayer must set videoView
 * and videoEnv before show, dismiss or a cast, because those paths use both fields without checks.
 * onCreate builds the UI in a fixed order, and each step relies on views created by the one before
 * it. show pauses local playback, registers listeners and starts a device search. Selecting a
 * device (event 10081) casts and dismisses, and dismiss unregisters and may resume playback
 * depending on resumeOnDismiss and the player state.
 */
package com.calteno.open.torch.video.adapter.multiscreen;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseDialog;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import unnamed.LayoutIds;
import unnamed.StyleIds;
import unnamed.PlayerStateUtil2;
import unnamed.ThreadManager;
import unnamed.StatusBarUtils;
import unnamed.CollectionUtils6;
import unnamed.MultiScreenService;
import unnamed.Logger4;
import unnamed.WebAdapterWrapper;
import unnamed.MultiScreenHelper;
import unnamed.ItemInfo4;
import unnamed.RecyclableBundle;
import unnamed.ViewIds26;
import unnamed.EventKeys2;

/**
 * 定义投屏界面样式
 */
public class CMultiScreenWindow extends BaseDialog implements IObserver, IProcessor, View.OnClickListener, PlayerCallBack.MultiScreenDevicesListener, PlayerCallBack.MultiScreenDeviceConnectListener, PlayerCallBack.MultiScreenDeviceSearchListener, PlayerCallBack.MultiScreenNetWorkChangedListener {
    /**
     * Hot-patch hook: when AndroidInstantRuntime.support accepts it, a method forwards its
     * arguments to ipc$dispatch and returns without running its own body.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = CMultiScreenWindow.class.getSimpleName();

    /**
     * Receives event 10106 after the dialog is closed with the close button.
     */
    @NonNull
    public IObserver observer;
    public CMultiScreenLoadingContainer loadingContainer;
    public NestedScrollView nestedScrollView;
    public FrameLayout contentContainer;
    public LottieAnimationView animationView;
    public CMultiScreenWindowAdapter adapter;
    public IDependentContext dependentContext;
    public IVideoEnv videoEnv;
    public IVideoView videoView;

    /**
     * Vertical offset recorded by onScrollChanged; show scrolls back to the top when it is
     * nonzero.
     */
    public int scrollY;
    /**
     * Decides whether dismiss may restart local playback. handleEvent clears it before casting,
     * and the close button sets it from isMultiScreenSource for live sources.
     */
    public boolean resumeOnDismiss = true;

    public WebAdapterWrapper webController;
    public IWebAdapter webAdapter;

    public static String getTag() {
        return TAG;
    }

    /**
     * Stores the observer and the web adapter only; the player fields stay null until bindPlayer
     * runs.
     */
    public CMultiScreenWindow(IDependentContext controller, @NonNull IObserver observer) {
        super(controller.getContext(), StyleIds.multiScreenDialog);
        this.observer = observer;
        AssertUtil.assertNotNull(controller);
        this.dependentContext = controller;
        webAdapter = controller.getWebAdapter();
        Logger4.log(TAG, "MultiScreenWindow");
    }

    /**
     * Needs initViews to have created webController, and returns quietly if it has not. The web
     * view starts at WRAP_CONTENT height. The client is installed before loadUrl so page callbacks
     * reach it. The loader is added to the same FrameLayout after the web view, so it draws on top
     * until onPageFinished hides it.
     */
    public final void initWebView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41768")) {
            ipChange.ipc$dispatch("41768", new Object[]{this});
            return;
        }
        if (webController == null || dependentContext == null) {
            return;
        }
        View webView = webController.getWebViewContainer();
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        if (contentContainer != null) {
            contentContainer.addView(webView);
        }
        webController.setWebClient(new IWebAdapter.WebClient() {
            private static transient IpChange $ipChange;

            // Only a positive height from getContentHeight replaces the layout params. A result of
            // 0 leaves WRAP_CONTENT in place, so the page is never collapsed to nothing.
            private void adjustWebHeight(View webView, String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "41738")) {
                    ipChange.ipc$dispatch("41738", new Object[]{this, webView, url});
                    return;
                }
                int webHeight = getWebController(CMultiScreenWindow.this).getContentHeight();
                if (webHeight > 0) {
                    webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, webHeight));
                }
                Logger4.log(CMultiScreenWindow.getTag(), "onPageFinished: " + url + " webContentHeight: " + webHeight);
            }

            @Override
            public void onPageStart(String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "41746")) {
                    ipChange.ipc$dispatch("41746", new Object[]{this, url});
                    return;
                }
                Logger4.log(getTag(), "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(String url) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "41742")) {
                    ipChange.ipc$dispatch("41742", new Object[]{this, url});
                    return;
                }
                // Hides and stops the placeholder before the height adjustment runs.
                if (getLoadingContainer(CMultiScreenWindow.this) != null) {
                    getLoadingContainer(CMultiScreenWindow.this).setVisibility(View.GONE);
                    getLoadingContainer(CMultiScreenWindow.this).cancleLoading();
                }
                // The height is read after a 200L delay through ThreadManager rather than at once
                // inside the finish callback.
                ThreadManager.postToDelayed(2, () -> adjustWebHeight(webView, url), 200L);
            }
        });
        showLoading();
        webController.loadUrl(dependentContext.getFagUrl());
    }

    // 开始投屏,发送投屏事件
    public final void castToDevice(DeviceItem deviceItem) {
        // Steps run in this order: any running multi-screen session is stopped, the extend status
        // is reset to None, and local playback stops without a reset. Only then does the new
        // session start, using the current media source and player data. A click is tracked only
        // when a log uploader exists.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41780")) {
            ipChange.ipc$dispatch("41780", new Object[]{this, deviceItem});
            return;
        }
        if (MultiScreenUtil.isMultiScreenModel(videoEnv)) {
            MultiScreenService.getInstance().stopMultiScreen();
        }
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
        videoView.stopWithoutReset();

        MultiScreenService.getInstance().startMultiScreen(deviceItem, videoEnv.getMediaSource_2(), videoEnv.getPlayerData());

        if (MultiScreenService.getInstance().getLogUploader() != null) {
            MultiScreenService.getInstance().getLogUploader().trackClick(MultiScreenTrack.TrackInfo.SHADOW_RESTART_SEARCH_BTN.getElement(), videoEnv.getMediaSource_2());
        }
    }

    /**
     * Asks the service for a fresh device search, then tracks a click when a log uploader exists;
     * this reads videoEnv, so bindPlayer must have run.
     */
    public final void restartSearch() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41785")) {
            ipChange.ipc$dispatch("41785", new Object[]{this});
            return;
        }
        MultiScreenService.getInstance().searchDevices();
        if (MultiScreenService.getInstance().getLogUploader() != null) {
            //添加到日志中心
            MultiScreenService.getInstance().getLogUploader().trackClick(MultiScreenTrack.TrackInfo.SHADOW_RESTART_SEARCH_BTN.getElement(), videoEnv.getMediaSource_2());
        }
    }

    /**
     * Returns if initViews has not yet created the containers. Otherwise it makes the loader
     * visible, appends it to contentContainer and restarts its animation.
     */
    public final void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41762")) {
            ipChange.ipc$dispatch("41762", new Object[]{this});
            return;
        }
        if (contentContainer == null || loadingContainer == null) {
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
        contentContainer.addView(loadingContainer);
        loadingContainer.playLoading();
    }

    @Override
    public void dismiss() {
        // Closes first, then restarts local playback only if all of these hold: resumeOnDismiss is
        // set, the video is not already playing, and the status is not Completed, Error or
        // MultiScreenModel. For example, after a cast resumeOnDismiss is false, so the video stays
        // stopped. Listeners are then removed and the extend status is reset to None.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41771")) {
            ipChange.ipc$dispatch("41771", new Object[]{this});
            return;
        }
        super.dismiss();
        if (resumeOnDismiss &&
                !videoView.isPlaying() &&
                !PlayerStateUtil2.isStatus(videoEnv, PlayerStateData.PlayStatus.Completed) &&
                !PlayerStateUtil2.isStatus(videoEnv, PlayerStateData.PlayStatus.Error) &&
                !PlayerStateUtil2.isStatus(videoEnv, PlayerExtendStateData.PlayerModelStatus.MultiScreenModel)) {
            videoView.start();
        }
        Logger4.log(TAG, "dismiss");
        animationView.cancelAnimation();
        unregisterListener();
        PlayerStateUtil2.setExtendStatus(videoEnv, PlayerExtendStateData.ExtendStatus.None);
    }

    @Override
    public boolean handleEvent(int code, RecyclableBundle args, RecyclableBundle result) {
        // Code 10081 carries a DeviceItem under KEY_DEVICE_ITEM and starts a cast; code 10082
        // restarts the search, and the refresh button also routes here. The method returns false
        // for every code.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41773")) {
            return ((Boolean) ipChange.ipc$dispatch("41773", new Object[]{this, Integer.valueOf(code), args, result})).booleanValue();
        }
        if (code == 10081) {
            DeviceItem deviceItem = (DeviceItem) args.getValue(EventKeys2.KEY_DEVICE_ITEM);
            AssertUtil.assertNotNull(deviceItem);
            MultiScreenHelper.logWithEnv(videoEnv, "开始投屏,设备信息:" + (deviceItem != null ? deviceItem : ""));
            castToDevice(deviceItem);
            // Must be cleared before dismiss, otherwise dismiss could restart local playback right
            // after the cast began.
            resumeOnDismiss = false;
            dismiss();
        } else if (code == 10082) {
            restartSearch();
        }
        return false;
    }

    @Override
    public void notifyMultiScreenDeviceSearchChanged(boolean searching) {
        // Ignored until initViews has created the adapter. Otherwise the adapter takes the search
        // flag and redraws the whole list.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41840")) {
            ipChange.ipc$dispatch("41840", new Object[]{this, searching});
            return;
        }
        if (adapter != null) {
            Logger4.log(TAG, "notifyMultiScreenDevicesChanged");
            adapter.setSearchState(searching);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyMultiScreenDeviceConnectChanged(PlayerExtendStateData.MultiScreenConnectStatus from, PlayerExtendStateData.MultiScreenConnectStatus to, DeviceItem deviceItem) {
        // Matches the changed device against the adapter's own list by device UUID and copies only
        // the connected flag onto the listed item. It then refreshes just that row. A null device,
        // client, adapter or list, or an empty list, changes nothing, and listed items without a
        // client are skipped. If several items share the UUID, each one is updated and refreshed.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41831")) {
            ipChange.ipc$dispatch("41831", new Object[]{this, from, to, deviceItem});
            return;
        }
        if (deviceItem == null) {
            return;
        }
        if (adapter == null || deviceItem.client == null) {
            return;
        }

        List<DeviceItem> list = adapter.getDeviceList();

        if (list == null || list.size() <= 0) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == null || list.get(i).client == null) {
                continue;
            }
            if (list.get(i).client.getDeviceUuid().equals(deviceItem.client.getDeviceUuid())) {
                list.get(i).connected = deviceItem.connected;
                adapter.setData(list);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void notifyMultiScreenDevicesChanged(@Nullable List<DeviceItem> devices) {
        // A null list becomes an empty one, so the adapter is cleared rather than left showing old
        // devices. In the log line, null entries are mapped to an empty string.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41847")) {
            ipChange.ipc$dispatch("41847", new Object[]{this, devices});
            return;
        }
        if (adapter != null) {
            Logger4.log(TAG, "notifyMultiScreenDevicesChanged");
            if (devices == null) {
                devices = Collections.emptyList();
            }
            MultiScreenHelper.logWithEnv(videoEnv, "设备信息:" + CollectionUtils6.map(devices, (device)->{
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "41827")) {
                    return (Serializable) ipChange2.ipc$dispatch("41827", new Object[]{device});
                }
                return device == null ? "" : device;
            }));
            adapter.setData(devices);
            adapter.notifyDataSetChanged();
        }
    }

    // 状态变化回调刷新设备列表
    @Override
    public void notifyMultiScreenNetWorkChanged(boolean connected, String name) {
        // Restarts the search only while the dialog is showing; calls while hidden are dropped.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41853")) {
            ipChange.ipc$dispatch("41853", new Object[]{this, Boolean.valueOf(connected), name});
            return;
        }
        if (!isShowing()) {
            return;
        }
        restartSearch();
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41857")) {
            ipChange.ipc$dispatch("41857", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        Logger4.log(TAG, "onAttachedToWindow");
    }

    @Override
    public void onClick(View view) {
        // For a live source (canCastSource), closing sets resumeOnDismiss from
        // isMultiScreenSource. For example, a selected line of level 2 lets dismiss resume
        // playback, while level 3 keeps it paused. For other sources the current flag is kept.
        // Tracking and the 10106 notice to the observer happen after dismiss.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41864")) {
            ipChange.ipc$dispatch("41864", new Object[]{this, view});
            return;
        }
        int id = view.getId();
        if (id == ViewIds26.close_fl) {
            if (canCastSource()) {
                resumeOnDismiss = isMultiScreenSource();
            }
            dismiss();
            if (dependentContext != null && dependentContext.getLogUpload() != null) {
                dependentContext.getLogUpload().trackClick(MultiScreenTrack.TrackInfo.SHADOW_MENU_CLOSE_BTN.getElement(), videoEnv.getMediaSource_2());
            }
            observer.handleEvent(10106, null, null);
        } else if (id == ViewIds26.refresh_fl) {
            handleEvent(10082, null, null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the content view must exist before initViews looks up its children.
        // initViews then creates nestedScrollView for setupScrollListener, and webController and
        // contentContainer for initWebView.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41872")) {
            ipChange.ipc$dispatch("41872", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        Logger4.log(TAG, "onCreate");
        setContentView(LayoutIds.c_multi_screen_portrait_window);
        setupDialogAttributes();
        initViews();
        setupScrollListener();
        initWebView();
    }

    @Override
    public void onDetachedFromWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41875")) {
            ipChange.ipc$dispatch("41875", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        Logger4.log(TAG, "onDetachedFromWindow");
    }

    @Override
    public boolean processCommand(int code, RecyclableBundle args, RecyclableBundle result) {
        // Handles no commands and always reports false.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41879")) {
            return ((Boolean) ipChange.ipc$dispatch("41879", new Object[]{this, Integer.valueOf(code), args, result})).booleanValue();
        }
        return false;
    }

    /**
     * Paired with unregisterListener: show registers through videoEnv and dismiss unregisters.
     */
    public final void registerListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41883")) {
            ipChange.ipc$dispatch("41883", new Object[]{this});
            return;
        }
        PlayerStateUtil2.registerListener(videoEnv, this);
    }

    /**
     * Must run before show or dismiss, because both use videoView and videoEnv directly.
     */
    public void bindPlayer(IVideoView iVideoView, IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41887")) {
            ipChange.ipc$dispatch("41887", new Object[]{this, iVideoView, iVideoEnv});
            return;
        }
        videoView = iVideoView;
        videoEnv = iVideoEnv;
    }

    public final void unregisterListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41897")) {
            ipChange.ipc$dispatch("41897", new Object[]{this});
            return;
        }
        PlayerStateUtil2.unregisterListener(videoEnv, this);
    }

    @Override
    public void show() {
        // The window and status bar are set up before super.show. After showing, listeners are
        // registered and a device search starts. The list returns to the top if it was scrolled
        // last time, and playing video is paused so that dismiss can decide whether to resume it.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41893")) {
            ipChange.ipc$dispatch("41893", new Object[]{this});
            return;
        }
        StatusBarUtils.setupWindow(getWindow());
        StatusBarUtils.setStatusBarMode(getWindow(), false);
        super.show();
        Logger4.log(TAG, "show");
        registerListener();
        MultiScreenService.getInstance().searchDevices();

        if (scrollY != 0)
            nestedScrollView.scrollTo(0, 0);
        if (videoView.isPlaying())
            videoView.pause();
    }

    public final void initViews() {
        // The adapter is created only when the layout contains the RecyclerView; if it does not,
        // every device callback does nothing. contentContainer is appended last to the root, so
        // the web page sits below the layout's own children. The loader is created here but
        // attached only later, by showLoading.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41794")) {
            ipChange.ipc$dispatch("41794", new Object[]{this});
            return;
        }
        nestedScrollView = findViewById(ViewIds26.nested_scroll_view);
        LinearLayout rootView = findViewById(ViewIds26.ll_root_view);
        animationView = findViewById(ViewIds26.animation_view);
        animationView.playAnimation();

        RecyclerView recyclerView = findViewById(ViewIds26.recycler_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            adapter = new CMultiScreenWindowAdapter(dependentContext.getContext(), this, false);
            recyclerView.addItemDecoration(new CMultiScreenDeviceItemDecoration());
            recyclerView.setAdapter(adapter);
            recyclerView.setNestedScrollingEnabled(false);
        }
        webController = new WebAdapterWrapper(webAdapter);
        webController.init();
        contentContainer = new FrameLayout(dependentContext.getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentContainer.setLayoutParams(params);
        loadingContainer = new CMultiScreenLoadingContainer(dependentContext.getContext());
        rootView.addView(contentContainer);
        View closeView = findViewById(ViewIds26.close_fl);
        closeView.setOnClickListener(this);
        findViewById(ViewIds26.refresh_fl).setOnClickListener(this);
    }

    public final void setupDialogAttributes() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41799")) {
            ipChange.ipc$dispatch("41799", new Object[]{this});
            return;
        }
        // Back press and touches outside the dialog both dismiss it, and so reach the same resume
        // logic as the close button.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 监听滚动, 记录当前滚动位置
     */
    public final void setupScrollListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41790")) {
            ipChange.ipc$dispatch("41790", new Object[]{this});
            return;
        }
        if (nestedScrollView == null) {
            return;
        }
        // The cast selects NestedScrollView's own listener type instead of the platform View
        // overload.
        nestedScrollView.setOnScrollChangeListener(
                (NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                    onScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY);
                }
        );
    }

    private void onScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41815")) {
            ipChange.ipc$dispatch("41815", new Object[]{this, v, Integer.valueOf(scrollX), Integer.valueOf(scrollY), Integer.valueOf(oldScrollX), Integer.valueOf(oldScrollY)});
            return;
        }
        // Only the vertical offset is kept; show reads it to decide whether to scroll back to the
        // top.
        this.scrollY = scrollY;
    }

    public final boolean canCastSource() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41803")) {
            return ((Boolean) ipChange.ipc$dispatch("41803", new Object[]{this})).booleanValue();
        }
        // True only for biz types that VideoSource.isLiveType accepts.
        VideoSource.BizType bizType = videoEnv.getMediaSource_2().getBizType();
        return VideoSource.isLiveType(bizType);
    }

    public final boolean isMultiScreenSource() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "41809")) {
            return ((Boolean) ipChange.ipc$dispatch("41809", new Object[]{this})).booleanValue();
        }
        // True only when a line is selected and its level is 2 or 4; with no selection the result
        // is false.
        ItemInfo4 selectedItem = videoEnv.getMediaSource_2().getSelectedLine();
        return selectedItem != null && (selectedItem.getLevel() == 2 || selectedItem.getLevel() == 4);
    }

    /**
     * Static accessors that the anonymous WebClient in initWebView uses to reach the loader and
     * the web controller.
     */
    public static CMultiScreenLoadingContainer getLoadingContainer(CMultiScreenWindow dialog) {
        return dialog.loadingContainer;
    }

    public static WebAdapterWrapper getWebController(CMultiScreenWindow dialog) {
        return dialog.webController;
    }
}
