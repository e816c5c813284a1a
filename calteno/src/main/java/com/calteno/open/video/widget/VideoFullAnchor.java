/*
 * Full-screen container for the video view. During construction it attaches itself either to an
 * extend-layer service or to the activity's decor view, depending on the video source's
 * independent-extend-layer option. enterFull moves the provider's video view into the container,
 * turns on full screen and may request landscape. exitFull takes the view out, turns full screen
 * off and requests portrait. The activity is held weakly, so later steps skip their work once it
 * has been collected. destroy undoes only the extend-layer attachment, and removeFromParent passes
 * the anchor to ViewUtils3.removeViewFromParent.
 */
package com.calteno.open.video.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.extendlayer.IExtendLayerService;
import com.calteno.open.video.interfaces.IFullAnchor;

import java.lang.ref.WeakReference;

import unnamed.FullScreenHelper;
import unnamed.MediaProvider;
import unnamed.ViewUtils3;

public class VideoFullAnchor extends FrameLayout implements IFullAnchor {
    private static transient IpChange $ipChange;
    private MediaProvider mMediaProvider;
    /**
     * Held weakly so the anchor does not keep the activity alive; enterFull, exitFull and
     * removeExtendLayer check get() for null before using it.
     */
    private WeakReference<Activity> mActivity = null;

    public VideoFullAnchor(@NonNull Activity activity, MediaProvider mediaProvider) {
        super(activity);
        this.mMediaProvider = mediaProvider;
        mActivity = new WeakReference<>(activity);
        // The anchor fills its parent in either attachment mode.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Attaches during construction, so the new instance is already in the view tree when the
        // constructor returns, unless no service or window was found.
        buildFullScreenUiLayer(activity);
    }

    private void buildFullScreenUiLayer(@NonNull Activity activity) {
        IpChange change = VideoFullAnchor.$ipChange;
        if (AndroidInstantRuntime.support(change, "43220")) {
            change.ipc$dispatch("43220", new Object[] { this, activity });
            return;
        }
        // Each link is null-checked, and any null selects the decor-view path.
        boolean independentExtendLayer = mMediaProvider != null &&
                mMediaProvider.getVideoSource() != null &&
                mMediaProvider.getVideoSource().getOptions() != null &&
                mMediaProvider.getVideoSource().getOptions().isIndependentExtendLayer();
        if(independentExtendLayer) {
            IExtendLayerService service = ServiceManager.INSTANCE.getService(IExtendLayerService.class);
            if (service != null) {
                // If the service is missing, the anchor is attached nowhere; there is no fallback
                // to the decor view.
                service.addExtendView(activity, 1, this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            // Without a window or decor view, the anchor stays detached.
            if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
                return;
            }
            ViewGroup appDecorView = (ViewGroup)activity.getWindow().getDecorView();
            // Added as the last child of the decor view, so it draws above the activity's content.
            appDecorView.addView((View)this);
        }
    }

    private boolean isLandscape() {
        IpChange change = VideoFullAnchor.$ipChange;
        if (AndroidInstantRuntime.support(change, "43240")) {
            return (boolean)change.ipc$dispatch("43240", new Object[] { this });
        }
        // Force-portrait takes priority over the landscape option. No nulls are checked here, so
        // the provider, video source and options must all be non-null.
        if (this.mMediaProvider.getVideoSource().getOptions().isForcePortrait()) {
            return false;
        }
        return this.mMediaProvider.getVideoSource().getOptions().isLandscape();
    }

    private void removeExtendLayer() {
        IpChange change = VideoFullAnchor.$ipChange;
        if (AndroidInstantRuntime.support(change, "43245")) {
            change.ipc$dispatch("43245", new Object[] { this });
            return;
        }
        // Uses the same test as construction, so removal runs only when the service path was
        // taken.
        boolean independentExtendLayer = this.mMediaProvider != null &&
                this.mMediaProvider.getVideoSource() != null &&
                this.mMediaProvider.getVideoSource().getOptions() != null &&
                this.mMediaProvider.getVideoSource().getOptions().isIndependentExtendLayer();
        if(independentExtendLayer) {
            IExtendLayerService service = ServiceManager.INSTANCE.getService(IExtendLayerService.class);
            // If the activity has been collected, the extend view is not removed.
            Activity ctx = mActivity.get();
            if (service != null && ctx != null) {
                service.removeExtendView(ctx, this);
            }
        }
    }

    @Override
    public void destroy() {
        IpChange change = VideoFullAnchor.$ipChange;
        if (AndroidInstantRuntime.support(change, "43228")) {
            change.ipc$dispatch("43228", new Object[] { this });
            return;
        }
        // In decor-view mode this does nothing, and the anchor stays in the decor view.
        removeExtendLayer();
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void enterFull() {
        IpChange change = VideoFullAnchor.$ipChange;
        if (AndroidInstantRuntime.support(change, "43232")) {
            change.ipc$dispatch("43232", new Object[] { this });
            return;
        }
        // Evaluated before the null checks, so the option chain is read even when the view or
        // activity is missing.
        boolean enterFullScreenLandscape = isLandscape();
        IVideoView view = mMediaProvider.getVideoView();
        Activity ctx = mActivity.get();
        if (view != null && ctx != null) {
            // The video view must have no parent at this point; otherwise ViewGroup.addView throws
            // IllegalStateException.
            this.addView(view.getVideoView());
            FullScreenHelper.enableFullScreen(ctx);
            // Orientation is requested only for landscape; otherwise the current request is left
            // unchanged.
            if (enterFullScreenLandscape) {
                ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        }
    }

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFull() {
        IpChange change = VideoFullAnchor.$ipChange;
        if (AndroidInstantRuntime.support(change, "43236")) {
            change.ipc$dispatch("43236", new Object[] { this });
            return;
        }
        Activity ctx = mActivity.get();
        if(ctx != null) {
            // Without a video view nothing is removed; if the activity is gone, the view stays in
            // this anchor.
            IVideoView view = mMediaProvider.getVideoView();
            if (view != null) {
                this.removeView(view.getVideoView());
            }
            // Portrait is requested on every exit, even when enterFull did not switch to
            // landscape.
            FullScreenHelper.disableFullScreen(ctx);
            ctx.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    @Override
    public void removeFromParent() {
        IpChange change = VideoFullAnchor.$ipChange;
        if (AndroidInstantRuntime.support(change, "43250")) {
            change.ipc$dispatch("43250", new Object[] { this });
            return;
        }
        ViewUtils3.removeViewFromParent((View)this);
    }
}
