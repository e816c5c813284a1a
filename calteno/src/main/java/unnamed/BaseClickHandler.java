package unnamed;

import android.content.Context;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.biz.IChannelContentCallback;
import com.calteno.open.feeds.ui.tracker.TrackerManager;
import com.calteno.open.feeds.ui.tracker.interfaces.IFeedsCardTracker;
import com.calteno.open.foundation.utils.event.IHandler;

import java.util.Map;

/**
 * 卡片点击处理的基类: command 22, a tap on a card, becomes a FeedJumpInfo that the subclass opens.
 * Cards post the item under ARTICLE or CARD_DATA and the card under CARD or CARD_VIEW, the list
 * under the exposure keys DATA and CARD; each is taken where the bundle has it.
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
        if (command != 22 || params == null) {
            return false;
        }
        FeedJumpInfo jumpInfo = FeedJumpInfo.fromParams(params);
        if (jumpInfo.article == null) {
            Object item = params.containsKey(EventKeys.CARD_DATA) ? params.getValue(EventKeys.CARD_DATA)
                    : params.getValue(ExposureParamKeys.DATA);
            jumpInfo.article = (FeedItemWrapper) item;
        }
        if (jumpInfo.card == null) {
            Object card = params.containsKey(EventKeys.CARD_VIEW) ? params.getValue(EventKeys.CARD_VIEW)
                    : params.getValue(ExposureParamKeys.CARD);
            jumpInfo.card = (AbstractCard) card;
        }
        preprocessJumpInfo(jumpInfo);
        if (mTracker != null && jumpInfo.article != null && mCallback != null) {
            mTracker.trackCardClick(mCallback.getChannelType(), jumpInfo.article, null);
        }
        return onHandleListItemClicked(jumpInfo);
    }
}
