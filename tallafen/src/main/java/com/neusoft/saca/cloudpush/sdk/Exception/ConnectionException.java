package com.neusoft.saca.cloudpush.sdk.Exception;

public class ConnectionException extends BaseException {

	public ConnectionException(String message) {
		super(message);
	}
}
