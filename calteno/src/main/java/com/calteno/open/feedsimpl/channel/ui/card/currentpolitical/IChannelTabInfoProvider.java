package com.calteno.open.feedsimpl.channel.ui.card.currentpolitical;

/**
 * Implemented by the top card, which asks its observer and returns false when there is none.
 */
public interface IChannelTabInfoProvider {

    /**
     * 当前channelTab是否处于 onResume 状态
     * @return 是否处于onResume状态
     */
    boolean isChannelTabOnResume();
}
