package com.neusoft.saca.cloudpush.sdk.code;

/** What a successful answer of the push server completed. */
public enum ConnectionType {
	LOGIN, PASSWORD, UNREGISTER, CONNECTION, RECONNECTION
}
