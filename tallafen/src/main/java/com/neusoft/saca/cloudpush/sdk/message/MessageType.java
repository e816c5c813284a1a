package com.neusoft.saca.cloudpush.sdk.message;

/** The kind of a pushed message, named by its "TYPE". */
public enum MessageType {
	NOTIFICATION, TXT, COMMAND, USERDEF, CONFIRM, LOCATION, WEBLINK, IMAGE, AUDIO, VIDEO, FILE
}
