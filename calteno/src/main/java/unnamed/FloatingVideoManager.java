/*
 * Moves a playing video from its normal view into a floating window and back, driving the shared
 * FloatingViewManager by the scene id kept in floatingMode. setContextAndProvider must come first;
 * show then builds the floating view through a factory, re-parents the video into it, has the
 * manager display it and switches off rotation and seeking on the media options. The view reports
 * back through floatingListener, which tracks floatingShowing and fans events out to
 * stateListeners. Closing restores the saved options, and exitFloating leaves teardown to
 * registered listeners or, when there are none, stops and destroys the provider itself.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.floating.interfaces.IFloatingViewFactory;
import com.calteno.open.floating.video.VideoFloatingView;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.service.module.services.floating.IVideoFloatingStateListener;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoProvider;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FloatingVideoManager {

    public static final String TAG = "ps1";
    /**
     * Value of isScreenRotateEnabled captured in show, written back through setRotationLocked when
     * hideFloatingView runs while the view is showing.
     */
    public boolean savedPrimaryFlag;
    /**
     * Value of getSeekable captured in show and written back through setSeekable on hide.
     */
    public boolean savedSecondaryFlag;

    /**
     * Held weakly so the manager does not keep the context alive; once it is collected, show can
     * only anchor on a MutableContextWrapper found in the video environment.
     */
    @Nullable
    private WeakReference<Context> contextReference;

    private IFloatingViewFactory floatingViewFactory;

    @Nullable
    private IVideoProvider mediaProvider;

    /**
     * Scene id passed to show and used as the view id in every FloatingViewManager call here;
     * until show runs it is 0.
     */
    private int floatingMode;
    /**
     * Set true only by the view's onShow callback and false by onHide; it gates the option restore
     * in hideFloatingView and the result of isPlayingInFloating.
     */
    private boolean floatingShowing;

    @NonNull
    private final List<IVideoFloatingStateListener> stateListeners = new CopyOnWriteArrayList<>();

    public void addStateListener(IVideoFloatingStateListener listener) {
        if (!stateListeners.contains(listener)) {
            this.stateListeners.add(listener);
        }
    }

    public void removeStateListener(IVideoFloatingStateListener listener) {
        if (!CollectionUtils.isCollectionEmpty(stateListeners)) {
            stateListeners.remove(listener);
        }
    }

    public final IFloatingViewFactory createFloatingViewFactory(
            @NonNull IVideoProvider mediaProvider,
            int mode,
            @Nullable int[] handledScenes) {
        return new VideoFloatingViewFactory(mediaProvider, mode, handledScenes);
    }

    @Nullable
    public IVideoProvider getMediaProvider() {
        return mediaProvider;
    }

    public void applyFloatingMode() {
        FloatingViewManager.getInstance().hideFloatingViewById(floatingMode);
    }

    public void hideFloatingView() {
        // Restore the flags that were switched off while the floating view was shown
        if (floatingShowing
                && mediaProvider != null
                && mediaProvider.getVideoEnv() != null
                && mediaProvider.getVideoEnv().getMediaSource() != null
                && mediaProvider.getVideoEnv().getMediaSource().getOptions() != null) {
            // Only done while floatingShowing is true; if onHide already ran, the saved values are
            // not written back.
            mediaProvider.getVideoEnv().getMediaSource().getOptions().setRotationLocked(savedPrimaryFlag);
            mediaProvider.getVideoEnv().getMediaSource().getOptions().setSeekable(savedSecondaryFlag);
        }
        FloatingViewManager.getInstance().closeFloatingView(floatingMode);
        exitFloating();
    }

    public boolean isPlayingInFloating() {
        if (!isFloatingShowing() || mediaProvider == null) {
            return false;
        }
        PlayerStateData.PlayStatus playStatus =
                mediaProvider.getState(PlayerStateData.PlayStatus.class);

        // Prepare counts as playing, so a video still loading in the window reports true.
        return playStatus == PlayerStateData.PlayStatus.Playing || playStatus == PlayerStateData.PlayStatus.Prepare;
    }

    public boolean isFloatingShowing() {
        return floatingShowing;
    }

    public boolean canShowFloating() {
        return FloatingViewManager.getInstance().isBlackState(floatingMode);
    }

    private VideoFloatingView.OnVideoFloatingListener floatingListener = new VideoFloatingView.OnVideoFloatingListener() {

        @Override
        public void onCloseFloatingView() {
            // hideFloatingView runs first and, with no state listeners registered, ends in
            // exitFloating clearing mediaProvider, so the null check below then skips the status
            // reset and the video view flag.
            hideFloatingView();
            if (mediaProvider != null) {
                PlayerStateUtil2.setFloatingModelStatus(mediaProvider.getVideoEnv(), PlayerExtendStateData.FloatingModelStatus.CommonModel);
                if (mediaProvider.getVideoView() != null) {
                    mediaProvider.getVideoView().setFloatingScreen(false);
                }
            }
        }

        @Override
        public void onShow(@Nullable Activity activity) {
            // A null activity is ignored outright: floatingShowing stays false and no listener
            // hears onShow.
            if (activity == null) {
                return;
            }
            Logger4.i("VideoFloating", "onShow:" + activity.toString());
            floatingShowing = true;
            // When the window is hosted by a different activity than the provider's, the provider
            // leaves full screen first and is then re-pointed at that activity.
            if (activity != VideoPlayUtils.getContext(mediaProvider)) {
                if (mediaProvider.isFullScreen()) {
                    mediaProvider.switchScreen(false);
                }
                mediaProvider.reSetContext(activity);
            }

            if (!CollectionUtils.isCollectionEmpty(stateListeners)) {

                for (IVideoFloatingStateListener mOnVideoFloatingListener : stateListeners) {
                    if (mOnVideoFloatingListener != null) {
                        mOnVideoFloatingListener.onShow();
                    }
                }
            }
        }

        @Override
        public void onHide() {
            Logger4.i("VideoFloating", "onHide");
            floatingShowing = false;
        }

        @Override
        public void onPermissionDenied() {
            // Denied permission skips closing the view and restoring the saved options; only the
            // exit path runs.
            exitFloating();
        }
    };

    private void exitFloating() {
        Logger4.i(TAG, "onExit list size:" + stateListeners.size());
        // With listeners present the provider is left intact for them to handle in onExit; only
        // when none are registered does this manager stop, destroy and drop the provider and
        // context, after which setContextAndProvider is needed again before show.
        if (!CollectionUtils.isCollectionEmpty(stateListeners)) {
            for (IVideoFloatingStateListener stateListener : stateListeners) {
                if (stateListener != null) {
                    stateListener.onExit();
                }
            }
        } else {
            if (mediaProvider != null) {
                mediaProvider.stop();
                mediaProvider.destroy();
                mediaProvider = null;
            }
            contextReference = null;
        }
    }

    public void attachFloatingView(Context context, @NonNull final VideoFloatingView floatingView) {
        if (mediaProvider == null
                || mediaProvider.getVideoView() == null
                || mediaProvider.getVideoView().getVideoView() == null) {
            return;
        }

        // The video view's current parent receives the tips layout; without a parent nothing is
        // attached or rebound.
        ViewGroup viewParent = (ViewGroup) this.mediaProvider.getVideoView().getVideoView().getParent();
        if (viewParent == null) {
            return;
        }

        if (context != null) {
            // Inflated with a null root, so the layout's root attributes are not turned into
            // layout params and addView applies default ones.
            viewParent.addView(
                    LayoutInflater.from(context)
                            .inflate(LayoutResources.layout_floating_screen_tips, null)
            );
        }

        if (floatingView.getVideoLayout() != null) {
            this.mediaProvider.reBindVideoView(floatingView.getVideoLayout());
            this.mediaProvider.getVideoView().setVideoBackgroundColor(ResHelper.getColor(ColorResources.common_player_bg_color));
        }
    }

    public void setContextAndProvider(@NonNull Context context, @NonNull IVideoProvider mediaProvider) {
        this.mediaProvider = mediaProvider;
        this.contextReference = new WeakReference<>(context);
        Logger4.i(TAG, "setContextAndProvider mMediaProvider code:" + this.mediaProvider.hashCode());
    }

    public void show(int sceneId, @Nullable int[] handledScenes) {
        if (mediaProvider == null) {
            AssertUtil.failWith("show mMediaProvider is null");
            return;
        }
        Context anchor = null;
        // Anchor choice: the environment's dependent context is used only when it is already a
        // MutableContextWrapper; otherwise the weakly held context is wrapped in a new one.
        if (mediaProvider.getVideoEnv() != null
                && mediaProvider.getVideoEnv().getDependentContext() != null) {
            Object c = mediaProvider.getVideoEnv().getDependentContext().getContext();
            if (c instanceof MutableContextWrapper) {
                anchor = mediaProvider.getVideoEnv().getDependentContext().getContext();
            }
        }

        if (anchor == null && contextReference != null) {
            Context realContext = contextReference.get();
            if (realContext != null) {
                anchor = new MutableContextWrapper(realContext);
            }
        }

        if (anchor == null) {
            AssertUtil.failWith("show mContextReference is null");
            return;
        }
        this.floatingMode = sceneId;
        floatingViewFactory = createFloatingViewFactory(mediaProvider, sceneId, handledScenes);
        // The cast expects the factory to return a VideoFloatingView; any other view type throws
        // ClassCastException here.
        VideoFloatingView videoFloatingView = (VideoFloatingView) floatingViewFactory.createView(anchor);
        videoFloatingView.setVideoFloatingListener(floatingListener);
        FloatingWindowConfig windowConfig = floatingViewFactory.createConfig(sceneId);
        videoFloatingView.setConfig(windowConfig);
        attachFloatingView(anchor, videoFloatingView);

        FloatingViewManager.getInstance().showWithPermissionCheck(videoFloatingView, windowConfig);

        // Remember the current flags (screen rotation, seeking) and switch them off while floating
        if (mediaProvider.getVideoEnv() != null
                && mediaProvider.getVideoEnv().getMediaSource() != null
                && mediaProvider.getVideoEnv().getMediaSource().getOptions() != null) {
            savedPrimaryFlag = mediaProvider.getVideoEnv().getMediaSource().getOptions().isScreenRotateEnabled();
            savedSecondaryFlag = mediaProvider.getVideoEnv().getMediaSource().getOptions().getSeekable();
            mediaProvider.getVideoEnv().getMediaSource().getOptions().setRotationLocked(false);
            mediaProvider.getVideoEnv().getMediaSource().getOptions().setSeekable(false);
        }
    }

}
