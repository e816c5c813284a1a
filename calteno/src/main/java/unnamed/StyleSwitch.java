package unnamed;

import com.alibaba.android.agua.export.AguaEntry;

/**
 * The remote switch that lets a we-media author's own style show on the author page; on unless
 * the remote config turns it off.
 */
public class StyleSwitch {
    public static boolean isEnabled() {
        return AguaEntry.getInstance().getDictValue("wemedia_config", "enable_author_custom_style", true);
    }
}
