package com.neusoft.saca.cloudpush.sdk.Exception;

public class LogoutException extends BaseException {

	public LogoutException(String message) {
		super(message);
	}
}
