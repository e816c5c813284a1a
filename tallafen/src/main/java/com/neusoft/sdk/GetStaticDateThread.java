/*
 * Gathers one snapshot of device and app details into a JSONObject and hands it to
 * DataCore.putUserInfo. It is not a Thread: run is a plain method that executes on whichever
 * thread calls it. The Context is held weakly and the start time comes from the constructor.
 * Channel and app ID come from the application's manifest meta-data, and any exception during
 * collection is logged with nothing saved.
 */
package com.neusoft.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.sdk.util.DeviceInfoUtil;
import com.neusoft.sdk.util.ROOT;
import com.neusoft.sdk.util.Utils;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 获取用户静态信息
 */
@NBSInstrumented
public class GetStaticDateThread {

    /**
     * Weak so this object does not keep the Context alive; if it has been collected, get() returns
     * null and the first use throws into the catch below.
     */
    private WeakReference<Context> contextRef;
    long _time;

    public GetStaticDateThread(Context context, long _time) {
        this.contextRef = new WeakReference<Context>(context);
        this._time = _time;
    }

    public void run() {
        if (contextRef == null) {
            Utils.logger("e", "GetStaticDateThread context is null");
            return;
        }
        try {
            Context mContext = contextRef.get();
            JSONObject userInfo = new JSONObject();

            // Both lookups read the manifest meta-data bundle; if that bundle is missing,
            // getString throws and the catch logs it.
            String channel = mContext.getApplicationContext().getPackageManager().getApplicationInfo(mContext.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("NeuSoftSDK_CHANNEL");
            String APPID = mContext.getApplicationContext().getPackageManager().getApplicationInfo(mContext.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA).metaData
                    .getString("NeuSoftSDK_APP_ID");

            // A missing channel is only logged and collection goes on, while a missing app ID
            // below ends the method before anything is saved.
            if (null == channel || "".equals(channel)) {
                Utils.logger("E", "channel error");
            }

            if (null == APPID || "".equals(APPID)) {
                Utils.logger("E", "appid error");
                return;
            }

            DeviceInfoUtil deviceUtil = new DeviceInfoUtil(mContext);

            userInfo.put("Time", _time);// 启动时间
            userInfo.put("IMEI", deviceUtil.getImei());// IMEI
            userInfo.put("UDID", deviceUtil.getUdidNew());// DeviceID

            userInfo.put("APPID", Utils.nvl(APPID));// APPID
            userInfo.put("Mac", deviceUtil.getMac());// MAC

            // Reads the sessionID field of the NeuDispatcher singleton at this moment, so the
            // snapshot carries whatever session is current.
            userInfo.put("SessionID", NeuDispatcher.getInstance().sessionID);
            userInfo.put("Net", deviceUtil.getNetworkStatus());// Net
            userInfo.put("Ope", deviceUtil.getOperator());// Ope
            userInfo.put("Ram", deviceUtil.getRamInfo());// Ram

            userInfo.put("OS", "android");// OS
            String username = DBOperate.getUsername(mContext);
            // A null or empty stored username is sent as an empty string so the key is always
            // present.
            if (null != username && username.length() > 0) {
                userInfo.put("username", username);
            } else {
                userInfo.put("username", "");
            }

            // Sent as the string '1' or '0' rather than as a JSON boolean.
            boolean iRoot = ROOT.isDeviceRooted();
            if (iRoot) {
                userInfo.put("Broken", "1");
            } else {
                userInfo.put("Broken", "0");
            }

            userInfo.put("SDK", "1.0");// SDK

            userInfo.put("OSV", deviceUtil.getOSVersion());// OSV

            userInfo.put("Device", deviceUtil.getDevide());// Device

            userInfo.put("Width", deviceUtil.getScreenWidth());// Width
            userInfo.put("Height", deviceUtil.getScreenHeight());// Height

            userInfo.put("CPU", deviceUtil.getMaxCpuFreq());// CPU

            userInfo.put("Channel", Utils.nvl(channel));// Channel

            userInfo.put("AppV", deviceUtil.getVersion());// AppV

            Utils.logger("d", userInfo.toString());
            DataCore.getInstance().putUserInfo(mContext, userInfo);// 保存静态数据
        } catch (Exception e) {
            Utils.logger("e", "GetStaticDateThread error", e);
        }
    }

}
