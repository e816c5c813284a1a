/*
 * Lazily loads the icon font from the app assets and caches it in a static field for reuse.
 */
package unnamed;

import android.graphics.Typeface;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * 图标字体缓存
 */
public class IconFontHolder {

    private static transient IpChange $ipChange;

        public static Typeface iconTypeface;
        public static Typeface getIconTypeface() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "30141")) {
            return (Typeface) ipChange.ipc$dispatch("30141",new Object[0]);
        } else {
            // Cached on first success. On failure the error is reported and null is returned, and
            // the field stays null, so the next call tries again.
            if (iconTypeface == null) {
                try {
                    iconTypeface = Typeface.createFromAsset(AppContextHolder.getContext().getAssets(), "font/iconfont.ttf");
                } catch (Exception e) {
                    AssertUtil.reportFatal(e);
                }
            }
            return iconTypeface;
        }
    }
}
