package com.alnonia.mobiledissector.json;

import com.alnonia.mobiledissector.util.TrackerLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object holding a "header" object and a "commands" array. The getters reparse each part
 * from its string form, so the objects they return are new and changes to them do not reach the
 * record.
 */
@NBSInstrumented
public class Record extends JSONObject{
	public Record(){
		super();
	}
	
	public Record(String jsonstring) throws JSONException{
		super(jsonstring);
	}
	
	public void setHeader(Header header){
		try {
			this.put("header", header);
		} catch (JSONException e) {
			TrackerLog.e("GSTracker", e.getMessage());
		}
	}
	
	public void setCommands(CommandInfo commands){
		try {
			this.put("commands", commands);
		} catch (JSONException e) {
			TrackerLog.e("GSTracker", e.getMessage());
		}
	}
	
	/**
	 * Returns null when "header" is absent or cannot be parsed; the error is only logged.
	 */
	public Header getHeader(){
		Header header=null;
		try {
			header=new Header(this.get("header").toString());
		} catch (JSONException e) {
			TrackerLog.e("GSTracker", e.getMessage());
		}
		
		return header;
	}
	public String  getSessionId() throws JSONException{
		String sessionId=null;
		Header h=getHeader();
		if(h!=null)
			sessionId=h.getSessionId();
		return sessionId;
	}
	
	public CommandInfo getCommands(){
		CommandInfo commandsInfo=null;
		try {
			commandsInfo=new CommandInfo(this.get("commands").toString());
		} catch (JSONException e) {
			TrackerLog.e("GSTracker", e.getMessage());
		}
		
		return commandsInfo;
	}
	
	/**
	 * set record's send date in launch command later
	 * 
	 * @throws JSONException
	 */
	public void setRecordSendTime() throws JSONException{
		Date signTime = new Date(System.currentTimeMillis());	
		setRecordSendTime(signTime);
	}
	
	/**
	 * set record's send date in launch command later with specify date
	 * 
	 * @param   date specify date
	 * @throws JSONException
	 */
	public void setRecordSendTime(Date date) throws JSONException{
		CommandInfo commands = getCommands();
		LaunchCommand command = commands.getLaunchCommand();
		if (command != null) {
			command.setSendDate(date);
			// The launch command is taken out and appended again, so after this call it is always
			// the last entry in "commands".
			JSONArray jsonArray = removeLaunchCommand(commands);
			jsonArray.put(command);
			this.remove("commands");		
			// "commands" now holds a plain JSONArray, which getCommands reparses into a
			// CommandInfo on the next read.
			this.put("commands", jsonArray);
		}
	}
	
	/**
	 * get the record date which is the launch date
	 * @return    record date
	 * @throws JSONException
	 */
	public Date getRecordDate() throws JSONException{
		Date recordDate = null;
		CommandInfo commands = getCommands();
		LaunchCommand command = commands.getLaunchCommand();
		if (command != null) {
			recordDate = command.getOccurDate();
		}
		
		return recordDate;
	}
	
	/**
	 * judge the record whether is expired
	 * if it do not have the date,it do not expired
	 * 
	 * @return true is expired, false is not expired
	 * @throws JSONException
	 */
	public boolean isExpired() throws JSONException{
		Date dateNow = new Date();		
		Date recordDate = getRecordDate();	
		
		//a record without launch date never expires
		if (recordDate == null) {
			return false;
		}
		
		// Both sides are in seconds, and 30 days is 2,592,000 s. A launch 31 days ago gives
		// 2,678,400 and counts as expired; exactly 30 days does not.
		long thirtyDays = 60 * 60 * 24 * 30;
		int temp = (int) ((dateNow.getTime() - recordDate.getTime()) / 1000);
		
		return temp > thirtyDays ? true : false;
	}	

	
	/**
	 * build the JSON string of the record with "__type" first in each command
	 */
	public String recordToJSON() {
		String jsonString = null;
		try {
			StringBuilder content = new StringBuilder("{");
			content.append("\"header\":" + this.get("header").toString() + ",");
			//Initilize CommandInfo with commands of Record.
			CommandInfo commandInfo = new CommandInfo(this.get("commands").toString());
			content.append("\"commands\":[");
			
			//Iterate CommandInfo to add each JSONObject into content.
			for(int i = 0 ; i < commandInfo.length() ; i++){
				//Add comma to insure the format of JSON.
				if( i > 0){
					content.append(",");
				}
				content.append(JSONObjectToString((JSONObject)commandInfo.get(i)));
			}
			content.append("]");
			content.append("}");
			
			jsonString = content.toString();
		} catch (JSONException e) {
			// If either key is missing, the plain toString output is used, with no guarantee on
			// key order.
			jsonString = toString();
		}
		return jsonString;
	}
	/*
	 * put the "__type" entry first in the JSON string of the object.
	 */
	private String JSONObjectToString(JSONObject jsonobject) {
		String jsonString = null;
		try{
			//Take out __type value .
			
			String __type = jsonobject.getString("__type");
			// This changes the object passed in. The value is read first, so a missing "__type"
			// throws before anything is removed.
			jsonobject.remove("__type");
			
			//concat __type to prefix of jsonString
			StringBuilder content = new StringBuilder("{");
			content.append("\"__type\"");
			content.append(":");
			content.append("\"" + __type + "\"");
			if (jsonobject.length() > 0) {
				content.append(",");
			}
			//remove the first symbol {
			jsonString = jsonobject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonobject) : jsonobject.toString();
			// Drops the leading "{" so the remaining members follow the "__type" entry inside one
			// object.
			jsonString = jsonString.substring(1);
			content.append(jsonString);
			jsonString = content.toString();
		} catch(JSONException e){
			// Without "__type" the object is serialized unchanged.
			jsonString = jsonobject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonobject) : jsonobject.toString();
		}
		return jsonString;
	}

	private JSONArray removeLaunchCommand(JSONArray commandinfos)
			throws JSONException {

		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject;
		int commandinfosLength = commandinfos.length();
		if (commandinfos != null) {
			// remove launch:entity
			for (int i = 0; i < commandinfosLength; i++) {

				jsonObject = (JSONObject) commandinfos.get(i);
				String command = jsonObject.getString("__type");

				// An entry without "__type" makes getString throw, which aborts the whole call.
				if (!command.equals("launch:entity")) {
					jsonArray.put(commandinfos.get(i));
				}
			}
		}
		return jsonArray;
	}
	
}
