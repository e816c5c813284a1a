/*
 * Callback through which channel content code gets, from its host, the content view, feeds data
 * service and channel type it works with.
 */
package com.calteno.open.feeds.ui.biz;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;

public interface IChannelContentCallback {

    /**
     * 获取ChannelContentView
     */
    ChannelContentView getChannelContentView();

    /**
     * 获取FeedsDataService
     */
    IFeedsDataService getFeedsDataService();

    /**
     * 获取频道类型
     */
    ChannelType getChannelType();

}
