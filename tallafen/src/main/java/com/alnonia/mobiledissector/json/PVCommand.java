package com.alnonia.mobiledissector.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page view: the page's title, when it was shown and for how many seconds.
 */
public class PVCommand extends JSONObject {

	public PVCommand(String title, long startTime, long duration) throws JSONException {
		put("__type", "pv:entity");
		put("title", title);
		put("occurDate", startTime);
		put("duration", duration);
	}
}
