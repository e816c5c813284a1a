package com.neusoft.saca.cloudpush.sdk.Exception;

public class UnRegisterException extends BaseException {

	public UnRegisterException(String message) {
		super(message);
	}
}
