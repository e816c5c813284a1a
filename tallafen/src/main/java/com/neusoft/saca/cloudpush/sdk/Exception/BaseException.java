package com.neusoft.saca.cloudpush.sdk.Exception;

/** An error of the push connection, handed to its listener. */
public class BaseException extends Exception {

	public BaseException(String message) {
		super(message);
	}
}
