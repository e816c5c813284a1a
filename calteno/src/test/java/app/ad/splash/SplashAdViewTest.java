package app.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdViewTest {
    private final List<Integer> codes = new ArrayList<>();

    private SplashAdView splash() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        SplashAdView view = new SplashAdView("S1", RuntimeEnvironment.getApplication(), container, null);
        view.setAdListener(args -> codes.add(args.code));
        return view;
    }

    @Test
    public void theCountdownTicksInWholeSecondsAndEndsTheAd() {
        SplashAdView view = splash();
        view.startCountDown(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // ticks (6) at 3 s, 2 s and 1 s, then the end (1); the built skip text counts down too
        assertEquals(List.of(6, 6, 6, 1), codes);
        assertEquals("1s | 跳过", view.skipText.getText().toString());
    }

    @Test
    public void skipEndsTheAdAtOnceAndStopsTheCountdown() {
        SplashAdView view = splash();
        view.startCountDown(3000);
        view.skipContainer.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(List.of(1, 7), codes);
        assertEquals(View.GONE, view.skipContainer.getVisibility());
    }

    @Test
    public void aFailedLoadPassesItsCodeOnAndAFailedResourceIsMinus1002() {
        SplashAdView view = splash();
        view.onAdLoadFail(5, "no ad");
        view.onAdResLoadFail(0, "gone");
        // No time, no countdown and no end.
        view.startCountDown(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(List.of(5, -1002), codes);
    }
}
