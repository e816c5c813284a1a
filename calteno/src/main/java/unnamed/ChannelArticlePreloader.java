/*
 * Sits between the article loader and a downstream callback, holding back a successful response
 * until the thumbnail of its first article is preloaded. An OK response with a preloadable first
 * item is cached together with its request id, and the preloader is started along with a delayed
 * timeout task. Whichever fires first, preload completion or the timeout, calls
 * deliverCachedResponse, which cancels the timeout, clears the cache and forwards the saved
 * response. Any other response is forwarded at once, so setCallback must be called before
 * responses arrive.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItemType;
import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.util.GlideImagePreloader;

import java.util.List;

/**
 * 在首页稿件完成下载后，预加载好24消息缩略图后，再进行数据回调
 */
public class ChannelArticlePreloader implements IChannelArticleDataCallback {
    /**
     * Its completion handler is onPreloadFinished, wired in the constructor.
     */
    public GlideImagePreloader preloader;
    @Nullable
    public IChannelArticleDataCallback callback;

    /**
     * -1 together with a null cachedResponse means no response is waiting for a preload.
     */
    public long cachedRequestId = -1;
    @Nullable
    public InfoFlowResponse cachedResponse;
    @Nullable
    public Runnable timeoutTask;

    public ChannelArticlePreloader() {
        preloader = new GlideImagePreloader("feeds", "24hours", this::onPreloadFinished);
    }

    private void onPreloadFinished(boolean success) {
        deliverCachedResponse(success);
    }

    private void onPreloadTimeout(long timeoutMillis) {
        TrackerLogger2
                .warn("feeds", "24hours")
                .message("preload img timeout:" + timeoutMillis + "ms")
                .commit();
        deliverCachedResponse(false);
    }

    public final void cancelTimeout() {
        if (timeoutTask != null) {
            TrackerLogger2.debug("feeds", "24hours").message("cancel preload img timeout handler").commit();
            ThreadManager.cancelTask(timeoutTask);
            timeoutTask = null;
        }
    }

    /**
     * The pending id and response are copied into locals first because resetCache clears the
     * fields. The callback runs last, so it already sees a reset state. With no callback set,
     * nothing is cancelled or cleared.
     */
    public final void deliverCachedResponse(boolean preloadSuccess) {
        IChannelArticleDataCallback callback = this.callback;
        if (callback != null) {
            long pendingRequestId = cachedRequestId;
            InfoFlowResponse pendingResponse = cachedResponse;
            cancelTimeout();
            resetCache();
            TrackerLogger2.debug("feeds", "24hours").message(String.format("preload %s, continue callback.",
                    preloadSuccess ? "succ" : "failed")).commit();
            callback.onChannelArticleDataCallback(pendingRequestId, pendingResponse);
        }
    }

    public boolean isPreloadEnabled() {
        // Preloading counts as enabled only when the configured timeout is positive, so a value of
        // 0 disables it.
        return getPreloadTimeoutMs() > 0;
    }

    public final int getPreloadTimeoutMs() {
        // The configured value is multiplied by 1000, so a value of 3 gives 3000 ms.
        return FeedsCommonConfigProvider.getInstance().getHours24DownloadTimeout() * 1000;
    }

    @Nullable
    public final ArticleItem2 findPreloadItem(@NonNull InfoFlowResponse response) {
        List<FeedItemWrapper> items = response.getArticles();
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }

        FeedItemWrapper firstItem = items.get(0);
        int type = firstItem.getInvalidIndex();
        if (type == 108) {
            return (ArticleItem2) firstItem.getContent();
        } else if (type == 109) {
            ArticleItem2 item = (ArticleItem2) firstItem.getContent();
            return CollectionUtils.isEmpty(item.sub_items) ? null : item.sub_items.get(0);
        }

        TrackerLogger2.debug("feeds", "24hours").message("no need to preload img").commit();
        return null;
    }

    public boolean isTimeLineType(int type) {
        return type == ChannelItemType.TIME_LINE.type;
    }

    /**
     * Also clears the URL the preloader is currently tracking.
     */
    public final void resetCache() {
        cachedRequestId = -1;
        cachedResponse = null;
        preloader.clearCurrentUrl();
    }

    public void setCallback(@NonNull IChannelArticleDataCallback callback) {
        this.callback = callback;
    }

    /**
     * 判断返回数据是否需要进行预加载，如果需要，则预缓存首条稿件的img
     *
     * @param response 下载返回实体
     */
    public final boolean tryPreloadImage(@NonNull InfoFlowResponse response) {
        ArticleItem2 item = findPreloadItem(response);
        if (item == null) {
            return false;
        }

        String thumbnailUrl = item.getDefaultThumbnailUrl();
        if (TextUtils.isEmpty(thumbnailUrl)) {
            AssertUtil.failWith("no default thumbnail");
            return false;
        }

        if (preloader.startPreload(thumbnailUrl)) {
            TrackerLogger2.debug("feeds", "24hours").message("fire preload img:" + thumbnailUrl).commit();
            // Cancelling first leaves at most one timeout pending.
            cancelTimeout();
            long timeoutMs = getPreloadTimeoutMs();
            // timeoutMs is captured so that the warning reports the timeout that was actually
            // scheduled.
            timeoutTask = () -> onPreloadTimeout(timeoutMs);
            ThreadManager.postToDelayed(2, timeoutTask, timeoutMs);
            return true;
        }

        return false;
    }

    @Override
    public void onChannelArticleDataCallback(long requestId, InfoFlowResponse response) {
        // A response is held only when it is OK and a preload really started. Otherwise it goes
        // straight through with its own request id.
        if (response.stateCode == InfoFlowResponse.StateCode.OK && tryPreloadImage(response)) {
            cachedRequestId = requestId;
            cachedResponse = response;
        } else {
            callback.onChannelArticleDataCallback(requestId, response);
        }
    }

    @Override
    public boolean validateResponse(ArticleResponseData response) {
        // Validation is passed to the downstream callback, so that callback must already be set.
        return callback.validateResponse(response);
    }
}
