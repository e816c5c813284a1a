/*
 * Extends the queue contract with sending a comment, appending newly loaded data, fetching for a
 * request trigger, and entering or leaving a room.
 */
package com.calteno.open.comment.adapter;

import com.calteno.open.comment.module.loader.RequestTrigger;
import com.calteno.open.comment.repository.data.IQueue;

import unnamed.Comment;

public interface IRepository extends IQueue {
  void send(final Comment comment);

  // 刷新Queue，仅仅load新数据到列表末尾
  void refreshQueue();

  void fetch(final RequestTrigger trigger);

  void enterRoom();

  void exitRoom();
}
