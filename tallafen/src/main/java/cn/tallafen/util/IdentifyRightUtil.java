/*
 * Decides whether the current SIM user gets carrier zero-rated traffic and reports the outcome
 * through OnUnicomListener. checkUnicomFreeUser checks a config switch, then requires a mobile
 * network and an accepted MNC. Only then does it fetch the public IP from a configured URL. The
 * success handler passes that IP to queryFreeFlow, which sends it to an authentication URL with
 * the local IP and an IMSI-derived identifier. Instances are cached per Context, and the stored
 * callback is shared state that each checkUnicomFreeUser call overwrites. On API 22 and later the
 * IMSI is read through reflection over two SIM slots.
 */
package cn.tallafen.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import cn.ixtato.common.utils.NetRequestUtils;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 联通免流量鉴权工具
 */
public class IdentifyRightUtil {
    private Context mContext;
    private static final String TAG = "unicomFree";
    /**
     * Holds one instance per Context key, with keys held weakly.
     */
    private static Map<Context, IdentifyRightUtil> maps = new WeakHashMap<>();
    private IdentifyRightUtil(Context context) {
        mContext = context;
    }

    /**
     * 单例
     *
     * @param context
     * @return
     */
    public static synchronized IdentifyRightUtil getInstance(Context context) {
        // Because the method is synchronized, no other getInstance caller can slip in between this
        // lookup and the put below.
        if (maps.get(context) != null) {
            return maps.get(context);
        } else {
            IdentifyRightUtil instance = new IdentifyRightUtil(context);
            maps.put(context, instance);
            return instance;
        }
    }

    public void checkUnicomFreeUser(OnUnicomListener callback) {
        // Set first because the asynchronous handlers read mCallback later. A second call made
        // before the first one finishes replaces the listener for both.
        mCallback = callback;
        // 主配置是否开启了免流量
        String configData = MainConfig.getConfigData("cbox_free_traffic_controller");
        // Only the exact value "0" turns the feature off. Any other value goes on to the carrier
        // check.
        if (configData.equals("0")) {
            LogUtil.d(TAG, "主配置未开启免流量，走原vdn请求，普通播放流程");
            mCallback.onNoUnicomFreeUser();
            return;
        }

        // 是否联通用户
        if (NetUtil.isMobileNet(mContext) && isUnicomMNC()) {
            LogUtil.d(TAG, "是移动网络");
            getUnicomData();
        } else {
            LogUtil.d(TAG, "不满足是移动网络并且是联通MNC的条件，走原vdn请求，普通播放流程");
            mCallback.onNoUnicomFreeUser();
        }
    }

    /**
     * 两个回调：
     * 1.是否是联通用户
     * 2.是否开启免流量
     */
    public interface OnUnicomListener {
        //是联通用户，并且开启免流量
        void onUnicomFreeUser(boolean isShowTip);

        //不是联通用户，或者是联通用户没有开启免流量
        void onNoUnicomFreeUser();
    }

    /**
     * Package-private listener set by checkUnicomFreeUser and read by every asynchronous result
     * handler below.
     */
    OnUnicomListener mCallback;

    /**
     * 请求联通公网IP
     */
    private void getUnicomData() {
        LogUtil.d(TAG, "开始请求联通公网IP……");
        //  从主配置获取公网IP查询接口url
        String url = MainConfig.getConfigData("cbox_get_externalnetwork_ip_url");
        // At this stage every failure, whether a request error or bad JSON, ends in
        // onNoUnicomFreeUser.
        NetRequestUtils.getInstance().requestGet(url, new NetRequestUtils.NetRequestCallback() {

            @Override
            public void onRequestSuccess(String response) {
                try {
                    LogUtil.d(TAG, "getUnicomData=" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // A response without an "ip" key throws here, and the catch below handles it.
                    String publicIp = jsonObject.getString("ip");
                    LogUtil.d(TAG, "公网IP：" + (publicIp != null ? publicIp : ""));
                    queryFreeFlow(publicIp != null ? publicIp : "");
                } catch (Exception ex) {
                    LogUtil.d(TAG, "请求联通公网IP超时或服务器响应错误，执行普通播放流程");
                    mCallback.onNoUnicomFreeUser();
                    ex.printStackTrace();
                }
            }

            @Override
            public void onRequestFailure(Exception exception) {
                LogUtil.d(TAG, "请求联通公网IP超时或服务器响应错误，执行普通播放流程");
                mCallback.onNoUnicomFreeUser();
            }
        });
    }

    /**
     * 免流量接口鉴权
     *
     * @param ip 联通公网IP
     */
    private void queryFreeFlow(String ip) {
        //手机当前网络的IP
        try {
            // This may be null when there is no connection or no IPv4 address; the null is sent as
            // the pip parameter unchanged.
            String pip = getIPAddress(mContext);

            LogUtil.d(TAG, "联通公网IP：" + ip + "，手机当前网络下的IP：" + pip +
                    "，开始访问联通免流量查询接口……");

            // IMSI前3位加MNC，再加上设备标识
            String imsi = getIMSI(mContext);
            // Builds the identifier from the first three IMSI digits, the MNC and the generated
            // id: an IMSI starting "46001" gives "460-01-<id>". An IMSI shorter than three
            // characters throws, and the outer catch reports eligible without a tip.
            imsi = imsi.substring(0, 3) + "-" + getMNC(mContext) + "-" + MD5.generateAndroidId(mContext);

            String url = MainConfig.getConfigData("cbox_auth_address_url");

            Map<String, String> params = new HashMap<>();
            params.put("f", "1");
            params.put("ip", ip);
            params.put("pip", pip);
            params.put("imsi", imsi);
            NetRequestUtils.getInstance().requestGet(url, params, new NetRequestUtils.NetRequestCallback() {
                @Override
                public void onRequestSuccess(String body) {
                    LogUtil.d(TAG, "queryFreeFlow body=" + body);
                    try {
                        JSONObject jabj = new JSONObject(body);
                        // A reply whose code is not 200 still counts as eligible, only without a
                        // tip.
                        if (jabj.getInt("code") == 200) {
                            String data = jabj.getString("data");
                            JSONObject dataObj = new JSONObject(data);
                            int result = dataObj.getInt("result");
                            int flag = dataObj.getInt("flag");
                            // result 0 with flag 0 means eligible with a tip, and result 0 with
                            // flag 1 means not eligible. Any other pair, for example result 1 with
                            // flag 0, means eligible without a tip.
                            if (result == 0 && flag == 0) {
                                LogUtil.d(TAG, "联通免流量用户，执行免流量的vdn请求，并且给出提示");
                                mCallback.onUnicomFreeUser(true);
                            } else if (result == 0 && flag == 1) {
                                LogUtil.d(TAG, "不满足联通免流量用户的条件，执行普通播放的vdn请求");
                                mCallback.onNoUnicomFreeUser();
                            } else {
                                LogUtil.d(TAG, "联通免流量用户，执行免流量的vdn请求，不给出提示");
                                mCallback.onUnicomFreeUser(false);
                            }
                        } else {
                            LogUtil.d(TAG, "联通免流量用户，执行免流量的vdn请求，不给出提示");
                            mCallback.onUnicomFreeUser(false);
                        }

                    } catch (Exception e) {
                        // Unlike the IP stage, a malformed authentication reply counts as eligible
                        // here.
                        e.printStackTrace();
                        LogUtil.d(TAG, "访问免流量接口异常，执行免流量的vdn请求");
                        mCallback.onUnicomFreeUser(false);
                    }
                }

                @Override
                public void onRequestFailure(Exception exception) {
                    // A failed request also falls back to eligible without a tip.
                    LogUtil.d(TAG, "访问免流量接口超时或服务器响应失败，执行免流量的vdn请求");
                    mCallback.onUnicomFreeUser(false);
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures while building the request, such as an IMSI that is too
            // short or missing.
            LogUtil.d(TAG, "访问免流量接口异常，执行免流量的vdn请求");
            mCallback.onUnicomFreeUser(false);
            e.printStackTrace();
        }
    }

    /**
     * 是否是联通用户 MNC为01、06或09
     *
     * @return
     */
    private boolean isUnicomMNC() {

        String mncStr = getMNC(mContext);
        boolean result = false;
        // getMNC returns "0" as its fallback, which matches none of these, so an unreadable IMSI
        // means not eligible.
        if ("01".equals(mncStr) || "06".equals(mncStr) || "09".equals(mncStr)) {
            result = true;
        }
        LogUtil.d(TAG, "mncStr：" + mncStr + (result ? "，是联通的MNC" : "，不是联通的MNC"));
        return result;
    }


    public String getMNC(Context context) {
        try {
            // Characters 3 and 4 of the IMSI, the two digits after the three-digit country code.
            // For example, "46001…" gives "01". Any exception, including an IMSI shorter than five
            // characters such as the "0" fallback, yields "0".
            String mnc = getIMSI(context).substring(3, 5);
            LogUtil.i("getMnc", mnc);
            return mnc;
        } catch (Exception e) {
            return "0";
        }
    }

    public String getIMSI(Context context) {
        String imsi = "0";
        // API 22 and later read the IMSI per subscription through reflection; older versions read
        // the default subscriber id.
        if (Build.VERSION.SDK_INT >= 22) {
            imsi = getIMSI1(context);
        } else {
            imsi = getIMSI2(context);
        }
        return imsi;
    }


    public String getIMSI1(Context context) {
        String imsi = "0";
        // Tries slot 0 and then slot 1, stopping at the first slot whose network type isMainNet
        // accepts. If neither slot is accepted, the value read from slot 1 is returned.
        for (int i = 0; i < 2; i++) {
            imsi = (String) getSimInfoByMethod(context, "getSubscriberId", getSubId(context, i));
            // getSimInfoByMethod falls back to "0", which parses to 0, the unknown network type;
            // isMainNet rejects it.
            String netWorktype = getSimInfoByMethod(context, "getNetworkType", getSubId(context, i)).toString();
            if (isMainNet(Integer.parseInt(netWorktype))) {
                break;
            }
        }
        return imsi;
    }


    @SuppressLint("MissingPermission")
    public static String  getIMSI2(Context context) {
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return mTelephonyMgr.getSubscriberId();
    }

    /**
     * Returns the parameter types of the first TelephonyManager method found with this name that
     * takes at least one parameter. If only zero-argument overloads match, the last match's empty
     * types are returned. If no method has the name, the result is null.
     */
    public static Class[] getMethodParamTypes(String methodName) {
        Class[] params = null;
        try {
            Method[] methods = TelephonyManager.class.getDeclaredMethods();
            for (int i = 0; i < methods.length; i++) {
                if (methodName.equals(methods[i].getName())) {
                    params = methods[i].getParameterTypes();
                    if (params.length >= 1) {
                        return params;
                    }
                }
            }
        } catch (Exception e) {
        }
        return params;
    }


    public static Object getSimInfoByMethod(Context context, String methodName, int id) {
        Object object = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Resolves the overload found by getMethodParamTypes, then passes the subscription id
            // as its single argument.
            Method m = tm.getClass().getMethod(methodName, getMethodParamTypes(methodName));
            m.setAccessible(true);
            object = m.invoke(tm, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both null results and failures become "0", so callers can cast or call toString without
        // null checks.
        if (object == null) {
            object = "0";
        }
        return object;
    }

    public int getSubId(Context context, int id) {
        int subid = 0;
        // Uses the SubscriptionManager getSubId(int) method through reflection; it returns an int
        // array, and the first entry is taken.
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        try {
            Class<?> telephonyManagerClass = Class.forName(subscriptionManager.getClass().getName());//获取类对象
            Method subId_method = telephonyManagerClass.getMethod("getSubId", int.class);
            // An empty or null array throws; the catch below leaves the result at 0.
            subid = ((int[]) subId_method.invoke(subscriptionManager, id))[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return subid;
    }

    /**
     * @param netWorktype
     * @return
     */
    public boolean isMainNet(int netWorktype) {
        // Accepts 3G-class types and LTE. 2G and unknown types return false, so getIMSI1 skips a
        // slot on 2G.
        switch (netWorktype) {
            case TelephonyManager.NETWORK_TYPE_UMTS:        // ~ 400-7000 每秒kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_0:      // ~ 400-1000 每秒kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_A:      // ~ 600-1400 每秒kbps
            case TelephonyManager.NETWORK_TYPE_HSDPA:       // ~ 2-14 Mbps
            case TelephonyManager.NETWORK_TYPE_HSUPA:       // ~ 1-23 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPA:        // ~ 700-1700kbps
            case TelephonyManager.NETWORK_TYPE_EVDO_B:      // ~ 5 Mbps
            case TelephonyManager.NETWORK_TYPE_EHRPD:       // ~ 1-2 每秒 Mbps
            case TelephonyManager.NETWORK_TYPE_HSPAP:       // ~ 10-20 Mbps
                return true;
            case TelephonyManager.NETWORK_TYPE_LTE:         // ~ 10+ Mbps
                return true;
            default:
                return false;
        }
    }


    public void checkPermission() {
        // mContext must be an Activity, because each call here casts it.
        if (!PermissionUtils.isPermitted((Activity)mContext, permissions)) {
            PermissionUtils.requestPermissions((Activity)mContext, permissions, 1, new PermissionUtils.RequestListener() {
                @Override
                public void runAfterRequest(int mRequestCode, int[] grantResults) {
                    if (mRequestCode == 1) {
                        // The first denied permission shows the warning and stops. When every
                        // permission is granted, nothing more happens.
                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                PermissionUtils.ToastDenyWarn((Activity)mContext, permissions);
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 权限数组
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * 根据当前网络的状态返回ip地址
     *
     * @param context
     * @return
     */
    public String getIPAddress(Context context) {
        // On mobile this returns the first non-loopback IPv4 address; on Wi-Fi it uses WifiInfo.
        // Other connection types return null. With no connection it shows a toast and returns
        // null.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // 当前使用2G/3G/4G网络
                try {
                    Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                    while (en.hasMoreElements()) {
                        NetworkInterface intf = en.nextElement();
                        Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                        while (enumIpAddr.hasMoreElements()) {
                            InetAddress inetAddress = enumIpAddr.nextElement();
                            // Scans every interface, so the address comes from whichever interface
                            // is enumerated first, not necessarily the cellular one.
                            if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } catch (SocketException e) {
                    e.printStackTrace();
                }
            } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                // 当前使用无线网络
                WifiManager wifiManager = (WifiManager)
                        context.getSystemService(Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // WifiInfo reports the IPv4 address as an int; inToIp turns it into dotted form.
                return inToIp(wifiInfo.getIpAddress());
            }
        } else {
            // 当前无网络连接,请在设置中打开网络
            Toast.makeText(context, "当前无网络连接,请在设置中打开网络", Toast.LENGTH_SHORT).show();
        }
        return null;
    }

    // 将得到的int类型的IP转换为String类型
    private String inToIp(int ip) {
        // The lowest byte is the first octet: 0x0101A8C0 gives 192.168.1.1. Masking with 0xFF
        // drops the sign bits that the shift carries in for negative values.
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

}
