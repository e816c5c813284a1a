/*
 * Builds an Android Notification for a push message from fields set through chained setters,
 * falling back to static defaults on AliyunPushClient and then to app resources. build creates the
 * notification with NotificationCompat, then writes vibration and sound straight onto the built
 * object, turning any exception into a logged null result. Icons, sound and grouping are each
 * resolved from sources tried in a fixed order, and a reflective SystemProperties read is used
 * only to detect vivo-family systems for grouping.
 */
package unnamed;

import android.app.Notification;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.onepush.aliyun.AliyunPushClient;

import java.io.File;

/**
 * Notification builder for push messages
 */
public class PushNotificationBuilder2 {
    private static transient IpChange $ipChange;
    public static final String TAG;
    public String title;

    public String messageId;

    public String content;

    @Nullable
    public String largeIconPath;

    public String soundPath;

    @Nullable
    public String channelId;

    /**
     * 1 vibrates, 2 plays a sound, 3 does both; any other value, including the default 0, adds
     * neither.
     */
    public int vibrateMode;

    public boolean bigText = false;
    /**
     * Passed unchanged to setPriority; no setter changes it, so it stays PRIORITY_DEFAULT unless
     * the field is written directly.
     */
    public int priority = NotificationCompat.PRIORITY_DEFAULT;

    static {
        TAG = "ck3";
    }

    @Nullable
    public Notification build(@NonNull Context context) {
        Notification notification;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2945")) {
            return (Notification) ipChange.ipc$dispatch("2945", new Object[]{this, context});
        }
        try {
            // Vibration and sound are written onto the Notification built here, after
            // NotificationCompat has finished with the builder.
            notification = createNotification(context);
            applyVibration(context, notification);
        } catch (Exception e) {
            notification = null;
            Logger4.i(TAG, "build: build notification failed! " + e.toString());
        }
        return notification;
    }

    public final void applyVibration(@NonNull Context context, @NonNull Notification notification) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2979")) {
            ipChange.ipc$dispatch("2979", new Object[]{this, context, notification});
            return;
        }
        // Trace: mode 2 goes straight to sound; modes 1 and 3 fall through to the vibrate pattern,
        // and only 3 then continues to sound.
        int i = this.vibrateMode;
        if (i != 1) {
            if (i == 2) {
                applySound(context, notification);
                return;
            } else if (i != 3) {
                return;
            }
        }
        // The pattern alternates off and on milliseconds: wait 100, vibrate 250, three times over,
        // 1050 ms in all.
        notification.vibrate = new long[]{100, 250, 100, 250, 100, 250};
        if (this.vibrateMode != 3) {
            return;
        }
        applySound(context, notification);
    }

    @NonNull
    public final Notification createNotification(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3149")) {
            return (Notification) ipChange.ipc$dispatch("3149", new Object[]{this, context});
        }
        // The channel id starts as an empty string and is replaced below only on API 26 and up
        // with a non-null channelId.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "");
        builder.setContentTitle(this.title).setContentText(this.content).setSmallIcon(loadSmallIcon(context)).setPriority(this.priority).setLargeIcon(loadLargeIcon(context)).setWhen(System.currentTimeMillis()).setTicker("").setAutoCancel(true);
        if (this.bigText) {
            builder.setStyle(new NotificationCompat.BigTextStyle().setBigContentTitle(this.title).bigText(this.content));
        }
        // A zero color on AliyunPushClient means unset, so the accent color is left at the
        // platform default.
        int i = AliyunPushClient.sNotificationSmallIconColor;
        if (i != 0) {
            builder.setColor(i);
        }
        if (Build.VERSION.SDK_INT >= 17) {
            builder.setShowWhen(true);
        }
        if (Build.VERSION.SDK_INT >= 20) {
            // On vivo-family systems each notification becomes its own group summary under a
            // random group name; elsewhere all share the group "group" as non-summary members.
            if (isVivoRom()) {
                builder.setGroupSummary(true);
                builder.setGroup("group" + RandomUtil.next());
            } else {
                builder.setGroupSummary(false);
                builder.setGroup("group");
            }
        }
        if (Build.VERSION.SDK_INT >= 26 && this.channelId != null) {
            builder.setChannelId(this.channelId);
        }
        return builder.build();
    }

    /**
     * Reads android.os.SystemProperties.get through reflection; any failure, such as the class or
     * method being absent, yields an empty string.
     */
    public final String getSystemProperty(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3219")) {
            return (String) ipChange.ipc$dispatch("3219", new Object[]{this, key});
        }
        try {
            Class systemProperties = Class.forName("android.os.SystemProperties");
            return (String) systemProperties.getDeclaredMethod("get", new Class[]{String.class}).invoke(systemProperties, new Object[]{key});
        } catch (Throwable ignored) {
            return "";
        }
    }

    public final boolean isVivoRom() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5367")) {
            return (Boolean) ipChange.ipc$dispatch("5367", new Object[]{this});
        }
        try {
            String displayId = getSystemProperty("ro.vivo.os.build.display.id");
            // A failed vivo lookup gives "" and startsWith is false, so detection then rests on
            // the manufacturer or the iqoo property.
            if (Build.MANUFACTURER.equalsIgnoreCase("vivo") || displayId.startsWith("Funtouch")) {
                return true;
            }
            String iqooDisplayId = getSystemProperty("ro.iqoo.os.build.display.id");
            // A non-blank iqoo display id also counts as vivo; null or whitespace-only values do
            // not.
            if (iqooDisplayId == null || TextUtils.isEmpty(iqooDisplayId.trim())) {
                return false;
            }
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @DrawableRes
    public final int loadSmallIcon(@NonNull Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3978")) {
            return (Integer) ipChange.ipc$dispatch("3978", new Object[]{this, context});
        }
        int iconId = AliyunPushClient.sNotificationSmallIcon;
        if (iconId == 0) {
            iconId = context.getResources().getIdentifier("alicloud_notification_smallicon", "drawable", context.getPackageName());
        }
        if (iconId == 0) {
            try {
                iconId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            } catch (Exception ignored) {
            }
        }
        return iconId;
    }

    @Nullable
    public final Bitmap loadLargeIcon(@NonNull Context context) {
        Bitmap bitmap;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3816")) {
            return (Bitmap) ipChange.ipc$dispatch("3816", new Object[]{this, context});
        }
        if (!TextUtils.isEmpty(this.largeIconPath) && (bitmap = BitmapFactory.decodeFile(this.largeIconPath)) != null) {
            // LogManager records code 3 for this message id when the file decoded, and code 2
            // below when the file exists but decoding returned null.
            LogManager.getInstance().log(this.messageId, 3);
            return bitmap;
        } else if (!TextUtils.isEmpty(this.largeIconPath) && FileUtils6.exists(this.largeIconPath)) {
            LogManager.getInstance().log(this.messageId, 2);
        }
        Bitmap largeIcon = AliyunPushClient.sNotificationLargeIcon;
        if (largeIcon != null) {
            return largeIcon;
        }
        int identifier = context.getResources().getIdentifier("alicloud_notification_largeicon", "drawable", context.getPackageName());
        if (identifier == 0) {
            try {
                identifier = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.icon;
            } catch (Exception ignored) {
            }
        }
        // getDrawable throws for an unknown id instead of returning null, and nothing here catches
        // it, so build catches it and returns null.
        Drawable drawable = context.getResources().getDrawable(identifier);
        if (drawable != null) {
            return OnePushUtils.drawableToBitmap(drawable);
        }
        return null;
    }

    /**
     * Each setter stores one field and returns this, so calls can be chained before build.
     */
    public PushNotificationBuilder2 setBigText(boolean bigText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4491")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("4491", new Object[]{this, bigText});
        }
        this.bigText = bigText;
        return this;
    }

    public PushNotificationBuilder2 setChannelId(@Nullable String channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4499")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("4499", new Object[]{this, channelId});
        }
        this.channelId = channelId;
        return this;
    }

    public PushNotificationBuilder2 setContent(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4503")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("4503", new Object[]{this, content});
        }
        this.content = content;
        return this;
    }

    public PushNotificationBuilder2 setLargeIconPath(@Nullable String largeIconPath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4572")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("4572", new Object[]{this, largeIconPath});
        }
        this.largeIconPath = largeIconPath;
        return this;
    }

    public PushNotificationBuilder2 setMessageId(String messageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4680")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("4680", new Object[]{this, messageId});
        }
        this.messageId = messageId;
        return this;
    }

    /**
     * Sound sources in order: soundPath, AliyunPushClient's static sound file path, a raw resource
     * named alicloud_notification_sound, then the system default notification sound.
     */
    public final void applySound(@NonNull Context context, @NonNull Notification notification) {
        Uri uri;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4748")) {
            ipChange.ipc$dispatch("4748", new Object[]{this, context, notification});
            return;
        }
        Uri emptyUri = Uri.EMPTY;
        if (!TextUtils.isEmpty(this.soundPath)) {
            uri = Uri.parse(this.soundPath);
        } else if (!TextUtils.isEmpty(AliyunPushClient.sNotificationSoundFilePath)) {
            uri = Uri.parse(AliyunPushClient.sNotificationSoundFilePath);
        } else {
            int identifier = context.getResources().getIdentifier("alicloud_notification_sound", "raw", context.getPackageName());
            if (identifier != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(ContentResolver.SCHEME_ANDROID_RESOURCE);
                sb.append("://");
                sb.append(context.getPackageName());
                sb.append(File.separator);
                sb.append(identifier);
                uri = Uri.parse(sb.toString());
            } else {
                uri = emptyUri;
            }
        }
        // Identity check: only the no-source branch assigns Uri.EMPTY, since each parsed URI is a
        // new object; that case takes RingtoneManager.TYPE_NOTIFICATION, which is 2.
        if (uri == Uri.EMPTY) {
            uri = RingtoneManager.getDefaultUri(2);
        }
        notification.sound = uri;
    }

    public PushNotificationBuilder2 setSoundPath(String soundPath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5096")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("5096", new Object[]{this, soundPath});
        }
        this.soundPath = soundPath;
        return this;
    }

    public PushNotificationBuilder2 setTitle(String title) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5293")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("5293", new Object[]{this, title});
        }
        this.title = title;
        return this;
    }

    public PushNotificationBuilder2 setVibrateMode(int vibrateMode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4873")) {
            return (PushNotificationBuilder2) ipChange.ipc$dispatch("4873", new Object[]{this, Integer.valueOf(vibrateMode)});
        }
        this.vibrateMode = vibrateMode;
        return this;
    }
}
