package com.dalvofen.comm.player.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;

import com.dalvofen.comm.player.controller.BaseVideoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.FocusController;
import unnamed.LayoutIds2;
import unnamed.VideoPlayerEngine;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

    static final String VIDEO = "file:///data/adCache/ad.mp4";

    static class StateController extends BaseVideoController {
        final List<Integer> states = new ArrayList<>();

        StateController(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return LayoutIds2.ad_video_controller;
        }

        @Override
        public void setPlayState(int playState) {
            super.setPlayState(playState);
            states.add(playState);
        }
    }

    static VideoView<VideoPlayerEngine> playing(StateController controller) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(4000, 0));
        VideoView<VideoPlayerEngine> view = new VideoView<>(RuntimeEnvironment.getApplication());
        view.setVideoController(controller);
        view.setUrl(VIDEO);
        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        // The engine forwards the first frame once.
        shadowOf(view.player.mediaPlayer).invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        return view;
    }

    @Test
    public void anAdVideoPlaysThroughTheEngineAndTellsItsEnd() {
        StateController controller = new StateController(RuntimeEnvironment.getApplication());
        List<String> ends = new ArrayList<>();
        VideoView<VideoPlayerEngine> view = playing(controller);
        view.setVideoViewPlayerState(() -> ends.add("done"));
        assertTrue(view.isPlaying());
        assertEquals(4000, view.getDuration());

        view.pause();
        assertFalse(view.isPlaying());
        view.resume();
        assertTrue(view.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of(1, 2, 3, 4, 3, 5), controller.states);
        assertEquals(List.of("done"), ends);
        view.release();
        assertNull(view.player);
        assertEquals(0, view.playState);
    }

    @Test
    public void muteSetsTheVolumeAndAFileThatCannotBeReadIsAnError() {
        StateController controller = new StateController(RuntimeEnvironment.getApplication());
        VideoView<VideoPlayerEngine> view = playing(controller);
        view.setMute(true);
        assertTrue(view.isMute);

        VideoView<VideoPlayerEngine> broken = new VideoView<>(RuntimeEnvironment.getApplication());
        StateController brokenStates = new StateController(RuntimeEnvironment.getApplication());
        broken.setVideoController(brokenStates);
        broken.setUrl("file:///data/adCache/missing.mp4");
        ShadowMediaPlayer.addException(DataSource.toDataSource("file:///data/adCache/missing.mp4"), new java.io.IOException("gone"));
        broken.start();
        assertEquals(-1, broken.playState);
        assertFalse(broken.isPlaying());
    }

    @Test
    public void losingAudioFocusPausesAndRegainingItResumes() {
        VideoView<VideoPlayerEngine> view = playing(new StateController(RuntimeEnvironment.getApplication()));
        FocusController focus = new FocusController(view);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isPlaying());
        // A repeated notice of the same state changes nothing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isPlaying());
    }
}
