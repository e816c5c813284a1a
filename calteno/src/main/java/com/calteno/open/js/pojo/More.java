/*
 * Holds a header's more-menu options: share fields that buildWebpageShareInfo() packs into a
 * WebpageShareInfo, a favourite entry, and bizArgs kept as a JSON string and parsed on demand.
 */
package com.calteno.open.js.pojo;

import androidx.annotation.Keep;

import com.calteno.open.authshareframework.share.data.WebpageShareInfo;

import java.util.Collections;
import java.util.Map;

import unnamed.JsonUtils;
import unnamed.StringUtils5;

@Keep
public class More {

    public String tint;

    // share
    public String shareUrl;
    public String shareTitle;
    public String shareThumbUrl;
    public String shareDescription;

    public String bizArgs;

    // favorite
    public InteractionInfo favorite;

    public WebpageShareInfo buildWebpageShareInfo() {
        // Returns null unless shareUrl is non-empty and both title and description are non-null;
        // shareThumbUrl may be absent.
        if (!showShare()) {
            return null;
        }
        WebpageShareInfo shareInfo = new WebpageShareInfo();
        shareInfo.url = shareUrl;
        shareInfo.title = shareTitle;
        shareInfo.thumbUrl = shareThumbUrl;
        shareInfo.description = shareDescription;
        return shareInfo;
    }

    /**
     * 扩展参数
     *
     * @return 参数 map
     */
    public Map<String, String> getBizArgs() {
        // An empty bizArgs yields an immutable empty map without calling JsonUtils.
        if (StringUtils5.isEmpty(bizArgs)) {
            return Collections.emptyMap();
        }
        return JsonUtils.toStringMap(bizArgs);
    }

    public boolean showFavorite() {
        // A favourite counts only when its itemId is non-empty, the same test
        // InteractionInfo.isValid() makes.
        return favorite != null && StringUtils5.isNotEmpty(favorite.itemId);
    }

    public boolean showShare() {
        return StringUtils5.isNotEmpty(shareUrl) &&
                shareTitle != null &&
                shareDescription != null;
    }

}
