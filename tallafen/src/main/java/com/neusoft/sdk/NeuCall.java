/*
 * Singleton that lets code in this app trigger an exit-and-upload step by broadcast. onRegister
 * must run before onSendMsg for the broadcast to be handled. onSendMsg sends the custom action to
 * this package only, stamped with a random token, and the receiver drops any intent lacking that
 * exact token. On a valid broadcast the receiver calls NeuService.onExit and then asks
 * NeuDispatcher to upload with the flag true.
 */
package com.neusoft.sdk;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.neusoft.sdk.util.Utils;

import java.security.SecureRandom;
import java.util.List;

public class NeuCall {

    private static NeuCall instance = null;
    private static final String EXTRA_TOKEN = "token";
    /**
     * Generated once from SecureRandom when the class loads, so only intents built by onSendMsg in
     * this same process carry a matching value.
     */
    private static final String BROADCAST_TOKEN = Long.toHexString(new SecureRandom().nextLong());
    private MyBroadcastReceiver myBroadcastReceiver;
    private IntentFilter intentFilter;

    public static int lock = 0;

    public static boolean isFinished = true;

    public static boolean  isBk = false;

    public static synchronized NeuCall getInstance() {
        if (instance == null) {
            instance = new NeuCall();
        }
        return instance;
    }

    /**
     * Each call registers a new receiver and overwrites the stored reference, so repeated calls
     * leave several receivers that each handle the broadcast.
     */
    public void onRegister() {
        intentFilter = new IntentFilter();
        intentFilter.addAction("myNeuSAction");

        myBroadcastReceiver = new MyBroadcastReceiver();
        NeuSdkApplication.neuSdkContext().registerReceiver(
                myBroadcastReceiver, intentFilter);
    }

    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !BROADCAST_TOKEN.equals(intent.getStringExtra(EXTRA_TOKEN))) {
                return;
            }
            Utils.logger("i","receive message" + isBk);
            NeuService.onExit();
            NeuDispatcher.getInstance().onUpload(
                    NeuSdkApplication.neuSdkContext(), true);
            Utils.logger("i","receive message in" + isBk);
        }

    }

    public void onSendMsg() {
        Intent intent = new Intent();
        intent.setAction("myNeuSAction");
        intent.setPackage(NeuSdkApplication.neuSdkContext().getPackageName());
        intent.putExtra("data", "Hi!I am broadcastData!");
        intent.putExtra(EXTRA_TOKEN, BROADCAST_TOKEN);
        NeuSdkApplication.neuSdkContext().sendBroadcast(intent);
    }

    /**
     * Returns true only when this package's process is found with an importance other than
     * foreground; a foreground process or no matching process gives false.
     */
    public static boolean isBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        for (RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())) {
                if (process.importance != RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                    return true;
                else
                    return false;
            }
        }
        return false;
    }

}
