/*
 * Contract for a queue that accepts CommentRequestConfig items and can be cleared, and that is
 * wired to an adapter, a runtime config and the fetch protocol's data callback.
 */
package com.calteno.open.comment.repository.data;

import com.calteno.open.comment.protocal.fetcher.IDataFetchProtocol;

import unnamed.BaseIpRuntime;
import unnamed.CommentRequestConfig;

public interface IQueue {
    void clearQueue();

    void put(CommentRequestConfig commentRequestConfig);

    void setAdapter(ICommentWallAdapter iCommentWallAdapter);

    void setConfig(BaseIpRuntime baseIpRuntime);

    void setDataCallback(IDataFetchProtocol.IDataCallback iDataCallback);
}
