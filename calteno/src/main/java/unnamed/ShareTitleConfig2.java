/*
 * Holds share-title settings read from the common_config remote config group: a list of host
 * domains and a type flag, and answers whether a URL counts as a valid link. The singleton loads
 * once on construction and registers a listener that reloads whenever common_config data arrives.
 * The settings live in static fields, so every reader sees the same values, and isInWhiteList
 * reads them through getInstance.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.framework.agua.IAguaManager;
import com.calteno.unified.web.share.GetShareTitleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class ShareTitleConfig2 {

    /**
     * Replaced by a new list on reload, or cleared in place when the config gives no usable
     * entries.
     */
    public static List<String> whiteList = new ArrayList<>();

    /**
     * Only 0 or 1 after loadConfig; 1 lets every URL pass isInWhiteList.
     */
    public static int shareTitleType = 0;

    public static class SingletonHolder {

        /**
         * Created on first access to the holder class, which runs the constructor's listener
         * registration and first load.
         */
        public static final ShareTitleConfig2 INSTANCE = new ShareTitleConfig2();

        private SingletonHolder() {
        }

        public static ShareTitleConfig2 getInstance() {
            return INSTANCE;
        }
    }

    private ShareTitleConfig2() {

        // Each callback for common_config data re-runs loadConfig on this same instance.
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo aguaInfo) {
                refreshInstance(ShareTitleConfig2.this);
            }
        }, "common_config");
        //加载配置
        loadConfig();
    }

    public static void refreshInstance(ShareTitleConfig2 shareTitleConfig) {
        shareTitleConfig.loadConfig();
    }

    public static ShareTitleConfig2 getInstance() {
        return SingletonHolder.getInstance();
    }

    @NonNull
    public List<String> getWhiteList() {
        // The view wraps the list present at call time; if a reload swaps in a new list, an older
        // view keeps showing the old entries.
        return Collections.unmodifiableList(whiteList);
    }

    @GetShareTitleType
    public int getShareTitleType() {
        return shareTitleType;
    }

    public final void loadConfig() {
        try {
            IAguaManager aguaManager = AguaManagerImpl.getInstance();
            JSONArray dictListValue = aguaManager.getDictValue("common_config",
                    "get_share_title_domain_white_list", null);
            List<String> shareTitleWhiteList = null;
            // A missing or empty array leaves the new list null, which below clears the stored
            // list.
            if (dictListValue != null && dictListValue.length() > 0) {
                shareTitleWhiteList = new ArrayList<>();
                int length = dictListValue.length();
                for (int index = 0; index < length; index++) {
                    String host = dictListValue.getString(index);
                    // Entries that normalize to empty are dropped.
                    host = StringUtils5.normalize(host);
                    if (StringUtils5.isNotEmpty(host)) {
                        shareTitleWhiteList.add(host);
                    }
                }
            }
            // 只接受 0 和 1，其余值按 0 处理
            int shareTitleType = AguaManagerImpl.getInstance()
                    .getDictValue("common_config", "get_share_title_type", 0);
            if (shareTitleType != 0
                    && shareTitleType != 1) {
                shareTitleType = 0;
            }

            // Clearing mutates the existing list, while a non-empty result replaces the reference.
            if (shareTitleWhiteList == null) {
                whiteList.clear();
            } else {
                whiteList = shareTitleWhiteList;
            }

            // this.shareTitleType names the static field, since the local variable of the same
            // name shadows it only as a bare name.
            this.shareTitleType = shareTitleType;

        } catch (Throwable e) {
        }
    }

    /**
     * Case-insensitive match on the exact host or any subdomain: host a.b.example.com matches
     * domain example.com through the dot-prefixed suffix, but notexample.com does not.
     */
    public final boolean matchesDomain(@NonNull String host, @Nullable String domain) {
        if (StringUtils5.isEmpty(domain)) {
            return false;
        }
        return TextUtils.equals(host.toLowerCase(), domain.toLowerCase()) ||
                host.toLowerCase().endsWith(
                        "." + domain.toLowerCase());
    }

    /**
     * 判断url是否作有效链接显示
     *
     * @return true为有效，false为无效
     */
    public boolean isInWhiteList(@Nullable String url) {
        //类型为1时，所有URL均支持。
        if (getInstance().getShareTitleType() == 1) {
            return true;
        }
        // Type 1 returns true before this check, even for an empty URL; otherwise an empty URL or
        // host is rejected.
        if (StringUtils5.isEmpty(url)) {
            return false;
        }
        String host = URLUtil.getHost(url);
        if (StringUtils5.isEmpty(host)) {
            return false;
        }

        // Returns true on the first matching domain; an empty list yields false.
        for (String domain : getInstance().getWhiteList()) {
            if (matchesDomain(host, domain)) {
                return true;
            }
        }
        return false;
    }
}
