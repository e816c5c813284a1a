/*
 * Feeds fragment for the trump channel whose controller, on every article update, marks items with
 * invalid index 56 as muted. It builds the base controller, attaches an update listener to it and
 * returns it. The listener puts "is_muted" = TRUE into each matching item's extras before the
 * items are used, and leaves all other items alone.
 */
package com.calteno.open.feedsimpl.trump;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.service.article.response.InfoFlowResponse;
import com.calteno.open.feedsimpl.feeds.FeedsFragmentHasBottomPadding;

import org.jetbrains.annotations.NotNull;

import unnamed.CollectionUtils3;
import unnamed.FeedItemWrapper;
import unnamed.FeedsChannelController;

public class TrumpFragment extends FeedsFragmentHasBottomPadding {

    private static final String TAG = TrumpFragment.class.getSimpleName();

    /**
     * Null items never match; for example, an item whose getInvalidIndex() is 56 matches and one
     * at 55 does not.
     */
    private boolean is56StyleType(FeedItemWrapper feedItem) {
        return feedItem != null && feedItem.getInvalidIndex() == 56;
    }

    @NotNull
    @Override
    public FeedsChannelController createChannelContentController(@NonNull Activity activity, @NonNull ChannelType channelType) {
        FeedsChannelController channelController = super.createChannelContentController(activity, channelType);

        // 56样式默认静音
        channelController.setArticleUpdateListener((long code, InfoFlowResponse response) -> {
            // An empty or missing article list leaves nothing to mark, so the listener returns
            // early.
            if (CollectionUtils3.isCollectionEmpty(response.getArticles())) {
                return;
            }

            for (FeedItemWrapper feedItem : response.getArticles()) {
                if (is56StyleType(feedItem)) {
                    feedItem.putExtra("is_muted", Boolean.TRUE);
                }
            }
        });

        return channelController;
    }
}
