/*
 * Static helpers for the article detail screen: they build an interaction record from a topic,
 * size the cover, run work against a pooled bundle, and check whether sharing or favouriting is
 * on.
 */
package com.calteno.open.news.detail.utils;

import androidx.annotation.NonNull;

import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.news.detail.pojo.TopicDetail;

import unnamed.DisplayUtils3;
import unnamed.Logger4;
import unnamed.RecyclableBundle;
import unnamed.TimeUtils2;

public class ArticleUtils {

    public static final String TAG = "ArticleUtils";

    public interface Consumer<T> {
        void accept(T t) throws Throwable;
    }

    public static BaseArticleInteractionTable buildInteractionTable(@NonNull TopicDetail detail, @NonNull String shareUrl) {
        final BaseArticleInteractionTable table = new BaseArticleInteractionTable();

        // The detail id fills both id and itemId, and opTime is read at the moment of the call.
        table.id = detail.id;
        table.opTime = TimeUtils2.getCurrentServerTime();
        table.itemId = detail.id;
        table.itemType = 100;
        table.title = detail.title;
        table.url = shareUrl;
        table.thumbnail = detail.getThumbnail();

        return table;
    }

    public static int getCoverHeight() {
        // The height is 0.5625 of the resources width, truncated by the int cast: a width of 1080
        // px gives 607.
        return (int) (DisplayUtils3.getResourcesWidth() * 0.5625F);
    }

    /**
     * Runs the consumer with an obtained instance, logs any failure and always recycles the instance.
     */
    public static void safelyProcess(Consumer<RecyclableBundle> consumer) {
        RecyclableBundle vy = RecyclableBundle.obtain();
        // Callers get no signal that the consumer failed, and the bundle is recycled on return, so
        // the consumer must not keep it.
        try {
            consumer.accept(vy);
        } catch (Throwable e) {
            Logger4.logError(TAG, "safeProcessCommand", e);
        } finally {
            vy.recycle();
        }
    }

    public static boolean isInteractionEnabled(FeedsDetail detail) {
        // A null detail gives false, and either flag alone is enough.
        return detail != null && (detail.shareEnable || detail.favEnable);
    }

}
