package com.neusoft.saca.cloudpush.sdk.message;

/** The kind of a pushed message, named by its "TYPE". */
public enum MessageType {
	NOTIFICATION, TXT, COMMAND, USERDEF, CONFIRM, LOCATION, WEBLINK, IMAGE, AUDIO, VIDEO, FILE;

	/** The kind under its number in an intent's "messagetype", counted from 1 (NOTIFICATION) in this order. */
	public static MessageType valueOf(int code) {
		return values()[code - 1];
	}
}
