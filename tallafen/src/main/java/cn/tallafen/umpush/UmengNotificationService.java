/*
 * Started with a push JSON body, it parses the message and reads the type id, url, image, itemId
 * and time from the extra map. Breaking news (TYPE_NEWS_BREAK) is stored in shared preferences and
 * announced through ObserverManager, with no notification. Any other type becomes a PushBean for
 * UmengNotification to post. If an image URL is present, posting waits for an asynchronous bitmap
 * download; otherwise it happens at once.
 */
package cn.tallafen.umpush;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.ixtato.common.utils.ParseDataUtil;
import cn.tallafen.util.ImageUtils;
import cn.tallafen.util.LogUtil;
import cn.tallafen.util.ObserverManager;
import cn.tallafen.util.SharedPrefUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.entity.UMessage;

import java.util.Date;
import java.util.Map;

import org.json.JSONObject;

/**
 * 接收到友盟推送消息，显示通知栏
 */
@NBSInstrumented
public class UmengNotificationService extends Service {

    private static final String TAG = UmengNotificationService.class.getName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private String message = null;
    private Context context;

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        // A null intent carries no body, so nothing is processed.
        if (intent == null)
            return super.onStartCommand(intent, flags, startId);
        // Kept in a field so the image callback below can pass this service as the notification
        // context.
        context = this;
        try {
            message = intent.getStringExtra("body");
            JSONObject jo = NBSJSONObjectInstrumentation.init(message);
            final UMessage msg = new UMessage(jo);
            int id = 0;
            String detailUrl = "";
            String imgUrl = "";
            String title = "";
            long time = 0;

            try {
                // 处理消息
                Map<String, String> extra = msg.extra;
                // A push without custom extras carries no type id, so it is dropped without a
                // notification.
                if(extra == null || extra.size() == 0){
                    return super.onStartCommand(intent, flags, startId);
                }
                // A missing id key throws here and is caught by the inner catch, which only logs
                // it.
                id = ParseDataUtil.parseInt(extra.get("id").toString());
                if (extra.get("url") != null)
                    detailUrl = extra.get("url");
                if (extra.get("image") != null)
                    imgUrl = extra.get("image");

                title = msg.title;
                String itemId = "";
                if (extra.get("itemId") != null)
                    itemId = extra.get("itemId");
                if (id == UmengNotification.TYPE_NEWS_BREAK) {
                    long rightNow = new Date().getTime();
                    // The headline time defaults to now and is replaced by the time extra when one
                    // is present.
                    if (extra.get("time") != null)
                        rightNow = ParseDataUtil.parseLong(extra.get("time").toString());
                    SharedPrefUtils.getInstance(context).putString("breaking_news_title", title);
                    SharedPrefUtils.getInstance(context).putLong("breaking_news_time", rightNow);
                    // The title and time are persisted and also passed to observers; this type
                    // ends here without posting anything.
                    ObserverManager.getInstance().notifyBreakingNewsChange(title, rightNow);
                    return super.onStartCommand(intent, flags, startId);
                }

                final PushBean pushBean = new PushBean();
                pushBean.setId(id);
                pushBean.setAlert(title);
                pushBean.setImage(imgUrl);
                // time is never read from the extras, so it stays 0 in every PushBean.
                pushBean.setTime(time);
                pushBean.setUrl(detailUrl);
                pushBean.setMessage(message);
                pushBean.setItemId(itemId);

                if (!TextUtils.isEmpty(pushBean.getImage())) {
                    ImageUtils.getInstance().getBitmap(pushBean.getImage(), new ImageUtils.ImageCallback() {
                        @Override
                        public void onDisplaySuccess(Bitmap bitmap) {
                            // A null or zero-width bitmap is stored as null, so UmengNotification
                            // keeps its default icon; the notification is posted in either case
                            // once the callback runs.
                            if (bitmap != null && bitmap.getWidth() > 0) {
                                pushBean.setBmp(bitmap);
                            } else {
                                pushBean.setBmp(null);
                            }

                            UmengNotification notification = new UmengNotification();
                            notification.showNotification(pushBean, context);
                        }
                    });

                } else {
                    UmengNotification notification = new UmengNotification();
                    notification.showNotification(pushBean, context);
                }
            } catch (Exception e) {
                // Parse or lookup failures after the JSON is read end here with a log line and no
                // notification.
                LogUtil.d("UmengPush", "JSONException转化json出错啦");
                e.printStackTrace();
            }

        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        return super.onStartCommand(intent, flags, startId);
    }

}
