package cn.ixtato.player.media.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import cn.ixtato.player.media.player.IJKManager;

@RunWith(RobolectricTestRunner.class)
public class KooVideoViewTest {
    private static final String URL = "http://live.example/channel/index.m3u8";

    private KooVideoView openOnSurface() {
        KooVideoView view = new KooVideoView(RuntimeEnvironment.getApplication());
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(URL), new ShadowMediaPlayer.MediaInfo(60000, 0));
        view.setVideoPath(URL);
        ShadowLooper.idleMainLooper();
        return view;
    }

    @After
    public void plainPlayerAgain() {
        IJKManager.getInstance(RuntimeEnvironment.getApplication()).setDrm(false);
    }

    @Test
    public void thePathReachesThePlayerWhichStartsOncePrepared() {
        KooVideoView view = openOnSurface();
        assertEquals(URL, view.getRealUrl());
        assertTrue(view.isPlaying());
    }

    @Test
    public void theDrmPlayerIsNeverPreparedWhenTheLicenceIsRefused() {
        IJKManager.getInstance(RuntimeEnvironment.getApplication()).setDrm(true);
        KooVideoView view = openOnSurface();
        assertEquals("", view.getRealUrl());
        assertFalse(view.isPlaying());
        assertEquals(-1L, view.getDuration());
    }
}
