package com.calteno.open.permission.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.RouteTables;
import com.alibaba.android.arouter.routes.ARouter$$Providers$$poplayer;
import com.alibaba.android.arouter.routes.ARouter$$Root$$poplayer;
import com.calteno.open.permission.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;

import unnamed.AppContextHolder3;

/** The home page's permission reminder: on a first launch with notifications off it asks for them in its dialog. */
@RunWith(RobolectricTestRunner.class)
public class PermissionReminderTest {

    @Test
    @SuppressWarnings("unchecked")
    public void aFirstLaunchWithNotificationsOffShowsTheNotificationReminderAndOneWithThemOnNone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder3.setApplication(app);
        // the pop-up service the dialog tells of its showing, found through its route tables
        Field providers = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("providersIndex");
        providers.setAccessible(true);
        new ARouter$$Providers$$poplayer().loadInto((Map<String, RouteMeta>) providers.get(null));
        RouteTables.load(new ARouter$$Root$$poplayer());
        // as the home page's alert registry makes it, notifications on
        assertFalse(new PermissionReminder().needProcess());

        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        StorageUtils.setFirstTimeLaunch(true);
        PermissionReminder reminder = new PermissionReminder();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        assertTrue(reminder.needProcess());
        reminder.process(home);
        ShadowLooper.idleMainLooper();

        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().getFragments().get(0);
        assertEquals(app.getString(R.string.permission_reminder_notification_titlename),
                ((TextView) dialog.requireView().findViewById(R.id.title_text)).getText().toString());
    }
}
