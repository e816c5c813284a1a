/*
 * Declares the contract for a comment data source: callers submit fetch and send requests, receive
 * results as CommentRequestConfig through one registered data callback, and add or remove
 * observers for pushed notifications that carry a string and a string map.
 */
package com.calteno.open.comment.protocal.fetcher;

import java.util.Map;

import unnamed.CommentFetchRequest;
import unnamed.CommentRequestConfig;
import unnamed.CommentSendRequest;

public interface IDataFetchProtocol {

    public interface IDataCallback {
        void onDataCallback(CommentRequestConfig commentRequestConfig);
    }

    public interface INotificationObserver {
        void onNotification(String str, Map<String, String> map);
    }

    void fetchRequest(CommentFetchRequest commentFetchRequest);

    void registerPush(INotificationObserver iNotificationObserver);

    void sendRequest(CommentSendRequest commentSendRequest);

    void setDataCallback(IDataCallback iDataCallback);

    void unregisterPush(INotificationObserver iNotificationObserver);
}
