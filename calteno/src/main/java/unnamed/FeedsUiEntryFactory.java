package unnamed;

import com.calteno.open.feeds.ui.IFeedsUiEntry;

/**
 * feeds-ui入口
 */
public final class FeedsUiEntryFactory {

    /**
     * 创建构造类: each call returns a new builder.
     */
    public static IFeedsUiEntry.Builder newBuilder() {
        return new FeedsUiEntryImpl.Builder();
    }
}
