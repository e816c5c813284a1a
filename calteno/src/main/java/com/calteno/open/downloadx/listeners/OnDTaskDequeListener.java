/*
 * Callback contract for a queue of download tasks of type T: each single or batch add or delete
 * reports success, or failure with an int reason, plus per-task error and completion.
 */
package com.calteno.open.downloadx.listeners;

import com.calteno.open.downloadx.interfaces.IDTaskInfo;

import java.util.List;

public interface OnDTaskDequeListener<T extends IDTaskInfo> {
	
	void onDTaskAddSucceed(T taskInfo);
	
	void onDTaskAddFailed(T taskInfo, int errorReason);
	
	void onDTaskBatchAddSucceed(List<T> addedTasks);
	
	void onDTaskBatchAddFailed(List<T> tasks, int errorReason);
	
	void onDTaskDeleteSucceed(T taskInfo);
	
	void onDTaskDeleteFailed(T taskInfo, int errorReason);
	
	void onDTaskBatchDeleteSucceed(List<T> deletedTasks);
	
	void onDTaskBatchDeleteFailed(List<T> tasks, int errorReason);
	
	void onDTaskError(T taskInfo);
	
	void onDTaskCompleted(T taskInfo);
}
