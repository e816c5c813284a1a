/*
 * Creates low-importance notification channels that use the system default notification sound and
 * registers them with NotificationManager (API 26+). One overload uses the fixed id and labels
 * below; the other takes id, name and description from the caller. Both return the channel they
 * registered. The static labels are read from App when the class loads, so App.getApplication must
 * already be available.
 */
package cn.tallafen.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;

import cn.tallafen.R;
import cn.tallafen.base.App;

public class NotificationHelper {

    public static String ID_TALLAFEN = "id_tallafen";//通知渠道 id

    /**
     * Name and description are both the app_name string, resolved once at class initialization.
     */
    public static String NAME_TALLAFEN = App.getApplication().getResources().getString(R.string.app_name);

    public static String DESPRITION = App.getApplication().getResources().getString(R.string.app_name);

    /**
     * 创建一个普通渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createSimpleNotificationChannel(Context context) {
        NotificationManager mNotiManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Uri mUri = Settings.System.DEFAULT_NOTIFICATION_URI;// 系统默认的消息铃声
        NotificationChannel mChannel = new NotificationChannel(
                ID_TALLAFEN, NAME_TALLAFEN,
                NotificationManager.IMPORTANCE_LOW);
        mChannel.setDescription(DESPRITION);// 渠道描述
        mChannel.setSound(mUri,
                Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // Creating a channel whose id already exists doesn't fail; Android keeps the existing
        // importance and sound and may only update the name and description.
        mNotiManager.createNotificationChannel(mChannel);// 在系统中创建通知渠道
        return mChannel;
    }

    /**
     * 创建一个普通渠道
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel createSimpleNotificationChannel(Context context, String id,
                                                                      String name,
                                                                      String desprition) {
        NotificationManager mNotiManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Uri mUri = Settings.System.DEFAULT_NOTIFICATION_URI;// 系统默认的消息铃声
        NotificationChannel mChannel = new NotificationChannel(
                id, name,
                NotificationManager.IMPORTANCE_LOW);
        mChannel.setDescription(desprition);// 渠道描述
        mChannel.setSound(mUri,
                Notification.AUDIO_ATTRIBUTES_DEFAULT);
        // Same registration as above, with caller-supplied values.
        mNotiManager.createNotificationChannel(mChannel);// 在系统中创建通知渠道
        return mChannel;
    }
}
