/*
 * Decides whether a video Definition is HDR, and whether this device can show it as HDR.
 * isHdrSupported maps HDR type 1 to the HLG check and type 2 to the HDR10 check, and accepts code
 * 16 when either check passes. isHdrVideo applies the same type and code tests without asking the
 * display. Both capability helpers lead into supportsHdrType, which reads the default display's
 * HdrCapabilities and gives false below API 24.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class HdrUtils {
    private static transient IpChange $ipChange;

    /**
     * 开关关闭时始终返回true
     */
    public static boolean isHdrSupported(Definition definition) {
        // The IpChange guard at the top of each method hands the whole call over when
        // AndroidInstantRuntime supports it.
        if (AndroidInstantRuntime.support($ipChange, "39682")) {
            return (boolean) $ipChange.ipc$dispatch("39682", new Object[]{definition});
        }
        // With the HDR handling switch off, the answer is true even for a null definition.
        if (!VideoConfig.isEnableHandleHdr()) {
            return true;
        }
        if (definition == null) {
            return false;
        }
        // Capability checks use the application context from AppContextHolder2, not a context from
        // the caller.
        Context context = AppContextHolder2.getAppContext().getApplicationContext();
        if (definition.getHdrType() == 1) {
            return isHlgSupported(context);
        } else if (definition.getHdrType() == 2) {
            return isHdr10Supported(context);
        } else if (definition.getCode() == 16
                   && (isHlgSupported(context) || isHdr10Supported(context))) {
            // Reached only for types other than 1 and 2. Code 16 passes if either HLG or HDR10 is
            // available; for example, a display that reports only HDR10 gives true.
            return true;
        }
        return false;
    }

    /**
     * 判断当前视频是否是HDR视频，而不判断是否支持
     */
    public static boolean isHdrVideo(Definition definition) {
        if (AndroidInstantRuntime.support($ipChange, "39686")) {
            return (boolean) $ipChange.ipc$dispatch("39686", new Object[]{definition});
        }
        if (definition == null) {
            return false;
        }

        // Same type and code rules as isHdrSupported, but without the switch and without any
        // display check.
        if (definition.getHdrType() == 1 || definition.getHdrType() == 2
            || definition.getCode() == 16) {
            return true;
        }
        return false;
    }

    /**
     * 底层的hdr10与hlg能力判断
     */
    public static boolean supportsHdrType(Context context, int targetHdrType) {
        if (AndroidInstantRuntime.support($ipChange, "39693")) {
            return (boolean) $ipChange.ipc$dispatch("39693", new Object[]{context, targetHdrType});
        }
        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Without a window service there is no display to query, so the type counts as
        // unsupported.
        if (windowManager == null) return false;
        Display display = windowManager.getDefaultDisplay();

        // HdrCapabilities exists only from API 24 (N); older devices fall through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] supportedHdrTypes = display.getHdrCapabilities().getSupportedHdrTypes();
            // Boxes the int array so contains can test membership; an empty capability array
            // yields false.
            List<Integer> integerList = new ArrayList<>();
            for (int i : supportedHdrTypes) {
                integerList.add(i);
            }
            return integerList.contains(targetHdrType);

        }
        return false;
    }

    public static boolean isHdr10Supported(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "39702")) {
            return (boolean) $ipChange.ipc$dispatch("39702", new Object[]{context});
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return supportsHdrType(context, Display.HdrCapabilities.HDR_TYPE_HDR10);
        }
        return false;
    }

    public static boolean isHlgSupported(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "39709")) {
            return (boolean) $ipChange.ipc$dispatch("39709", new Object[]{context});
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return supportsHdrType(context, Display.HdrCapabilities.HDR_TYPE_HLG);
        }
        return false;
    }
}
