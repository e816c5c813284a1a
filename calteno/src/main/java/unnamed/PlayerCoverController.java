/*
 * Supplies a full-size ImageView layer that shows a cover picture over the video area. The
 * constructor creates the hidden view, subscribes three callbacks on the environment's
 * PlayerCallBack and loads the default drawable; from then on the callbacks drive loadCover,
 * showCover and hideCover. A render-cover signal or a move to Initialized or Idle shows the cover,
 * and a ready-to-show signal hides it. unregisterStateListeners removes the same three callbacks.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.io.File;
import java.util.List;

/**
 * a controller display player cover
 *
 *
 */
public class PlayerCoverController extends BaseVideoFunction {

    public final Context context;
    public ImageView coverView;
    public Drawable defaultCover;
    public String coverUrl;

    /**
     * When true, the cover is also shown on a transition out of Stopped; when false, that
     * transition leaves the cover unchanged.
     */
    public final boolean stopHidesCover;

    /**
     * Kept as fields so that the same instances can be removed in unregisterStateListeners.
     */
    @Nullable
    public PlayerCallBack.PlayerRenderCoverListener renderCoverListener;
    @Nullable
    public PlayerCallBack.PlayStateChangedListener playStateListener;
    @Nullable
    public PlayerCallBack.PlayReadyToShowListener readyToShowListener;

    public PlayerCoverController(Context context,IVideoEnv videoEnv, boolean stopHidesCover) {
        super(context, null,videoEnv);
        this.context = context;
        this.stopHidesCover = stopHidesCover;

        // The view is built before the listeners are registered, because the callbacks act on
        // coverView.
        initCoverView();
        registerListeners();

        defaultCover = context.getResources().getDrawable(VideoDrawables.c_video_default_bg_item);
    }

    public static PlayerLayerBean create(Context context, IVideoEnv videoEnv) {
        // Factory for the case where a transition out of Stopped does not show the cover.
        return createLayer(context, videoEnv, false);
    }

    public static PlayerLayerBean createLayer(Context context,IVideoEnv videoEnv, boolean stopHidesCover) {
        PlayerLayerBean layer = new PlayerLayerBean();
        layer.layerView = new PlayerCoverController(context, videoEnv,stopHidesCover);
        // Fills the player container in both directions so the cover spans the whole video area.
        layer.layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return layer;
    }

    @Override
    public View getView() {
        // The layer's view is the cover ImageView itself.
        return coverView;
    }

    @Override
    public void collectStateClasses(List classes) {

    }

    @Override
    public void setupStateData(PlayerStateData stateManager) {

    }

    @Override
    public boolean handleEvent(int eventCode, RecyclableBundle data, RecyclableBundle notifyData) {
        // This layer handles no events or commands; returning false reports them as not handled.
        return false;
    }

    @Override
    public boolean processCommand(int code, RecyclableBundle params, RecyclableBundle result) {
        return false;
    }

    @Override
    public void unregisterStateListeners() {
        super.unregisterStateListeners();
        // Removal is skipped when there is no environment or callback hub, the same guard that
        // registration uses.
        if(videoEnv != null && videoEnv.getPlayerCallBack() != null){
            videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerRenderCoverListener.class,renderCoverListener);
            videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayStateChangedListener.class,playStateListener);
            videoEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayReadyToShowListener.class,readyToShowListener);
        }
    }

    public final boolean isActivityGone(Context context) {
        Activity activity = null;
        // A context that is not an Activity, including null, is treated as still alive.
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            return false;
        }

        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing()) {
                return true;
            }
        } else {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    private void onRenderCoverChanged(boolean isRenderCover) {
        if (isRenderCover) {
            loadCover();
            showCover();
        } else {
            hideCover();
        }
    }

    private void onPlayStateChanged(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState) {
        if (shouldShowCover(oldState, newState)) {
            loadCover();
            showCover();
        }
    }

    public final boolean shouldShowCover(PlayerStateData.PlayStatus oldState, PlayerStateData.PlayStatus newState) {
        PlayerExtendStateData.ExtendStatus extendStatus = videoEnv.getStateManager().getState(PlayerExtendStateData.ExtendStatus.class);
        // Shows only on a move to Initialized or Idle, never during a definition switch, and not
        // when coming from Stopped unless stopHidesCover is set; for example, Stopped to Idle
        // outside a definition switch gives false when stopHidesCover is false and true when it is
        // true.
        return (newState == PlayerStateData.PlayStatus.Initialized || newState == PlayerStateData.PlayStatus.Idle)
                && (extendStatus != PlayerExtendStateData.ExtendStatus.Definition)
                && ((oldState != PlayerStateData.PlayStatus.Stopped) || stopHidesCover); // 切清晰度的时候不要显示
    }

    public void hideCover() {
        LogUtil.print( "PlayerCoverController", "hideCover");

        // An empty URL hides the view directly; otherwise the visibility is changed only if it is
        // not already GONE.
        if (TextUtils.isEmpty(coverUrl)) {
            coverView.setVisibility(View.GONE);
        } else if (coverView != null) {
            if (coverView.getVisibility() != View.GONE) {
                coverView.setVisibility(View.GONE);
            }
        }
    }

    public final void registerListeners() {
        if(videoEnv != null && videoEnv.getPlayerCallBack() != null){
            // A render-cover value of true loads and shows the cover, and false hides it.
            renderCoverListener = isRenderCover -> onRenderCoverChanged(isRenderCover);
            videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerRenderCoverListener.class,renderCoverListener);

            playStateListener = (oldState, newState) -> onPlayStateChanged(oldState, newState);
            // Any ready-to-show notification hides the cover, whatever status is passed in.
            readyToShowListener = new PlayerCallBack.PlayReadyToShowListener() {
                @Override
                public void notifyPlayerReadyToShow(PlayerStateData.PlayStatus playStatus) {
                    hideCover();
                }
            };
            videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayStateChangedListener.class,playStateListener);
            videoEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayReadyToShowListener.class,readyToShowListener);
        }
    }

    public final void initCoverView() {
        coverView = new ImageView(context);
        // FIT_CENTER keeps the whole image visible at its own aspect ratio, leaving empty bands
        // where the shapes differ.
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        coverView.setId(PlayerViewId.VIDEO_CONTROL_VIEW_COVER);
        // Starts hidden; in this class only showCover makes it visible.
        coverView.setVisibility(View.GONE);
    }

    public void loadCover() {
        LogUtil.print("PlayerCoverController", "loadCover");
        // Without a media source, or when the hosting activity is finishing or destroyed, only the
        // default drawable is set and no image load starts.
        if (videoEnv.getCurrentMediaSource() == null || isActivityGone(ContextUtils.findActivity(context))) {
            if (defaultCover != null) {
                coverView.setImageDrawable(defaultCover);
            }
            return;
        }


        String url = videoEnv.getCurrentMediaSource().getCoverUrl();
        LogUtil.print("PlayerCoverController",  "coverUrl " + url);
        // Skips loading when the URL matches the last one seen, so repeated show signals do not
        // reload the image.
        if (StringUtil.isEqual(url, coverUrl)) {
            LogUtil.print("PlayerCoverController", "地址没变，无需加载");
            return;
        }
        // Stored before the empty check, so an empty URL also becomes the last value seen.
        coverUrl = url;
        if (TextUtils.isEmpty(coverUrl)) {
            if (defaultCover != null) {
                coverView.setImageDrawable(defaultCover);
            }
            return;
        }

        boolean useLoadBitmap = false;
        // A cached file for the URL is decoded on the calling thread and set at once, without
        // going through the placeholder.
        File file = GlideCacheHelper.getCachedFile(coverUrl);
        if (file != null) {
            LogUtil.print("PlayerCoverController",   "有缓存，直出");
            Bitmap bitmap = GlideCacheHelper.decodeSampledBitmap(file.getAbsolutePath());
            if (bitmap != null) {
                coverView.setImageDrawable(new BitmapDrawable(bitmap));
                useLoadBitmap = true;
            }
        }

        // Falls back to an asynchronous Glide request when there is no cached file or decoding
        // returned null, showing defaultCover until it completes.
        if (!useLoadBitmap) {
            LogUtil.print("PlayerCoverController", "没缓存");
            Glide.with(coverView).asDrawable().placeholder(defaultCover).load(videoEnv.getCurrentMediaSource().getCoverUrl()).into(coverView);
        }

    }

    public void showCover() {
        if (coverView != null) {
            LogUtil.print( "PlayerCoverController",  "showCover");
            coverView.setVisibility(View.VISIBLE);
        }
    }

    public void setDefaultCover(@NonNull Drawable defaultCover) {
        // Replaces the fallback and placeholder for later loads; an image that is already set
        // stays as it is.
        this.defaultCover = defaultCover;
    }
}
