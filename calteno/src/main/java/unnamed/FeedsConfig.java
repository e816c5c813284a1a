/*
 * Reads feed display switches and one text from the feeds_config dictionary of AguaEntry, passing
 * a fallback value with each lookup. The boolean getters cast the returned object to Boolean.
 * getCard128SingleText uses a string resource both as the lookup fallback and when the stored text
 * is empty. Every getter except supportTabBackground first checks its IpChange entry and returns
 * the dispatched result when supported.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

@Deprecated
public class FeedsConfig {
    private static transient IpChange $ipChange;

    public static boolean isCard128HeadAlign() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48707")) {
            return (Boolean) change.ipc$dispatch("48707", new Object[0]);
        }
        // Unboxing the returned Object to boolean needs the stored value to be a Boolean.
        return (Boolean) AguaEntry.getInstance().getDictValue("feeds_config", "card_128_head_align", false);
    }

    public static String getCard128SingleText() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48710")) {
            return (String) change.ipc$dispatch("48710", new Object[0]);
        }
        String text = AguaEntry.getInstance().getDictValue("feeds_config", "card_128_single_text", ResHelper.getString(StringResources.card_128_single_default_text));
        // An empty result, such as a configured empty string, is replaced by the same resource
        // text, so the label is never left blank.
        if (StringUtils.isEmpty(text)) text = ResHelper.getString(StringResources.card_128_single_default_text);
        return text;
    }

    public static boolean isDisable128WholeClick() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48711")) {
            return (Boolean) change.ipc$dispatch("48711", new Object[0]);
        }
        return (Boolean) AguaEntry.getInstance().getDictValue("feeds_config", "disable_128_whole_click", false);
    }

    public static boolean isEnable128WidthAdaptor() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48713")) {
            return (Boolean) change.ipc$dispatch("48713", new Object[0]);
        }
        return (Boolean) AguaEntry.getInstance().getDictValue("feeds_config", "enable_128_width_adaptor", false);
    }

    public static boolean isLianboPartLoading() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48715")) {
            return (Boolean) change.ipc$dispatch("48715", new Object[0]);
        }
        return (Boolean) AguaEntry.getInstance().getDictValue("feeds_config", "lianbo_part_loading", false);
    }

    /**
     * Unlike the other getters, this one has no IpChange check and reads the dictionary on every
     * call.
     */
    public static boolean supportTabBackground() {
        return (Boolean) AguaEntry.getInstance().getDictValue("feeds_config", "support_tab_background", false);
    }
}
