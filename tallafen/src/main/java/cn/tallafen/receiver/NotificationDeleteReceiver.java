/*
 * Drops a notification's id from the shared Constant.NOTIFICATION_IDS list, using the "notify_id"
 * extra; a missing extra gives -1, which is removed only if present.
 */
package cn.tallafen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.ixtato.common.utils.LogUtil;
import cn.tallafen.engine.Constant;

/**
 * 通知栏删除监听
 */

public class NotificationDeleteReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        int notifyId = intent.getIntExtra("notify_id", -1);

        LogUtil.i("zl","NotificationDeleteReceiver notifyId = " + notifyId);

        {
            // The boxed Integer makes remove match the value rather than an index.
            if (Constant.NOTIFICATION_IDS.contains(Integer.valueOf(notifyId))) {
                Constant.NOTIFICATION_IDS.remove(Integer.valueOf(notifyId));
            }
        }
    }
}
