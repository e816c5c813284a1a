/*
 * Stand-in for Umeng push's UmengMessageService (com.umeng, not served by any registry here): a push service
 * is not rebuilt; a message started at the service (its JSON under "body") goes to onMessage on the service's
 * worker thread.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {

    public UmengMessageService() {
        super("UmengMessageService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(this, intent);
        }
    }

    public abstract void onMessage(Context context, Intent intent);
}
