package com.calteno.open.theme;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.calteno.open.R;
import com.calteno.open.theme.extra.annotation.GrayScaleIgnore;
import com.calteno.open.theme.extra.widget.GrayScaleFrameLayout;
import com.calteno.open.theme.extra.widget.ThemeView;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeSwitchTest {

    @GrayScaleIgnore
    public static class IgnoredActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        GrayScaleHelper.setGrayEnabled(false);
        GrayScaleFrameLayout.cancelInjectApplication(app);
        ThemeManager.instance.setEnabled(true);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aThemeSwitchInGreyModeRecoloursTheObservingViewsOfThePageOnTop() {
        ThemeManager.instance.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ThemeView view = new ThemeView(activity);
        view.setBackgroundResource(R.color.audio_player_bg_color);
        activity.setContentView(view);
        shadowOf(getMainLooper()).idle();
        assertNull(view.getBackground().getColorFilter());

        GrayScaleHelper.setGrayEnabled(true);
        ThemeManager.instance.setEnabled(false);

        // The view registered itself; the refresh sets its background again, through the grey filter.
        assertNotNull(view.getBackground().getColorFilter());
        int colour = ContextCompat.getColor(app, R.color.audio_player_bg_color);
        assertNotEquals(colour, ThemeManager.instance.getResource().getColor(activity, R.color.audio_player_bg_color));
        GrayScaleHelper.setGrayEnabled(false);
        assertEquals(colour, ThemeManager.instance.getResource().getColor(activity, R.color.audio_player_bg_color));
    }

    @Test
    public void greyModeGreysTheWindowsOfPagesNotMarkedGrayScaleIgnore() {
        GrayScaleFrameLayout.injectApplication(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Activity ignored = Robolectric.buildActivity(IgnoredActivity.class).setup().get();
        View content = ((ViewGroup) page.getWindow().getDecorView()).getChildAt(0);
        assertTrue(content instanceof GrayScaleFrameLayout);
        assertFalse(((ViewGroup) ignored.getWindow().getDecorView()).getChildAt(0) instanceof GrayScaleFrameLayout);

        GrayScaleHelper.setGrayEnabled(true);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.LAYER_TYPE_HARDWARE, content.getLayerType());

        GrayScaleHelper.setGrayEnabled(false);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.LAYER_TYPE_NONE, content.getLayerType());
    }
}
