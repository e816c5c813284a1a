package cn.tallafen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.tallafen.R;

/** About: the version shows, and five quick taps on the logo show the release channel; a slow tap starts the count again. */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

    @Test
    public void fiveQuickTapsOnTheLogoShowTheChannel() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Bundle meta = new Bundle();
        meta.putString("GRIDSUMTRACKER_CHANNEL", "appstore01");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("cn.tallafen").applicationInfo.metaData = meta;
        SettingAboutActivity about = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_app_version)).getText().toString().endsWith("6.2.3"));

        View logo = about.findViewById(R.id.iv_setting_appicon);
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        Thread.sleep(1100);
        for (int i = 0; i < 4; i++) {
            logo.performClick();
        }
        assertNull(ShadowDialog.getLatestDialog());
        logo.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("appstore01", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
    }
}
