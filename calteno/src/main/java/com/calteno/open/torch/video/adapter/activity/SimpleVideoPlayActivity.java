/*
 * Full-screen video player screen: onCreate prepares the window and layout, then builds a
 * VideoSource from intent extras and starts a MediaProvider bound to the layout's VideoLayout. A
 * PlayVideoEvent(true) is posted on EventBus once playback starts, and PlayVideoEvent(false) on
 * destroy, where the provider is stopped and then destroyed. A change of display from full screen
 * to mini screen finishes the activity.
 */
package com.calteno.open.torch.video.adapter.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;
import com.calteno.open.torch.video.adapter.util.DependentContextUtil;
import com.calteno.open.video.MediaProviderFactory;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.LayoutIds;
import unnamed.MediaProvider;
import com.calteno.open.common.adapter.util.ConfigUtil;
import unnamed.AnalyticsConfig;
import unnamed.StatusBarUtils;
import unnamed.VideoLayerFactory;
import unnamed.PlayVideoEvent;
import unnamed.ViewIds26;

@ParallaxBack
@FloatingHide
@FloatingRemove({2, 5})
@Route(path = "/video/simple_player")
public class SimpleVideoPlayActivity extends BaseActivity {

    // Stays null when initPlayer returns early, so onDestroy must check it before stop and
    // destroy.
    @Nullable
    private MediaProvider mMediaProvider;
    @Nullable
    private VideoSource mVideoSource;

    private void initPlayer() {

        if (getIntent() != null) {
            // Missing string extras reach the builder as null; a missing size becomes 0.
            mVideoSource = buildVideoSource(getIntent().getStringExtra("url"),
                    getIntent().getStringExtra("cover"),
                    getIntent().getStringExtra("title"),
                    getIntent().getLongExtra("size",0),
                    parseStatMap());
        }
        // Without a source no provider is created, so the VideoLayout stays unbound and nothing is
        // played.
        if (mVideoSource == null) {
            return;
        }
        VideoLayout videoLayout = findViewById(ViewIds26.vl_video);
        mMediaProvider = MediaProviderFactory.createMediaProvider(this);
        // The provider is bound to the view and source before layers are added and before start,
        // so the layers and start act on a bound player.
        mMediaProvider.bindVideoView(DependentContextUtil.createGrayDependentContext(this), mVideoSource, videoLayout);

        VideoLayerFactory.addDefaultLayers(this, mMediaProvider);

        if (mMediaProvider.getPlayerCallBack() != null) {
            // Only the FullScreen to MiniScreen transition closes the screen; every other display
            // change is ignored here.
            mMediaProvider.getPlayerCallBack().addListener(PlayerCallBack.DisplayStateChangedListener.class, (previous, current) -> {
                if (previous == PlayerExtendStateData.DisplayStatus.FullScreen
                        && current == PlayerExtendStateData.DisplayStatus.MiniScreen) {
                    finish();
                }
            });
        }
        mMediaProvider.start();
        // Posted after start; the matching false event is posted in onDestroy.
        EventBus.getDefault().post(new PlayVideoEvent(true));
    }

    @NonNull
    private Map<String, String> parseStatMap() {
        Map<String, String> statMap = null;
        try {
            statMap = (HashMap<String, String>) ensureArguments().getSerializable("biz_args");
        } catch (Exception exception) {
            AssertUtil.reportFatal(exception);
        }
        if (statMap == null) {
            statMap = Collections.emptyMap();
        }
        return statMap;
    }

    // Copies the arguments onto the builder exactly as written: title to play key, url to
    // subtitle, size to timestamp, cover to identifier string and statMap to headers; the source
    // is fixed to the full-screen-only biz type.
    public VideoSource buildVideoSource(String url, String cover, String title, long size, @NonNull Map<String, String> statMap) {
        return new VideoSource.VideoSourceBuilder()
                .withPlayKey(title)
                .withSubtitle(url)
                .withNoCache(AnalyticsConfig.isAnalyticsEnabled())
                .withTimestamp(size)
                .withFlagZ(false)
                .withFlagT()
                .withDefaultMode()
                .withDefinitionFinder(DefinitionUtil.createDefaultDefinitionFinder())
                .withIdentifierString(cover)
                .withBizType(VideoSource.BizType.BIZ_TYPE_FULL_SCREEN_ONLY)
                .withHeaders(statMap)
                .withDisplayName(ConfigUtil.getDisplayName())
                .withFlagR(false)
                .build();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window and status bar setup comes before setContentView, and the player is created only
        // after the layout exists, because initPlayer looks up the VideoLayout.
        StatusBarUtils.initWindow(getWindow());
        StatusBarUtils.setStatusBarMode(this, true);
        setContentView(LayoutIds.activity_simple_player);
        initPlayer();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posted on every destroy, even when initPlayer returned early and no true event was sent.
        EventBus.getDefault().post(new PlayVideoEvent(false));
        if (mMediaProvider != null) {
            mMediaProvider.stop();
            mMediaProvider.destroy();
        }
    }
}
