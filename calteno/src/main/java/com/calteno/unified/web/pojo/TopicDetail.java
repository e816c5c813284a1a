/*
 * Describes a topic with a Gson-mapped id, title, content source and item type. It also keeps a
 * raw fastjson banners object, from which getThumbnail picks the first usable image URL.
 */
package com.calteno.unified.web.pojo;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.annotations.SerializedName;

import java.util.Iterator;

import unnamed.StringUtils5;

public class TopicDetail {
    private static transient IpChange $ipChange;

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    /**
     * The -1 defaults remain when parsed JSON omits these fields, which keeps an absent value
     * apart from a sent 0.
     */
    @SerializedName("content_source")
    public int contentSource = -1;

    @SerializedName("item_type")
    public int itemType = -1;

    public JSONObject banners;

    @Nullable
    public String getThumbnail() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28052")) {
            return (String) change.ipc$dispatch("28052", new Object[]{this});
        } else if (this.banners == null) {
            return null;
        } else {
            // Walks the banner keys in the order the key set yields them. It skips entries for
            // which getJSONObject gives null, entries with no or an empty thumbnails array, and
            // entries whose first thumbnail url is empty. The first url that passes is returned;
            // running out of keys gives null.
            Iterator<String> keyIterator = this.banners.keySet().iterator();

            while (true) {
                while (true) {
                    JSONObject thumb;
                    do {
                        if (!keyIterator.hasNext()) {
                            return null;
                        }

                        String key = keyIterator.next();
                        thumb = this.banners.getJSONObject(key);
                    } while (thumb == null);

                    JSONArray thumbnails = thumb.getJSONArray("thumbnails");
                    // Only index 0 of each array is checked. With banners a:{thumbnails:[]} then
                    // b:{thumbnails:[{url:"x"}]}, a is skipped and "x" is returned.
                    if (thumbnails != null && thumbnails.size() != 0) {
                        String url = thumbnails.getJSONObject(0).getString("url");
                        if (StringUtils5.isNotEmpty(url)) {
                            return url;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "28086") ? (String) change.ipc$dispatch("28086", new Object[]{this}) : "TopicDetail{id='" + this.id + '\'' + ", title='" + this.title + '\'' + '}';
    }
}
