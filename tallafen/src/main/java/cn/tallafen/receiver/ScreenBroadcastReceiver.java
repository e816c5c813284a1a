/*
 * Logs screen-on, screen-off and user-present broadcasts and takes no other action; the action
 * field is overwritten on every receive.
 */
package cn.tallafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class ScreenBroadcastReceiver extends BroadcastReceiver {

    private String action = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏

            Log.e("cxf","开屏");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏

            Log.e("cxf","锁屏");
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁

            Log.e("cxf","解锁");
        }

    }

    private void showView(Context context) {
        // Starts the activity registered for "android.intent.lockscreen"; FLAG_ACTIVITY_NEW_TASK
        // is needed because a receiver's context is not an activity.
        Intent intent = new Intent("android.intent.lockscreen");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

}
