package com.melsatra.insta360.arutils.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SourceTest {
    @Test
    public void aSourceWithoutItsOwnOffsetFallsBackToTheDefaultTwoLenses() {
        Bitmap bitmap = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        ISource plain = SourceFactory.create(bitmap, "not-an-offset");
        assertEquals(2, plain.getTextureVO().getLensCount());
        assertFalse(plain.hasOffset());

        ISource calibrated = SourceFactory.create(bitmap, "1_10.0_20.0_30.0_0.0_0.0_0.0_64_32");
        assertTrue(calibrated.hasOffset());
        assertEquals(30.0f, calibrated.getTextureVO().getLens(0).getCenterR(), 0f);
    }

    @Test
    public void theTypeIsTakenFromTheAddress() {
        assertEquals(SOURCE_TYPE.VIDEO, SourceFactory.create("http://vr.example/a.mp4").getType());
        assertEquals(SOURCE_TYPE.LIVE_STREAM, SourceFactory.create("rtmp://vr.example/live").getType());
        assertEquals("http://vr.example/a.mp4", SourceFactory.create("http://vr.example/a.mp4").getData());
    }

    @Test
    public void aPictureFromTheAssetsLeavesTheAppsAssetsOpen() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new ImageSource(SourceFactory.ASSET_PREFIX + "config/config.xml").getBitmapByUrl(app);
        app.getAssets().open("config/config.xml").close();
    }

    @Test
    public void aSecureAddressIsTypedLikeAPlainOne() {
        assertEquals(SOURCE_TYPE.IMAGE, SourceFactory.create("https://vr.example/a.jpg").getType());
    }
}
