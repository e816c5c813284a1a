/*
 * Holds a topic section's id, title, content source, type and banners, and picks a thumbnail URL
 * out of the banners.
 */
package com.calteno.open.news.detail.pojo;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.annotations.SerializedName;

import java.util.Set;

import unnamed.StringUtils5;

/**
 * 专区的数据结构
 */
public class TopicDetail {

    public TopicDetail() {

    }

    @Nullable
    public String getThumbnail() {
        if (banners == null) {
            return null;
        }
        // Banners are walked in the JSONObject's key order, and only the first thumbnail of each
        // banner is looked at; if the first banner's first thumbnail has an empty url, the next
        // banner is tried, not that banner's second thumbnail.
        Set<String> tags = banners.keySet();
        for (String tag : tags) {
            JSONObject banner = banners.getJSONObject(tag);
            // A missing banner or a missing or empty thumbnails array is skipped instead of ending
            // the search.
            if (banner == null) {
                continue;
            }
            JSONArray thumbnails = banner.getJSONArray("thumbnails");
            if (thumbnails == null || thumbnails.size() == 0) {
                continue;
            }
            String thumbnail = thumbnails.getJSONObject(0).getString("url");
            if (StringUtils5.isNotEmpty(thumbnail)) {
                return thumbnail;
            }
        }
        // Null when banners is empty or no banner has a non-empty url on its first thumbnail.
        return null;
    }

    /**
     * 专区的id，推荐API返回
     */
    @SerializedName("id")
    public String id;

    /**
     * 专区标题，推荐API返回
     */
    @SerializedName("title")
    public String title;

    /**
     * 专区的banners, 包含所有顺序
     */
    public JSONObject banners;

    /**
     * 专区内容所属平台
     */
    @SerializedName("content_source")
    public int contentSource = -1;

    /**
     * 专区类型
     * 0 为普通专区，图集专区除外
     * 8 为图集专区
     */
    @SerializedName("item_type")
    public int itemType = -1;

    /**
     * Prints only id and title; banners, content source and item type are left out.
     */
    @Override
    public String toString() {
        return "TopicDetail{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
