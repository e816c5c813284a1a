/*
 * Resolves the app's custom typefaces from asset paths named in application metadata, and falls
 * back to the platform defaults when it cannot. The paths are read once when the class
 * initializes. getRegularTypeface and getBoldTypeface each load their font on first use and keep
 * it in a static cache, and getTypeface just returns the regular one. Any method is first diverted
 * through $ipChange when AndroidInstantRuntime reports a replacement for its id.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.foundation.utils.ui.FontsOverride;

public final class FontLoader {
    private transient static IpChange $ipChange;
    public static String regularFontPath;
    public static String mediumFontPath;
    public static String heavyFontPath;
    public static Typeface regularCache;
    public static Typeface boldCache;

    static {
        // Needs the context from AppContextHolder2 to be available before any member of this class
        // is touched, because this block runs on first access to the class.
        regularFontPath = AppUtils.getMetaData(AppContextHolder2.getContext(), "FONT_REGULAR");
        mediumFontPath = AppUtils.getMetaData(AppContextHolder2.getContext(), "FONT_MEDIUM");
        heavyFontPath = AppUtils.getMetaData(AppContextHolder2.getContext(), "FONT_HEAVY");
    }

    private FontLoader() {
    }

    public static Typeface getBoldTypeface() {
        if (AndroidInstantRuntime.support($ipChange, "37245")) {
            return ((Typeface) $ipChange.ipc$dispatch("37245", new Object[0]));
        }
        // An empty or null path means no custom bold font is configured, so the platform bold face
        // is returned and no load is attempted.
        if (TextUtils.isEmpty(heavyFontPath)) {
            return Typeface.DEFAULT_BOLD;
        }
        if (boldCache != null) {
            return boldCache;
        }
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(AppContextHolder2.getContext().getApplicationContext().getAssets(),
                heavyFontPath);
            boldCache = typeface;
        } catch (Throwable e) {
            // On a failed load the cache stays null, so every later call tries createFromAsset
            // again and returns DEFAULT_BOLD until one load succeeds.
            AssertUtil.reportFatal(e);
            RemoteLogger.errorWithThrowable("fonts", "getBoldTypeface", "获取heavy字体异常:", e);
        }
        return typeface == null ? Typeface.DEFAULT_BOLD : typeface;
    }


    public static Typeface getTypeface() {
        if (AndroidInstantRuntime.support($ipChange, "37252")) {
            return ((Typeface) $ipChange.ipc$dispatch("37252", new Object[0]));
        }
        // 返回常规字体
        return getRegularTypeface();
    }


    public static Typeface getRegularTypeface() {
        if (AndroidInstantRuntime.support($ipChange, "37264")) {
            return ((Typeface) $ipChange.ipc$dispatch("37264", new Object[0]));
        }
        if (TextUtils.isEmpty(regularFontPath)) {
            return Typeface.DEFAULT;
        }
        if (regularCache != null) {
            return regularCache;
        }
        Typeface typeface = null;
        try {
            typeface = Typeface.createFromAsset(AppContextHolder2.getContext().getApplicationContext().getAssets(),
                    regularFontPath);
            // Only a successful load is cached, so a missing asset is retried on each call, the
            // same as on the bold path.
            regularCache = typeface;
        } catch (Throwable e) {
            AssertUtil.reportFatal(e);
            RemoteLogger.errorWithThrowable("fonts", "getRegularTypeface", "获取Regular字体异常:", e);
        }

        return typeface == null ? Typeface.DEFAULT : typeface;
    }

    /**
     * 按路径获取字体
     */
    public static Typeface getFontByPath(String path) {
        if (AndroidInstantRuntime.support($ipChange, "37273")) {
            return ((Typeface) $ipChange.ipc$dispatch("37273", new Object[]{path}));
        }
        return FontsOverride.loadTypeface(path);
    }

}
