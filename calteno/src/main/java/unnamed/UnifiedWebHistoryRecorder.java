package unnamed;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.news.detail.pojo.VideoInfo;

/**
 * The unified web page's watch history: its video (the page's own VideoInfo form) is recorded as
 * the article detail records its video, through BrowseHistoryRecorder2.
 */
public class UnifiedWebHistoryRecorder {

    private static final UnifiedWebHistoryRecorder INSTANCE = new UnifiedWebHistoryRecorder();

    public static UnifiedWebHistoryRecorder getInstance() {
        return INSTANCE;
    }

    public void recordVideoWatch(@NonNull FeedsDetail feedsDetail, @NonNull com.calteno.unified.web.pojo.VideoInfo pageVideo,
                                 long duration, int viewDuration) {
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.itemId = pageVideo.itemId;
        videoInfo.title = pageVideo.title;
        videoInfo.cover = pageVideo.cover;
        videoInfo.currentEpisode = pageVideo.currentEpisode;
        videoInfo.totalNum = pageVideo.totalNum;
        if (pageVideo.video != null) {
            videoInfo.video = new VideoInfo.Video();
            videoInfo.video.itemId = pageVideo.video.itemId;
        }
        BrowseHistoryRecorder2.getInstance().recordWatchDuration(feedsDetail, videoInfo, (int) duration, viewDuration);
    }
}
