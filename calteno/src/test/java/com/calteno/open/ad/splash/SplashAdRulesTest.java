package com.calteno.open.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;

/**
 * The rules the splash ad page rests on: the ad served in the remote config is parsed and only
 * shown when its images are on disk, and the skip countdown ticks 1 to 6 and ends.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdRulesTest {
    private static final String SERVED = "{\"ad_log_id_text\":\"a1\",\"ad_log_name_text\":\"Spring\","
            + "\"type_text\":\"1\",\"ad_url\":\"/web/page?url=x\",\"ad_image_group\":["
            + "{\"ad_image\":{\"file\":\"s.png\",\"width\":1080,\"height\":1920,\"type\":\"png\",\"url\":\"http://h/s.png\"}},"
            + "{\"other\":{}}]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    @Test
    public void servedAdIsParsedAndValidOnlyWithItsImagesOnDisk() throws Exception {
        SplashAd ad = SplashAd.parse(new StringReader(SERVED));
        assertEquals("a1", ad.id);
        assertEquals("/web/page?url=x", ad.link);
        assertTrue(ad.isFullScreen());
        assertEquals(1, ad.imageList.size());
        assertEquals(0.5625f, ad.imageList.get(0).getRatio(), 1e-6);
        assertFalse("the url is not a local file", ad.isValid());

        File dir = folder.newFolder();
        ad.setParentFilePath(dir.getAbsolutePath());
        assertFalse("image not downloaded yet", ad.isValid());
        assertTrue(new File(dir, "s.png").createNewFile());
        assertTrue(ad.isValid());

        assertNull(SplashAd.parse(new StringReader("{\"ad_image_group\":[1]}")));
    }

    @Test
    public void skipCountdownTicksToItsEndAndResumesFromTheLastTick() {
        TestScheduler scheduler = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        // As the splash ad page starts it: 5 seconds shown, home at tick 6.
        RxCountDownTimer timer = new RxCountDownTimer(1, 6, 0L, 1L, TimeUnit.SECONDS);
        TestObserver<Long> ticks = timer.start().test();
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        ticks.assertValues(1L, 2L, 3L);

        timer.pause();
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
        ticks.assertValueCount(3);

        timer.resume();
        scheduler.advanceTimeBy(10, TimeUnit.SECONDS);
        ticks.assertValues(1L, 2L, 3L, 3L, 4L, 5L, 6L);
        ticks.assertComplete();
    }
}
