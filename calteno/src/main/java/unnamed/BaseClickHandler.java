package unnamed;

import android.content.Context;

import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.foundation.utils.event.IHandler;

import java.util.Map;

/**
 * 卡片点击处理的基类: command 22, a tap on a card, becomes a FeedJumpInfo that the subclass opens,
 * and command 47, a link on a card, goes to the subclass's hyperlink handling. Cards post the item
 * under ARTICLE or CARD_DATA and the card under CARD or CARD_VIEW, the list under the exposure keys
 * DATA and CARD; each is taken where the bundle has it.
 */
public abstract class BaseClickHandler implements IHandler {

    public final Context mContext;
    public final IChannelContentCallback mCallback;
    public final IFeedsCardTracker mTracker;

    public BaseClickHandler(Context context, IChannelContentCallback callback, IFeedsCardTracker tracker) {
        this.mContext = context;
        this.mCallback = callback;
        this.mTracker = tracker;
    }

    public BaseClickHandler(Context context, IChannelContentCallback callback) {
        this(context, callback, TrackerManager.getInstance().getTracker(IFeedsCardTracker.class));
    }

    public abstract boolean onHandleListItemClicked(FeedJumpInfo jumpInfo);

    public abstract boolean onHandleClickHyperlink(String sourceId, FeedItemWrapper relatedArticle,
                                                   FeedItemWrapper itemWrapper, Map<String, String> args);

    /**
     * A jump without a channel type takes the type of the channel this handler serves.
     */
    public void preprocessJumpInfo(FeedJumpInfo jumpInfo) {
        if (jumpInfo.channelType == -1 && mCallback != null && mCallback.getChannelType() != null) {
            jumpInfo.channelType = mCallback.getChannelType().type;
        }
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle params, RecyclableBundle output) {
        if (params == null) {
            return false;
        }
        if (command == 47) {
            // A link on a card (a "more" button, a header, a cell): its address, the card's item, the
            // item it points into, and the tracking arguments, each under the keys its card uses.
            return onHandleClickHyperlink(first(params, EventKeys.URL, EventKeys.KEY_URL, EventKeys.ROUTER_URL),
                    params.getValue(EventKeys.ARTICLE),
                    first(params, EventKeys.CARD_DATA, EventKeys.KEY_CARD_DATA, EventKeys.KEY_ITEM, EventKeys.FEED_DATA, EventKeys.DATA),
                    first(params, EventKeys.TRACK_PARAMS, EventKeys.KEY_TRACK_PARAMS, EventKeys.EXTRA, EventKeys.KEY_STAT_EXTRA));
        }
        if (command != 22) {
            return false;
        }
        FeedJumpInfo jumpInfo = FeedJumpInfo.fromParams(params);
        if (jumpInfo.article == null) {
            jumpInfo.article = first(params, EventKeys.CARD_DATA, ExposureParamKeys.DATA);
        }
        if (jumpInfo.card == null) {
            jumpInfo.card = first(params, EventKeys.CARD_VIEW, ExposureParamKeys.CARD);
        }
        preprocessJumpInfo(jumpInfo);
        if (mTracker != null && jumpInfo.article != null && mCallback != null) {
            mTracker.trackCardClick(mCallback.getChannelType(), jumpInfo.article, null);
        }
        return onHandleListItemClicked(jumpInfo);
    }

    private static <T> T first(RecyclableBundle params, int... keys) {
        for (int key : keys) {
            if (params.containsKey(key)) {
                return params.getValue(key);
            }
        }
        return null;
    }
}
