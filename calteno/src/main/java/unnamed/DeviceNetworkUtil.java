/*
 * Two static checks on the device's SIM and mobile data, each read from an Android system service
 * obtained from the given context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * 设备网络信息工具类
 */
public class DeviceNetworkUtil {
    /**
     * 判断SIM是否可用
     *
     * @param context 上下文
     * @return true为是，否则为否
     */
    public static boolean isSimReady(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimState()
                == TelephonyManager.SIM_STATE_READY;
    }

    /**
     * 判断移动数据是否开启
     */
    public static boolean isMobileDataEnabled(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getMobileDataEnabled is not public, so it is looked up by name and made accessible;
            // any failure, including a null result when unboxed, falls through to the default
            // below.
            Method getMobileDataEnabledMethod = ConnectivityManager.class.getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            return (boolean) getMobileDataEnabledMethod.invoke(connectivityManager);
        } catch (Exception exception) {

        }
        //无特殊情况默认返回打开
        return true;
    }
}
