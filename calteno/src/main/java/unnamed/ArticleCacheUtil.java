/*
 * Keeps one recorded feed item per position as an "id-style-category" string in a shared static
 * map, and decides whether an item should be shown. recordArticle first writes the position into
 * the item's style, so isRecorded later finds the entry by that style and matches only if id,
 * style and category are unchanged. shouldDisplayArticle checks a time-limit override, then a
 * global auto-play switch, then whether the item is live or from a special source.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;

public class ArticleCacheUtil {

    /**
     * Keyed by the position held in an item's style, not by article id, so recording a second item
     * at the same position replaces the first.
     */
    @NonNull public static final HashMap<Integer, String> keysByArticleId = new HashMap<>();

    /**
     * 移除一条类型为type的key
     */
    public static void removeRecord(int articleType) {
        keysByArticleId.remove(articleType);
    }


    public static String buildKey(@NonNull FeedItemWrapper item) {
        // Example: id 42, style 3, category 7 gives "42-3-7"; because style is part of it, the
        // same item at another position gives a different key.
        return item.getId() + "-" + item.getStyle() + "-" + item.getCardCategory();
    }


    public static boolean isEligibleArticle(FeedItem item) {
        return isSpecialSource(item) && !FeedCardUtils.isLiveRoomFloating(item);
    }

    public static boolean isSpecialSource(@Nullable FeedItem item) {
        if (item == null) {
            return false;
        }
        return SpecialCodeChecker.isTargetCode(item.getInvalidId());
    }

    public static boolean isRecordingEnabled() {
        return FeedsCommonConfigProvider.getInstance().isAutoPlayOnFloatingExitEnable();
    }

    public static boolean isRecorded(@Nullable FeedItemWrapper item) {
        // Style 0 is never treated as recorded, so a key stored by recordArticle at position 0 can
        // never match here.
        if (item == null || item.getStyle() == 0) {
            return false;
        }
        return buildKey(item).equals(keysByArticleId.get(item.getStyle()));

    }

    /**
     * @param item 需要展示的内容 可以为空
     * @param timeLimit 为true时直接返回true
     */
    public static boolean shouldDisplayArticle(@Nullable FeedItemWrapper item, boolean timeLimit) {
        if (timeLimit) {
            return true;
        }

        if (!FeedsCommonConfigProvider.getInstance().shouldAutoPlay()) {
            return false;
        }

        if (item instanceof FeedItem) {
            FeedItem feedItem = (FeedItem) item;
            return feedItem.isAutoPlayable() && (isSpecialType(feedItem) || isEligibleArticle(feedItem));
        }
        return false;
    }

    /**
     * 是直播
     */
    public static boolean isSpecialType(FeedItem item) {
        if (item == null) {
            return false;
        }
        return FeedCardUtils.isLiveItemType(item.getContent());
    }

    public static void notifyRefresh(@Nullable IObserver eventCenter) {
        if (eventCenter != null) {
            eventCenter.handleEvent(1321, null, null);
        }
    }

    /**
     * @param isHandTrigger 为1时缓存key，否则移除
     */
    public static void recordArticle(int position, @Nullable FeedItemWrapper item, int isHandTrigger) {
        if (item == null) {
            AssertUtil.failWith("article must not be null ");
            return;
        }
        item.setStyle(position);
        String key = buildKey(item);
        if (isHandTrigger == 1) {
            keysByArticleId.put(position, key);
        }else{
            keysByArticleId.remove(item.getStyle());
        }
    }
}
