package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.database.table.BaseArticleInteractionTable;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;

import java.util.ArrayList;

/**
 * Builds the rows of the history, favourite and like tables from a detail or an item id, finds
 * an item's detail inside its main detail, and reads a share info with the item's own values as
 * fallback.
 */
public class BrowseHistoryFactory {

    /**
     * The row of one item: its id is the item id, so the same item always lands on one row.
     */
    @NonNull
    public static BaseArticleInteractionTable create(@NonNull String itemId, int itemType) {
        BaseArticleInteractionTable table = new BaseArticleInteractionTable();
        table.id = itemId;
        table.itemId = itemId;
        table.itemType = itemType;
        table.opTime = TimeUtils2.getCurrentServerTime();
        return table;
    }

    @NonNull
    public static BaseArticleInteractionTable fromFeedsDetail(@NonNull FeedsDetail detail) {
        BaseArticleInteractionTable table = create(detail.id, detail.itemType);
        table.title = detail.title;
        table.url = detail.url;
        table.thumbnail = detail.getThumbnail();
        table.source = detail.getAuthor();
        table.publishTime = detail.publishTime;
        table.contentSource = detail.contentSource;
        return table;
    }

    /**
     * A detail seen in a feed list, before its own detail is loaded.
     */
    @NonNull
    public static FeedsDetail toFeedsDetail(@NonNull ArticleItem2 item) {
        FeedsDetail detail = new FeedsDetail();
        detail.id = item.id;
        detail.recoid = item.recoid;
        detail.itemType = item.item_type;
        detail.styleType = item.style_type;
        detail.contentSource = item.content_source;
        detail.title = item.title;
        detail.origin_title = item.origin_title;
        detail.subTitle = item.sub_title;
        detail.desc = item.desc;
        detail.summary = item.summary;
        detail.displaySummary = item.displaySummary;
        detail.categoryId = item.categoryId;
        detail.url = item.url;
        detail.publishTime = StringUtils5.parseTime(item.publish_time);
        detail.thumbnails = item.thumbnails;
        detail.label = item.label;
        detail.shareInfo = item.articleShareInfo;
        detail.liveRoom = item.liveRoom;
        detail.extension = item.extension;
        detail.wmAuthors = item.wmAuthors;
        detail.likeCount = item.likeCount;
        detail.share_cnt = (int) item.share_cnt;
        detail.commentCnt = (int) item.commentCount;
        detail.totalWatchCount = item.total_watch_cnt;
        detail.likeEnable = item.likeEnable;
        detail.shareEnable = item.shareEnable;
        detail.favEnable = item.favEnable;
        detail.castScreenEnable = item.castscreen_enable;
        detail.is_mix_doc = item.is_mix_doc;
        detail.auto_playable = item.auto_playable;
        detail.immersiveContentSwitch = item.immersive_content_switch;
        detail.immersiveRecommendSwitch = item.immersiveRecommendSwitch;
        detail.summary_immerse_switch = item.summary_immerse_switch;
        detail.likeCountSwitch = item.likeCountSwitch;
        detail.commentCountSwitch = item.commentCountSwitch;
        detail.shareCountSwitch = item.shareCountSwitch;
        detail.watchCountSwitch = item.watch_count_switch;
        detail.close_live_multi_screen_switch = item.close_live_multi_screen_switch;
        detail.isAppointed = item.isAppointed;
        detail.enabledReadComment = item.enableReadComment;
        detail.playVideoIndex = item.play_video_index;
        if (item.sub_items != null) {
            detail.subItems = new ArrayList<>(item.sub_items.size());
            for (ArticleItem2 sub : item.sub_items) {
                detail.subItems.add(toFeedsDetail(sub));
            }
        }
        return detail;
    }

    /**
     * The main detail itself when it is the item, else the sub item with that id, else null.
     */
    @Nullable
    public static FeedsDetail findItemFeedsDetailBy(@Nullable FeedsDetail mainDetail, @Nullable String itemId) {
        if (mainDetail == null || itemId == null) {
            return null;
        }
        if (itemId.equals(mainDetail.id)) {
            return mainDetail;
        }
        if (mainDetail.subItems != null) {
            for (FeedsDetail sub : mainDetail.subItems) {
                if (sub != null && itemId.equals(sub.id)) {
                    return sub;
                }
            }
        }
        return null;
    }

    @Nullable
    public static String getShareTitle(@Nullable ArticleShareInfo info, @Nullable String title) {
        return info != null && StringUtils5.isNotEmpty(info.title) ? info.title : title;
    }

    @Nullable
    public static String getShareUrl(@Nullable ArticleShareInfo info, @Nullable String url) {
        return info != null && StringUtils5.isNotEmpty(info.share_url) ? info.share_url : url;
    }

    @Nullable
    public static String getShareDesc(@Nullable ArticleShareInfo info) {
        return info != null ? info.desc : null;
    }

    @Nullable
    public static String getShareThumbUrl(@Nullable ArticleShareInfo info) {
        return info != null ? info.getImageUrl() : null;
    }
}
