package com.alnonia.mobiledissector.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A report of an error inside the tracker.
 */
public class ExceptionData extends JSONObject {

	public void setMessage(String message) throws JSONException { put("message", message); }
	public void setLevel(String level) throws JSONException { put("level", level); }
	public void setType(String type) throws JSONException { put("type", type); }
	public void setStackTrace(String stackTrace) throws JSONException { put("stackTrace", stackTrace); }
}
