package cn.tallafen.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import cn.tallafen.entity.Program;

@RunWith(RobolectricTestRunner.class)
public class SubscribeHandleTest {

    @Test
    public void aReminderForAProgrammeFiresItsNotificationAMinuteBeforeItStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Program program = new Program();
        program.setProgram(42);
        program.setPtitle("Evening News");
        program.setStartTime(1_900_000_000L);

        SubscribeHandle.startSubscribeTV(app, program);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(1_900_000_000_000L - 60_000L, alarm.getTriggerAtMs());

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(42);
        assertNotNull(notification);
        assertTrue(shadowOf(notification).getContentText().toString().contains("Evening News"));
    }
}
