package com.neusoft.sdk;

/** Receives the result of a recommendation query, "" when it failed. */
public interface RecResultCallback {

	void resultHandle(String result);
}
