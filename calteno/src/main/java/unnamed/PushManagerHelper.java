/*
 * Sets up push messaging through OnePushFacade with an Aliyun push client. It also creates the
 * notification group and channel, holds the device token, and reports push connection changes.
 * initPush runs its setup only once per process, and only in the main process or the process named
 * after the package plus ":channel". That setup configures the facade, registers, and finally
 * attaches the connection listener. startPushClient depends on that order: it is ignored until
 * initPush has set initialized. The token is static state guarded by the class lock, and the
 * connection callbacks read it when they report stats.
 */
package unnamed;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.alibaba.sdk.android.push.PushControlService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.launcher.onepush.MyMessageObserver;
import com.calteno.open.launcher.onepush.MyPushReceiver;
import com.calteno.open.onepush.aliyun.AliyunPushClient;
import com.calteno.open.onepush.core.IPushConfig;
import com.calteno.open.onepush.core.IPushRegisterInfoProvider;
import com.calteno.open.onepush.core.subscription.IMessageObserver;
import com.calteno.open.permission.NotificationUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.network.INetworkConnectStateService;

public final class PushManagerHelper {
    /**
     * Each method that has a support check consults this handler first. When
     * AndroidInstantRuntime.support accepts the handler for the method's key, the arguments go to
     * ipc$dispatch and the normal body is skipped.
     */
    private static transient IpChange $ipChange;

    public static final String TAG = "zn2";

    /**
     * No instances are made; every member is static.
     */
    private PushManagerHelper() {
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Created when the class loads. initPush registers it with OnePushObservable only in the main
     * process.
     */
    public static final IMessageObserver messageObserver = new MyMessageObserver();


    /**
     * Needs API 26. The channel is placed in group_normal_push, so that group should exist first.
     * ensureNotificationChannels arranges this by creating the group before the channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannel(String channelId, String channelName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27440")) {
            ipChange.ipc$dispatch("27440", new Object[]{channelId, channelName});
            return;
        }
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setGroup("group_normal_push");
        NotificationManager notificationManager = (NotificationManager) AppContextHolder3.a()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // If no NotificationManager is available, the channel is silently not created. The group
        // method below does the same.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createNotificationChannelGroup(String groupId, String groupName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27444")) {
            ipChange.ipc$dispatch("27444", new Object[]{groupId, groupName});
            return;
        }
        NotificationManager notificationManager = (NotificationManager) AppContextHolder3.a()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            NotificationChannelGroup group = new NotificationChannelGroup(groupId, groupName);
            notificationManager.createNotificationChannelGroup(group);
        }
    }


    /**
     * Returns true only when NotificationUtils says channels can be created, after it has made the
     * group and then the channel. The group must come first because the channel refers to it by
     * id. Otherwise it creates nothing and returns false.
     */
    public static boolean ensureNotificationChannels() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27460")) {
            return ((Boolean) ipChange.ipc$dispatch("27460", new Object[0])).booleanValue();
        }
        if (NotificationUtils.canCreateNotificationsChannel()) {
            createNotificationChannelGroup("group_normal_push", "推送消息");
            createNotificationChannel("channel_normal_push", "常规推送");
            return true;
        }
        return false;
    }


    /**
     * Starts empty and may be set to null. The accessors below read and write it under the class
     * lock.
     */
    @Nullable
    public static String deviceToken = "";

    @NonNull
    public static String getDeviceToken() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27466")) {
            return (String) ipChange.ipc$dispatch("27466", new Object[0]);
        }
        synchronized(PushManagerHelper.class) {
            // A stored null is returned as "", so callers such as the stat reports always get a
            // non-null string.
            return deviceToken == null ? "" : deviceToken;
        }
    }

    public static void setDeviceToken(@Nullable String token) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27586")) {
            ipChange.ipc$dispatch("27586", new Object[]{token});
            return;
        }
        synchronized(PushManagerHelper.class) {
            deviceToken = token;
        }
    }

    /**
     * Set to true just before setup begins. Any call that sees it true skips setup, and
     * startPushClient refuses to act until it is set.
     */
    public static volatile boolean initialized = false;

    public static void initPush(@NonNull Application application) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27504")) {
            ipChange.ipc$dispatch("27504", new Object[]{application});
            return;
        }
        if (!initialized) {
            // Other processes return here without setting initialized, so every call made in them
            // does nothing.
            if (!isPushProcess()) {
                return;
            }
            initialized = true;
            // The anonymous config gets vendor keys from AppPushRegisterInfo. It reads
            // use_custom_notification from the push_config dictionary, which defaults to true when
            // unset.
            OnePushFacade.init(application, new AliyunPushClient(), new IPushConfig() {
                private static transient IpChange $ipChange;

                @Override
                public IPushRegisterInfoProvider getPushRegisterInfoProvider() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "27142")) {
                        return (IPushRegisterInfoProvider) ipChange.ipc$dispatch("27142", new Object[]{this});
                    }
                    return new AppPushRegisterInfo();
                }

                @Override
                public boolean useCustomNotification() {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "27168")) {
                        return ((Boolean) ipChange.ipc$dispatch("27168", new Object[]{this})).booleanValue();
                    }
                    return AguaManagerImpl.getInstance()
                            .getDictValue("push_config", "use_custom_notification", Boolean.TRUE)
                            .booleanValue();
                }
            });
            if (useColoredSmallIcon()) {
                OnePushFacade.setNotificationSmallIcon(DrawableRes3.notification_icon_small);
            }
            // Only the main process registers the message observer and reports the startup stat
            // ("0", empty token). Both allowed processes configure the facade and register.
            if (ProcessUtils.isMainProcess()) {
                OnePushObservable.getInstance().register(messageObserver);
            }
            OnePushFacade.setDebug(AppContextHolder3.e());
            // On API 26 and above, pushes are routed to MyPushReceiver through
            // ComponentPushDispatcher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                OnePushFacade.setPushDispatcher(new ComponentPushDispatcher(MyPushReceiver.class));
            }
            OnePushFacade.register();
            if (ProcessUtils.isMainProcess()) {
                PushStatReporter.reportPushStat("0", "", "0", "");
            }
            // Runs after register. It returns at once outside the main process.
            registerConnectionListener();
        }
    }

    /**
     * Checks run in order, and the first match decides. Below API 21 it returns true. On MIUI it
     * returns the push_config flag miui_use_colored_small_icon, which defaults to false. Otherwise
     * it is true only for the listed device brands or for ROMs and devices that DeviceUtils flags.
     * Example: on MIUI with no config value the result is false, even if a later check would have
     * matched.
     */
    public static boolean useColoredSmallIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27549")) {
            return ((Boolean) ipChange.ipc$dispatch("27549", new Object[0])).booleanValue();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        if (DeviceUtils.isMiui()) {
            return AguaManagerImpl.getInstance()
                    .getDictValue("push_config", "miui_use_colored_small_icon", Boolean.FALSE)
                    .booleanValue();
        }
        return (DeviceBrandUtil.isHuaweiOrHonor() || DeviceUtils.isColoredIconRom() || DeviceBrandUtil.isOppo() || DeviceBrandUtil.isVivo() || DeviceBrandUtil.isMeizu() || DeviceUtils.isColoredIconDevice());
    }

    public static void registerConnectionListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27566")) {
            ipChange.ipc$dispatch("27566", new Object[0]);
            return;
        }
        if (!ProcessUtils.isMainProcess()) {
            return;
        }
        // Any exception thrown in this block is caught and dropped. When that happens, no listener
        // is attached and no initial state is sent.
        try {
            // The network service may be null, and every use below checks for that.
            final INetworkConnectStateService networkService = ServiceManager.instance.getService(INetworkConnectStateService.class);
            PushControlService pushControlService = PushServiceFactory.getPushControlService();
            // A connect or disconnect forwards the new state to the network service. It then
            // reports stat "5" or "6" with the current token. A disconnect also passes along its
            // code and message.
            pushControlService.setConnectionChangeListener(new PushControlService.ConnectionChangeListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onConnect() {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "27220")) {
                        ipChange2.ipc$dispatch("27220", new Object[]{this});
                        return;
                    }
                    Logger4.log(PushManagerHelper.getTag(), "onConnect: ");
                    if (networkService != null) {
                        networkService.onConnectChange(true);
                    }
                    PushStatReporter.reportPushStat("5", PushManagerHelper.getDeviceToken(), "0", "");
                }

                @Override
                public void onDisconnect(String code, String msg) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "27245")) {
                        ipChange2.ipc$dispatch("27245", new Object[]{this, code, msg});
                        return;
                    }
                    Logger4.log(PushManagerHelper.getTag(), "onDisconnect: code=" + code + " msg=" + msg);
                    if (networkService != null) {
                        networkService.onConnectChange(false);
                    }
                    PushStatReporter.reportPushStat("6", PushManagerHelper.getDeviceToken(), code, msg);
                }
            });
            // Gives the network service the current connection state as soon as the listener is
            // attached, instead of leaving it unset until the first callback.
            if (networkService != null) {
                networkService.onConnectChange(pushControlService.isConnected());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Set the first time startPushClient passes its check after init. It is never reset, so later
     * calls do nothing.
     */
    public static volatile boolean started = false;

    public static void startPushClient() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27578")) {
            ipChange.ipc$dispatch("27578", new Object[0]);
            return;
        }
        // A call made before initialized is true is ignored and not remembered, so it must be
        // repeated after init. In the ":channel" process, started becomes true but nothing is
        // registered.
        if (initialized && !started) {
            started = true;
            if (ProcessUtils.isMainProcess()) {
                OnePushFacade.registerThirdPartyChannel();
            }
        }
    }

    public static boolean isPushProcess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27625")) {
            return ((Boolean) ipChange.ipc$dispatch("27625", new Object[0])).booleanValue();
        }
        // Example: for package com.x, the process names com.x and com.x:channel qualify, and
        // com.x:other does not. A null process name yields false because equals is called on the
        // package name.
        String processName = ProcessUtils.getProcessName();
        String packageName = AppContextHolder3.a().getPackageName();
        return packageName.equals(processName) || (packageName + ":channel").equals(processName);
    }

    /**
     * Reads vendor push keys from the app's manifest meta-data under fixed names. The Huawei and
     * Vivo getters return null in their own bodies.
     */
    public static class AppPushRegisterInfo implements IPushRegisterInfoProvider {
        private static transient IpChange $ipChange;

        @Override
        @Nullable
        public String getAliyunAppKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27261")) {
                return (String) ipChange.ipc$dispatch("27261", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_push_app_appkey");
        }

        @Override
        @Nullable
        public String getAliyunAppSecret() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27269")) {
                return (String) ipChange.ipc$dispatch("27269", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_push_app_appsecret");
        }

        @Override
        @Nullable
        public String getMeizuAppId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27322")) {
                return (String) ipChange.ipc$dispatch("27322", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_meizu_appid");
        }

        @Override
        @Nullable
        public String getMeizuAppKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27349")) {
                return (String) ipChange.ipc$dispatch("27349", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_meizu_appkey");
        }

        @Override
        @Nullable
        public String getOppoAppKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27353")) {
                return (String) ipChange.ipc$dispatch("27353", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_oppo_appkey");
        }

        @Override
        @Nullable
        public String getOppoAppSecret() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27370")) {
                return (String) ipChange.ipc$dispatch("27370", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_oppo_appsecret");
        }

        @Override
        @Nullable
        public String getXiaomiAppId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27397")) {
                return (String) ipChange.ipc$dispatch("27397", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_xiaomi_appid");
        }

        @Override
        @Nullable
        public String getXiaomiAppKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27410")) {
                return (String) ipChange.ipc$dispatch("27410", new Object[]{this});
            }
            return AppUtils.getMetaData(AppContextHolder3.a(), "aliyun_xiaomi_appkey");
        }

        @Override
        @Nullable
        public String getHuaweiAppId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27285")) {
                return (String) ipChange.ipc$dispatch("27285", new Object[]{this});
            }
            return null;
        }

        @Override
        @Nullable
        public String getVivoAppId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27376")) {
                return (String) ipChange.ipc$dispatch("27376", new Object[]{this});
            }
            return null;
        }

        @Override
        @Nullable
        public String getVivoAppKey() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "27389")) {
                return (String) ipChange.ipc$dispatch("27389", new Object[]{this});
            }
            return null;
        }

        /**
         * Private, so only code inside PushManagerHelper, such as the init config, creates
         * instances.
         */
        private AppPushRegisterInfo() {
        }
    }
}
