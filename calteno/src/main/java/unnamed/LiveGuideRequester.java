package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Asks the feed server for a live guide collection's items: the guide bundle with its calendar, and
 * the live rooms of the day the extra params name. The answer comes tagged with the request, so its
 * params can be read back.
 */
public class LiveGuideRequester {

    public void request(@Nullable String collectionId, @Nullable String transferInfo,
            @Nullable Map<String, String> extraParams, @NonNull PositionedResponseListener listener) {
        ChannelArticleRequest request = new ChannelArticleRequest();
        if (collectionId != null) {
            request.put("collection_id", collectionId);
        }
        if (transferInfo != null) {
            request.put("transfer_info", transferInfo);
        }
        request.extraParams = extraParams;
        FeedsModelEntryImpl.peekInstance().getFeedsNetWorkApi().requestChannelArticle(request, listener);
    }
}
