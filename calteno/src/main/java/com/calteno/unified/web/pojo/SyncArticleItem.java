/*
 * Gson-mapped article sync payload holding the article id, rendered HTML height, font config,
 * share URL and the full FeedsDetail. It also checks whether the font size may be changed.
 */
package com.calteno.unified.web.pojo;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.model.FeedsDetail;

public class SyncArticleItem {
    private static transient IpChange $ipChange;

    @SerializedName("articleId")
    public String id;
    @SerializedName("htmlContentHeight")
    public int htmlContentHeight;
    @SerializedName("fontConfig")
    public FontConfig fontConfig;
    @SerializedName("share_url")
    public String shareUrl;
    @SerializedName("contentData")
    public FeedsDetail feedsDetail;

    /**
     * 是否支持ap字号
     */
    public boolean enableFontSize() {
        IpChange change = $ipChange;
        // Returns false when fontConfig is missing, so only an explicit fontSizeModifyEnable of
        // true enables font sizing.
        return (AndroidInstantRuntime.support(change, "28028") ? (Boolean) change.ipc$dispatch("28028", new Object[]{this}) : this.fontConfig != null && this.fontConfig.enableFontSize);
    }

    public static class FontConfig {
        @SerializedName("fontSizeModifyEnable")
        public boolean enableFontSize;
    }
}
