/*
 * Static helpers for article pages: a 16:9 height taken from the screen width, a wrapper that runs
 * a command against a pooled bundle, and a share-or-favorite check.
 */
package com.calteno.unified.web.utils;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.DisplayUtils;
import unnamed.Logger;
import unnamed.RecyclableBundle;

public class ArticleUtils {
    public static final String TAG = ArticleUtils.class.getSimpleName();

    public static int getAspectHeight() {
        // 0.5625 is 9/16, so a width of 1080 gives 607.5, which the cast truncates to 607.
        return (int) (DisplayUtils.getResourcesWidth() * 0.5625f);
    }

    public interface Consumer<T> {
        void accept(T t) throws Throwable;
    }

    public static void processCommandSafely(Consumer<RecyclableBundle> consumer) {
        RecyclableBundle data = RecyclableBundle.obtain();
        // The bundle is recycled in finally whether the consumer returns or throws; a throwable is
        // logged and reported, never rethrown.
        try {
            consumer.accept(data);
        } catch (Throwable t) {
            Logger.error(TAG, "safeProcessCommand", t);
            AssertUtil.reportFatal(t);
        } finally {
            data.recycle();
        }
    }


    public static boolean isShareOrFavEnabled(FeedsDetail detail) {
        return detail != null && (detail.shareEnable || detail.favEnable);
    }

}
