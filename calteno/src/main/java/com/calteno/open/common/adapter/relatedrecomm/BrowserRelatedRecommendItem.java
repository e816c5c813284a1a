/*
 * Carries the related-recommendation feed list as one browser page; getItemType returns 2, the
 * value the adapter extension's canHandle checks for.
 */
package com.calteno.open.common.adapter.relatedrecomm;

import com.calteno.open.common.photoview.api.interfaces.IBrowserItem;

import java.util.List;

import unnamed.FeedItemWrapper;

/**
 * 图文详情（浏览器）相关推荐数据
 */
public class BrowserRelatedRecommendItem implements IBrowserItem {

    public static final int ITEM_TYPE = 2;

    public List<FeedItemWrapper> relatedRecommendList;

    @Override
    public int getItemType() {
        return ITEM_TYPE;
    }
}
