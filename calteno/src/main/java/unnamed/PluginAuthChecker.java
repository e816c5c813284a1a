package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.hybrid.webview.plugin.JSAPILevel;
import com.calteno.open.hybrid.webview.plugin.PluginAuthList;

import java.util.List;
import java.util.Map;

/**
 * Decides whether a page may call a bridge method: with no list, or a disabled one, every call passes; otherwise a
 * listed method passes on a host in its level's white list, and an unlisted or public one unless its host is in the
 * block list of its level.
 */
public class PluginAuthChecker {

    @Nullable
    public PluginAuthList authList;

    public void setAuthList(@Nullable PluginAuthList authList) {
        this.authList = authList;
    }

    public boolean isAuthorized(String apiName, String namespace, String action, String pageUrl) {
        PluginAuthList list = authList;
        if (list == null || !list.enabled) {
            return true;
        }
        JSAPILevel level = list.getLevel(namespace, action);
        String host = URLUtil.getHost(pageUrl);
        if (level == null || level == JSAPILevel.PUBLIC) {
            return !listed(list.domainBlockList, level == null ? JSAPILevel.PUBLIC : level, host);
        }
        return listed(list.domainWhiteList, level, host);
    }

    private static boolean listed(@Nullable Map<JSAPILevel, List<String>> lists, JSAPILevel level, String host) {
        List<String> hosts = lists == null ? null : lists.get(level);
        if (hosts == null || StringUtils5.isEmpty(host)) {
            return false;
        }
        for (String item : hosts) {
            if (host.equals(item) || host.endsWith("." + item)) {
                return true;
            }
        }
        return false;
    }
}
