/*
 * Provides a full-size overlay layer for a floating live-room player. When the player callback
 * reports a VR intercept, the layer stops the video, shows a half-transparent tip over a cover
 * image and offers a close button that removes the floating window. The layer starts hidden. It is
 * hidden again when the player reports a non-VR start, or when the view model's definition or
 * line-state LiveData emits one of the listed states. The view model is fetched on demand by
 * sending an event through the observer. The constructor registers one player listener and two
 * forever-observers, and unregisterStateListeners must remove them later.
 */
package com.calteno.open.live.floating.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.live.widget.LiveFloatingStateTipView;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.ILiveFloatingService;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.AppointStateUtil;
import unnamed.BaseVideoFunction;
import unnamed.ColorResources6;
import unnamed.DrawableIds13;
import unnamed.EventKeys2;
import unnamed.LiveRoomDetailViewModel;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResourceIds8;
import unnamed.StringUtils5;

/**
 * 播放拦截UI层 for 直播间 VR
 */
public class LiveFloatingRoomVRInterceptUIController extends BaseVideoFunction {

    /**
     * Returned by getView; it starts GONE and stacks its children in add order: cover at the
     * bottom, then tip, then close button on top.
     */
    public FrameLayout rootLayout;
    public ImageView coverView;
    @NonNull public LiveFloatingStateTipView tipView;
    @Nullable
    public final IVideoView videoView;

    /**
     * Keeps the exact view model observed in the constructor, so unregisterStateListeners removes
     * the observers from that instance even if getPlayerController later returns another object or
     * null.
     */
    @Nullable
    private LiveRoomDetailViewModel observedController;

    /**
     * Routes definition changes to hideOnPlayState, which hides the layer for states 3, 4 and 5.
     */
    private final Observer<Integer> definitionObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            hideOnPlayState(integer);
        }
    };

    /**
     * Routes line-state changes to onPlayerStateChanged, which uses a different set of states (0,
     * 1, 3 and 5).
     */
    private final Observer<Integer> lineStateObserver = new Observer<Integer>() {
        @Override
        public void onChanged(Integer integer) {
            onPlayerStateChanged(integer);
        }
    };

    //<editor-fold desc="Part 1: 构造、创建、销毁">
    public LiveFloatingRoomVRInterceptUIController(Context context, @Nullable IObserver observer,
                                                   IVideoEnv videoEnv, IVideoView videoView) {
        super(context, observer, videoEnv);
        this.context = context;
        this.videoView = videoView;
        // Views are built before any observer is attached because observeForever delivers an
        // already-set value at once, and both observers call getView().setVisibility, which needs
        // rootLayout to be non-null.
        initViews();

        if (this.videoEnv != null && this.videoEnv.getPlayerCallBack() != null) {
            this.videoEnv.getPlayerCallBack().addListener(
                    PlayerCallBack.LiveFloatingInterceptVrPlayerListener.class,
                    vrInterceptListener);
        }
        LiveRoomDetailViewModel playerController = getPlayerController();
        if (playerController != null) {
            observedController = playerController;
            // observeForever has no lifecycle owner, so both observers stay active until
            // unregisterStateListeners removes them; skipping that call keeps this controller
            // reachable from the view model.
            playerController.getDefinitionLiveData().observeForever(definitionObserver);

            playerController.getVideoLineStateLiveData().observeForever(lineStateObserver);
        }
    }

    /**
     * 创建播放拦截View
     */
    public static PlayerLayerBean createPlayerLayer(Context context, IObserver observer,
                                                    IVideoEnv videoEnv, IVideoView videoView) {
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        // The controller object itself becomes the layer view, and the layout parameters make it
        // fill the player container.
        playerLayerBean.layerView = new LiveFloatingRoomVRInterceptUIController(context, observer,
                videoEnv, videoView);
        playerLayerBean.layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        return playerLayerBean;
    }

    @Override
    public View getView() {
        return rootLayout;
    }

    @Override
    public void unregisterStateListeners() {
        // Undoes every registration the constructor made; each step is guarded, so it is harmless
        // when the callback or view model was never available.
        super.unregisterStateListeners();
        if (videoEnv != null && videoEnv.getPlayerCallBack() != null) {
            videoEnv.getPlayerCallBack().removeListener(
                    PlayerCallBack.LiveFloatingInterceptVrPlayerListener.class,
                    vrInterceptListener);
        }
        if (observedController != null) {
            observedController.getDefinitionLiveData().removeObserver(definitionObserver);
            observedController.getVideoLineStateLiveData().removeObserver(lineStateObserver);
            // Clearing the field makes a repeated call skip the LiveData removal.
            observedController = null;
        }
    }

    /**
     * 添加关闭按钮
     */
    public final void addCloseButton() {
        ImageView closeBtn = new ImageView(context);
        closeBtn.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                LiveRoomDetailViewModel viewModel = getPlayerController();
                if (viewModel != null) {
                    // The click is reported only when a view model is found, but the floating
                    // window is removed either way.
                    AppointStateUtil.reportClick(viewModel.getExtraParams(), "play_area", "close_live_float_btn", null);
                }

                ILiveFloatingService liveFloatingService = ServiceManager.INSTANCE.getService(ILiveFloatingService.class);
                if (liveFloatingService != null) {
                    // Nothing happens when no floating service is registered.
                    liveFloatingService.remove();
                }
            }
        });
        // 6dp padding on every side of a 32dp square leaves a 20dp area for the icon.
        closeBtn.setPadding(ResHelper.dpToPxInt(6.0F), ResHelper.dpToPxInt(6.0F), ResHelper.dpToPxInt(6.0F),
                ResHelper.dpToPxInt(6.0F));
        closeBtn.setId(PlayerViewId.FLOATING_SCREEN_CLOSE_BTN);
        closeBtn.setImageResource(DrawableIds13.icon_c_cancel_shadow);
        FrameLayout.LayoutParams closeBtnLayoutParams = new FrameLayout.LayoutParams(
                ResHelper.dpToPxInt(32.0F), ResHelper.dpToPxInt(32.0F));
        closeBtnLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // This check holds once initViews has set rootLayout. The button is added last, so it
        // draws above the cover and the tip and stays clickable.
        if (getView() instanceof ViewGroup) {
            ((ViewGroup)getView()).addView(closeBtn, closeBtnLayoutParams);
        }
    }
    //</editor-fold>

    //<editor-fold desc="Part 2: View初始化">
    /**
     * 初始化View
     */
    public final void initViews() {
        rootLayout = new FrameLayout(context);
        // The layer stays hidden until showVrInterceptTip makes it visible.
        rootLayout.setVisibility(View.GONE);

        tipView = new LiveFloatingStateTipView(context);

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setId(PlayerViewId.VIDEO_VR_INTERCEPT_COVER);
        coverView.setBackgroundColor(ResHelper.getColor(ColorResources6.common_player_bg_color));
        // The cover stays hidden until loadCoverImage finds a URL to show.
        coverView.setVisibility(View.GONE);

        rootLayout.addView(coverView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        // Added after the cover so the tip draws over it.
        rootLayout.addView(tipView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        addCloseButton();
    }

    /**
     * 加载直播封面图
     */
    public final void loadCoverImage() {
        // The media source is required up front because the fallback below reads its cover.
        if (coverView == null || videoEnv == null || videoEnv.getCurrentMediaSource() == null) {
            return;
        }

        String liveUrl = null;
        LiveRoomDetailViewModel playerController = getPlayerController();
        if (playerController != null) {
            LiveRoom room = playerController.getRoom();
            if (room != null) {
                // The room's URL takes priority; the media source's cover is used only when this
                // is empty.
                liveUrl = room.getLiveUrl();
            }
        }

        // fall back to the media source's cover when the room has none
        if (StringUtils5.isEmpty(liveUrl) && videoEnv.getCurrentMediaSource().getCover() != null) {
            liveUrl = videoEnv.getCurrentMediaSource().getCover();
        }

        // With no URL from either source, the cover stays GONE and only the tip is shown.
        if (StringUtils5.isEmpty(liveUrl)) {
            return;
        }

        coverView.setVisibility(View.VISIBLE);
        // Loading with the application context ties the request to the application's lifecycle
        // rather than to any activity.
        Glide.with(AppContextHolder3.getAppContext())
                .asDrawable()
                .load(liveUrl)
                .into(coverView);
    }
    //</editor-fold>

    @Nullable
    public final LiveRoomDetailViewModel getPlayerController() {
        // Asks the observer to fill a pooled bundle for event 10117 and reads the VIEW_MODEL entry
        // from it. Returns null when there is no observer or no such entry.
        LiveRoomDetailViewModel data = null;
        if (observer != null) {
            RecyclableBundle eventBundle = RecyclableBundle.obtain();
            observer.handleEvent(10117, null, eventBundle);
            if (eventBundle != null) {
                data = (LiveRoomDetailViewModel) eventBundle.getValue(EventKeys2.VIEW_MODEL);
                // The value is read before the bundle goes back to the pool; the bundle must not
                // be touched afterwards.
                eventBundle.recycle();
            }
        }
        return data;
    }

    public void onPlayerStateChanged(int state) {
        // For any other state value the visibility is left unchanged; this method only ever hides
        // the layer.
        if (state == 0
                || state == 1
                || state == 3
                || state == 5) {
            getView().setVisibility(View.GONE);
        }
    }

    public PlayerCallBack.LiveFloatingInterceptVrPlayerListener vrInterceptListener =
            new PlayerCallBack.LiveFloatingInterceptVrPlayerListener() {
                @Override
                public void onInterceptVrStart() {
                    // Shows the localized tip telling the user to open the detail page.
                    showVrInterceptTip(ResHelper.getString(StringResourceIds8.live_floating_enter_detail_tips));
                }

                @Override
                public void onStartPlayerNotVr() {
                    // A normal, non-VR start removes the overlay so the video is visible again.
                    getView().setVisibility(View.GONE);
                }
            };

    /**
     * 显示非VR播放拦截提示
     */
    public void showVrInterceptTip(String interceptText) {
        // Steps run in order: show the layer, style the tip with a 50% black background, stop
        // playback, then try to load the cover.
        getView().setVisibility(View.VISIBLE);

        tipView.setBackgroundColor(ResHelper.getColor(ColorResources6.common_black_50_color));
        tipView.setContent(interceptText);

        if (videoView != null) {
            // Stopping the video keeps the intercepted stream from playing underneath the tip.
            videoView.stop();
        }

        loadCoverImage();
    }

    public final void hideOnPlayState(int state) {
        // Unlike onPlayerStateChanged, state 4 hides the layer here, while states 0 and 1 do not.
        if (state == 3 || state == 4 ||
                state == 5) {
            getView().setVisibility(View.GONE);
        }
    }

    /**
     * The layer adds no state classes, ignores state data, and returns false from handleEvent and
     * processCommand, so it consumes no events or commands.
     */
    @Override
    public void collectStateClasses(List creators) {
    }

    @Override
    public void setupStateData(PlayerStateData playerStateData) {
    }

    @Override
    public boolean handleEvent(int command, RecyclableBundle param, RecyclableBundle result) {
        return false;
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle param, RecyclableBundle result) {
        return false;
    }

}
