/*
 * Shows a bottom-anchored dialog for sending the playing video to another screen, with a list of
 * found devices, the current Wi-Fi label and a web page below them. onCreate inflates the layout,
 * sizes the window, finds the views, builds the device adapter and attaches the web content under
 * a loading overlay. Device-list, search, connection and network callbacks refresh the adapter and
 * the Wi-Fi text. handleEvent turns a chosen device into a stopped local player plus a started
 * multi-screen session, then closes the dialog. The window observes player state through videoEnv
 * only between show and dismiss.
 */
package com.calteno.open.video.multiscreen;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.event.IProcessor;
import com.calteno.open.foundation.utils.system.SystemUtil;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.multiscreen.adapter.MultiScreenWindowAdapter;
import com.calteno.open.video.multiscreen.track.MultiScreenTrack;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;
import com.calteno.open.video.widget.iconfont.IconFontTextView;

import java.util.List;

import unnamed.EventKeys2;
import unnamed.FontLoader;
import unnamed.LayoutRes8;
import unnamed.MultiScreenService;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.SystemInfoHolder;
import unnamed.ThreadManager;
import unnamed.ViewIds12;
import unnamed.WebAdapterWrapper;
import unnamed.DisplayUtils3;
import unnamed.Logger4;

public class MultiScreenWindow extends Dialog implements IObserver, IProcessor, View.OnClickListener, PlayerCallBack.MultiScreenDevicesListener, PlayerCallBack.MultiScreenDeviceConnectListener, PlayerCallBack.MultiScreenDeviceSearchListener, PlayerCallBack.MultiScreenNetWorkChangedListener {
    /**
     * Tag used for every debug log line in this class; also returned by the static getLogTag.
     */
    public static final String logTag = MultiScreenWindow.class.getSimpleName();
    /**
     * Supplies the Android context, the page URL and the click logger; most view building and
     * sizing code reads it without a null check.
     */
    public IDependentContext dependentContext;
    public IVideoEnv videoEnv;
    public IVideoView videoView;
    /**
     * Wrapper around webAdapter, created in initViews and driven in initWebContainer; stays null
     * until onCreate has run.
     */
    public WebAdapterWrapper webContainer;
    public IWebAdapter webAdapter;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public TextView titleView;
    public TextView currentWifiView;
    public TextView guideTitleView;
    public IconFontTextView closeButton;
    public LinearLayout rootView;
    /**
     * Frame created in initViews and appended to rootView; holds the web view and, added after it,
     * the loading overlay.
     */
    public FrameLayout contentFrame;
    public MultiScreenLoadingContainer loadingContainer;
    /**
     * Device list adapter; every device, search and connection callback checks it for null, since
     * callbacks may arrive before initViews.
     */
    public MultiScreenWindowAdapter deviceAdapter;
    /**
     * Last vertical offset reported by the scroll listener; show reads it to decide whether to
     * scroll back to the top.
     */
    public int scrollY;

    @Override
    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange, "38652")) {
            $ipChange.ipc$dispatch("38652", new Object[]{this});
            return;
        }
        super.dismiss();
        Logger4.debug(logTag, "dismiss");
        unregisterObserver();
    }

    protected MultiScreenWindow() {
        super(null);
    }

    /**
     * Adds the overlay last, so inside the FrameLayout it is drawn above the web view; a view that
     * already has a parent cannot be added again, so this runs once per container.
     */
    public final void attachLoadingContainer() {
        if (AndroidInstantRuntime.support($ipChange, "38639")) {
            $ipChange.ipc$dispatch("38639", new Object[]{this});
            return;
        }
        if (contentFrame != null && loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
            contentFrame.addView(loadingContainer);
        }
    }

    /**
     * Needs contentFrame, loadingContainer and webContainer from initViews, so onCreate calls it
     * last; returns early when the wrapper or context is missing.
     */
    public final void initWebContainer() {
        if (AndroidInstantRuntime.support($ipChange, "38645")) {
            $ipChange.ipc$dispatch("38645", new Object[]{this});
            return;
        }
        if (webContainer == null || dependentContext == null) return;

        final View webView = webContainer.getView();
        // Starts as full width and wrap-content height (-1, -2) until the page reports its real
        // height.
        webView.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
        if (contentFrame != null) {
            contentFrame.addView(webView);
        }

        webContainer.setWebClient(new IWebAdapter.WebClient() {
            private static transient IpChange $ipChange;

            @Override
            public void onPageFinished(String url) {
                if (AndroidInstantRuntime.support($ipChange, "38553")) {
                    $ipChange.ipc$dispatch("38553", new Object[]{this, url});
                    return;
                }
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                ThreadManager.postToDelayed(2, new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "38540")) {
                            $ipChange.ipc$dispatch("38540", new Object[]{this});
                            return;
                        }
                        int webContentHeight = webContainer.getContentHeight();
                        // A zero or negative height is ignored, leaving the wrap-content params
                        // set above in place.
                        if (webContentHeight > 0) {
                            webView.setLayoutParams(new FrameLayout.LayoutParams(-1, webContentHeight));
                        }

                        Logger4.debug(logTag, "onPageFinished: " + url + " webContentHeight: " +
                                webContentHeight);
                    }
                }, 200);
            }

            @Override
            public void onPageStart(String url) {
                if (AndroidInstantRuntime.support($ipChange, "38560")) {
                    $ipChange.ipc$dispatch("38560", new Object[]{this, url});
                    return;
                }
                Logger4.debug(logTag, "onPageStarted: " + url);
            }
        });

        // Attached after the web view and before loading, so the overlay covers the frame while
        // the page downloads.
        attachLoadingContainer();

        // 加载网页
        webContainer.loadUrl(dependentContext.getFagUrl());
    }

    /**
     * Moves the extended player state to None and stops the local video without resetting it, then
     * asks the shared service to start a session on the device with the current media source and
     * player data.
     */
    public final void connectDevice(DeviceItem device) {
        if (AndroidInstantRuntime.support($ipChange, "38675")) {
            $ipChange.ipc$dispatch("38675", new Object[]{this, device});
            return;
        }
        PlayerStateUtil2.updateExtendStatus(videoEnv,
                PlayerExtendStateData.ExtendStatus.None);
        videoView.stopWithoutReset();
        MultiScreenService.getInstance().startMultiScreen(device,
                videoEnv.getMediaSource_2(),
                videoEnv.getPlayerData());
        // The click is logged only when the service exposes an uploader; a missing uploader skips
        // logging, not the connection.
        if (MultiScreenService.getInstance().getLogUploader() != null){
            MultiScreenService.getInstance().getLogUploader()
                    .trackClick(MultiScreenTrack.TrackInfo.SHADOW_RESTART_SEARCH_BTN.getElement(),
                            videoEnv.getMediaSource_2());
        }
    }

    /**
     * Asks the shared service for a new device scan; results come back through the
     * notifyMultiScreenDevices* callbacks below.
     */
    public final void restartSearch() {
        if (AndroidInstantRuntime.support($ipChange, "38684")) {
            $ipChange.ipc$dispatch("38684", new Object[]{this});
            return;
        }
        MultiScreenService.getInstance().searchDevices();
        if (MultiScreenService.getInstance().getLogUploader() != null){
            MultiScreenService.getInstance().getLogUploader()
                    .trackClick(MultiScreenTrack.TrackInfo.SHADOW_RESTART_SEARCH_BTN.getElement(),
                            videoEnv.getMediaSource_2());
        }
    }

    @Override
    public boolean handleEvent(int event, RecyclableBundle params, RecyclableBundle results) {
        if (AndroidInstantRuntime.support($ipChange, "38660")) {
            return (boolean) $ipChange.ipc$dispatch("38660", new Object[]{this, event, params, results});
        }
        switch (event) {
            case 10081:
                // The value is cast without a null check; a bundle without this key passes null
                // into connectDevice.
                DeviceItem item = (DeviceItem) params.getValue(EventKeys2.DEVICE_ITEM);
                connectDevice(item);
                dismiss();
                break;
            case 10082:
                restartSearch();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Only records the offset in scrollY; nothing here moves the view. Does nothing if initViews
     * found no scroll view.
     */
    public final void setupScrollListener(){
        if (AndroidInstantRuntime.support($ipChange, "38692")) {
            $ipChange.ipc$dispatch("38692", new Object[]{this});
            return;
        }
        if (scrollView != null) {
            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                private static transient IpChange $ipChange;
                @Override
                public void onScrollChange(
                        NestedScrollView v,
                        int scrollX,
                        int scrollY,
                        int oldScrollX,
                        int oldScrollY
                ) {
                    if (AndroidInstantRuntime.support($ipChange, "38581")) {
                        $ipChange.ipc$dispatch("38581", new Object[]{this, v, scrollX, scrollY, oldScrollX, oldScrollY});
                        return;
                    }
                    Logger4.debug(logTag, "scrollY:" + scrollY + " oldScrollY:" +
                            oldScrollY);
                    MultiScreenWindow.this.scrollY = scrollY;
                }
            });
        }
    }

    /**
     * Must follow setContentView, since every findViewById here looks inside the inflated layout.
     */
    public final void initViews() {
        if (AndroidInstantRuntime.support($ipChange, "38699")) {
            $ipChange.ipc$dispatch("38699", new Object[]{this});
            return;
        }
        this.scrollView = this.findViewById(ViewIds12.nested_scroll_view);
        rootView = this.findViewById(ViewIds12.ll_root_view);
        titleView = findViewById(ViewIds12.tv_title);
        currentWifiView = findViewById(ViewIds12.current_wifi_tv);
        closeButton = findViewById(ViewIds12.close_btn);
        recyclerView = findViewById(ViewIds12.recycler_view);
        guideTitleView = findViewById(ViewIds12.tv_guide_title);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
            deviceAdapter = new MultiScreenWindowAdapter(dependentContext.getContext(), this, videoEnv);
            recyclerView.setAdapter(deviceAdapter);
            // Nested scrolling is turned off so the outer NestedScrollView scrolls the list and
            // the web page together.
            recyclerView.setNestedScrollingEnabled(false);
        }
        webContainer = new WebAdapterWrapper(webAdapter);

        // Built in code, not in the layout, with match-parent size, and appended after the
        // existing children of rootView.
        contentFrame = new FrameLayout(dependentContext.getContext());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(-1, -1);
        contentFrame.setLayoutParams(contentParams);

        loadingContainer = new MultiScreenLoadingContainer(dependentContext.getContext());

        rootView.addView(contentFrame);

        // rootView, titleView, guideTitleView and closeButton are used without null checks, so the
        // layout must contain all four ids.
        titleView.setTypeface(FontLoader.getBoldTypeface());
        guideTitleView.setTypeface(FontLoader.getBoldTypeface());

        closeButton.setOnClickListener(this);
    }

    /**
     * Tapping outside or pressing back closes the dialog; the window is then pinned to the bottom
     * and sized to what remains below the video area.
     */
    public final void configureWindow() {
        if (AndroidInstantRuntime.support($ipChange, "38709")) {
            $ipChange.ipc$dispatch("38709", new Object[]{this});
            return;
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        if (getWindow() == null) return;

        // 16:9 video area height
        double width = dependentContext != null ?
                SystemInfoHolder.systemInfo.getScreenWidth(dependentContext.getContext()) * 0.5625 : 0;

        // Example: screen width 1080 gives 1080 × 0.5625 = 607.5; with an 80 px status bar that is
        // 687.5, cast to 687.
        int height = (int) (width + SystemUtil.getStatusBarHeight(dependentContext.getContext()));

        if (dependentContext != null) {
            // Continuing the example: a 2400 px screen height including navigation leaves 2400 −
            // 687 = 1713 px for the window, full width.
            int navHeight = DisplayUtils3.getScreenHeightWithNav(dependentContext.getContext(), true) - height;
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, navHeight);
        }
    }

    /**
     * Called from show; the matching removal runs in dismiss, so each show/dismiss pair adds and
     * removes this observer once.
     */
    public final void registerObserver() {
        if (AndroidInstantRuntime.support($ipChange, "38781")) {
            $ipChange.ipc$dispatch("38781", new Object[]{this});
            return;
        }
        PlayerStateUtil2.addObserver(videoEnv, this);
    }

    public final void unregisterObserver() {
        if (AndroidInstantRuntime.support($ipChange, "38805")) {
            $ipChange.ipc$dispatch("38805", new Object[]{this});
            return;
        }
        PlayerStateUtil2.removeObserver(videoEnv, this);
    }

    @Override
    public void notifyMultiScreenDeviceConnectChanged(PlayerExtendStateData.MultiScreenConnectStatus oldStatus,
                                                      PlayerExtendStateData.MultiScreenConnectStatus newStatus,
                                                      DeviceItem deviceItem) {
        if(AndroidInstantRuntime.support($ipChange, "38724")){
            $ipChange.ipc$dispatch("38724", new Object[]{this, oldStatus, newStatus, deviceItem});
            return;
        }
        // Nothing to match without a device, or (below) without an adapter, a client or a
        // non-empty list.
        if (deviceItem == null)
            return;

        if (deviceAdapter != null && deviceItem.client != null) {

            List<DeviceItem> deviceList;

            deviceList = deviceAdapter.getDeviceList();
            if (deviceList == null || deviceList.size() <= 0)
                return;

            for (int i = 0; i < deviceList.size(); i++) {
                if (deviceList.get(i) != null && deviceList.get(i).client != null)
                    if (deviceList.get(i).client.getDeviceUuid().equals(deviceItem.client.getDeviceUuid())) {
                        deviceList.get(i).connected = deviceItem.connected;
                        // Passes back the same list the adapter returned, now with the flag
                        // changed, before the single-row refresh.
                        deviceAdapter.setData(deviceList);
                        deviceAdapter.notifyItemChanged(i);
                    }
            }
        }
    }

    @Override
    public void notifyMultiScreenDeviceSearchChanged(boolean searching) {
        if(AndroidInstantRuntime.support($ipChange, "38733")){
            $ipChange.ipc$dispatch("38733", new Object[]{this, searching});
            return;
        }
        if (deviceAdapter != null) {
            Logger4.debug(logTag, "notifyMultiScreenDevicesChanged");
            deviceAdapter.setSearchState(searching);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyMultiScreenDevicesChanged(List<DeviceItem> devices) {
        if(AndroidInstantRuntime.support($ipChange, "38740")){
            $ipChange.ipc$dispatch("38740", new Object[]{this, devices});
            return;
        }
        if (deviceAdapter != null) {
            Logger4.debug(logTag, "notifyMultiScreenDevicesChanged");
            deviceAdapter.setData(devices);
            deviceAdapter.notifyDataSetChanged();
        }

        if (currentWifiView != null) {
            String wifiText = MultiScreenUtil.getWifiDescription(dependentContext.getContext());
            currentWifiView.setText(wifiText);
        }
    }

    @Override
    public void notifyMultiScreenNetWorkChanged(boolean isAvailable, String wifiDesc) {
        if(AndroidInstantRuntime.support($ipChange, "38746")){
            $ipChange.ipc$dispatch("38746", new Object[]{this, isAvailable, wifiDesc});
            return;
        }
        if (!isShowing()) {
            return;
        }
        if (currentWifiView != null) {
            String wifiText = MultiScreenUtil.getWifiDescription(dependentContext.getContext());
            currentWifiView.setText(wifiText);
        }
        restartSearch();

    }

    @Override
    public void onAttachedToWindow() {
        if(AndroidInstantRuntime.support($ipChange, "38754")){
            $ipChange.ipc$dispatch("38754", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        Logger4.debug(logTag, "onAttachedToWindow");
    }

    @Override
    public void onClick(View v) {
        if(AndroidInstantRuntime.support($ipChange, "38759")){
            $ipChange.ipc$dispatch("38759", new Object[]{this, v});
            return;
        }
        if (v.getId() == ViewIds12.close_btn) {
            this.dismiss();
            if (dependentContext != null && dependentContext.getLogUpload() != null){
                dependentContext.getLogUpload()
                        .trackClick(MultiScreenTrack.TrackInfo.SHADOW_MENU_CLOSE_BTN.getElement(),
                                videoEnv.getMediaSource_2());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(AndroidInstantRuntime.support($ipChange, "38765")){
            $ipChange.ipc$dispatch("38765", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        Logger4.debug(logTag, "onCreate");
        setContentView(LayoutRes8.multi_screen_portrait_window);
        configureWindow();
        initViews();
        setupScrollListener();
        initWebContainer();
    }

    @Override
    public void onDetachedFromWindow() {
        if(AndroidInstantRuntime.support($ipChange, "38768")){
            $ipChange.ipc$dispatch("38768", new Object[]{this});
            return;
        }
        super.onDetachedFromWindow();
        Logger4.debug(logTag, "onDetachedFromWindow");
    }

    @Override
    public boolean processCommand(int event, RecyclableBundle params, RecyclableBundle results) {
        if(AndroidInstantRuntime.support($ipChange, "38774")){
            return (boolean)$ipChange.ipc$dispatch("38774", new Object[]{this, event, params, results});
        }
        return false;
    }

    @Override
    public void show() {
        if(AndroidInstantRuntime.support($ipChange, "38793")){
            $ipChange.ipc$dispatch("38793", new Object[]{this});
            return;
        }
        super.show();
        Logger4.debug(logTag, "show");
        registerObserver();

        // scrollView is used without a null check here, though setupScrollListener allows it to be
        // null; scrollY only changes through that listener or updateScrollY.
        if (scrollY != 0) {
            scrollView.scrollTo(0, 0);
        }
        if (currentWifiView != null) {
            String wifiText = MultiScreenUtil.getWifiDescription(dependentContext.getContext());
            currentWifiView.setText(wifiText);
        }
    }

    /**
     * When the runtime check at the top of a method succeeds, the call and its arguments are
     * handed to ipc$dispatch on this field and the method body does not run.
     */
    private static transient IpChange $ipChange;

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Returns the window's overlay field as is; it is null before initViews has run.
     */
    public static MultiScreenLoadingContainer getLoadingContainer(MultiScreenWindow window) {
        return window.loadingContainer;
    }

    /**
     * Returns the wrapper field as is; null until initViews creates it.
     */
    public static WebAdapterWrapper getWebContainer(MultiScreenWindow window) {
        return window.webContainer;
    }

    /**
     * Writes the offset into the window, the same field the scroll listener sets, and returns the
     * value it was given.
     */
    public static int updateScrollY(MultiScreenWindow window, int scrollY) {
        window.scrollY = scrollY;
        return scrollY;
    }

}
