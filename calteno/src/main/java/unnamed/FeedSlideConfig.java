/*
 * Supplies fixed spacing for a sliding card widget: the item gap and side padding come from
 * dimension resources, while top and bottom padding are zero.
 */
package unnamed;

import com.calteno.open.feedsimpl.channel.ui.card.slide.STSlideWidgetWrapper;

public class FeedSlideConfig implements STSlideWidgetWrapper.ISlideViewConfig {

    @Override
    public int getItemGapWidth() {
        return ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2);
    }

    @Override
    public int getLeftPadding() {
        return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
    }

    /**
     * Uses the same resource as the left padding, so both sides stay symmetric.
     */
    @Override
    public int getRightPadding() {
        return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
    }

    @Override
    public int getBottomPadding() {
        return 0;
    }

    @Override
    public int getTopPadding() {
        return 0;
    }
}
