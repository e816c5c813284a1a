/*
 * Plays a looping boot video pop-up, with the same delegate gating as the image view. buildPlayer
 * creates the media provider, attaches error and render listeners and a background layer, and
 * starts playback. It keeps the view near-transparent until the first frame renders. destroyView
 * detaches those same listener instances and releases the provider. mMediaProvider is set only by
 * buildPlayer, so destroyView checks it for null. Display, close and clicks go through the
 * delegate as in the image view.
 */
package com.calteno.open.biz.poplayer.popup.boot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.r.poplayer.utils.AguaUtil;
import com.alibaba.android.r.poplayer.view.CloseReason;
import com.alibaba.android.r.poplayer.view.videoview.PopLayerVideoView;
import com.alibaba.poplayer.track.module.OnePopModule;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsConfig;
import unnamed.BaseVideoLayer;
import com.calteno.open.common.adapter.util.ConfigUtil;
import unnamed.MediaProvider;
import unnamed.PlayerControllerFactory;
import unnamed.PopLayerConfig2;
import unnamed.ScaleModeTag;

public class BootPoplayerVideoView extends PopLayerVideoView {
    private static transient IpChange $ipChange;

    /**
     * Created in buildPlayer and released in destroyView; null until buildPlayer runs.
     */
    private MediaProvider mMediaProvider;

    /**
     * Kept in a field so destroyView can remove the exact instance buildPlayer added; on the first
     * rendered frame it raises opacity from the 0.01 set in buildPlayer to 1.
     */
    private final PlayerCallBack.RenderListener mRenderingListener = () -> {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10332")) {
            change.ipc$dispatch("10332", new Object[]{this});
            return;
        }
        setAlpha(1.0F);
    };

    /**
     * Closes only when the Agua switch enableCloseWithVideoError is on and the player is no longer
     * playing; an error reported while playback continues leaves the pop-up open.
     */
    private final PlayerCallBack.ErrorListener mErrorListener = (what, extra) -> {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10340")) {
            change.ipc$dispatch("10340", new Object[]{this, what, extra});
            return;
        }
        if (!AguaUtil.Companion.getInstance().enableCloseWithVideoError()) {
            return;
        }
        if (!mMediaProvider.getVideoView().isPlaying()) {
            close(CloseReason.VIDEO_ERROR.getReason());
        }
    };

    /**
     * Created with 1, where the image view uses 0.
     */
    private final BootPoplayerViewDelegate mDelegate = new BootPoplayerViewDelegate(this, 1);

    public BootPoplayerVideoView(@Nullable Context context) {
        super(context);
        setPenetrate(false);
    }

    @Override
    public void buildPlayer(@NonNull PopLayerConfig2.VideoItem2 videoItem,
                            @NonNull String url,
                            FrameLayout parent) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9865")) {
            change.ipc$dispatch("9865", new Object[]{this, videoItem, url, parent});
            return;
        }
        // The new layout fills the parent and is the container the media provider binds the video
        // into.
        VideoLayout videoLayout = new VideoLayout(getContext());
        parent.addView(videoLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The cast needs a view created with an Activity context; any other Context throws
        // ClassCastException here.
        Activity activity = (Activity) getContext();
        mMediaProvider = MediaProviderFactory.createMediaProvider(activity);
        mMediaProvider.bindVideoView(DependentContextUtil.createDependentContext(activity),
            buildVideoSource(url), videoLayout);
        // Both listeners are attached before start(), so errors and the first-frame callback
        // raised once playback begins reach them.
        mMediaProvider.getPlayerCallBackNonNull().addListener(PlayerCallBack.ErrorListener.class,
            mErrorListener);
        mMediaProvider.getPlayerCallBackNonNull().addListener(PlayerCallBack.RenderListener.class,
            mRenderingListener);
        mMediaProvider.addController(CustomLayer.Background,
            new BackgroundLayerController(activity, null, mMediaProvider.getVideoEnv(),
                mMediaProvider.getVideoView()), null);
        // Looping makes the video repeat until destroyView stops the provider.
        mMediaProvider.getVideoView().setLooping(true);
        mMediaProvider.start();
        // 首帧渲染前保持近乎透明
        setAlpha(0.01F);
    }

    @Override
    public void close(OnePopModule.OnePopLoseReasonCode loseReasonCode, String message, String reason,
                      String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10074")) {
            change.ipc$dispatch("10074", new Object[]{this, loseReasonCode, message, reason, url});
            return;
        }
        super.close(loseReasonCode, message, reason, url);
        // As in the image view, only the message reaches the delegate, after the base close has
        // run.
        mDelegate.onClose(message);
    }

    @Override
    public void destroyView() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10140")) {
            change.ipc$dispatch("10140", new Object[]{this});
            return;
        }
        // Base teardown runs first; the provider is released only if buildPlayer created one, and
        // the listeners are detached before stop and destroy.
        super.destroyView();
        if (mMediaProvider != null) {
            mMediaProvider.getPlayerCallBackNonNull().removeListener(PlayerCallBack.ErrorListener.class,
                mErrorListener);
            mMediaProvider.getPlayerCallBackNonNull().removeListener(PlayerCallBack.RenderListener.class,
                mRenderingListener);
            mMediaProvider.stop();
            mMediaProvider.destroy();
        }
    }

    @Override
    public void display(@NonNull PopLayerConfig2 popLayerConfig,
                        @NonNull PopLayerConfig2.VideoItem2 videoItem,
                        @Nullable String s) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10286")) {
            change.ipc$dispatch("10286", new Object[]{this, popLayerConfig, videoItem, s});
            return;
        }
        // A declined show() skips the base display, so nothing is displayed for this config.
        if (!mDelegate.show()) {
            return;
        }
        super.display(popLayerConfig, videoItem, s);
    }

    @Override
    public void navToUrl(@Nullable String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10360")) {
            change.ipc$dispatch("10360", new Object[]{this, url});
            return;
        }
        // The click goes to the delegate before navigating with the BOOT_POP source id.
        mDelegate.onPopupClick(url);
        Bundle bundle = new Bundle();
        bundle.putString("toc_source_id", "BOOT_POP");
        super.navToUrl(url, bundle);
    }

    /**
     * Builds the source for buildPlayer: one proportion entry, selected by index 0; withNoCache
     * follows AnalyticsConfig.isAnalyticsEnabled(); and a play-scene entry is set in the headers.
     */
    private static VideoSource buildVideoSource(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10003")) {
            return (VideoSource) change.ipc$dispatch("10003", new Object[]{url});
        }
        return new VideoSource.VideoSourceBuilder()
            .withSubtitle(url)
            .withFlagZ(false)
            .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
            .withBizType(VideoSource.BizType.BIZ_TYPE_VIDEO)
            .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
            .withDisplayName(ConfigUtil.getDisplayName())
            .withProportions(Collections.singletonList(new ScaleModeTag(-1, "")))
            .withProportion(0)
            .withHeaders(new HashMap<String, String>() {{
                put("MEDIA_STAT_INFO_PLAY_SCENE_KEY", "11");
            }}).build();
    }

    /**
     * Layer controller that buildPlayer adds under CustomLayer.Background, using the provider's
     * video env and video view.
     */
    public static class BackgroundLayerController extends BaseVideoLayer {
        private static transient IpChange $ipChange;

        public BackgroundLayerController(Context context,
                                         IObserver observer,
                                         IVideoEnv videoEnv,
                                         IVideoView videoView) {
            super(context, observer, videoEnv, videoView);
        }

        @NonNull
        @Override
        public List<PlayerLayerBean> createLayerBeans() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "9697")) {
                return (List<PlayerLayerBean>) change.ipc$dispatch("9697", new Object[]{this});
            }
            // Returns a paused-state bean and then a video background bean, in that order, the
            // latter with its flag set to true; Arrays.asList makes the list fixed-size.
            return Arrays.asList(PlayerControllerFactory.createPausedMediaStateBean(context, videoView, videoEnv),
                PlayerControllerFactory.createVideoBackgroundBean(context, videoView, videoEnv, true));
        }
    }
}
