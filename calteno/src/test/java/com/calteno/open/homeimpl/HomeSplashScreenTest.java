package com.calteno.open.homeimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.calteno.open.homeimpl.splash.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.ResourceIds6;

/**
 * The splash that the splash page hands to the home screen plays its second step there, as HomeActivity starts it: the
 * logo card shrinks onto the bottom bar's middle icon, and the splash ends when its animation does.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSplashScreenTest {

    @Test
    public void theHandedOverSplashPlaysItsLogoOutToTheEnd() throws Exception {
        HomeActivity home = new HomeFeedTest().openHome();
        View target = home.findViewById(ResourceIds6.iv_tab_three);
        SplashScreen splash = SplashScreen.create(home);
        CardView logo = splash.splashView.findViewById(ResourceIds6.card_splash_logo);
        // {ended, timed out}
        boolean[] exit = new boolean[2];
        splash.startAnimationWithView(new SplashScreen.OnSplashAnimationListener() {
            @Override
            public void onSplashScreenEnter() {
            }

            @Override
            public void onSplashScreenExit(@NonNull SplashScreen splashScreen, boolean timeout) {
                exit[0] = true;
                exit[1] = timeout;
            }
        }, target, 0f, true, 0);

        // Step 2 lasts 1.25 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        assertTrue(exit[0]);
        assertFalse(exit[1]);
        // The card ended at the icon's width.
        assertEquals(target.getWidth(), logo.getWidth() * logo.getScaleX(), 0.5f);
    }
}
