/*
 * Reads and writes the system-wide screen brightness and brightness mode through Settings.System,
 * and steps brightness in fixed increments or switches a night mode on and off. Level changes go
 * through SetLightness into saveBrightness, which writes the value and notifies observers. When
 * automatic mode is on, the step routine switches to manual, writes, then restores automatic. The
 * static userSettingValue holds night-mode state and stays 0 until openNightModel or
 * closeNightModel runs; closeNightModel1 acts only after that. All state is static and shared by
 * every caller in the process.
 */
package cn.tallafen.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

public class LightnessControl {

    /**
     * Lower bound for computed levels, also used in the upper-clamp test of
     * setScreenBrightnessOperate.
     */
    public static int minLightness = 0;
    public static float lightnessEnd = 100;

    public static int mLightPart = 5;
    /**
     * Computed once at class load as (255 - 0) / 5 = 51; later changes to minLightness or
     * mLightPart do not update it.
     */
    public static int lightPartValue = (255 - minLightness) / mLightPart;

    private static boolean setAutoFlag = false;

    /**
     * Night-mode level last applied: 5 after openNightModel, 100 after a close, 0 before either
     * ran.
     */
    private static int userSettingValue = 0;

    public static boolean isAutoBrightness(Context act) {
        boolean automicBrightness = false;
        ContentResolver aContentResolver = act.getContentResolver();
        try {
            // A missing mode setting throws, which is caught below with a toast, so the method
            // returns false.
            automicBrightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {

            Toast.makeText(act, "无法获取亮度", Toast.LENGTH_SHORT).show();
        }
        return automicBrightness;
    }

    private String Tag = "LightnessControl";

    // 调节屏幕亮度设置的一些方法
    public static void SetLightness(Activity act, int value) {
        try {

            saveBrightness(act.getApplicationContext().getContentResolver(), value);
        } catch (Exception e) {
            // Writing system settings throws without the write-settings permission; the exception
            // is caught here and reported by a toast.
            Toast.makeText(act, "无法改变亮度", Toast.LENGTH_SHORT).show();
        }
    }

    public static void setScreenMode(Context context, int brightnessMode) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, brightnessMode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveBrightness(ContentResolver resolver, int brightness) {
        Uri uri = Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(resolver, "screen_brightness", brightness);
        // Notifies observers of the brightness URI so that registered listeners pick up the new
        // value.
        resolver.notifyChange(uri, null);
    }

    public static int GetLightness(Activity act) {
        // Returned when the setting is absent.
        int defVal = 255;
        return Settings.System.getInt(act.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, defVal);
    }

    public static void stopAutoBrightness(Activity activity) {
        try {
            Settings.System.putInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void startAutoBrightness(Activity activity) {

        try {
            Settings.System.putInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE,
                    Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 操作屏幕亮度调节
    public static void setScreenBrightnessOperate(Activity act,
            float lightPartValue) {
        int currentLightnessValue = GetLightness(act);

        // With a step of 51, a current value of 200 gives 251, and 255 - 200 - 51 = 4 is below 51,
        // so the end clamps to 255. A current value of 100 gives 151. A step of zero or less skips
        // the clamp and adds the step directly.
        if (currentLightnessValue < minLightness) {
            lightnessEnd = minLightness;
        } else if (lightPartValue > 0
                && (currentLightnessValue + lightPartValue + minLightness > 255 || (255
                        - currentLightnessValue - lightPartValue < lightPartValue))) {

            lightnessEnd = 255;
        } else {
            lightnessEnd = currentLightnessValue + lightPartValue;
        }

        // Automatic mode would override the manual value, so it is switched off for the write and
        // switched back on afterward.
        if (isAutoBrightness(act)) {
            stopAutoBrightness(act);
            setAutoFlag = true;
        }
        SetLightness(act, (int) lightnessEnd);
        if (setAutoFlag) {
            startAutoBrightness(act);
            setAutoFlag = false;
        }
    }

    public static void openNightModel(Activity act) {
        userSettingValue = 5;
        stopAutoBrightness(act);
        SetLightness(act, userSettingValue);
        BrightnessTools.setBrightness(act, userSettingValue);
    }

    public static void closeNightModel(Activity act) {
        userSettingValue = 100;
        stopAutoBrightness(act);
        SetLightness(act, userSettingValue);
        BrightnessTools.setBrightness(act, userSettingValue);
        // Automatic mode ends up on here whatever it was before.
        startAutoBrightness(act);
    }

    // 关闭夜间模式
    public static void closeNightModel1(Activity act) {

        // Acts only once a night-mode method has set a non-zero value in this process.
        if (userSettingValue > 0) {
            userSettingValue = 100;

            if (isAutoBrightness(act)) {
                stopAutoBrightness(act);
                BrightnessTools.setBrightness(act, userSettingValue);
                SetLightness(act, userSettingValue);
            } else {

                SetLightness(act, userSettingValue);
                stopAutoBrightness(act);
                BrightnessTools.setBrightness(act, userSettingValue);
                startAutoBrightness(act);
            }

        }

    }

    // 夜间模式的操作
    public static void nightModelOperate(Activity act) {
        // Opens night mode only when the stored preference equals 1; the default of 0 leaves
        // brightness unchanged.
        if (Utils.getSharedPreferencesInt("THEME_NIGHTMODEL", act, 0) == 1) {
            LightnessControl.openNightModel(act);
            Log.e("NightMode", "THEME_NIGHT:" + "夜间");

        }

    }

}
