/*
 * Static entry point to the multiscreen library: some methods are declared native, and the rest
 * pass straight to MultiScreenEngine. Loading the class runs the static initializer, which loads
 * libmultiscreen-jni and falls back to LibraryLoader.loadRemote if that throws. When
 * MultiScreenSwitcher enables it, the initializer then pushes a JSON configuration through
 * setOrangeStrData. The post...FromNative methods take incoming events: device add and remove
 * events go to DlnaDevs, while state errors and router info are only logged.
 */
package com.youku.multiscreen;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.calteno.open.base.service.ITraceService;
import com.calteno.open.foundation.utils.loader.IRemoteTrace;
import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;
import com.youku.multiscreen.callback.GetCurrentURICallback;
import com.youku.multiscreen.callback.GetMaxVolumeCallback;
import com.youku.multiscreen.callback.GetMediaDurationCallback;
import com.youku.multiscreen.callback.GetMediaInfoCallback;
import com.youku.multiscreen.callback.GetMinVolumeCallback;
import com.youku.multiscreen.callback.GetMuteCallback;
import com.youku.multiscreen.callback.GetPlaySpeedCallback;
import com.youku.multiscreen.callback.GetTransportStateCallback;
import com.youku.multiscreen.callback.GetTransportStatusCallback;
import com.youku.multiscreen.callback.GetVolumeCallback;
import com.youku.multiscreen.util.MultiSdkUtil;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppContextHolder;
import unnamed.CommonUtils2;
import unnamed.JsonParser2;
import unnamed.LegoAppHolder;
import unnamed.LibraryLoader;
import unnamed.MultiScreenSwitcher;
import unnamed.ServiceManager2;
import unnamed.TraceLog2;

public class MultiScreen {
    /**
     * Native methods: calling any of them before the library has loaded throws
     * UnsatisfiedLinkError. The ones the program calls hand on to MultiScreenEngine, the Java
     * stand-in for the library.
     */
    public native static String getCurrentURI();
    public native static void getCurrentURIAsync(GetCurrentURICallback callback);

    public native static long getCurrentPosition();
    public static void getCurrentPositionAsync(GetCurrentPositionCallback callback) { MultiScreenEngine.getCurrentPositionAsync(callback); }

    public native static String getTransportState();
    public static void getTransportStateAsync(GetTransportStateCallback callback) { MultiScreenEngine.getTransportStateAsync(callback); }

    public native static String getTransportStatus();
    public native static void getTransportStatusAsync(GetTransportStatusCallback callback);

    public native static long getMediaDuration();
    public static void getMediaDurationAsync(GetMediaDurationCallback callback) { MultiScreenEngine.getMediaDurationAsync(callback); }
    public static void getMediaInfoAsync(GetMediaInfoCallback callback) { MultiScreenEngine.getMediaInfoAsync(callback); }

    public native static String getPlaySpeed();
    public native static void getPlaySpeedAsync(GetPlaySpeedCallback callback);

    public native static int getVolume();
    public static void getVolumeAsync(GetVolumeCallback callback) { MultiScreenEngine.getVolumeAsync(callback); }

    public native static int getMaxVolume();
    public native static void getMaxVolumeAsync(GetMaxVolumeCallback callback);

    public native static int getMinVolume();
    public native static void getMinVolumeAsync(GetMinVolumeCallback callback);

    public native static boolean isMute();
    public native static void getMuteAsync(GetMuteCallback callback);

    public static void stopAsync(ActionCallback callback) { MultiScreenEngine.stopAsync(callback); }
    public static void playAsync(ActionCallback callback) { MultiScreenEngine.playAsync(callback); }
    public static void pauseAsync(ActionCallback callback) { MultiScreenEngine.pauseAsync(callback); }
    public static void seekAsync(long position, ActionCallback callback) { MultiScreenEngine.seekAsync(position, callback); }

    public static void setVolumeAsync(int volume, ActionCallback callback) { MultiScreenEngine.setVolumeAsync(volume, callback); }
    public native static void setMuteAsync(boolean enable, ActionCallback callback);

    /**
     * DlnaOpenPlatform passes the JSON-serialised request as correlationId, right after calling
     * setCurrentClient with the target device's uuid.
     */
    public static void sendCommonCmd(String correlationId, CommonCmdCallback cb) { MultiScreenEngine.sendCommonCmd(correlationId, cb); }
    public native static void sendAuthenticationAsync(Client dev, String data, ActionCallback cb);

    public native static boolean canSetVolume(int volume);
    public native static boolean canSetMute(int mute);

    public native static int stop();
    public native static int play();
    public native static int pause();
    public native static int seek(long position);
    public native static int setVolume(int volume);
    public native static int setMute(boolean mute);
    public native static int sendAuthentication(Client dev, String data);
    public native static int start(Client dev, String metadata, String objectId, long startPos, long endPos);
    public static void startAsync(Client dev, String metadata, String objectId, long startPos, long endPos, ActionCallback callback) { MultiScreenEngine.startAsync(dev, metadata, objectId, startPos, endPos, callback); }

    public static int search() { return MultiScreenEngine.search(); }
    public static int downloadDeviceDesUrls(int num, String urls) { return MultiScreenEngine.downloadDeviceDesUrls(num, urls); }

    /**
     * DlnaOpenPlatform calls this just before sendCommonCmd so that the command goes out after the
     * current client is set.
     */
    public static int setCurrentClient(String deviceUuid) { return MultiScreenEngine.setCurrentClient(deviceUuid); }
    public native static Client getCurrentClient();

    public static ArrayList<Client> getClients() { return MultiScreenEngine.getClients(); }

    public static int setGatewayIp(String gatewayIp) { return MultiScreenEngine.setGatewayIp(gatewayIp); }
    public native static int setRouterMac(String routerMac);

    public native static int checkDeviceOnline();
    public native static int clearDeviceList();

    public native static int getVersionCode();
    public native static String getVersionName();

    public static native int setOrangeData(int key, int value, boolean enable);
    public static int setOrangeStrData(String data) { return MultiScreenEngine.setOrangeStrData(data); }

    public static native int logEx(String log,String content);

    /**
     * The static initializer has always finished by the time init or release runs, because any
     * static method call first initialises the class.
     */
    public static int init() { return MultiScreenEngine.init(); }
    public static int release() { return MultiScreenEngine.release(); }

    public static void postDiscoveryMsgFromNative(int event, int errcode, String ip, String usn, String data) {

    }

    /**
     * Logs only String payloads, together with msgAction as an error code; payloads of other types
     * are ignored.
     */
    public static void postStateEventFromNative(String msgAction, Object obj2) {
        if (obj2 instanceof String) {
            TraceLog2.warn("", "err code: " + msgAction + ", msg: " + obj2);
        }
    }

    /**
     * The protocol must be 1. msgAction 1 adds the device and 2 removes it; any other value is
     * logged.
     */
    public static void postDeviceEventFromNative(int msgAction, String uuid, int protocol) {
        // Rejects an empty uuid before protocol or action is looked at.
        if (!CommonUtils2.isNotEmpty(uuid)) {
            TraceLog2.warn("", "null uuid");
        } else {
            if (1 != protocol)
                TraceLog2.warn("", "invalid protocol: " + protocol);
            else {
                // The event constants are compile-time constants, so declaring them below the
                // static block does not matter here.
                if (EVENT_UPNP_DEVICE_ADD == msgAction) {
                    DlnaDevs.getInstance().postDevAdded(uuid);
                } else if (EVENT_UPNP_DEVICE_REMOVE == msgAction) {
                    DlnaDevs.getInstance().postDevRemoved(uuid);
                } else {
                    TraceLog2.warn("", "invalid event: " + msgAction);
                }
            }
        }

    }

    public static void postRouterEventFromNative(String obj) {
        TraceLog2.info("", "postRouterEventFromNative routerInfo" + obj);
    }

    static {
        // Runs once, the first time the class is used, before any method of this class executes.
        TraceLog2.info("", "hit, load library");
        // Any Throwable from the normal load, UnsatisfiedLinkError included, leads to the remote
        // fallback instead of failing class initialisation.
        try {
            System.loadLibrary("multiscreen-jni");
        } catch (Throwable err) {
            // The fallback asks only for the armeabi build.
            String[] abiList = new String[] { "armeabi" };

            String path = AppContextHolder.getContext().getPackageName();
            // Builds the target file from the data directory and the package name; with the usual
            // data directory /data this gives /data/data/<package>/libmultiscreen-jni.so.
            path = "/data" + Environment.getDataDirectory().getAbsolutePath() + "/" + path + "/" + "libmultiscreen-jni.so";

            // The trace callback copies the loader's messages to Logcat and, when that service is
            // registered, to ITraceService.
            LibraryLoader.loadRemote(AppContextHolder.getContext(), abiList, "libmultiscreen-jni.so", new File(path), new IRemoteTrace() {
                @Override
                public void traceContent(final String traceString) {
                    // Empty messages are skipped.
                    if (!TextUtils.isEmpty(traceString)) {
                        String tag_app = "multi_screen_log";
                        String tag_module = "multi_screen_log";
                        Log.e(tag_app, traceString);
                        if (ServiceManager2.getService(ITraceService.class) != null) {
                            ServiceManager2.getService(ITraceService.class).trace(tag_app, tag_module, traceString);
                        }
                    }
                }
            });
        }

        // The configuration push happens only when the switcher enables it, and only after the
        // library load has been attempted.
        if (MultiScreenSwitcher.getInstance().isOrangeCodeEnabled()) {
            String orangeData = "{\"discover_only_root\":\"false\",\"keepalive\":\"true\",\"httpheader_keepalive\":\"false \"}";
            // The empty-object fallback keeps the puts below from running on null if parsing
            // returns null.
            JSONObject jsonObject = JsonParser2.parseJsonObject(orangeData);
            if(jsonObject == null){
                jsonObject = new JSONObject();
            }
            // Adds close_ssdp_discovery=true only when SSDP discovery is disabled.
            if(!DlnaPublic.DlnaDiscoverSource.SSDP.isEnabled()){
                jsonObject.put("close_ssdp_discovery","true");
            }
            jsonObject.put("app_shortname",LegoAppHolder.getShortName());
            // Catches any Throwable so that class initialisation still completes; the error is
            // logged and traced instead.
            try {
                setOrangeStrData(jsonObject.toJSONString());
            } catch (Throwable error) {
                String content = MultiSdkUtil.mergeLogContent("orange set data",error.toString());
                Log.e("multi_screen_log",content);
                if (ServiceManager2.getService(ITraceService.class) != null) {
                    ServiceManager2.getService(ITraceService.class).trace("multi_screen_log","multi_screen_log",content);
                }
            }
        }
    }

    /* device go online (register) */
    private static final int EVENT_UPNP_DEVICE_ADD = 1;

    /* device go offline (unregister) */
    private static final int EVENT_UPNP_DEVICE_REMOVE = 2;
}
