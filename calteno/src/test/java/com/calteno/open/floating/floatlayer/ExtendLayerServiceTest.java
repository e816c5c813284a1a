package com.calteno.open.floating.floatlayer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.calteno.open.video.VideoLayout;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.widget.VideoFullAnchor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppContextHolder;
import unnamed.FloatLayerManager;
import unnamed.MediaProvider;
import unnamed.MediaProviderPlayTest;

/** A full-screen video anchor whose source asks for its own layer is put on the page's extend layer and taken off it. */
@RunWith(RobolectricTestRunner.class)
public class ExtendLayerServiceTest {

    @Test
    public void theFullScreenAnchorGoesOnTheExtendLayerAndLeavesIt() {
        AppContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoSource source = new VideoSource.VideoSourceBuilder().withSubtitle("/sdcard/full.mp4").build();
        // No file sets the flag (see README).
        source.getOptions().independentExtendLayer = true;
        MediaProvider provider = new MediaProvider();
        provider.bindVideoView(MediaProviderPlayTest.pageOf(activity), source, new VideoLayout(activity));

        VideoFullAnchor anchor = new VideoFullAnchor(activity, provider);
        assertSame(FloatLayerManager.findExtendLayer(activity), anchor.getParent());
        anchor.destroy();
        provider.destroy();
        assertNull(anchor.getParent());
    }
}
