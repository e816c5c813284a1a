/*
 * Holds a host whitelist for business web pages, read as JSON from the Agua config key
 * biz_web_view_config. SingletonHolder creates the single instance on first getInstance. Its
 * constructor calls loadConfig once, and loadConfig can be called again to refresh. isWhiteListed
 * checks a URL's host against the loaded list.
 */
package com.calteno.open.biz.webview;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.foundation.utils.net.URLUtil;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.StringUtils;

public class BizWebViewManager {

    public static final String TAG = "BizWebViewManager";

    public BizWebInfo webInfo;

    public static BizWebViewManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public final void loadConfig() {
        String value = AguaEntry.getInstance().getValue("biz_web_view_config");
        Logger.info(TAG, "BizWebInfo value..." + value);
        // An empty value keeps the previous webInfo, which is null on first load.
        if (StringUtils.isNotEmpty(value)) {
            webInfo = JsonUtils.fromJson(value, BizWebInfo.class);
        }
    }

    public boolean isWhiteListed(@Nullable String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }

        // With no config or an empty list, every URL is rejected.
        if (webInfo == null || CollectionUtils.isCollectionEmpty(webInfo.whiteList)) {
            return false;
        }

        String host = URLUtil.getHost(url);
        if (StringUtils.isEmpty(host)) {
            return false;
        }
        // Matching is whole-host and case-insensitive against each trimmed entry, and null entries
        // are skipped. Host "A.B" matches entry " a.b ", but host "x.a.b" does not match it.
        for (String s : webInfo.whiteList) {
            if (s != null && host.equalsIgnoreCase(s.trim())) {
                return true;
            }
        }
        return false;
    }

    ///////////////////////////////////////////////////////////////////////////
    // biz config
    ///////////////////////////////////////////////////////////////////////////

    @Keep
    public static class BizWebInfo {
        @SerializedName("white_list")
        public List<String> whiteList;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 单例持有者对象，在使用时才会加载
    ///////////////////////////////////////////////////////////////////////////

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, which runs loadConfig on that calling
         * thread.
         */
        public static final BizWebViewManager instance = new BizWebViewManager();

        private SingletonHolder() {
        }

        public static BizWebViewManager getInstance() {
            return instance;
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 私有构造
    ///////////////////////////////////////////////////////////////////////////

    private BizWebViewManager() {
        loadConfig();
    }
}
