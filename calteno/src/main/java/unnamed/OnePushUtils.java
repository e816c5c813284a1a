/*
 * Builds OnePushMessage builders from push payloads and edits the JSON body that an Intent carries
 * in its "body" extra. The body holds an "ext" field that is itself a JSON string, and "ext" holds
 * "payload", another JSON string; parseJsonToMap unwraps each level and yields an empty map when a
 * level is missing or malformed. Open-type codes go through convertOpenType, and the result picks
 * whether the action URI comes from "url", "activity" or the payload's action URL.
 * setCustomNotificationFlag and putAliyunMsgId write values into "ext" and store the re-serialized
 * body back into the Intent, where the parse methods read them later.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.alibaba.sdk.android.push.common.util.JSONUtils;
import com.alibaba.sdk.android.push.notification.PushData;
import com.calteno.open.onepush.aliyun.AliyunPushClient;
import com.calteno.open.onepush.aliyun.DownloadResourceService;
import com.calteno.open.onepush.bean.OnePushMessage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类合集
 */
public final class OnePushUtils {

    /**
     * Swaps codes 2 and 3 and maps 4 to 0; 1 and any unknown code, including 0, give 1. A missing
     * "open" is parsed as 0 and so becomes 1, which picks none of the URI branches in the callers.
     */
    public static int convertOpenType(int openType) {
        switch (openType) {
            case 1: {
                return 1;
            }
            case 2: {
                return 3;
            }
            case 3: {
                return 2;
            }
            case 4: {
                return 0;
            }
            default: {
                return 1;
            }
        }
    }

    @NonNull
    public static Bitmap drawableToBitmap(@NonNull Drawable drawable) {
        Bitmap bitmap;
        // Opaque drawables use RGB_565 to save memory, and all others use ARGB_8888 to keep alpha.
        Bitmap.Config config = drawable.getOpacity() == PixelFormat.OPAQUE
                ? Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
        // The drawable's intrinsic width and height must be positive, because Bitmap.createBitmap
        // rejects zero or negative sizes.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds are set before drawing so the drawable fills the whole bitmap.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Null or empty input returns the default, and so does any parse failure: "12x" or
     * "99999999999" returns defaultValue.
     */
    public static int parseIntOrDefault(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @NonNull
    public static Map<String, String> parseJsonToMap(String json) {
        // Null, empty or malformed JSON yields a fresh mutable HashMap. Callers can therefore call
        // get and put without null checks.
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonExt = new JSONObject(json);
                return JSONUtils.toMap(jsonExt);
            } catch (JSONException ignore) {
            }
        }
        return new HashMap<>(1);
    }

    /**
     * 通过 Intent 构建 OnePushMessage
     */
    @NonNull
    public static OnePushMessage.Builder parseMessageFromIntent(@NonNull Intent intent) {
        OnePushMessage.Builder builder = new OnePushMessage.Builder();
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            // A missing body returns a builder with no fields set.
            return builder;
        }
        Map<String, String> map = parseJsonToMap(body);
        String messageId = map.get("msg_id");
        String msgTitle = map.get("title");
        String contentText = map.get("content");
        int openType = convertOpenType(parseIntOrDefault(map.get("open"), 0));
        // 提醒方式
        int remind = parseIntOrDefault(map.get("remind"), 3);
        // "ext" is a JSON string inside the body, and "payload" a JSON string inside it, so each
        // needs its own parse.
        Map<String, String> mapExt = parseJsonToMap(map.get("ext"));
        Map<String, String> mapPayload = parseJsonToMap(mapExt.get("payload"));
        String action = mapPayload.get("action_url");
        String targetUri = "";
        String largeIcon = mapPayload.get("icon_url");
        // Example: open "3" converts to 2 and reads "url"; open "2" converts to 3 and reads
        // "activity"; open "4" converts to 0 and, with a non-empty action_url, becomes type 4 with
        // that URL. Otherwise targetUri stays empty.
        if (openType == 2) {
            targetUri = map.get("url");
        } else if (openType == 3) {
            targetUri = map.get("activity");
        } else if (openType == 0 && !TextUtils.isEmpty(action)) {
            // 自定义动作
            openType = 4;
            targetUri = action;
        }
        builder.setId(messageId);
        builder.setType(parseIntOrDefault(map.get("type"), 0));
        builder.setTitle(msgTitle);
        builder.setContent(contentText);
        builder.setActionType(openType);
        builder.setActionUri(targetUri);
        builder.setNotificationChannel(map.get("notification_channel"));
        builder.setSoundResource(map.get("music"));
        // 设置大图标
        builder.setLargeIcon(largeIcon);

        // 提醒处理
        if (remind == 1) {
            // 震动
            builder.setPlayVibrate(true);
        } else if (remind == 2) {
            // 响铃
            builder.setPlaySound(true);
        } else if (remind == 3) {
            // 震动和响铃
            builder.setPlayVibrate(true);
            builder.setPlaySound(true);
        }

        // The builder is changed only when the key is present. Boolean.parseBoolean gives true
        // only for "true" in any case and false for anything else.
        if (mapExt.containsKey("_onepush_use_custom_notification")) {
            builder.setUseCustomNotification(Boolean.parseBoolean(mapExt.get("_onepush_use_custom_notification")));
        }

        // The whole ext map, including the raw payload string and the custom notification flag, is
        // passed on as key-values.
        builder.setKeyValue(mapExt);
        return builder;
    }

    /**
     * 构建消息对象
     *
     * @param title   标题
     * @param content 内容
     * @param extras  附加信息
     */
    @NonNull
    public static OnePushMessage.Builder buildMessage(String title, String content,
                                                      Map<String, String> extras) {
        // The onepush ID key takes precedence over the Aliyun notification key, and the ID stays
        // empty when neither is present.
        String messageId = "";
        if (extras.containsKey("_onepush_aliyun_msg_id")) {
            messageId = extras.get("_onepush_aliyun_msg_id");
        } else if (extras.containsKey("_ALIYUN_NOTIFICATION_MSG_ID_")) {
            messageId = extras.get("_ALIYUN_NOTIFICATION_MSG_ID_");
        }
        // Source type 1 is set here as in buildMessageFromMap, and the builder returned by
        // parseMessageFromIntent does not set it.
        OnePushMessage.Builder builder = new OnePushMessage.Builder()
                .setTitle(title)
                .setContent(content)
                .setSourceType(1)
                .setId(messageId)
                .setKeyValue(extras);

        if (extras.containsKey("_onepush_use_custom_notification")) {
            builder.setUseCustomNotification(Boolean.parseBoolean(extras.get("_onepush_use_custom_notification")));
        }

        // 设置大图状态信息
        LogManager.LogRecord record = LogManager.getInstance()
                .takeRecord(messageId);
        // Status and error message of the large icon are copied only when the log manager has a
        // record under this message ID.
        if (record != null) {
            builder.setLargeIconStatus(record.level).setLargeIconErrorMsg(record.message);
        }
        return builder;
    }

    /**
     * 获取资源文件目录
     */
    @NonNull
    public static String getResourcePath(@NonNull Context context, @NonNull PushData pushData) {
        Map<String, String> map = pushData.getExtraMap();
        // A path is built only when the extras hold both a payload and the onepush message ID. The
        // ID is appended straight to the message resource folder path, and all other cases return
        // an empty string.
        if (!CollectionUtils3.isMapEmpty(map) && map.containsKey("payload") && map.containsKey("_onepush_aliyun_msg_id")) {
            return DownloadResourceService.getMessageResourceFolder(context) + map.get("_onepush_aliyun_msg_id");
        }
        return "";
    }

    /**
     * 获取通知栏图标
     */
    @DrawableRes
    public static int getNotificationSmallIcon() {
        Context context = AppContextHolder3.getAppContext();
        // Lookup order: the icon configured on the push client, then a drawable named
        // alicloud_notification_smallicon in the app package, then the app's own icon. The result
        // is 0 if all three fail, because the exception is swallowed.
        int notificationSmallIcon = AliyunPushClient.sNotificationSmallIcon;
        //先从宿主获取
        if (notificationSmallIcon == 0) {
            String packageName = context.getPackageName();
            notificationSmallIcon = context.getResources().getIdentifier("alicloud_notification_smallicon",
                    "drawable", packageName);
        }
        //如果宿主也没配置 则使用应用的icon
        if (notificationSmallIcon == 0) {
            try {
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                notificationSmallIcon = packageInfo.applicationInfo.icon;
            } catch (Exception ignore) {
            }
        }
        return notificationSmallIcon;
    }

    /**
     * 设置是否使用自定义通知栏标识
     */
    public static void setCustomNotificationFlag(@NonNull Intent intent, boolean value) {
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // The body is unpacked to its ext map and then packed in reverse, with ext stored again as
        // a JSON string, so the parse methods still find it.
        Map<String, String> map = parseJsonToMap(body);
        Map<String, String> mapExt = parseJsonToMap(map.get("ext"));
        // The flag is stored as "true" or "false", which the parse methods read back with
        // Boolean.parseBoolean.
        mapExt.put("_onepush_use_custom_notification", String.valueOf(value));
        map.put("ext", new JSONObject(mapExt).toString());
        body = new JSONObject(map).toString();
        intent.putExtra("body", body);
    }

    /**
     * 把 msgId 放到 Intent 和 body 里
     */
    public static void putAliyunMsgId(@NonNull Intent intent) {
        String body = intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        Map<String, String> map = parseJsonToMap(body);
        String messageId = map.get("msg_id");
        // The message ID goes both to a top-level extra and into ext. buildMessage looks it up
        // under this key, and getResourcePath reads this ext key through the push data's extra
        // map.
        intent.putExtra("_onepush_aliyun_msg_id", messageId);
        Map<String, String> mapExt = parseJsonToMap(map.get("ext"));
        mapExt.put("_onepush_aliyun_msg_id", messageId);
        map.put("ext", new JSONObject(mapExt).toString());
        body = new JSONObject(map).toString();
        intent.putExtra("body", body);
    }

    /**
     * 通过 Map 构建 OnePushMessage
     */
    @NonNull
    public static OnePushMessage.Builder buildMessageFromMap(@NonNull Map<String, String> map) {
        // Uses the same open-type and remind rules as parseMessageFromIntent. Message type,
        // notification channel, sound and large icon are not set here.
        String messageId = map.get("msg_id");
        String msgTitle = map.get("title");
        String contentText = map.get("content");
        String open = map.get("open");
        Map<String, String> mapExt = parseJsonToMap(map.get("ext"));
        Map<String, String> mapPayload = parseJsonToMap(mapExt.get("payload"));
        int openType = convertOpenType(parseIntOrDefault(open, 0));
        String targetUri = "";
        if (openType == 2) {
            targetUri = map.get("url");
        } else if (openType == 3) {
            targetUri = map.get("activity");
        } else if (openType == 0 && !TextUtils.isEmpty(mapPayload.get("action_url"))) {
            openType = 4;
            targetUri = mapPayload.get("action_url");
        }
        int remind = parseIntOrDefault(map.get("remind"), 3);
        OnePushMessage.Builder builder = new OnePushMessage.Builder()
                .setId(messageId)
                .setTitle(msgTitle)
                .setContent(contentText)
                .setSourceType(1)
                .setActionType(openType)
                .setActionUri(targetUri);

        // remind defaults to 3, so both vibration and sound are on unless the map says otherwise.
        if (remind == 1) {
            // 震动
            builder.setPlayVibrate(true);
        } else if (remind == 2) {
            // 响铃
            builder.setPlaySound(true);
        } else if (remind == 3) {
            // 震动和响铃
            builder.setPlayVibrate(true);
            builder.setPlaySound(true);
        }

        if (mapExt.containsKey("_onepush_use_custom_notification")) {
            builder.setUseCustomNotification(Boolean.parseBoolean(mapExt.get("_onepush_use_custom_notification")));
        }

        // The ext map, not the top-level map, becomes the message's key-values.
        builder.setKeyValue(mapExt);
        return builder;
    }
}
