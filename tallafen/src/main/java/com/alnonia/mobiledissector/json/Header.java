package com.alnonia.mobiledissector.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The header of a record: the session it belongs to and how far it went.
 */
public class Header extends JSONObject {

	public Header() {
		super();
	}

	public Header(String jsonstring) throws JSONException {
		super(jsonstring);
	}

	public String getSessionId() {
		return optString("sessionId", null);
	}

	public void setSessionId(String sessionId) throws JSONException {
		put("sessionId", sessionId);
	}

	public void setDuration(long duration) throws JSONException {
		put("duration", duration);
	}

	public void setIsEnd(int isEnd) throws JSONException {
		put("isEnd", isEnd);
	}

	public void setPolicy(int policy) throws JSONException {
		put("policy", policy);
	}

	public void setSN(int sn) throws JSONException {
		put("sn", sn);
	}

	public void setAppKey(String appKey) throws JSONException {
		put("appKey", appKey);
	}

	public void setValuable(int valuable) throws JSONException {
		put("valuable", valuable);
	}
}
