/*
 * Holds a share-title domain whitelist and a share-title type, both read from the common_config
 * dictionary. The private constructor runs once, when SingletonHolder is first used. It registers
 * a listener on common_config and then loads at once, so the values are filled at startup and
 * refreshed after each update of that dictionary. loadConfig keeps only the entries that
 * StringUtils5 normalizes and accepts as valid, and sets the type to 0 unless it is 0 or 1. The
 * static fields are written only after both reads finish; an exception leaves them as they were.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.calteno.open.framework.agua.IAguaManager;
import com.calteno.open.news.detail.agua.GetShareTitleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class ShareTitleConfig {

    public static List<String> shareTitleDomainWhiteList = new ArrayList<>();
    public static int shareTitleType = 0;

    public static ShareTitleConfig getInstance() {
        return SingletonHolder.getInstance();
    }

    public static class SingletonHolder {
        public static final ShareTitleConfig INSTANCE = new ShareTitleConfig();

        private SingletonHolder() {
        }

        public static ShareTitleConfig getInstance() {
            return INSTANCE;
        }
    }

    /**
     * 获取分享标题的域名白名单
     */
    @NonNull
    public List<String> getShareTitleDomainWhiteList() {
        // The view wraps whichever list the field holds at call time. A later swap to a new list
        // is not seen through a view already handed out, but a clear of the current list is.
        return Collections.unmodifiableList(shareTitleDomainWhiteList);
    }


    /**
     * 获取分享标题类型
     */
    @GetShareTitleType
    public int getShareTitleType() {
        return shareTitleType;
    }


    public final void loadConfig() {
        try {
            IAguaManager aguaManager = AguaManagerImpl.getInstance();
            JSONArray list = aguaManager.getDictValue("common_config", "get_share_title_domain_white_list", null);
            List<String> domainWhiteList = null;
            // A missing or empty array leaves domainWhiteList null, and the step below then
            // empties the existing list instead of replacing it.
            if (list != null && list.length() > 0) {
                domainWhiteList = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    String host = list.getString(i);
                    host = StringUtils5.normalize(host);
                    if (StringUtils5.isValid(host)) {
                        domainWhiteList.add(host);
                    }
                }
            }

            int type = AguaManagerImpl.getInstance().getDictValue("common_config", "get_share_title_type", 0);
            if (type != 0 && type != 1) {
                //非法值用默认值
                type = 0;
            }

            if (domainWhiteList == null) {
                shareTitleDomainWhiteList.clear();
            } else {
                shareTitleDomainWhiteList = domainWhiteList;
            }
            shareTitleType = type;
        } catch (Throwable throwable) {
        }
    }

    private ShareTitleConfig() {
        // Every later common_config update runs loadConfig again, so both fields follow the
        // dictionary without the caller reloading.
        AguaManagerImpl.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            @Override
            public void onDataReceived(AguaInfo info) {
                loadConfig();
            }
        }, "common_config");
        loadConfig();
    }
}
