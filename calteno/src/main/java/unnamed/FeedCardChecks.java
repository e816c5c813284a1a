/*
 * Static predicates that classify a FeedItem2 by its type field, its image list, its video length,
 * its text and its detail, with combined checks built by ANDing the simple ones. Types 0, 1, 3 and
 * 4 each have a check, and isOtherType (which isNotStandardType delegates to) is true for every
 * other value. Because && short-circuits, each image-count check calls getImageDTO().size() only
 * after hasItems has returned true. isFeedCard and isWeMediaCard take any object and use
 * instanceof, so null gives false.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * feed 流卡片相关判断
 */
public class FeedCardChecks {

    public static boolean hasItems(@NonNull FeedItem2 feedItem) {
        // True when the image list is not empty as judged by CollectionUtils3.isCollectionEmpty;
        // the size checks below rely on it running first.
        return !CollectionUtils3.isCollectionEmpty(feedItem.getImageDTO());
    }

    public static boolean hasCount(@NonNull FeedItem2 feedItem) {
        // Only a strictly positive video length counts; 0 or a negative length gives false.
        return feedItem.getVideoLength() > 0;
    }

    public static boolean isTypeNone(@NonNull FeedItem2 feedItem) {
        return feedItem.type == 0;
    }

    public static boolean isFeedCard(Object cardData) {
        return cardData instanceof FeedItem2;
    }

    public static boolean isType3(@NonNull FeedItem2 feedItem) {
        return feedItem.type == 3;
    }

    public static boolean isType3WithItems(@NonNull FeedItem2 feedItem) {
        return isType3(feedItem) && hasItems(feedItem);
    }

    /**
     * 不是常规 (0, 1, 3, 4) 类型
     */
    public static boolean isNotStandardType(@NonNull FeedItem2 feedItem) {
        return isOtherType(feedItem);
    }

    public static boolean isType1WithEmptyText(@NonNull FeedItem2 feedItem) {
        // Needs all three: type 1, a positive video length, and text that TextUtils.isEmpty sees
        // as empty (null or length 0). A type 1 item with length 0 is false whatever its text.
        return isType1(feedItem) && hasCount(feedItem) && TextUtils.isEmpty(feedItem.getImgtxtContent());
    }

    public static boolean isWeMediaCard(Object obj) {
        return obj instanceof VideoInfo2;
    }

    public static boolean isType4(@NonNull FeedItem2 feedItem) {
        return feedItem.type == 4;
    }

    public static boolean isType0WithFourItems(@NonNull FeedItem2 feedItem) {
        // Example: a type 0 item with 4 images matches both this and isType0WithFourOrMoreItems;
        // with 5 images only the latter matches.
        return isTypeNone(feedItem) && hasItems(feedItem) && feedItem.getImageDTO().size() == 4;
    }

    public static boolean isType0WithFourOrMoreItems(@NonNull FeedItem2 feedItem) {
        return isTypeNone(feedItem) && hasItems(feedItem) && feedItem.getImageDTO().size() >= 4;
    }

    public static boolean isType0WithOneItem(@NonNull FeedItem2 feedItem) {
        return isTypeNone(feedItem) && hasItems(feedItem) && feedItem.getImageDTO().size() == 1;
    }

    public static boolean isType0WithThreeItems(@NonNull FeedItem2 feedItem) {
        return isTypeNone(feedItem) && hasItems(feedItem) && feedItem.getImageDTO().size() == 3;
    }

    public static boolean isType0WithTwoItems(@NonNull FeedItem2 feedItem) {
        return isTypeNone(feedItem) && hasItems(feedItem) && feedItem.getImageDTO().size() == 2;
    }

    /**
     * 其他类型: 不是常规 (0, 1, 3, 4) 类型
     */
    public static boolean isOtherType(@NonNull FeedItem2 feedItem) {
        // Example: type 2 or -1 gives true; 0, 1, 3 and 4 give false.
        return feedItem.type != 0 && feedItem.type != 1
                && feedItem.type != 3 && feedItem.type != 4;
    }

    public static boolean isType1WithText(@NonNull FeedItem2 feedItem) {
        // Needs type 1, text that is neither null nor empty, and a non-empty image list; video
        // length is not checked.
        return isType1(feedItem) && !TextUtils.isEmpty(feedItem.getImgtxtContent()) && hasItems(feedItem);
    }

    public static boolean isType4WithHandle(@NonNull FeedItem2 feedItem) {
        // True for type 4 only when getFeedsDetail returns a non-null value.
        return isType4(feedItem) && feedItem.getFeedsDetail() != null;
    }

    public static boolean isType1(@NonNull FeedItem2 feedItem) {
        return feedItem.type == 1;
    }

}
