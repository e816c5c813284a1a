package com.alnonia.mobiledissector.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The commands of a record, each a JSON object whose "__type" names its kind.
 */
public class CommandInfo extends JSONArray {

	public CommandInfo() {
		super();
	}

	public CommandInfo(String jsonstring) throws JSONException {
		super(jsonstring);
	}

	/** The launch command of the record, or null when it has none. */
	public LaunchCommand getLaunchCommand() throws JSONException {
		for (int i = 0; i < length(); i++) {
			JSONObject command = optJSONObject(i);
			if (command != null && LaunchCommand.TYPE.equals(command.optString("__type"))) {
				return new LaunchCommand(command.toString());
			}
		}
		return null;
	}
}
