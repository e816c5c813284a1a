/*
 * Adds a screenshot button panel to the video player. Once a frame has rendered, a click pushes a
 * SnapshotRequest into a PublishSubject. Its RxJava pipeline asks for storage permission, captures
 * a bitmap from the video view on a new thread, saves it to the gallery and reports back on the
 * main thread. A successful result loads the saved image into a small preview, which a timer
 * driven by a BehaviorSubject hides again. Panel visibility comes from a state table over display,
 * hover, model, extend and live status, plus config and source checks, while player callbacks keep
 * hasRenderFirstFrame current and loadingSubject blocks a second request while one is in flight.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.LayoutIds;
import io.reactivex.rxjava3.core.Observable;
import unnamed.StringResourceIds;
import unnamed.VideoFullScreenHelper;
import unnamed.VideoConfig;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import unnamed.BaseVideoFunction;
import unnamed.PlayerStateUtil2;
import unnamed.TrackerLogger2;
import unnamed.AutoDisposeBinder;
import unnamed.VideoPlayUtils;
import unnamed.Logger4;
import unnamed.AppContextHolder3;
import unnamed.RxSchedulers;
import unnamed.StoragePermissionRequester;
import unnamed.ResourceUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.RecyclableBundle;
import unnamed.DimenResources4;
import unnamed.ViewIds26;
import unnamed.ViewUtils3;
import unnamed.PlayAreaTracker;
import unnamed.SnapshotReporter;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

public class VideoSnapshotController extends BaseVideoFunction<VideoSnapshotController.ShowState> {

    /**
     * Hook checked at the top of every method: when support() reports a replacement for a method's
     * key, the call is forwarded through ipc$dispatch and the local body is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * Context given to the constructor. It is used to inflate the layout, to find the Activity for
     * the permission request and to bind the pipeline's lifetime through AutoDisposeBinder.
     */
    public Context context4;
    public View rootView;
    /**
     * Holds the two subscriptions made in subscribePipeline. resetSnapshot clears it, which ends
     * both the snapshot chain and the preview-hide timer.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from saveSnapshot until onSnapshotResult or onSnapshotError. onSnapshotClick reads its
     * current value, so a click during a running capture pushes no new request.
     */
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(false);
    /**
     * Entry point of the pipeline. It is null after resetSnapshot, and initSnapshotPipeline
     * rebuilds it and its subscriptions on the next click.
     */
    public PublishSubject<SnapshotRequest> snapshotSubject;
    public View previewContainer;
    public AppCompatImageView previewImage;
    /**
     * Latest delay in milliseconds before the preview hides. It starts at 0 and a BehaviorSubject
     * replays its latest value, so subscribing in subscribePipeline fires a 0 ms timer that hides
     * the preview at once.
     */
    public final BehaviorSubject<Long> hideTimerSubject = BehaviorSubject.createDefault(0L);
    /**
     * Gate for the click. It is set by the first-frame render callback or by closing
     * multiple-player mode in a played state, and cleared when the player goes Idle.
     */
    public boolean hasRenderFirstFrame = false;
    /**
     * Only logs the player error in debug builds; it changes no snapshot state.
     */
    public final PlayerCallBack.ErrorListener errorListener = (what, extra) -> {
        IpChange ipChange = VideoSnapshotController.$ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32626")) {
            ipChange.ipc$dispatch("32626", new Object[]{what, extra});
            return;
        }
        if (AppContextHolder3.isDebug()) {
            Logger4.log("VideoSnapshotController", "ErrorListener()  what : " + what + "   extra:   " + extra);
        }
    };
    /**
     * Routes play-state changes to onPlayStatusChanged, where Idle clears hasRenderFirstFrame.
     */
    public final PlayerCallBack.PlayStateChangedListener playStateListener = (playStatus, playStatus2) -> onPlayStatusChanged(playStatus, playStatus2);
    /**
     * Only closing multiple-player mode does any work here; opening it leaves the render flag
     * untouched.
     */
    public final PlayerCallBack.MultiplePlayerListener multiplePlayerListener = new PlayerCallBack.MultiplePlayerListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onToMultiplePlayer() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32101")) {
                ipChange.ipc$dispatch("32101", new Object[]{this});
            }
        }

        @Override
        public void onCloseMultiplePlayer() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32064")) {
                ipChange.ipc$dispatch("32064", new Object[]{this});
            } else if (VideoSnapshotController.this.videoEnv != null && VideoSnapshotController.this.videoEnv.getStateManager() != null) {
                PlayerStateData.PlayStatus curState = VideoSnapshotController.this.videoEnv.getStateManager().getState(PlayerStateData.PlayStatus.class);
                if (AppContextHolder3.isDebug()) {
                    Logger4.log("VideoSnapshotController", "onCloseMultiplePlayer()  curState : " + curState + "   hasRenderFirstFrame : " + VideoSnapshotController.this.hasRenderFirstFrame);
                }
                // A player that already reached one of these states has rendered a frame.
                if (!VideoSnapshotController.this.hasRenderFirstFrame && (curState == PlayerStateData.PlayStatus.Playing || curState == PlayerStateData.PlayStatus.Completed || curState == PlayerStateData.PlayStatus.Paused || curState == PlayerStateData.PlayStatus.Stopped)) {
                    VideoSnapshotController.this.hasRenderFirstFrame = true;
                }
            }
        }
    };
    /**
     * Fires when the player renders its first frame, which is what enables a snapshot click.
     */
    public final PlayerCallBack.RenderListener renderListener = () -> onRenderFirstFrame();
    public IVideoView videoView;

    /**
     * Keys for snapshot monitoring. endStage, the three cost keys and result mirror the fields of
     * VideoSnapshotPerformanceBean and the reported result.
     */
    public interface VideoSnapshotMonitor {
        String END_STAGE = "endStage";
        String MODULE = "torch_video_adapter";
        String POINT = "videoSnapshot";
        String REQUEST_SNAPSHOT_COST = "requestSnapshotCost";
        String RESULT = "result";
        String SAVE_2_GALLERY_COST = "save2GalleryCost";
        String VIDEO_SNAPSHOT_COST = "videoSnapshotCost";

        /**
         * With SOURCE retention these annotations exist only at compile time as named values.
         * onSnapshotResult passes 0 or 1 to reportResult to match them.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface VideoSnapshotResult {
            int FAIL = 1;
            int SUCCESS = 0;
        }

        /**
         * Stage values match the setEndStage calls: 0 in checkActivityPermission, 1 in
         * captureAsync and 2 when saving to the gallery, so endStage records how far a request
         * got.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface VideoSnapshotStage {
            int PERMISSION = 0;
            int REQUEST_SNAPSHOT = 1;
            int SAVE_TO_GALLERY = 2;
        }
    }

    /**
     * Receives the outcome of one request. Success gets a URI other than Uri.EMPTY; failure covers
     * both an empty URI and any pipeline error.
     */
    public interface VideoSnapshotCallback {
        void onSnapshotFailed();

        void onSnapshotSuccess(@NonNull Uri uri);
    }

    /**
     * context4 and videoView must be set before initView, because inflating uses the context and
     * the button binding builds the pipeline.
     */
    public VideoSnapshotController(@NonNull Context context, IObserver iObserver, @NonNull IVideoEnv iVideoEnv, IVideoView iVideoView) {
        super(context, iObserver, iVideoEnv);
        this.context4 = context;
        this.videoView = iVideoView;
        initView();
    }

    /**
     * Runs on the main thread at the end of the pipeline. Loading is cleared first so the next
     * click can start a capture. A request counts as a success only when its uri was replaced with
     * something other than Uri.EMPTY.
     */
    private void onSnapshotResult(VideoSnapshotCallback videoSnapshotCallback, SnapshotRequest snapshotRequest) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32554")) {
            ipChange.ipc$dispatch("32554", new Object[]{this, videoSnapshotCallback, snapshotRequest});
        } else {
            this.loadingSubject.onNext(false);
            boolean z = !Uri.EMPTY.equals(snapshotRequest.uri);
            if (videoSnapshotCallback != null) {
                if (z) {
                    videoSnapshotCallback.onSnapshotSuccess(snapshotRequest.uri);
                } else {
                    videoSnapshotCallback.onSnapshotFailed();
                }
            }
            // videoSnapshotCost is measured from markStart to this point; for example, a start at
            // 10000 ms and a result at 10900 ms give 900.
            snapshotRequest.markVideoCost();
            // 0 marks success and 1 marks failure, matching VideoSnapshotResult.
            SnapshotReporter.reportResult(snapshotRequest.performance, z ? 0 : 1);
        }
    }

    /**
     * Called when the pipeline errors. After this, the doFinally step runs resetSnapshot, so the
     * next click builds a fresh pipeline.
     */
    private void onSnapshotError(VideoSnapshotCallback videoSnapshotCallback, Throwable th) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32569")) {
            ipChange.ipc$dispatch("32569", new Object[]{this, videoSnapshotCallback, th});
        } else {
            this.loadingSubject.onNext(false);
            if (videoSnapshotCallback != null) {
                videoSnapshotCallback.onSnapshotFailed();
            }
            TrackerLogger2.error("video", "screenshotBtn").message("bindToDisposable error occurred " + (th != null ? th.getMessage() : "")).commit();
            SnapshotReporter.reportError();
        }
    }

    /**
     * The delay value is ignored; every timer tick hides the preview and clears its image.
     */
    private void onHideTimer(Long l) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32588")) {
            ipChange.ipc$dispatch("32588", new Object[]{this, l});
        } else {
            setPreviewVisible(false);
        }
    }

    /**
     * Forces hover on first. Until a frame has rendered, it then refuses the click with a failure
     * toast and a log entry.
     */
    private void onSnapshotClick(VideoSnapshotCallback videoSnapshotCallback, View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32596")) {
            ipChange.ipc$dispatch("32596", new Object[]{this, videoSnapshotCallback, view});
            return;
        }
        resetHover();
        if (!this.hasRenderFirstFrame) {
            ToastManager.getInstance().showText(ResourceUtils.getString3(StringResourceIds.player_request_snapshot_failed), 0);
            TrackerLogger2.info("video", "screenshotBtn").message("no render frame ").commit();
            return;
        }
        // Click tracking carries the headers of the current media source.
        PlayAreaTracker.trackClick("play_area", "screenshot_btn", this.videoEnv.getMediaSource_2().getHeaders());
        TrackerLogger2.debug("video", "screenshotBtn").message("click screenshot btn.").commit();
        // Rebuilds the pipeline if resetSnapshot tore it down earlier; otherwise this does
        // nothing.
        initSnapshotPipeline(videoSnapshotCallback);
        // Requests made while loadingSubject is true are dropped, not queued.
        if (Boolean.FALSE.equals(this.loadingSubject.getValue())) {
            this.snapshotSubject.onNext(new SnapshotRequest());
        }
    }

    /**
     * Listener for the state table. Only the panel's own key is acted on, and a null state is
     * ignored.
     */
    private void updateVisibility(int i, ShowState showState) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "32608")) {
            if (showState != null && i == PlayerViewId.VIDEO_SNAPSHOT_PANEL) {
                if (AppContextHolder3.isDebug()) {
                    // Exceptions from the debug-only state lookups are swallowed, so logging
                    // cannot stop the visibility update.
                    try {
                        Logger4.log("VideoSnapshotController", "notifyStateChanged  shouldShow=" + showState.shouldShow + " DisplayStatus:" + this.videoEnv.getStateManager().getState(PlayerExtendStateData.DisplayStatus.class) + " HoverStatus:" + this.videoEnv.getStateManager().getState(PlayerExtendStateData.HoverStatus.class) + " PlayExtendStatus:" + this.videoEnv.getStateManager().getState(PlayerStateData.PlayExtendStatus.class) + " PlayerModelStatus:" + this.videoEnv.getStateManager().getState(PlayerExtendStateData.PlayerModelStatus.class));
                    } catch (Exception unused) {
                    }
                }
                // Config and source are read again on every table callback, so a change to either
                // takes effect at the next state change.
                boolean isEnableCapture = VideoConfig.isEnableCapture();
                boolean hasSpecialSource = VideoPlayUtils.hasSpecialSource(this.videoEnv);
                // The panel is visible only if capture is enabled in config, the state table says
                // to show it, and the source is not special. Otherwise it is GONE.
                setViewVisibility((!isEnableCapture || !showState.shouldShow || hasSpecialSource) ? View.GONE : View.VISIBLE);
            }
        } else {
            ipChange.ipc$dispatch("32608", new Object[]{this, Integer.valueOf(i), showState});
        }
    }

    private void onPlayStatusChanged(PlayerStateData.PlayStatus playStatus, PlayerStateData.PlayStatus playStatus2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32636")) {
            ipChange.ipc$dispatch("32636", new Object[]{this, playStatus, playStatus2});
            return;
        }
        if (AppContextHolder3.isDebug()) {
            Logger4.log("VideoSnapshotController", "PlayStateChangedListener()  preStatus : " + playStatus + "   curStatus:   " + playStatus2);
        }
        // Returning to Idle means the next source must render again before a snapshot is allowed.
        if (playStatus2 == PlayerStateData.PlayStatus.Idle) {
            this.hasRenderFirstFrame = false;
        }
    }

    private void onRenderFirstFrame() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32645")) {
            ipChange.ipc$dispatch("32645", new Object[]{this});
            return;
        }
        if (AppContextHolder3.isDebug()) {
            Logger4.log("VideoSnapshotController", "RenderListener()  ");
        }
        this.hasRenderFirstFrame = true;
    }

    /**
     * Asks the video view for a bitmap of the preview rectangle; the callback records the request
     * cost, attaches the bitmap and completes. Without a video view, the request is emitted with
     * no bitmap, and the save step later turns that into a failure with Uri.EMPTY.
     */
    private void captureSnapshot(SnapshotRequest snapshotRequest, long j, ObservableEmitter observableEmitter) throws Throwable {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32696")) {
            ipChange.ipc$dispatch("32696", new Object[]{this, snapshotRequest, Long.valueOf(j), observableEmitter});
        } else if (this.videoView != null) {
            this.videoView.requestSnapShot(getPreviewRect(), (bitmap, i, i2) -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "32653")) {
                    ipChange2.ipc$dispatch("32653", new Object[]{snapshotRequest, Long.valueOf(j), observableEmitter, bitmap, Integer.valueOf(i), Integer.valueOf(i2)});
                    return;
                }
                // Example: a start time j of 5000 ms and a callback at 5120 ms give a
                // requestSnapshotCost of 120.
                snapshotRequest.markRequestCost(j);
                snapshotRequest.bitmap = bitmap;
                observableEmitter.onNext(snapshotRequest);
                observableEmitter.onComplete();
            });
        } else {
            observableEmitter.onNext(snapshotRequest);
            observableEmitter.onComplete();
        }
    }

    /**
     * The stage is set to 1 and the start time is read when the Observable is built, not when it
     * is subscribed. The capture request itself runs on a new thread.
     */
    public final Observable<SnapshotRequest> captureAsync(@NonNull SnapshotRequest snapshotRequest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32796")) {
            return (Observable) ipChange.ipc$dispatch("32796", new Object[]{this, snapshotRequest});
        }
        snapshotRequest.setEndStage(1);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Observable.create hands the emitter to captureSnapshot, which completes it from the
        // video view's callback.
        return Observable.<SnapshotRequest>create(observableEmitter -> captureSnapshot(snapshotRequest, elapsedRealtime, observableEmitter)).subscribeOn(RxSchedulers.getNewThread());
    }

    /**
     * Maps the storage-permission result onto the request. If no Activity is behind the context,
     * it emits the request once with permissionGranted false, and the pipeline's filter then drops
     * it.
     */
    public final Observable<SnapshotRequest> checkActivityPermission(Context context, @NonNull final SnapshotRequest snapshotRequest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32809")) {
            return (Observable) ipChange.ipc$dispatch("32809", new Object[]{this, context, snapshotRequest});
        }
        snapshotRequest.setEndStage(0);
        Activity activity = ViewUtils3.getActivity(context);
        if (activity != null) {
            // Each permission emission is written onto the same request object, and that object is
            // passed on.
            return StoragePermissionRequester.requestStoragePermission(activity).map(granted -> {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "32706")) {
                    return (SnapshotRequest) ipChange2.ipc$dispatch("32706", new Object[]{snapshotRequest, granted});
                }
                snapshotRequest.permissionGranted = granted;
                return snapshotRequest;
            });
        }
        TrackerLogger2.info("video", "screenshotBtn").message("request permission context findActivity is null  ").commit();
        snapshotRequest.permissionGranted = false;
        return Observable.just(snapshotRequest);
    }

    /**
     * Adapter for the flatMap in subscribePipeline; it always uses the constructor's context.
     */
    private ObservableSource<SnapshotRequest> requestPermission(SnapshotRequest snapshotRequest) throws Throwable {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32534") ? (ObservableSource<SnapshotRequest>) ipChange.ipc$dispatch("32534", new Object[]{this, snapshotRequest}) : checkActivityPermission(this.context4, snapshotRequest);
    }

    /**
     * Marks loading, captures, then saves on another new thread. The save step emits one request
     * per capture, whose uri holds the gallery URI, or Uri.EMPTY when the bitmap or the save is
     * missing.
     */
    public final Observable<SnapshotRequest> saveSnapshot(@NonNull final SnapshotRequest snapshotRequest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32819")) {
            return (Observable) ipChange.ipc$dispatch("32819", new Object[]{this, snapshotRequest});
        }
        this.loadingSubject.onNext(true);
        return captureAsync(snapshotRequest).observeOn(RxSchedulers.getNewThread()).flatMap(captured -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "32716")) {
                return (ObservableSource) ipChange2.ipc$dispatch("32716", new Object[]{snapshotRequest, captured});
            }
            return Observable.create(observableEmitter -> {
                IpChange ipChange3 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange3, "32676")) {
                    ipChange3.ipc$dispatch("32676", new Object[]{snapshotRequest, captured, observableEmitter});
                    return;
                }
                // Save timing starts here, so save2GalleryCost covers only the gallery save.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                snapshotRequest.setEndStage(2);
                Bitmap bitmap;
                if (captured != null && (bitmap = captured.bitmap) != null) {
                    Uri uri = StoragePermissionRequester.saveBitmapToGallery(bitmap, ".jpg", null, null);
                    snapshotRequest.markSaveCost(elapsedRealtime);
                    // A null result from the save becomes Uri.EMPTY, which onSnapshotResult treats
                    // as failure.
                    if (uri == null) {
                        uri = Uri.EMPTY;
                        TrackerLogger2.info("video", "screenshotBtn").message("request snapshot bitmap saveToGallery failed ").commit();
                    }
                    captured.uri = uri;
                    observableEmitter.onNext(captured);
                } else {
                    captured.uri = Uri.EMPTY;
                    observableEmitter.onNext(captured);
                    TrackerLogger2.info("video", "screenshotBtn").message("request snapshot bitmap failed ").commit();
                }
                observableEmitter.onComplete();
            });
        });
    }

    /**
     * Clearing disposables ends both subscriptions. The null subject tells initSnapshotPipeline to
     * rebuild, and loading goes back to false so a new click is accepted.
     */
    public final void resetSnapshot() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32787")) {
            ipChange.ipc$dispatch("32787", new Object[]{this});
            return;
        }
        this.disposables.clear();
        this.snapshotSubject = null;
        this.loadingSubject.onNext(false);
    }

    public final void resetHover() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32830")) {
            ipChange.ipc$dispatch("32830", new Object[]{this});
        } else {
            PlayerStateUtil2.setState(this.videoEnv, PlayerExtendStateData.HoverStatus.HoverOn);
        }
    }

    /**
     * Skips the call when the root view is missing or already has the requested visibility.
     */
    public final void setViewVisibility(int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32838")) {
            ipChange.ipc$dispatch("32838", new Object[]{this, Integer.valueOf(i)});
        } else if (getView() != null && getView().getVisibility() != i) {
            getView().setVisibility(i);
        }
    }

    @Override
    public View getView() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "32490") ? (View) ipChange.ipc$dispatch("32490", new Object[]{this}) : this.rootView;
    }

    /**
     * Registers the panel's show rules under the VIDEO_SNAPSHOT_PANEL key, one row of dimension
     * conditions per case, and hooks updateVisibility as the listener for the ShowState that is
     * looked up.
     */
    @Override
    public void setupStateData(PlayerStateData<ShowState> playerStateData) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "32518")) {
            // Shown only in full screen with hover on, common model, no extend state and live not over.
            playerStateData.setPrimaryKeys(PlayerViewId.VIDEO_SNAPSHOT_PANEL)
                    .setDimensionConditions(PlayerExtendStateData.DisplayStatus.MiniScreen.value(), PlayerExtendStateData.HoverStatus.ALL, PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.LivePlayerStatus.ALL).fillValues(new ShowState(false))
                    .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), PlayerExtendStateData.ExtendStatus.None.value(), ~PlayerExtendStateData.LivePlayerStatus.OVER.value()).fillValues(new ShowState(true))
                    .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOn.value(), ~PlayerExtendStateData.PlayerModelStatus.CommonModel.value(), ~PlayerExtendStateData.ExtendStatus.None.value(), PlayerExtendStateData.LivePlayerStatus.OVER.value()).fillValues(new ShowState(false))
                    .setDimensionConditions(PlayerExtendStateData.DisplayStatus.FullScreen.value(), PlayerExtendStateData.HoverStatus.HoverOff.value(), PlayerExtendStateData.PlayerModelStatus.ALL, PlayerExtendStateData.ExtendStatus.ALL, PlayerExtendStateData.LivePlayerStatus.ALL).fillValues(new ShowState(false));
            // The listener receives the key and the ShowState found for the current dimensions.
            playerStateData.setListener((i, showState) -> updateVisibility(i, showState));
            return;
        }
        ipChange.ipc$dispatch("32518", new Object[]{this, playerStateData});
    }

    /**
     * Declares the five state dimensions the table is keyed on, in the same order as the
     * conditions in each row.
     */
    @Override
    public void collectStateClasses(List<Class<? extends IState>> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32514")) {
            ipChange.ipc$dispatch("32514", new Object[]{this, list});
            return;
        }
        list.add(PlayerExtendStateData.DisplayStatus.class);
        list.add(PlayerExtendStateData.HoverStatus.class);
        list.add(PlayerExtendStateData.PlayerModelStatus.class);
        list.add(PlayerExtendStateData.ExtendStatus.class);
        list.add(PlayerExtendStateData.LivePlayerStatus.class);
    }

    /**
     * After the base handling, hides the preview when hover turns off or when full screen shrinks
     * to mini screen. It hides the whole panel when live status becomes OVER from any state.
     */
    @Override
    public void notifyStateChanged(Class<? extends IState> cls, IState iState, IState iState2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32729")) {
            ipChange.ipc$dispatch("32729", new Object[]{this, cls, iState, iState2});
            return;
        }
        super.notifyStateChanged(cls, iState, iState2);
        if (cls == PlayerExtendStateData.HoverStatus.class && iState == PlayerExtendStateData.HoverStatus.HoverOn && iState2 == PlayerExtendStateData.HoverStatus.HoverOff) {
            setPreviewVisible(false);
        } else if (cls == PlayerExtendStateData.DisplayStatus.class && iState == PlayerExtendStateData.DisplayStatus.FullScreen && iState2 == PlayerExtendStateData.DisplayStatus.MiniScreen) {
            setPreviewVisible(false);
        } else if (cls == PlayerExtendStateData.LivePlayerStatus.class && iState2 == PlayerExtendStateData.LivePlayerStatus.OVER) {
            setViewVisibility(View.GONE);
        }
    }

    /**
     * Both branches return false, so no event is consumed. Event code 10115 only hides the panel
     * while hover is on in full screen.
     */
    @Override
    public boolean handleEvent(int i, RecyclableBundle recyclableBundle, @Nullable RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32498")) {
            return ((Boolean) ipChange.ipc$dispatch("32498", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        if (i == 10115 && PlayerStateUtil2.isInStates(this.videoEnv, PlayerExtendStateData.HoverStatus.HoverOn, PlayerExtendStateData.DisplayStatus.FullScreen)) {
            setViewVisibility(View.GONE);
            return false;
        }
        return false;
    }

    /**
     * Player callbacks and state listeners are added after the base refresh.
     */
    @Override
    public void refreshStates() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32744")) {
            ipChange.ipc$dispatch("32744", new Object[]{this});
            return;
        }
        super.refreshStates();
        registerListeners();
    }

    /**
     * Tears down in order: base listeners, then player callbacks and state listeners, then the
     * snapshot pipeline.
     */
    @Override
    public void unregisterStateListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32756")) {
            ipChange.ipc$dispatch("32756", new Object[]{this});
            return;
        }
        super.unregisterStateListeners();
        unregisterListeners();
        resetSnapshot();
    }

    /**
     * 0 and 8 are View.VISIBLE and View.GONE. Hiding also sets the preview drawable to null.
     * Showing pushes a new delay, and switchMap in subscribePipeline then restarts the hide timer.
     */
    public final void setPreviewVisible(boolean z) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32850")) {
            ipChange.ipc$dispatch("32850", new Object[]{this, Boolean.valueOf(z)});
            return;
        }
        int i = z ? 0 : 8;
        View view = this.previewContainer;
        if (view != null && view.getVisibility() != i) {
            this.previewContainer.setVisibility(i);
        }
        if (!z && this.previewImage != null) {
            this.previewImage.setImageDrawable(null);
        }
        if (z) {
            // Hide the preview again after this delay in milliseconds.
            this.hideTimerSubject.onNext(3000L);
        }
    }

    /**
     * Inflates without a parent, so layout params come from createPlayerLayerBean. The root gets
     * the VIDEO_SNAPSHOT_PANEL id, the same key the state table uses.
     */
    public final void initView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32528")) {
            ipChange.ipc$dispatch("32528", new Object[]{this});
            return;
        }
        this.rootView = LayoutInflater.from(this.context4).inflate(LayoutIds.c_video_snapshot_controller_layout, null);
        this.rootView.setId(PlayerViewId.VIDEO_SNAPSHOT_PANEL);
        this.previewContainer = this.rootView.findViewById(ViewIds26.c_video_snapshot_previewContainer);
        this.previewImage = (AppCompatImageView) this.rootView.findViewById(ViewIds26.c_video_snapshot_preview);
        // The callback shows a failure toast, or on success loads the saved image into the
        // preview.
        bindSnapshotButton(this.rootView.findViewById(ViewIds26.c_video_snapshot_btn), new VideoSnapshotCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onSnapshotFailed() {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "32207")) {
                    ipChange2.ipc$dispatch("32207", new Object[]{this});
                } else {
                    ToastManager.getInstance().showText(ResourceUtils.getString3(StringResourceIds.player_request_snapshot_failed), 0);
                }
            }

            @Override
            public void onSnapshotSuccess(@NonNull Uri uri) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "32221")) {
                    ipChange2.ipc$dispatch("32221", new Object[]{this, uri});
                } else if (VideoSnapshotController.this.previewImage != null) {
                    // preload fetches the image with the two dimension resources as width and
                    // height; the listener puts the drawable into the preview itself.
                    Glide.with(VideoSnapshotController.this.previewImage).load(uri).listener(new RequestListener<Drawable>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, Object obj, Target<Drawable> target, boolean z) {
                            IpChange ipChange3 = $ipChange;
                            return AndroidInstantRuntime.support(ipChange3, "32127") ? ((Boolean) ipChange3.ipc$dispatch("32127", new Object[]{this, glideException, obj, target, Boolean.valueOf(z)})).booleanValue() : false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean z) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "32151")) {
                                return ((Boolean) ipChange3.ipc$dispatch("32151", new Object[]{this, drawable, obj, target, dataSource, Boolean.valueOf(z)})).booleanValue();
                            }
                            if (VideoSnapshotController.this.previewImage != null) {
                                VideoSnapshotController.this.previewImage.setImageDrawable(drawable);
                            }
                            VideoSnapshotController.this.setPreviewVisible(true);
                            return true;
                        }
                    }).preload(ResourceUtils.getDimenAsInt(DimenResources4.video_adapter_common_dimen_160), ResourceUtils.getDimenAsInt(DimenResources4.video_adapter_common_dimen_90));
                }
            }
        });
        // Padding is applied once, at construction; nothing shown here updates it later.
        this.rootView.setPadding(0, 0, computeRightPadding(this.videoEnv), 0);
    }

    /**
     * Adds four player callbacks and listens for three of the five state classes, the three that
     * notifyStateChanged reacts to. Each step is skipped when the environment or its part is null.
     */
    public final void registerListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32780")) {
            ipChange.ipc$dispatch("32780", new Object[]{this});
            return;
        }
        if (this.videoEnv != null && this.videoEnv.getPlayerCallBack() != null) {
            PlayerCallBack playerCallBack = this.videoEnv.getPlayerCallBack();
            playerCallBack.addListener(PlayerCallBack.ErrorListener.class, this.errorListener);
            playerCallBack.addListener(PlayerCallBack.PlayStateChangedListener.class, this.playStateListener);
            playerCallBack.addListener(PlayerCallBack.RenderListener.class, this.renderListener);
            playerCallBack.addListener(PlayerCallBack.MultiplePlayerListener.class, this.multiplePlayerListener);
        }
        if (this.videoEnv != null && this.videoEnv.getStateManager() != null) {
            this.videoEnv.getStateManager().registerStateListener(this, PlayerExtendStateData.DisplayStatus.class, PlayerExtendStateData.HoverStatus.class, PlayerExtendStateData.LivePlayerStatus.class);
        }
    }

    /**
     * Removes the four callbacks added by registerListeners, plus every state listener registered
     * for this object.
     */
    public final void unregisterListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32860")) {
            ipChange.ipc$dispatch("32860", new Object[]{this});
            return;
        }
        if (this.videoEnv != null && this.videoEnv.getPlayerCallBack() != null) {
            PlayerCallBack playerCallBack = this.videoEnv.getPlayerCallBack();
            playerCallBack.removeListener(PlayerCallBack.ErrorListener.class, this.errorListener);
            playerCallBack.removeListener(PlayerCallBack.PlayStateChangedListener.class, this.playStateListener);
            playerCallBack.removeListener(PlayerCallBack.RenderListener.class, this.renderListener);
            playerCallBack.removeListener(PlayerCallBack.MultiplePlayerListener.class, this.multiplePlayerListener);
        }
        if (this.videoEnv != null && this.videoEnv.getStateManager() != null) {
            this.videoEnv.getStateManager().unregisterListenerForAllState(this);
        }
    }

    /**
     * The local body reports every command as not handled.
     */
    @Override
    public boolean processCommand(int i, RecyclableBundle recyclableBundle, RecyclableBundle recyclableBundle2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32765")) {
            return ((Boolean) ipChange.ipc$dispatch("32765", new Object[]{this, Integer.valueOf(i), recyclableBundle, recyclableBundle2})).booleanValue();
        }
        return false;
    }

    /**
     * Value stored in the state table cells; updateVisibility reads shouldShow.
     */
    public static class ShowState {
        public boolean shouldShow;

        public ShowState(boolean z) {
            this.shouldShow = z;
        }
    }

    /**
     * Timing data for one request, all in milliseconds from SystemClock.elapsedRealtime. The
     * private constructor means it is created only from inside the enclosing class.
     */
    public static class VideoSnapshotPerformanceBean implements Serializable {
        public int endStage;
        public long requestSnapshotCost;
        public long save2GalleryCost;
        public long startTime;
        public long videoSnapshotCost;

        private VideoSnapshotPerformanceBean() {
        }
    }

    /**
     * Carries one click through the pipeline. uri starts as Uri.EMPTY and stays so unless a save
     * succeeds; permissionGranted drives the filter step.
     */
    public static class SnapshotRequest {
        private static transient IpChange $ipChange;
        public Bitmap bitmap;
        public VideoSnapshotPerformanceBean performance;
        public boolean permissionGranted;
        public Uri uri;

        private SnapshotRequest() {
            this.uri = Uri.EMPTY;
            this.performance = new VideoSnapshotPerformanceBean();
        }

        /**
         * Total time since markStart, taken when the result reaches onSnapshotResult.
         */
        public SnapshotRequest markVideoCost() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32312")) {
                return (SnapshotRequest) ipChange.ipc$dispatch("32312", new Object[]{this});
            }
            this.performance.videoSnapshotCost = SystemClock.elapsedRealtime() - this.performance.startTime;
            return this;
        }

        /**
         * j is the clock value read just before the gallery save started.
         */
        public SnapshotRequest markSaveCost(long j) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32250")) {
                return (SnapshotRequest) ipChange.ipc$dispatch("32250", new Object[]{this, Long.valueOf(j)});
            }
            this.performance.save2GalleryCost = SystemClock.elapsedRealtime() - j;
            return this;
        }

        public SnapshotRequest markRequestCost(long j) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32241")) {
                return (SnapshotRequest) ipChange.ipc$dispatch("32241", new Object[]{this, Long.valueOf(j)});
            }
            this.performance.requestSnapshotCost = SystemClock.elapsedRealtime() - j;
            return this;
        }

        /**
         * Later calls overwrite earlier ones, so a request that reaches saving ends with stage 2.
         */
        public SnapshotRequest setEndStage(int i) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32272")) {
                return (SnapshotRequest) ipChange.ipc$dispatch("32272", new Object[]{this, Integer.valueOf(i)});
            }
            this.performance.endStage = i;
            return this;
        }

        /**
         * Called by doOnNext after the permission filter, so the permission prompt is not counted
         * in videoSnapshotCost.
         */
        public SnapshotRequest markStart() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "32296")) {
                return (SnapshotRequest) ipChange.ipc$dispatch("32296", new Object[]{this});
            }
            this.performance.startTime = SystemClock.elapsedRealtime();
            return this;
        }
    }

    /**
     * Rectangle from the origin to the video view's size; a 1920x1080 view gives (0, 0, 1920,
     * 1080). Without that view it falls back to the player data's sizes, and with neither the
     * rectangle stays empty.
     */
    public final Rect getPreviewRect() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32475")) {
            return (Rect) ipChange.ipc$dispatch("32475", new Object[]{this});
        }
        Rect rect = new Rect();
        rect.left = 0;
        rect.top = 0;
        View videoView = this.videoView.getVideoView();
        if (videoView != null) {
            rect.right = videoView.getWidth();
            rect.bottom = videoView.getHeight();
        } else if (this.videoEnv != null && this.videoEnv.getPlayerData() != null) {
            rect.right = this.videoEnv.getPlayerData().getViewWidth();
            rect.bottom = this.videoEnv.getPlayerData().getViewHeight();
        }
        return rect;
    }

    /**
     * Returns the default value when the environment, source or display info is missing, or when
     * display info asks for right padding. It returns 0 only when display info exists and does not
     * ask for it.
     */
    public final int computeRightPadding(@Nullable IVideoEnv iVideoEnv) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32458")) {
            return ((Integer) ipChange.ipc$dispatch("32458", new Object[]{this, iVideoEnv})).intValue();
        }
        if (iVideoEnv == null || iVideoEnv.getMediaSource_2() == null || iVideoEnv.getMediaSource_2().getDisplayInfo() == null || iVideoEnv.getMediaSource_2().getDisplayInfo().needsRightPadding()) {
            return VideoFullScreenHelper.getDefaultValue();
        }
        return 0;
    }

    /**
     * First chain: each request has its permission checked, is started, captured and saved, then
     * reported on the main thread. doFinally resets everything when the chain ends or is disposed,
     * and AutoDisposeBinder ties the chain to the context's destruction.
     */
    public final void subscribePipeline(final VideoSnapshotCallback videoSnapshotCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32424")) {
            ipChange.ipc$dispatch("32424", new Object[]{this, videoSnapshotCallback});
            return;
        }
        // Permission check, capture and save, then report the result on the main thread.
        this.disposables.add(this.snapshotSubject.subscribeOn(AndroidSchedulers.mainThread()).flatMap(snapshotRequest -> requestPermission(snapshotRequest)).filter(snapshotRequest -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "32547")) {
                return (Boolean) ipChange2.ipc$dispatch("32547", new Object[]{snapshotRequest});
            }
            return snapshotRequest.permissionGranted;
        }).doOnNext(SnapshotRequest::markStart).flatMap(snapshotRequest -> saveSnapshot(snapshotRequest)).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> resetSnapshot()).to(AutoDisposeBinder.bindUntilDestroy(this.context4)).subscribe(snapshotRequest -> onSnapshotResult(videoSnapshotCallback, snapshotRequest), throwable -> onSnapshotError(videoSnapshotCallback, throwable)));
        // Each new delay restarts the timer that hides the preview.
        this.disposables.add(this.hideTimerSubject.switchMap(delay -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "32580")) {
                return (ObservableSource<Long>) ipChange2.ipc$dispatch("32580", new Object[]{delay});
            }
            // The timer is observed on the main thread because onHideTimer changes views.
            return Observable.timer(delay, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread());
        }).subscribe(delay -> onHideTimer(delay), Throwable::printStackTrace));
    }

    /**
     * Does nothing while the subject exists, so repeated calls from clicks add no extra
     * subscriptions.
     */
    public final void initSnapshotPipeline(VideoSnapshotCallback videoSnapshotCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32410")) {
            ipChange.ipc$dispatch("32410", new Object[]{this, videoSnapshotCallback});
        } else if (this.snapshotSubject == null) {
            this.snapshotSubject = PublishSubject.create();
            subscribePipeline(videoSnapshotCallback);
        }
    }

    /**
     * Also builds the pipeline at bind time, so the first click can push straight into it.
     */
    public final void bindSnapshotButton(View view, VideoSnapshotCallback videoSnapshotCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32436")) {
            ipChange.ipc$dispatch("32436", new Object[]{this, view, videoSnapshotCallback});
            return;
        }
        view.setOnClickListener(clickedView -> onSnapshotClick(videoSnapshotCallback, clickedView));
        initSnapshotPipeline(videoSnapshotCallback);
    }

    /**
     * Factory that wraps a new controller as a player layer with wrap-content size.
     */
    public static PlayerLayerBean createPlayerLayerBean(Context context, IObserver iObserver, IVideoEnv iVideoEnv, IVideoView iVideoView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32466")) {
            return (PlayerLayerBean) ipChange.ipc$dispatch("32466", new Object[]{context, iObserver, iVideoEnv, iVideoView});
        }
        PlayerLayerBean playerLayerBean = new PlayerLayerBean();
        playerLayerBean.layerView = new VideoSnapshotController(context, iObserver, iVideoEnv, iVideoView);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The panel sits at the end edge, vertically centred.
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        playerLayerBean.layoutParams = layoutParams;
        return playerLayerBean;
    }

}
