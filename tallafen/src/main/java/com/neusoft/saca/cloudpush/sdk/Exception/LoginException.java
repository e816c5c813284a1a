package com.neusoft.saca.cloudpush.sdk.Exception;

public class LoginException extends BaseException {

	public LoginException(String message) {
		super(message);
	}
}
