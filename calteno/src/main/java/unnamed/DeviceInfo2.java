/*
 * Reads device identifiers and traits through the context held by AppContextHolder2, and keeps
 * some of them in static fields. The Android ID, device ID and MAC address each pair a value field
 * with a cached flag; once the flag is set, later calls return the stored value without asking the
 * system again. Each identifier lookup catches its exceptions and falls back to null or an empty
 * string instead of throwing. The other helpers check the manufacturer, model and brand, choose an
 * OS name, and set a window's status bar mode through reflection.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceInfo2 {
    /**
     * Android ID cache: the flag is set after the first attempt even when it failed, so a failed
     * read is not repeated and keeps returning an empty string.
     */
    public static String androidId = "";
    public static boolean androidIdCached = false;
    /**
     * Device ID cache: the flag is set only when StringUtils3.isEmpty rejects the result, so a
     * null reading is tried again on the next call.
     */
    public static String imei = "";
    public static boolean imeiCached = false;

    /**
     * MAC address cache: the flag is set only for a non-empty address, so an empty result is
     * looked up again on the next call.
     */
    public static String macAddress = "";
    public static boolean macCached = false;

    public static String getAndroidId() {
        if (androidIdCached) {
            return androidId;
        }
        try {
            androidId = Settings.Secure.getString(
                    AppContextHolder2.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        // Settings.Secure.getString can return null; turning that into an empty string keeps this
        // getter's result non-null.
        if (androidId == null) {
            androidId = "";
        }
        androidIdCached = true;
        return androidId;
    }

    @Nullable
    public static String getDeviceId() {
        if (imeiCached) {
            return imei;
        }
        imei = readDeviceId();
        // A result StringUtils3.isEmpty counts as empty leaves the flag clear, so a later call
        // reads again, for example after the permission has been granted.
        if (!StringUtils3.isEmpty(imei)) {
            imeiCached = true;
        }
        return imei;
    }

    public static String readDeviceId() {
        try {
            // Telephony identifiers need READ_PHONE_STATE; without it the call is skipped and null
            // is returned.
            if (ContextCompat.checkSelfPermission(AppContextHolder2.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null)
                    return telephonyManager.getDeviceId();
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Nullable
    public static String readSubscriberId() {
        try {
            if (ContextCompat.checkSelfPermission(AppContextHolder2.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder2.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null)
                    return telephonyManager.getSubscriberId();
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getMacAddress2() {
        if (macCached) {
            return macAddress;
        }
        // From API 23 the network interfaces are searched first; a null enumeration returns an
        // empty string at once, skipping the WifiManager fallback and leaving the cache unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
                if (interfaces == null) {
                    return "";
                }

                // The name to match is read from the wifi.interface property through
                // SystemPropertiesReader, with wlan0 as the fallback argument.
                String wifiInterface = SystemPropertiesReader.getPropertyOrDefault("wifi.interface", "wlan0");

                byte[] macAddressBytes;
                while (interfaces.hasMoreElements()) {
                    NetworkInterface networkInterface = interfaces.nextElement();

                    macAddressBytes = networkInterface.getHardwareAddress();
                    // Interfaces with no hardware address, or whose name differs from the Wi-Fi
                    // interface name ignoring case, are skipped.
                    if (macAddressBytes == null || macAddressBytes.length == 0) {
                        continue;
                    }
                    if (!wifiInterface.equalsIgnoreCase(networkInterface.getName())) {
                        continue;
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macAddressBytes) {
                        res1.append(String.format("", b));
                    }

                    if (res1.length() > 0) {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    String addr = res1.toString();
                    if (!StringUtils3.isEmpty(addr)) {
                        macAddress = addr;
                        macCached = true;
                        // The search stops at the first matching interface that gives a non-empty
                        // address.
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }

        // Runs on releases before API 23 and whenever the search found nothing; a missing service
        // or connection info throws and is swallowed.
        if (StringUtils3.isEmpty(macAddress)) {
            try {
                macAddress = ((WifiManager) AppContextHolder2.getContext()
                        .getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
            } catch (Exception e) {
            }
        }
        // Null becomes an empty string and stays uncached, while a non-empty value is cached.
        if (macAddress == null) {
            macAddress = "";
        } else if (!TextUtils.isEmpty(macAddress)) {
            macCached = true;
        }

        return macAddress;
    }

    @NonNull
    public static String getOsName() {
        // The choice rests entirely on DeviceUtils.isHarmonyOs, so the result is always one of two
        // fixed strings.
        return DeviceUtils.isHarmonyOs() ? "HarmonyOS" : "Android";
    }


    @Nullable
    public static String getSimOperator2() {
        try {
            // The service is used with no permission or null check, and any failure, including a
            // null manager, is caught and gives null.
            TelephonyManager telephonyManager = (TelephonyManager) AppContextHolder2.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSimOperator();
        } catch (Throwable t) {
        }
        return null;
    }

    public static boolean isGooglePixel() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // True only when the manufacturer equals Google ignoring case and the lower-cased
            // model starts with pixel; for example, a model of "Pixel 7" gives true.
            if ("Google".equalsIgnoreCase(manufacturer)) {
                if (!StringUtils3.isEmpty(model)) {
                    model = model.toLowerCase();
                    if (model.startsWith("pixel")) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isBrandEmpty() {
        try {
            String brand = Build.BRAND;
            // True only for an empty brand; a null Build.BRAND makes toLowerCase throw, which is
            // caught and gives false.
            brand = brand.toLowerCase();
            if (brand.equals("")) {
                return true;
            }
        } catch (Throwable e) {
        }
        return false;
    }

    @SuppressLint("PrivateApi")
    public static boolean setMiuiStatusBarMode(Window window, boolean darkMode) {
        // getClass runs outside the try, so a null window throws instead of returning false.
        Class<? extends Window> clazz = window.getClass();
        try {
            // Both flag constants are read by reflection from MiuiWindowManager$LayoutParams; on
            // builds without that class the lookup throws and the method returns false.
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            int transparentFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_TRANSPARENT").getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // Dark mode passes the combined transparent and dark flags as both arguments, while
            // the other case passes 0 with the dark flag alone.
            if (darkMode) {
                extraFlagField.invoke(window, transparentFlag | darkModeFlag, transparentFlag | darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            // Any missing class, field or method, or a failed invoke, gives false; true means
            // setExtraFlags was invoked without an exception.
            return false;
        }
        return true;
    }
}
