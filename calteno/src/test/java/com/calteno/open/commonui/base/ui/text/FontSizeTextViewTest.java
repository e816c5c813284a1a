package com.calteno.open.commonui.base.ui.text;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppContextHolder3;
import unnamed.TextSizeManager;

@RunWith(RobolectricTestRunner.class)
public class FontSizeTextViewTest {

    @After
    public void tearDown() {
        TextSizeManager.fontScale = -1f;
    }

    @Test
    public void aViewShownAgainTakesTheNewFontScale() {
        AppContextHolder3.setApplication(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        FontSizeTextView text = new FontSizeTextView(activity);
        text.openChangeFontSize(TypedValue.COMPLEX_UNIT_PX, 20f);
        root.addView(text);

        // A list takes the row off the window and puts it back, then the user picks a larger font.
        root.removeView(text);
        root.addView(text);
        FontSizeTextView.notifyTextSizeChanged(activity, 1.5f);
        ShadowLooper.idleMainLooper();

        assertEquals(30f, text.getTextSize(), 0.01f);
    }
}
