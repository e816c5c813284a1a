package com.neusoft.saca.cloudpush.sdk.task;

import com.neusoft.saca.cloudpush.sdk.http.HTTPPersistentConnection;
import com.neusoft.saca.cloudpush.sdk.message.AliasMessage;

import java.util.concurrent.Callable;

/** Sends an alias change; true when the server took it. */
public class AliasUpdateTask implements Callable<Boolean> {
	private final HTTPPersistentConnection connection;
	private final AliasMessage alias;

	public AliasUpdateTask(HTTPPersistentConnection connection, AliasMessage alias) {
		this.connection = connection;
		this.alias = alias;
	}

	@Override
	public Boolean call() {
		return connection.alias(alias);
	}
}
