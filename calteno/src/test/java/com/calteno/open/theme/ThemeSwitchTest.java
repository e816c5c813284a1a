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
import com.calteno.open.theme.extra.widget.ThemeCompatTextView;
import com.calteno.open.theme.extra.widget.ThemeView;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;
import com.calteno.open.theme.extra.widget.helper.GrayScaleHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ResourceUtils;
import unnamed.ThemeInitTask;
import unnamed.ThemeManager;

@RunWith(RobolectricTestRunner.class)
public class ThemeSwitchTest {

    @GrayScaleIgnore
    public static class IgnoredActivity extends Activity {
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> pages = new ArrayList<>();

    private <T extends Activity> T open(Class<T> type) {
        ActivityController<T> page = Robolectric.buildActivity(type).setup();
        pages.add(page);
        return page.get();
    }

    @After
    public void tearDown() {
        for (ActivityController<? extends Activity> page : pages) {
            page.pause().stop().destroy();
        }
        GrayScaleHelper.setGrayEnabled(false);
        GrayScaleFrameLayout.cancelInjectApplication(app);
        ResourceUtils.setResDelegate(null);
        ThemeManager.instance.setEnabled(true);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aThemeSwitchInGreyModeRecoloursTheObservingViewsOfThePageOnTop() {
        ThemeManager.instance.init(app);
        Activity activity = open(Activity.class);
        ThemeView view = new ThemeView(activity);
        view.setBackgroundResource(R.color.audio_player_bg_color);
        activity.setContentView(view);
        shadowOf(getMainLooper()).idle();
        assertNull(view.getBackground().getColorFilter());

        GrayScaleHelper.setGrayEnabled(true);
        ThemeManager.instance.setEnabled(false);

        // The view registered itself; the refresh sets its background again, through the grey filter.
        assertNotNull(view.getBackground().getColorFilter());
    }

    @Test
    public void aThemedTextViewKeepsItsBackgroundIdAcrossThemeSwitches() {
        ThemeManager.instance.init(app);
        Activity activity = open(Activity.class);
        ThemeCompatTextView view = new ThemeCompatTextView(activity);
        view.setBackgroundResource(R.color.audio_player_bg_color);
        activity.setContentView(view);
        shadowOf(getMainLooper()).idle();

        GrayScaleHelper.setGrayEnabled(true);
        ThemeManager.instance.setEnabled(false);
        assertNotNull(view.getBackground().getColorFilter());
        // The second switch reloads the background from the same id, now without the grey filter.
        GrayScaleHelper.setGrayEnabled(false);
        ThemeManager.instance.setEnabled(true);
        assertNull(view.getBackground().getColorFilter());
    }

    @Test
    public void aTextViewKeepsItsSizeWhenFontScalingIsTurnedOn() {
        FontCompatTextView title = new FontCompatTextView(open(Activity.class));
        title.setText("Title");
        float size = title.getTextSize();
        title.setEnableChangeFontSize(true);
        assertEquals(size, title.getTextSize(), 0f);
    }

    @Test
    public void greyModeGreysTheWindowsOfPagesNotMarkedGrayScaleIgnore() {
        GrayScaleFrameLayout.injectApplication(app);
        Activity page = open(Activity.class);
        Activity ignored = open(IgnoredActivity.class);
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

    @Test
    public void afterTheThemeTaskTheAppsColourLookupsGoThroughTheThemeManager() {
        ThemeManager.instance.init(app);
        ThemeInitTask task = new ThemeInitTask();
        task.setApplication(app);
        task.execute();
        int colour = ContextCompat.getColor(app, R.color.audio_player_bg_color);
        assertEquals(colour, ResourceUtils.getColor(R.color.audio_player_bg_color));

        GrayScaleHelper.setGrayEnabled(true);
        assertNotEquals(colour, ResourceUtils.getColor(R.color.audio_player_bg_color));
    }
}
