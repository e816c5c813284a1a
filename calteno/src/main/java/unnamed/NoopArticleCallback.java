package unnamed;

import com.calteno.open.feeds.model.api.service.article.IChannelArticleDataCallback;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;

/**
 * An article data callback that accepts every response and ignores its result; callers override what they need.
 */
public class NoopArticleCallback implements IChannelArticleDataCallback {

    public static final NoopArticleCallback INSTANCE = new NoopArticleCallback();

    @Override
    public void onChannelArticleDataCallback(long channelId, InfoFlowResponse infoFlowResponse) {
    }

    @Override
    public boolean validateResponse(ArticleResponseData response) {
        return true;
    }
}
