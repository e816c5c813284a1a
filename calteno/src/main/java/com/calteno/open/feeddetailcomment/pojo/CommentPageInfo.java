/*
 * Paging state for a comment list of element type T, partly filled from JSON keys and partly kept
 * on the client. The counts, index and transferInfo come from the server. hasMore and the comments
 * list are client state, and clear() puts all of them back to their starting values before a
 * reload.
 */
package com.calteno.open.feeddetailcomment.pojo;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import unnamed.CollectionUtils;

/**
 * 描述：评论分页信息
 */

public class CommentPageInfo<T> {

    /**
     * The paging token that goes back out in a list request's transferInfo.
     */
    @JSONField(name = "transferInfo")
    public String transferInfo;

    @JSONField(name = "cmtEnabled")
    @Deprecated
    public boolean cmtEnabled; // 是否可以进行评论操作

    @JSONField(name = "total")
    public long total; // 评论总数

    @JSONField(name = "total_approved")
    public long totalApproved; // 已审核留言总数

    @JSONField(name = "last_idx")
    public long lastIdx; // 最后一个索引,对 paging 使用

    /**
     * Starts true, so the first page is always requested.
     */
    public boolean hasMore = true; // 默认能进行分页

    public List<T> comments; // 当被刷新的时候需要清空列表

    /**
     * Zeroes the counts and the index, drops the token and sets hasMore back to true. The list is
     * emptied in place rather than replaced, so any other holder of the same list also sees it
     * empty.
     */
    public void clear() {
        total = 0;
        totalApproved = 0;
        if (!CollectionUtils.isCollectionEmpty(comments)) comments.clear();
        lastIdx = 0;
        cmtEnabled = false;
        transferInfo = null;
        hasMore = true;
    }
}
