package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.unified.web.pojo.VideoInfo;

/** Whether the detail page's player goes on to the next video of the article's collection when one ends. */
public class ContinuePlayHelper {

    public static boolean canContinuePlay(@NonNull VideoInfo videoInfo, @Nullable FeedsDetail feedsDetail) {
        return feedsDetail != null && feedsDetail.belongToCollection() && !videoInfo.isLastEpisode();
    }
}
