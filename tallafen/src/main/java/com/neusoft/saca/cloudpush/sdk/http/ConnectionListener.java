package com.neusoft.saca.cloudpush.sdk.http;

import com.neusoft.saca.cloudpush.sdk.Exception.BaseException;
import com.neusoft.saca.cloudpush.sdk.code.ConnectionType;

/** What a push connection reports to its owner. */
public interface ConnectionListener {

	void onSuccessful(ConnectionType type, String message);

	void onMessage(String message);

	void onOfflineMsg(String message);

	void onError(BaseException e);

	void onConnectionClosed();
}
