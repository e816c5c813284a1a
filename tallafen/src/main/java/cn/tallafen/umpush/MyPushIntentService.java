/*
 * Receives each push message in the push SDK's service callback and hands the raw JSON body,
 * unchanged, to UmengNotificationService, which parses it and decides whether to show a
 * notification.
 */
package cn.tallafen.umpush;

import android.content.Context;
import android.content.Intent;

import cn.tallafen.util.LogUtil;

import com.umeng.message.UmengMessageService;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送服务，只负责接收，需要显示通知栏不在这显示
 */
public class MyPushIntentService extends UmengMessageService {

    private static final String TAG = MyPushIntentService.class.getName();
    private UMessage msg = null;
    private String message = null;

    // 直接起启动界面
    public static final int TYPE_START = 0; // 启动界面
    /**
     * These type codes have the same values as the constants in UmengNotification, which the id
     * extra of a push is compared against.
     */
    public static final int TYPE_ARTICAL = 1; // 文章页
    public static final int TYPE_LIVE = 2; // 直播页
    public static final int TYPE_PHOTOLIVE = 3; // 图说直播
    public static final int TYPE_ARTICAL_H5 = 4; // H5文章页
    public static final int TYPE_NEWS_BREAK = 8; // 头条

    @Override
    public void onMessage(Context context, Intent intent) {
        message = intent.getStringExtra("body");
        LogUtil.d("UmengPush", "message：" + message.toString());
        // The body is forwarded under the same body key, which
        // UmengNotificationService.onStartCommand reads back.
        Intent notificationIntent = new Intent();
        notificationIntent.setClass(context, UmengNotificationService.class);
        notificationIntent.putExtra("body", message);
        context.startService(notificationIntent);
    }
}
