package com.calteno.open.feeds.model.api.service.article;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;

import java.util.List;

import unnamed.FeedItemWrapper;

/** 该接口表示可以使用单例的ChannelController ***/
public interface IChannelRefProxy {

    /** 用于第三方使用者获取弹窗的数据，可以在第一次弹窗过程中，新推荐新文章。 */
    @NonNull
    List<FeedItemWrapper> getHeaderCardDataList();

    /**
     * 根据index来寻找对应位置的item
     * @param index 所在的index
     * @return feedsItemData
     */
    FeedItemWrapper getItem(int index);

    /**
     * 删除单篇文章
     * @param item item
     */
    boolean removeItem(FeedItemWrapper item);

    /**
     * Overload that removes by position rather than by item.
     */
    boolean removeItem(int position);

    /**
     * 获取元素在ChannelController中的index
     * @param item item
     * @return index
     */
    int indexOf(@NonNull FeedItemWrapper item);

    void updateChannelItem(@NonNull ChannelItem channelItem);

    /**
     * 获取当前的channel内容数目
     * @return item.length
     */
    int getStoredItemCount();

    /**
     * Separate from getStoredItemCount, so the two counts are not assumed to be equal.
     */
    int getCount();

    /**
     * 当出现数据异常，例如频道被删除，此处应调用，销毁自身
     */
    void destroyRef();

    /**
     * 对已经持久化到了本地的数据进行顺建立索引等操作
     */
    void fixedData();

    /**
     * Both ref methods take the channel id the reference is tied to.
     */
    void newStrongRef(long channelId);

    void newWeakRef(long channelId);

    long getChannelId();

}
