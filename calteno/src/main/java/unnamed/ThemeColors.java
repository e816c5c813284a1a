/*
 * Turns optional color strings from a CardStyleConfig into packed color ints, falling back to app
 * color resources. Each method picks a string by config and light mode, tries Color.parseColor on
 * it, and returns the fallback resource color when the string is missing or cannot be parsed; only
 * parseTextColor reports a parse failure.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

public class ThemeColors {
    private static transient IpChange $ipChange;

    @ColorInt
    public static int getPoliticalBgColor(@Nullable CardStyleConfig config) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44751")) {
            return (Integer) change.ipc$dispatch("44751", new Object[]{config});
        }

        String bgColor = null;
        if (config != null && !TextUtils.isEmpty(config.bgColor)) {
            bgColor = config.bgColor;
        }

        // Color.parseColor accepts forms like "#RRGGBB" and "#AARRGGBB" and throws otherwise; e.g.
        // "#FF0000" gives 0xFFFF0000, while "red5" falls back to political_bg without a report.
        if (!TextUtils.isEmpty(bgColor)) {
            try {
                return Color.parseColor(bgColor);
            } catch (Throwable throwable) {
                // ignored
            }
        }
        return ResHelper.getColor(ColorResources5.political_bg);
    }

    @ColorInt
    public static int parseTextColor(@Nullable CardStyleConfig config, boolean isLight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44754")) {
            return (Integer) change.ipc$dispatch("44754", new Object[]{config, isLight});
        }

        String color = null;
        // In light mode the config's text color is ignored, so the result is the
        // common_black_30_color fallback; only dark mode can use config.textColor.
        if (config != null && !isLight) {
            color = config.textColor;
        }

        if (!StringUtils5.isEmpty(color)) {
            try {
                return Color.parseColor(color);
            } catch (Throwable throwable) {
                // Unlike the other two methods, a bad text color is reported as fatal before
                // falling back.
                AssertUtil.reportFatal(throwable);
            }
        }

        return ResHelper.getColor(ColorResources5.common_black_30_color);
    }

    @ColorInt
    public static int resolveLevelColor(@Nullable CardStyleConfig config, boolean isLight) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "44756")) {
            return (Integer) change.ipc$dispatch("44756", new Object[]{config, isLight});
        }

        String level = null;
        if (config != null) {
            // Light mode reads only levelColorLight and dark mode only levelColorDark; neither
            // backs up the other, so a dark-mode config with only a light color gets
            // common_level1_color.
            if (isLight && !TextUtils.isEmpty(config.levelColorLight)) {
                level = config.levelColorLight;
            } else if (!isLight && !TextUtils.isEmpty(config.levelColorDark)) {
                level = config.levelColorDark;
            }
        }

        if (!TextUtils.isEmpty(level)) {
            try {
                return Color.parseColor(level);
            } catch (Throwable throwable) {
                // ignored
            }
        }
        return ResHelper.getColor(ColorResources5.common_level1_color);
    }

}
