/*
 * Converts a browsed article item into database rows for the interaction table and the
 * browse-history table. Both methods copy the same fields, stamp opTime with the current server
 * time and use the article id as both the row id and itemId. A missing site logo or thumbnail is
 * only logged as a warning. The history version also replaces source with getSource() and stores
 * the image count as extra data under "totalNum".
 */
package com.calteno.open.common.adapter.model.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.common.photoview.api.bean.BrowserArticleItem;
import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.database.table.BrowseHistory;

import java.util.Collections;

import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.TimeUtils2;

public class ArticleUtils {

    private static final String TAG = "ArticleUtils";

    public static BaseArticleInteractionTable convert2BaseTable(@NonNull BrowserArticleItem baseArticleItem) {
        BaseArticleInteractionTable table = new BaseArticleInteractionTable();
        // The id fills both id and itemId, so converting the same article twice gives rows with
        // equal ids that differ only in opTime.
        table.id = baseArticleItem.id;
        table.opTime = TimeUtils2.getCurrentServerTime();
        table.itemId = baseArticleItem.id;
        table.itemType = baseArticleItem.item_type;
        table.title = baseArticleItem.title;
        table.url = baseArticleItem.url;
        table.contentSource = baseArticleItem.getContentSource();

        // Without site_logo, source keeps the table's default value and the conversion continues
        // after a warning.
        if (baseArticleItem.site_logo != null) {
            table.source = baseArticleItem.site_logo.name;
        } else {
            Logger4.warn(TAG, "convert2BaseTable-table.source:NULL");
        }

        table.thumbnail = baseArticleItem.getDefaultThumbnailUrl();
        // An empty or null thumbnail is still stored as is, and the warning is the only effect.
        if (TextUtils.isEmpty(table.thumbnail)) {
            Logger4.warn(TAG, "convert2BaseTable-table.thumbnail:NULL");
        }

        // publish_time arrives as text and is turned into the stored time value by
        // StringUtils5.parseTime.
        table.publishTime = StringUtils5.parseTime(baseArticleItem.publish_time);
        return table;
    }

    public static BrowseHistory convert2HistoryTable(@NonNull BrowserArticleItem baseArticleItem) {
        BrowseHistory table = new BrowseHistory();
        table.id = baseArticleItem.id;
        table.opTime = TimeUtils2.getCurrentServerTime();
        table.itemId = baseArticleItem.id;
        table.itemType = baseArticleItem.item_type;
        table.title = baseArticleItem.title;
        table.url = baseArticleItem.url;
        table.contentSource = baseArticleItem.getContentSource();

        if (baseArticleItem.site_logo != null) {
            table.source = baseArticleItem.site_logo.name;
        } else {
            Logger4.warn(TAG, "convert2HistoryTable-table.source:NULL");
        }

        table.thumbnail = baseArticleItem.getDefaultThumbnailUrl();
        if (TextUtils.isEmpty(table.thumbnail)) {
            Logger4.warn(TAG, "convert2HistoryTable-table.thumbnail:NULL");
        }

        table.publishTime = StringUtils5.parseTime(baseArticleItem.publish_time);
        // This overwrites the source set from site_logo above, so in history rows the site_logo
        // branch only decides whether a warning is logged.
        table.source = baseArticleItem.getSource();
        // Collections.singletonMap builds an immutable map holding exactly this one entry.
        table.setExtraData(Collections.singletonMap("totalNum", baseArticleItem.getImageCount()));
        return table;
    }
}
