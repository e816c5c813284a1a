/*
 * Supplies footer texts for a feed list. One is a fixed success message for a local refresh that
 * finds nothing new. The other is an end-of-list message whose inner text comes from the
 * AguaManagerImpl value under cxl_feed_bottom_text when that value is usable, and from a built-in
 * string otherwise. isAguaTipsEnabled turns the generator's Agua tips off by always returning
 * false in its own body.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import org.json.JSONObject;

public class FeedFooterLoadMore extends BaseListTipsGenerator {
    private static transient IpChange $ipChange;

    @Override
    @NonNull
    public String getLocalRefreshNoMore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20219")) {
            return (String) ipChange.ipc$dispatch("20219", new Object[]{this});
        }
        return ResHelper.getString3(StringResIds2.feeds_list_load_success);
    }

    @Override
    public boolean isAguaTipsEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20260")) {
            return ((Boolean) ipChange.ipc$dispatch("20260", new Object[]{this})).booleanValue();
        }
        return false;
    }

    @Override
    public String generateLoadNoMore() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "20189")) {
            return (String) ipChange.ipc$dispatch("20189", new Object[]{this});
        }
        // Example: a value of {"text":"X"} yields X. Bad JSON, a missing text key (getString
        // throws) or an empty text all leave this null. The empty catch swallows the error, so the
        // fallback below applies.
        String aguaBottomTextStr = null;
        String jsonStr = AguaManagerImpl.getInstance().getValue("cxl_feed_bottom_text");
        if (StringUtils5.isNotEmpty(jsonStr)) {
            try {
                String tempStr = new JSONObject(jsonStr).getString("text");
                if (StringUtils5.isNotEmpty(tempStr)) {
                    aguaBottomTextStr = tempStr;
                }
            } catch (Throwable th) {
            }
        }
        if (StringUtils5.isEmpty(aguaBottomTextStr)) {
            aguaBottomTextStr = ResHelper.getString3(StringResourceIds4.president_feed_no_more_data);
        }
        // The wrapper format string is applied to the configured text and to the fallback text
        // alike.
        return ResHelper.getFormattedString(StringResourceIds4.president_feed_no_more_data_wrapper, aguaBottomTextStr);
    }
}
