/*
 * Lets the framework ask, from a view type alone, whether a card belongs to a group.
 */
package com.calteno.open.feeds.model.api.group;

/**
 * 卡片分组的辅助类，使用者应自行定义IGroupCardDetector的实现并set进框架
 */
public interface IGroupCardDetector {
    boolean isGroupCard(int viewType);

    boolean isWithMoreFootStyle(int viewType);
}
