package com.calteno.open.common.photoview.api.bean;

import androidx.annotation.Nullable;

import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ArticleItem;

/**
 * An article as the photo browser shows it: the article's pictures, one a page, and the picture it
 * opens on.
 */
public class BrowserArticleItem extends ArticleItem {

    public List<IBrowserItem> browserImages = new ArrayList<>();

    public int imageIndex;

    /**
     * The article of a JSON text (the article's own fields, its pictures under "images", the picture
     * to open on under "imageIndex"); null when the text is no JSON object.
     */
    @Nullable
    public static BrowserArticleItem parse(@Nullable String json) {
        if (json == null) {
            return null;
        }
        JSONObject jobj;
        try {
            jobj = new JSONObject(json);
        } catch (JSONException e) {
            return null;
        }
        BrowserArticleItem item = new BrowserArticleItem();
        item.parseFrom(jobj);
        if (item.images != null) {
            for (Thumbnail image : item.images) {
                BrowserImageBean bean = new BrowserImageBean(image.getUrl());
                bean.width = image.width;
                bean.height = image.height;
                item.browserImages.add(bean);
            }
        }
        item.imageIndex = Math.max(0, Math.min(jobj.optInt("imageIndex", 0), item.browserImages.size() - 1));
        return item;
    }

    public int getContentSource() {
        return content_source;
    }

    public String getSource() {
        return site_logo != null ? site_logo.name : null;
    }

    /** The pictures among the pages (not the related-recommendation page). */
    public int getImageCount() {
        int count = 0;
        for (IBrowserItem item : browserImages) {
            if (item instanceof BrowserImageBean) {
                count++;
            }
        }
        return count;
    }
}
