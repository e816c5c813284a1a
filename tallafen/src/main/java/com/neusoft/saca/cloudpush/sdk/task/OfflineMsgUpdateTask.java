package com.neusoft.saca.cloudpush.sdk.task;

import com.neusoft.saca.cloudpush.sdk.http.HTTPPersistentConnection;
import com.neusoft.saca.cloudpush.sdk.message.OfflineMessageResp;

import java.util.concurrent.Callable;

/** Confirms the offline messages received; true when the server took it. */
public class OfflineMsgUpdateTask implements Callable<Boolean> {
	private final HTTPPersistentConnection connection;
	private final OfflineMessageResp response;

	public OfflineMsgUpdateTask(HTTPPersistentConnection connection, OfflineMessageResp response) {
		this.connection = connection;
		this.response = response;
	}

	@Override
	public Boolean call() {
		return connection.offlines(response);
	}
}
