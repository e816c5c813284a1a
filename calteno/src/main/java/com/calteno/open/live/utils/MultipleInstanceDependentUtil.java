/*
 * Supplies a dependent context for a multi-window live player and the helpers it uses to build
 * each window's video view. MultipleInstanceContext keeps state for the whole session: the ordered
 * player id list, the cached home player core, the current home view and a lazily built full
 * anchor. Each adapter it hands out reads and writes that state, then forwards add, reorder,
 * remove and last-player events to an optional callback. The static helpers attach a foreground
 * layer and a center layer that share one observer list, and fill in a source's title, id and
 * subtitle before it is set on a view.
 */
package com.calteno.open.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.live.player.MultipleInstanceLiveStatusController;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.dependentcontext.CFullAnchorImpl;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IAppEvent;
import com.calteno.open.video.interfaces.IAuthUrl;
import com.calteno.open.video.interfaces.IDataCache;
import com.calteno.open.video.interfaces.IExternalSetting;
import com.calteno.open.video.interfaces.IFullAnchor;
import com.calteno.open.video.interfaces.ILogUpload;
import com.calteno.open.video.interfaces.IMultipleInstanceAdapter;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoMonitor;
import com.calteno.open.video.interfaces.IWebAdapter;
import com.calteno.open.video.lifecycle.VideoLifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder3;
import unnamed.BaseVideoFunction;
import unnamed.BaseVideoLayer;
import unnamed.ContextUtils;
import unnamed.AuthUrlManager;
import unnamed.LivePlayerLayerFactory;
import unnamed.MediaProvider;
import unnamed.CenterLayer;
import unnamed.PlayerEventObserver;
import unnamed.PlayerLogReporter;
import unnamed.PlayerMultiScreenListener;
import unnamed.PlayerStateUtil2;
import unnamed.PreloadManager;
import unnamed.VideoLayerFactory;
import unnamed.VideoLifecycleProvider;
import unnamed.VideoPositionCache;
import unnamed.VideoViewImpl2;
import unnamed.WebViewAdapter;

/**
 * 双层播放器抽取工具类,把控制器实例化、播放源封装出来
 *
 */
public class MultipleInstanceDependentUtil {

    /**
     * Host hooks that the adapter calls after it has updated the shared state, so the host sees
     * the new id list.
     */
    public interface MultipleInstanceDependentCallBack {
        /**
         * 关闭多窗播放时，为主播放器创建控制器
         *
         * @return 控制器及其所在图层
         */
        Map<BaseVideoFunction, CustomLayer> generateHomeControllers(IVideoEnv videoEnv, VideoViewImpl2 videoView);

        /**
         * Receives the list exactly as the adapter got it, which can be null even though the
         * stored list is then empty.
         */
        void onAddPlayer(List<String> playerIds);

        /**
         * 变更播放器index
         */
        void onChangePlayerIndex(List<String> playerIds);

        void onRemovePlayer(List<String> playerIds);

        void onLastItemPlayer(AbstractMediaPlayer lastPlayer);
    }

    /**
     * Extends IDependentContext with per-session state for the multi-window player; subclasses
     * fill in the abstract members of IDependentContext.
     */
    public abstract static class MultipleInstanceContext implements IDependentContext {

        /**
         * Final and handed out as-is by getItemPlayerIds, so it is only ever cleared and refilled.
         * Holders of the reference see each update.
         */
        @NonNull
        public final List<String> playerIds = new ArrayList<>();
        /**
         * Can be a MutableContextWrapper, whose base activity setNewActivity swaps in place.
         */
        public Context context;
        @Nullable
        public MultipleInstanceDependentCallBack callback;
        @Nullable
        public CFullAnchorImpl fullAnchor;
        /**
         * Set through the adapter's setCurHomePlayer and read when the home play state is queried.
         */
        public IVideoView videoView;
        /**
         * Home player core cached by the adapter; it is reused as the core of the next home item
         * view.
         */
        public AbstractMediaPlayer player;

        public MultipleInstanceContext(@NonNull Context context, @NonNull MultipleInstanceDependentCallBack callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        public IAuthUrl getAuthUrl() {
            return AuthUrlManager.getInstance().getAuthorizer();
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public IDataCache getDataCache() {
            // Returns a new cache on every call, so no cache object is shared between callers.
            return new VideoPositionCache();
        }

        @Override
        public String getFagUrl() {
            String guideUrl = AppUtils.getMetaData(AppContextHolder3.getAppContext(), "com.calteno.open.multiScreen.guideUrl");
            // A missing meta-data entry gives an empty string, never null.
            return guideUrl == null ? "" : guideUrl;
        }

        @Override
        public IFullAnchor getFullAnchor(Context mediaContext, MediaProvider videoViewImpl) {
            // Precondition: mediaContext must be an Activity, or the cast throws. The anchor is
            // reused on later calls even if the arguments differ.
            if (fullAnchor == null) {
                fullAnchor = new CFullAnchorImpl((Activity) mediaContext, videoViewImpl);
            }
            return fullAnchor;
        }

        @Override
        public IMultipleInstanceAdapter getMultipleInstanceAdapter() {
            // Each call gives a new adapter, but all adapters share the enclosing context's
            // fields.
            return new IMultipleInstanceAdapter() {
                @Override
                public void cacheHomePlayerCore(AbstractMediaPlayer player) {
                    MultipleInstanceContext.this.player = player;
                }

                @Override
                public Map<BaseVideoFunction, CustomLayer> generateCloseMultiplePlayerControllers(IVideoEnv mediaContext, VideoViewImpl2 videoViewImpl) {
                    // Reads the field once, so a setNewActivity that clears it between check and
                    // call cannot cause a null dereference; with no callback the home view gets no
                    // controllers.
                    MultipleInstanceDependentCallBack currentCallback = callback;
                    if (currentCallback == null) {
                        return new HashMap<>();
                    }
                    return currentCallback.generateHomeControllers(mediaContext, videoViewImpl);
                }

                @Override
                public VideoViewImpl2 generateMultipleHomeItemPlayer(@NonNull VideoSource mediaSource) {
                    PlayerLogReporter.logMultipleInstancesEvent("IDependentContext获取主窗口VideoView, 内核使用单窗口播放器时的内核");
                    if (player != null) {
                        // Clears the cached core's old state before the core is handed to the new
                        // home view; the core can be null, and is then passed on as null.
                        player.getStateManager().clear();
                    }
                    // The player-count supplier is evaluated later by the created context, so it
                    // follows changes to playerIds.
                    VideoViewImpl2 videoView = new VideoViewImpl2(DependentContextUtil.createMultiplePlayerDependentContext(context, this::getCurPlayerCount), mediaSource.getBizType(), mediaSource.getOptions(), player);
                    prepareSource(videoView, mediaSource);
                    // The home view is passed true and sub views false; the rest of the setup is
                    // the same for both.
                    VideoLayerFactory.addPanoramaLayers(getContext(), videoView, true);
                    return videoView;
                }

                @Override
                public Map<BaseVideoFunction, CustomLayer> generateMultiplePlayerControllers(IVideoEnv mediaContext, VideoViewImpl2 videoViewImpl) {
                    // Each window gets its own new foreground and center layers from
                    // buildControllers.
                    return createControllers(getContext(), mediaContext, videoViewImpl);
                }

                @Override
                public VideoViewImpl2 generateMultipleSubItemPlayer(@NonNull VideoSource mediaSource) {
                    IDependentContext dependentContext = DependentContextUtil.createMultiplePlayerDependentContext(context, this::getCurPlayerCount);
                    VideoViewImpl2 videoView = new VideoViewImpl2(dependentContext, mediaSource.getBizType(), mediaSource.getOptions());
                    prepareSource(videoView, mediaSource);
                    VideoLayerFactory.addPanoramaLayers(getContext(), videoView, false);
                    return videoView;
                }

                @Override
                public int getCurPlayerCount() {
                    // Never returns zero: an empty list counts as one player, so three ids give 3
                    // and none gives 1.
                    return playerIds.size() != 0 ? playerIds.size() : 1;
                }

                @Nullable
                @Override
                public PlayerStateData.PlayStatus getHomePlayerPlayState() {
                    // A home view that is unset or of another IVideoView type gives no state.
                    if (videoView instanceof VideoViewImpl2) {
                        return PlayerStateUtil2.findState(((VideoViewImpl2) videoView).getStateManager(), PlayerStateData.PlayStatus.class);
                    } else {
                        return null;
                    }
                }

                @NonNull
                @Override
                public List<String> getItemPlayerIds() {
                    return playerIds;
                }

                @Override
                public void onAddPlayer(List<String> newPlayerIds) {
                    // Replaces the contents rather than the list, since the list is final; a null
                    // argument leaves it empty.
                    playerIds.clear();
                    if (null != newPlayerIds) {
                        playerIds.addAll(newPlayerIds);
                    }
                    if (callback != null) {
                        callback.onAddPlayer(newPlayerIds);
                    }
                }

                @Override
                public void onChangePlayerIndex(List<String> newPlayerIds) {
                    playerIds.clear();
                    if (null != newPlayerIds) {
                        playerIds.addAll(newPlayerIds);
                    }
                    if (callback != null) {
                        callback.onChangePlayerIndex(newPlayerIds);
                    }
                }

                @Override
                public void onLastItemPlayer(AbstractMediaPlayer lastPlayer) {
                    // Without an anchor nothing needs syncing, and lastPlayer is not dereferenced
                    // on this path.
                    if (fullAnchor != null) {
                        // 未分配ViewID时先生成一个
                        if (lastPlayer.getId() == -1) {
                            lastPlayer.setId(View.generateViewId());
                        }
                        // The anchor tracks the last remaining player by view id, so the id must
                        // already be a generated id and not -1.
                        fullAnchor.syncCurrentVideoViewId(lastPlayer.getId());
                    }
                    if (callback != null) {
                        callback.onLastItemPlayer(lastPlayer);
                    }
                }

                @Override
                public void onRemovePlayer(List<String> newPlayerIds) {
                    // Same replace-then-notify order as onAddPlayer, so the callback reads the
                    // updated list.
                    playerIds.clear();
                    if (null != newPlayerIds) {
                        playerIds.addAll(newPlayerIds);
                    }
                    if (callback != null) {
                        callback.onRemovePlayer(newPlayerIds);
                    }
                }

                @Override
                public void setCurHomePlayer(IVideoView videoView) {
                    MultipleInstanceContext.this.videoView = videoView;
                }
            };
        }

        @Override
        public IWebAdapter getWebAdapter() {
            // A new adapter over the current context on each call.
            return new WebViewAdapter(context);
        }

        @Override
        public void setNewActivity(Activity activity) {
            //如果context不是当前Activity,销毁callback
            if (ContextUtils.findActivity(context) != activity) {
                // The comparison uses the context before its base is swapped below; swapping first
                // would make a wrapped context always match the new activity.
                callback = null;
            }
            // Any other kind of context keeps pointing at the old activity.
            if (context instanceof MutableContextWrapper) {
                ((MutableContextWrapper) context).setBaseContext(activity);
            }
            //fullAnchor未挂载到窗口时,销毁fullAnchor
            if (fullAnchor != null && !ViewCompat.isAttachedToWindow(fullAnchor)) {
                // A detached anchor is rebuilt on the next getFullAnchor call, this time with the
                // new activity.
                fullAnchor = null;
            }
        }

        @Nullable
        @Override
        public IAppEvent getAppEvent() {
            return null;
        }

        @Nullable
        @Override
        public IExternalSetting getExternalSetting() {
            return null;
        }

        @Override
        public VideoLifecycle getLifecycle() {
            // Builds a new lifecycle from this context on each call.
            return VideoLifecycleProvider.createVideoLifecycle(this);
        }

        @Nullable
        @Override
        public ILogUpload getLogUpload() {
            return null;
        }

        @Nullable
        @Override
        public IVideoMonitor getVideoMonitor() {
            return null;
        }

        /**
         * Nothing is freed here; the shared fields keep their values.
         */
        @Override
        public void release() {
        }
    }

    /**
     * 创建播放控制器
     */
    public static Map createControllers(Context context, IVideoEnv dependentContext, VideoViewImpl2 videoView) {
        // Delegates to buildControllers, which returns the same map with its type parameters.
        return buildControllers(context, dependentContext, videoView);
    }

    /**
     * Builds a map from layer to slot, with one foreground entry and one center entry.
     */
    public static Map<BaseVideoFunction, CustomLayer> buildControllers(Context context, IVideoEnv dependentContext, VideoViewImpl2 videoView) {
        Map<BaseVideoFunction, CustomLayer> controllers = new HashMap<>();
        // One list ends up shared by both layers, so each layer receives every observer.
        List<IObserver> observers = new ArrayList<>();

        //前景按钮
        BaseVideoLayer foregroundLayer = new LivePlayerLayerFactory(context, null, dependentContext, videoView);
        //中心按钮
        BaseVideoLayer centerLayer = new CenterLayer(context, null, dependentContext, videoView) {
            @Override
            @NonNull
            public List<PlayerLayerBean> createLayerBeans() {
                // Keeps the default center beans and appends a function bean that shows live
                // status in multi-window mode.
                List<PlayerLayerBean> layerBeans = super.createLayerBeans();
                PlayerLayerBean liveStatusBean = new PlayerLayerBean();
                liveStatusBean.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
                liveStatusBean.functionController = new MultipleInstanceLiveStatusController(context, videoView, dependentContext);
                layerBeans.add(liveStatusBean);
                return layerBeans;
            }
        };

        // Layers with no observers of their own are skipped, not added as null.
        if (foregroundLayer.getObservers() != null) {
            observers.addAll(foregroundLayer.getObservers());
        }

        if (centerLayer.getObservers() != null) {
            observers.addAll(centerLayer.getObservers());
        }
        // Added after the layers' own observers, so the list runs foreground, center, player
        // event, multi-screen.
        observers.add(new PlayerEventObserver(videoView, dependentContext));
        observers.add(new PlayerMultiScreenListener(videoView, dependentContext));
        //集合化所有观察者
        foregroundLayer.setObservers(observers);
        // Both layers get the same list instance, not copies.
        centerLayer.setObservers(observers);
        //按图层放入控制器
        controllers.put(foregroundLayer, CustomLayer.Foreground);
        // Keys are the layer objects, so calling this again gives new entries and replaces
        // nothing.
        controllers.put(centerLayer, CustomLayer.Center);

        return controllers;
    }

    /**
     * 准备播放源
     */
    public static void prepareSource(@NonNull VideoViewImpl2 videoView, @NonNull VideoSource mediaSource) {
        long timestamp = mediaSource.getTimestamp();
        String originUrl = mediaSource.getUrl();
        // Only sources that are not live or time-shifted get a play URL from the preload manager,
        // using their timestamp; other sources keep their own URL.
        String remakeUrl = mediaSource.isNotLiveOrShift() ? PreloadManager.getInstance().getPlayUrl(originUrl, timestamp) : originUrl;

        // A null or empty title is replaced by the source URL.
        if (TextUtils.isEmpty(mediaSource.getTitle())) {
            mediaSource.setTitle(originUrl);
        }

        // The id is always the source URL, while the subtitle holds the URL that will play, which
        // may differ after preloading.
        mediaSource.setVideoId(originUrl);
        mediaSource.setSubtitle(remakeUrl);
        // Mutates the source before handing it over, so the view receives the filled-in fields.
        videoView.setMediaSource(mediaSource);
    }
}
