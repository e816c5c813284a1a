/*
 * Extends the channel reference proxy so that, once the parent's fixedData pass has run, entries
 * in fixedList are dropped when their invalid index is 41 and their title is empty. Header card
 * data is always marked for splitting, with strategy 0.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.feeds.model.innermodel.article.ChannelRefProxy;
import com.calteno.open.foundation.utils.collection.Predicate;

public class ChannelFilterProxy extends ChannelRefProxy {
    public ChannelFilterProxy(@NonNull ChannelItem channelItem, long fid, boolean isBanFollow, ChannelArticleModel channelArticleModel) {
        super(channelItem, fid, isBanFollow, channelArticleModel);
    }

    public final void filterInvalidItems() {
        // An empty fixedList needs no work, so the method returns before building the predicate.
        if (CollectionUtils3.isCollectionEmpty(this.fixedList)) {
            return;
        }
        CollectionUtils3.removeAllMatching(this.fixedList, new Predicate<FeedItemWrapper>() {
            @Override
            public boolean evaluate(FeedItemWrapper input) {
                // Both conditions must hold: an item with index 41 but a non-empty title is kept.
                return input.getInvalidIndex() == 41 && TextUtils.isEmpty(input.getTitle());
            }
        });
    }

    @Override
    public void fixedData() {
        // The parent runs first so the filter works on the list the parent has already prepared.
        super.fixedData();
        filterInvalidItems();
    }

    @Override
    public int getSplitHeaderCardDataStrategy() {
        return 0;
    }

    @Override
    public boolean shouldSplitHeaderCardData() {
        return true;
    }
}
