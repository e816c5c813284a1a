package cn.tallafen.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.tallafen.activity.LockScreenActivity;

/** The lock screen that ScreenBroadcastReceiver.showView asks for by its action shows over the keyguard and keeps every key. */
@RunWith(RobolectricTestRunner.class)
public class ScreenBroadcastReceiverTest {
    @Test
    public void theLockScreenActionOpensTheLockScreenWhichKeepsItsKeys() {
        Application app = RuntimeEnvironment.getApplication();
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent("android.intent.lockscreen");
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertEquals(LockScreenActivity.class.getName(), info.activityInfo.name);

        Activity screen = Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
        assertTrue((screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(!screen.isFinishing());
    }
}
