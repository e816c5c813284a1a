package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ToggleButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.tallafen.R;

/** The VR player: the split-screen switch turns the gyroscope on, and single screen hands the view back to dragging. */
@RunWith(RobolectricTestRunner.class)
public class VR360PlayerActivityTest {

    @Test
    public void splitScreenTurnsTheGyroOnAndSingleScreenTurnsItOff() {
        // the extras PhotoLiveActivity hands on once the VR address is resolved
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VR360PlayerActivity.class)
                .putExtra("title", "全景").putExtra("vrpath", "/sdcard/none.mp4").putExtra("type", 1);
        ActivityController<VR360PlayerActivity> controller = Robolectric.buildActivity(VR360PlayerActivity.class, intent).setup();
        VR360PlayerActivity activity = controller.get();
        ToggleButton gyro = activity.findViewById(R.id.video_toolbar_btn_gyro);
        ToggleButton screen = activity.findViewById(R.id.video_toolbar_btn_screen);
        assertFalse(gyro.isChecked());

        screen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(gyro.isChecked());
        assertEquals("陀螺仪已开启，晃动手机可观看全景视频", ShadowToast.getTextOfLatestToast());

        screen.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gyro.isChecked());
        assertEquals("陀螺仪已关闭，拖拽视频画面可观看全景视频", ShadowToast.getTextOfLatestToast());
        controller.pause().stop().destroy();
    }
}
