/*
 * Hosts the player's video view in a window-filling ConstraintLayout while playback is full
 * screen. The constructor attaches this layer either to an extend-layer service or to the
 * activity's decor view, registers a back callback that leaves full screen, and binds a
 * page-change helper to the activity. enterFull moves the video view in, stretched to all four
 * edges, sets orientation and system UI, shows the layer and enables the back callback; exitFull
 * reverses these steps and restores the view's earlier layout params. destroy caches the
 * status-bar preference first, so a later exitFull without a video source still has a value.
 */
package com.calteno.open.torch.video.adapter.dependentcontext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.framework.ui.widget.IHostTakeOverListener;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.parallax.ParallaxHelper;
import com.calteno.open.parallax.widget.ParallaxBackLayout;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.extendlayer.IExtendLayerService;
import com.calteno.open.theme.extra.widget.IGrayScaleHost;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;
import com.calteno.open.video.interfaces.IFullAnchor;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

import unnamed.ColorResources21;
import unnamed.FullScreenEvent;
import unnamed.FullScreenHelper;
import unnamed.MediaProvider;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.ViewUtils3;

public class CFullAnchorImpl extends ConstraintLayout implements IFullAnchor, IGrayScaleHost {
    /**
     * Id of the view last added by addViewInternal or set through syncCurrentVideoViewId;
     * removeViewInternal only detaches a view whose id matches it.
     */
    private int mCurrentVideoViewId;
    /**
     * Layout params the video view had before entering this layer, reapplied on removal so it fits
     * back into its former parent.
     */
    private ViewGroup.LayoutParams mCurrentVideoViewLastLayoutParams;
    /**
     * Filled in by destroy and read only when the media provider no longer has a video source.
     */
    private boolean cacheIsPortraitOrientationExitFullScreenStatusBarIsLight;
    /**
     * Created disabled and enabled only between enterFull and exitFull, so back presses outside
     * full screen pass to other callbacks; even when enabled it switches screens only if the
     * provider still reports full screen.
     */
    private final OnBackPressedCallback mOnBackPressedCallbackOnlyFullScreen = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            if (mMediaProvider.isFullScreen()) {
                mMediaProvider.switchScreen(false);
            }
        }
    };

    private final GrayScaleHelper mGrayScaleHelper = new GrayScaleHelper();
    /**
     * Held weakly so this layer does not keep the activity alive; each use checks for null.
     */
    @NonNull private final WeakReference<Activity> mActivity;
    @NonNull private final MediaProvider mMediaProvider;
    private final CFullAnchorPageChangeHelper mPageChangeHelper = new CFullAnchorPageChangeHelper();

    public CFullAnchorImpl(@NonNull Activity owner, @NonNull MediaProvider mediaProvider) {
        super(owner);
        mMediaProvider = mediaProvider;
        mActivity = new WeakReference<>(owner);
        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        setBackgroundColor(ResHelper.getColor(ColorResources21.common_player_bg_color));
        // A clickable view consumes touches, so taps on the background do not reach views
        // underneath.
        setClickable(true);
        buildFullScreenUiLayer(owner);
        // Detaches the callback from any dispatcher before it is registered below.
        mOnBackPressedCallbackOnlyFullScreen.remove();
        // Registering with the activity as lifecycle owner ties the callback to that activity's
        // lifecycle; hosts that are not ComponentActivity get no back handling from this class.
        if (owner instanceof ComponentActivity) {
            ((ComponentActivity) owner).getOnBackPressedDispatcher().addCallback((LifecycleOwner) owner, mOnBackPressedCallbackOnlyFullScreen);
        }
        //截获不在处理视屏滑曲返回逻辑
        ParallaxBackLayout backLayout = ParallaxHelper.getBackLayout(owner);
        if(backLayout!=null){
            backLayout.addViewToWhiteList(this);
        }
        // The helper is cleared again in destroy.
        mPageChangeHelper.bindLifecycle(owner);
    }

    private void addViewInternal(@Nullable View view, boolean isLandscape) {
        if (view != null) {
            // ConstraintSet addresses views by id, so a view without one gets a generated id
            // first.
            if (view.getId() == View.NO_ID) {
                view.setId(View.generateViewId());
            }
            mCurrentVideoViewId = view.getId();
            mCurrentVideoViewLastLayoutParams = view.getLayoutParams();
            addView(view);
            // All four edges are tied to the parent with MATCH_CONSTRAINT sizes, so the video
            // fills the layer whatever params it arrived with.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.constrainWidth(view.getId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.constrainHeight(view.getId(), ConstraintSet.MATCH_CONSTRAINT);
            constraintSet.connect(view.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START );
            constraintSet.connect(view.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(view.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(view.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.applyTo(this);
        }
    }

    private void removeViewInternal(@Nullable View view) {
        // The id check means a view other than the one currently hosted is left untouched.
        if (view != null && view.getId() == mCurrentVideoViewId) {
            removeView(view);
            view.setLayoutParams(mCurrentVideoViewLastLayoutParams);
        }
    }

    @Override
    public void destroy() {
        // Must run before teardown while the video source is still available; for example, if the
        // options say the status bar should be light, true is cached for a later exitFull.
        cacheIsPortraitOrientationExitFullScreenStatusBarIsLight = isPortraitOrientationExitFullScreenStatusBarIsLight();
        mOnBackPressedCallbackOnlyFullScreen.remove();
        removeExtendLayer();
        mPageChangeHelper.clear();
    }

    @Override
    public void removeFromParent() {
        ViewUtils3.removeViewFromParent(this);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void enterFull() {
        final boolean isLandscape = isLandscape();
        final IVideoView videoView = mMediaProvider.getVideoView();
        // Clipping is turned off before the null check below, so it takes effect even if the
        // activity is gone.
        if (videoView != null) {
            ((ViewGroup) videoView.getVideoView()).setClipChildren(false);
        }
        final Activity activity = mActivity.get();
        if (videoView == null || activity == null) {
            return;
        }
        videoView.interruptReuseSurface(true);
        // In this branch VR video is not moved here; it is only added in the landscape path below,
        // after the orientation request.
        if (!isVRVideo()) {
            addViewInternal(videoView.getVideoView(), isLandscape);
        }
        if(activity instanceof IHostTakeOverListener){
            ((IHostTakeOverListener) activity).onTakeOverByView(true);
        }
        if (isLandscape) {
            // Posted to this thread's looper, so it runs after enterFull returns.
            postRunnable(() -> FullScreenHelper.enableFullScreen(activity));
            //VR视频
            if (isVRVideo()) {
                //固定需要切横向
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                // The view is detached first because ViewGroup.addView rejects a child that
                // already has a parent.
                ViewUtils3.removeViewFromParent(videoView.getVideoView());
                addViewInternal(videoView.getVideoView(), isLandscape);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        } else {
            // Portrait full screen only dims the system bars, turns the status bar light and fits
            // this layer to the status bar, without forcing an orientation.
            postRunnable(() -> {
                FullScreenHelper.enableLowProfile(activity);
            });
            StatusBarUtils.setStatusBarLight(activity, true);
            StatusBarUtils.fitStatusBar(this, mActivity.get());
        }
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // From here on the back callback leaves full screen.
        mOnBackPressedCallbackOnlyFullScreen.setEnabled(true);
        EventBus.getDefault().post(new FullScreenEvent());
        mPageChangeHelper.enterFullScreen(activity);
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFull() {
        // Unlike enterFull, a missing video view does not stop the orientation and visibility
        // restore below.
        final IVideoView videoView = mMediaProvider.getVideoView();
        if (videoView != null) {
            ((ViewGroup) videoView.getVideoView()).setClipChildren(true);
        }
        Activity activity = mActivity.get();
        if (activity != null) {
            if(videoView!=null){
                videoView.interruptReuseSurface(true);
                if(!isVRVideo()){
                    // VR video is not removed here; in landscape it is removed after the portrait
                    // orientation request below.
                    removeViewInternal(videoView.getVideoView());
                }
                if(activity instanceof IHostTakeOverListener){
                    ((IHostTakeOverListener) activity).onTakeOverByView(false);
                }
            }
            if (isLandscape()) {
                postRunnable(() -> FullScreenHelper.disableFullScreen(activity));
                //VR视频
                if (isVRVideo()) {
                    //固定切竖向
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // videoView can be null at this point, hence the guard.
                    removeViewInternal(videoView != null ? videoView.getVideoView() : null);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
            } else {
                postRunnable(() -> FullScreenHelper.restoreVisibility(activity));
                //更新状态栏颜色
                postRunnable(() -> {
                    StatusBarUtils.setStatusBarLight(activity, isPortraitOrientationExitFullScreenStatusBarIsLight());
                    StatusBarUtils.resetStatusBarFit(this);
                });
            }
            mPageChangeHelper.exitFullScreen(activity);
        }
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
        // Back presses no longer trigger a full-screen exit once the layer is hidden.
        mOnBackPressedCallbackOnlyFullScreen.setEnabled(false);
    }

    @Override
    public GrayScaleHelper getGrayScaleHelper() {
        return mGrayScaleHelper;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mGrayScaleHelper.attachHost(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mGrayScaleHelper.detachHost(this);
    }

    private boolean isLandscape() {
        // Force-portrait wins: with both force-portrait and landscape set in the options, this
        // returns false and the portrait path is taken.
        if (mMediaProvider.getVideoSource().getOptions().isForcePortrait()) {
            return false;
        } else {
            return mMediaProvider.getVideoSource().getOptions().isLandscape();
        }
    }

    private void postRunnable(Runnable runnable) {
        if(runnable == null){
            return;
        }
        // A Handler created without a looper uses the calling thread's looper, so callers must be
        // on a looper thread, normally the main thread.
        new Handler().post(runnable);
    }

    /**
     * 视频源为空时使用销毁时缓存的值
     */
    private boolean isPortraitOrientationExitFullScreenStatusBarIsLight() {
        // Once the provider has no video source, the value cached in destroy is used instead.
        if(mMediaProvider.getVideoSource() == null){
            return cacheIsPortraitOrientationExitFullScreenStatusBarIsLight;
        }
        return mMediaProvider != null && mMediaProvider.getVideoSource() != null
                && mMediaProvider.getVideoSource().getOptions() != null
                && mMediaProvider.getVideoSource().getOptions().isExitFullScreenStatusBarLight();
    }

    private boolean isVRVideo() {
        return mMediaProvider != null && mMediaProvider.getVideoSource() != null && mMediaProvider.getVideoSource().isVr();
    }

    private void removeExtendLayer(){
        // Removal mirrors buildFullScreenUiLayer: only layers added through the extend-layer
        // service are removed through it.
        if (mMediaProvider.getVideoSource() != null && mMediaProvider.getVideoSource().getOptions() != null && mMediaProvider.getVideoSource().getOptions().isIndependentExtendLayer()) {
            IExtendLayerService extendLayerService = ServiceManager.instance.getService(IExtendLayerService.class);
            Activity activity = mActivity.get();
            if (extendLayerService != null && activity != null) {
                extendLayerService.removeExtendView(activity, this);
            }
        }
    }

    private void buildFullScreenUiLayer(@NonNull Activity owner) {
        // With an independent extend layer the service hosts this view; otherwise it is added
        // straight to the decor view so it can cover the whole window.
        if (mMediaProvider.getVideoSource() != null && mMediaProvider.getVideoSource().getOptions() != null && mMediaProvider.getVideoSource().getOptions().isIndependentExtendLayer()) {
            IExtendLayerService extendLayerService = ServiceManager.instance.getService(IExtendLayerService.class);
            if (extendLayerService != null) {
                extendLayerService.addExtendView(owner, 1, this, new FrameLayout.LayoutParams(-1, -1));
                setClipChildren(false);
            }
        } else if(owner.getWindow()!=null&&owner.getWindow().getDecorView()!=null){
            ViewGroup viewGroup = (ViewGroup) (owner.getWindow().getDecorView());
            viewGroup.addView(this);
            setClipChildren(false);
        }
    }

    /**
     * Lets a caller update the tracked id when the hosted view's id changes, so removeViewInternal
     * still recognises it.
     */
    public void syncCurrentVideoViewId(int id){
        mCurrentVideoViewId = id;
    }

    @Override
    public View getView() {
        return this;
    }

}
