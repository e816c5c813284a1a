package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;

/**
 * What a detail shares: the values of its share info, or the detail's own when the share info
 * leaves them empty.
 */
public final class ShareUtils {
    private ShareUtils() {
    }

    @Nullable
    public static String getShareUrl(@Nullable FeedsDetail detail) {
        return detail == null ? null : BrowseHistoryFactory.getShareUrl(detail.shareInfo, detail.url);
    }

    @Nullable
    public static String getShareTitle(@Nullable FeedsDetail detail) {
        return detail == null ? null : BrowseHistoryFactory.getShareTitle(detail.shareInfo, detail.title);
    }

    @Nullable
    public static String getShareDesc(@Nullable FeedsDetail detail) {
        if (detail == null) {
            return null;
        }
        ArticleShareInfo info = detail.shareInfo;
        return info != null && !StringUtils5.isEmpty(info.desc) ? info.desc : detail.summary;
    }

    @Nullable
    public static String getShareThumbUrl(@Nullable FeedsDetail detail) {
        if (detail == null) {
            return null;
        }
        ArticleShareInfo info = detail.shareInfo;
        String url = info == null ? null : info.getImageUrl();
        return !StringUtils5.isEmpty(url) ? url : detail.getThumbnail();
    }

    public static boolean isLiveItemType(int itemType) {
        return itemType == FeedsDetail.ITEM_TYPE_VIDEO_LIVE || itemType == FeedsDetail.ITEM_TYPE_GRAPHIC_TEXT_LIVE
                || itemType == FeedsDetail.ITEM_TYPE_TV_LIVE || itemType == FeedsDetail.ITEM_TYPE_PORTRAIT_LIVE
                || itemType == FeedsDetail.ITEM_TYPE_VR_LIVE;
    }
}
