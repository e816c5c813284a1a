/*
 * Persists tracker state as strings in an AppPreferences store under fixed keys: launch command,
 * header, queued records, pending commands, session id, exception hashes, counters and flags.
 * Records and exception entries are kept as one string joined by "|*|" and split back through
 * BasicHelper.trans, so every add reads the whole value, appends and writes it back. JSON types
 * are saved with toString and rebuilt through their string constructors, and a stored value that
 * fails to parse is logged and read as null. Hashes of sent exceptions carry a timestamp and are
 * pruned after one day whenever they are read.
 */
package com.alnonia.mobiledissector.sender.localstorage;

import android.content.Context;

import com.alnonia.mobiledissector.json.CommandInfo;
import com.alnonia.mobiledissector.json.Header;
import com.alnonia.mobiledissector.json.LaunchCommand;
import com.alnonia.mobiledissector.json.Record;
import com.alnonia.mobiledissector.util.BasicHelper;
import com.alnonia.mobiledissector.util.TrackerLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * (包装本地缓存的内容)，包括是否发送,launchinfo,head,全部没有发送的Record,收集用户行为的command,sessionid,SDK发送次数
 * 
 * 处理本地记录的Number(记录总量，记录发送次数，是否发送)
 */
public class WrapCache {
	/**
	 * Every read and write in this class goes through this store, keyed by literal strings, with
	 * "" standing for an absent value.
	 */
	private AppPreferences cache;

	public WrapCache(Context context) {
		cache = new AppPreferences(context);
	}

	public void writeLaunchInfo(LaunchCommand laucnhinfo) {
		if (laucnhinfo!= null) {
			cache.write("launchinfo", laucnhinfo.toString());
		}
	}

	/**
	 * Returns null both when nothing is stored and when the stored text cannot be parsed into a
	 * LaunchCommand.
	 */
	public LaunchCommand readLuanchInfo() {
		String temp = cache.read("launchinfo", "");
		if (!"".equals(temp)) {
			LaunchCommand l=null;
			try {
				l = new LaunchCommand(temp);
			} catch (JSONException e) {
				TrackerLog.e("GSTracker", e.getMessage());
			}
			return l;
		} else {
			return null;
		}
	}

	public void writeHeader(Header header) {
		if (header!=null) {
			cache.write("header", header.toString());
		}
	}

	public Header readHeader() {
		String temp = cache.read("header", "");
		if (!"".equals(temp)) {
			Header h=null;
			try {
				h=new Header(temp);
			} catch (JSONException e) {
				TrackerLog.e("GSTracker", e.getMessage());
			}
			return h;
		}
		return null;
	}

	/**
	 * A null or empty record is ignored; otherwise the new record goes after the existing ones, so
	 * the oldest record stays at index 0 when read back.
	 */
	public void addToRecords(String record) {
		if (record != null && !record.equals("")) {
			String allRecords = cache.read("allrecord", "");
			StringBuilder allrecord = new StringBuilder(); 
			if (!"".equals(allRecords)) {
				allrecord.append(allRecords+"|*|"+record);
			} else {
				allrecord.append(record);
			}
			cache.write("allrecord", allrecord.toString());
		}
	}
	
	public void addToRecords(Record record) {
		addToRecords(record.toString());
	}

	/**
	 * A separator is added after each element and the trailing three characters are then cut, e.g.
	 * ["a","b"] gives "a|*|b|*|" and is stored as "a|*|b"; an empty list stores "".
	 */
	public void writeAllRecords(List<String> allRecords) {
		if (allRecords != null) {
			StringBuilder allrecord = new StringBuilder();
			int len = allRecords.size();
			for (int i = 0; i < len; i++) {
				allrecord.append(allRecords.get(i));
				allrecord.append("|*|");
			}
			if (allrecord.length() >= 3) {
				allrecord.delete(allrecord.length() - 3, allrecord.length());
			}
			cache.write("allrecord", allrecord.toString());
		}
	}

	/**
	 * Returns null, not an empty list, when nothing is stored, so callers must check for null.
	 */
	public List<String> readAllRecords() {
		String allRecords = cache.read("allrecord", "");

		if (!"".equals(allRecords)) {
			return BasicHelper.trans(allRecords.split("\\|\\*\\|"));
		} else {
			return null;
		}
	}
	
	/**
	 * Drops index 0, the oldest record, since addToRecords appends at the end; if that was the
	 * only record, "" is written and readAllRecords then returns null.
	 */
	public void removeLastRecord(){
		List<String> records=readAllRecords();
		if(records!=null){
			records.remove(0);
			writeAllRecords(records);
		}
	}
	
	/**
	 * Gives the character length of the joined string, separators included, not the number of
	 * records; 0 when nothing is stored.
	 */
	public int readRecordSize() {
		String allRecords = cache.read("allrecord", "");
		
			return allRecords.length();
	}
	

	/**
	 * Loads the stored array, appends the command and writes it all back. Once 256 commands are
	 * stored, further ones are dropped without notice; if the stored text cannot be parsed, the
	 * new command is dropped too and the stored value is left as it was.
	 */
	public void addCommandInfo(JSONObject commandinfo) {
		if (commandinfo != null) {
			String commandinfos = cache.read("commandinfo", "");
			CommandInfo c=null;
			if ("".equals(commandinfos)) {
				c = new CommandInfo();
			} else {
				try {
					c = new CommandInfo(commandinfos);
				} catch (JSONException e) {
					TrackerLog.e("GSTracker", e.getMessage());
				}
			}
			
			if (c == null || c.length()>= 256) {
				return;
			}
			
			c.put(commandinfo);
			cache.write("commandinfo",
					c.toString());
		}
	}

	public CommandInfo readCommandInfo() {
		String commandinfos = cache.read("commandinfo", "");
		if (!"".equals(commandinfos)) {
			CommandInfo c=null;
			try {
				c=new CommandInfo(commandinfos);
			} catch (JSONException e) {
				TrackerLog.e("GSTracker", e.getMessage());
			}
			
			return c;
		} else {
			return null;
		}
	}

	public void clearCommandInfo() {
		cache.write("commandinfo", "");
	}
	
	public void writeSessionID(String sessionID) {
		if (sessionID != null&&!sessionID.equals("")) {
			cache.write("sessionid", sessionID);
		}
	}

	/**
	 * Generates and saves a session id on the first read, so later reads return that same id until
	 * the key is overwritten or removed.
	 */
	public String readSessionID() {
		String sessionID = cache.read("sessionid", "");
		if("".equals(sessionID))
		{
			sessionID=BasicHelper.generalSessionID();
			writeSessionID(sessionID);
		}
		return sessionID;
	}
	
	/**
	 * Appends on every call, even when the same hash is already present; the very first call also
	 * writes a leading "0" entry.
	 */
	public void addTrackerException(String MD5) {
		String trackerException = cache.read("trackerexception", "");
		StringBuilder stringBuilder = new StringBuilder(); 
		if (!trackerException.equals("")) {
			stringBuilder.append(trackerException+"|*|"+MD5);
		}
		else{
			stringBuilder.append("0" + "|*|");
			stringBuilder.append(MD5);
		}
		cache.write("trackerexception", stringBuilder.toString());
	}
	
	/**
	 * Same join-and-trim scheme as writeAllRecords; this replaces the whole exception list.
	 */
	public void WriteAllTrackerException(List<String> allTrackerExceptions) {
		if (allTrackerExceptions != null) {
			StringBuilder exceptionBuilder = new StringBuilder();
			int len = allTrackerExceptions.size();
			for (int i = 0; i < len; i++) {
				exceptionBuilder.append(allTrackerExceptions.get(i));
				exceptionBuilder.append("|*|");
			}
			if (exceptionBuilder.length() >= 3) {
				exceptionBuilder.delete(exceptionBuilder.length() - 3, exceptionBuilder.length());
			}
			cache.write("trackerexception", exceptionBuilder.toString());
		}
	}
	
	/**
	 * 列出缓存的所有异常信息，第一项是addTrackerException写入的"0".
	 */
	public ArrayList<String> readTrackerException() {
		ArrayList<String> trackerException = new ArrayList<String>();
		String allTrackerPlainTexts = cache.read("trackerexception", "");

		if (!allTrackerPlainTexts.equals("")) {
			trackerException = BasicHelper.trans(allTrackerPlainTexts.split("\\|\\*\\|"));
		}
		
		return trackerException;
	}

	/**
	 * Each entry has the form "md5||date", where the date is Date.toString output, parsed back
	 * with the matching US-locale pattern. Entries a day old or older are left out; if any were
	 * left out, or parsing failed, the map is written back so the store keeps only what was
	 * returned. An exception ends the loop, so entries after a malformed one are also dropped from
	 * the rewritten value.
	 */
	public Map<String, Date> readSendSuccessfulExceptionMD5() {
		Map<String, Date> excepationMD5AndDate = new HashMap<String, Date>();
		String exceptionStrings = cache.read("sendsuccessfultrackerexception", "");

		ArrayList<String> exceptionMD5AndDateStrings = new ArrayList<String>();
		if (!exceptionStrings.equals("")) {
			exceptionMD5AndDateStrings = BasicHelper.trans(exceptionStrings.split("\\|\\*\\|"));
		}
		
		boolean hasExpired = false;
		try {
			ArrayList<String> oneRecord = new ArrayList<String>();
			for (String exceptionMD5AndDateString : exceptionMD5AndDateStrings) {
				oneRecord = BasicHelper.trans(exceptionMD5AndDateString.split("\\|\\|"));
				String MD5 = oneRecord.get(0);
				Date md5Date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(oneRecord.get(1));
				if (!isMD5Expire(md5Date)) {
					excepationMD5AndDate.put(MD5, md5Date);
				} else {
					hasExpired = true;
				}
			}
		} catch (Exception e) {
			hasExpired = true;
			TrackerLog.e("GSTracker", e.getMessage());
		}

		if (hasExpired) {
			writeAllSendSuccessfulException(excepationMD5AndDate);
		}
		
		return excepationMD5AndDate;
	}

	public boolean isMD5Expire(Date date) {
		Date nowDate = new Date();
		// 86400000 ms is 24 hours; an entry exactly 24 hours old already counts as expired.
		return nowDate.getTime()-date.getTime() >= 86400000;
	}

	public void writeAllSendSuccessfulException(Map<String, Date> MD5AndDate) {
		StringBuilder exceptionBuilder = new StringBuilder();
		for (Map.Entry<String, Date> exception : MD5AndDate.entrySet()) {
			exceptionBuilder.append(exception.getKey() + "||" + exception.getValue().toString() + "|*|");
		}
		// Cuts the trailing "|*|" left after the last entry; an empty map stores "".
		if (exceptionBuilder.length()>3) {
			exceptionBuilder.delete(exceptionBuilder.length() - 3, exceptionBuilder.length());
		}
		cache.write("sendsuccessfultrackerexception", exceptionBuilder.toString());
	}

	/**
	 * Reading first prunes expired hashes, so the rewrite stores only live entries plus this one
	 * stamped with the current time; a repeated message just refreshes its date.
	 */
	public void writeSendSuccessfulExceptionMD5(String message) {
		String MD5 = BasicHelper.generalMD5(message);
		Map<String, Date> MD5AndDates = readSendSuccessfulExceptionMD5();
		MD5AndDates.put(MD5, new Date());
		writeAllSendSuccessfulException(MD5AndDates);
	}
	
	/**
	 * True only for a message whose hash was stored less than a day ago; the read may also rewrite
	 * the store when it prunes.
	 */
	public boolean isContainsendSuccessfulException(String message) {
		
		String MD5 = BasicHelper.generalMD5(message);
		Map<String, Date> MD5AndDates = readSendSuccessfulExceptionMD5();
		return MD5AndDates.containsKey(MD5);
	}
	
	public void writeId(String id) {
		if (id != null&&!id.equals("")) {
			cache.write("uniqueid", id);
		}
	}

	public String readId() {
		return cache.read("uniqueid", "");
	}
	
	/** Adds seconds of page views to the launch's length. */
	public void addToLaunchLength(long seconds) {
		// The "0" default makes the first call store just the given seconds; a stored value that
		// is not a decimal long makes parseLong throw NumberFormatException.
		long length = Long.parseLong(cache.read("launchlength", "0"));
		cache.write("launchlength", String.valueOf(length + seconds));
	}

	public void removeKey(String key) {
		cache.remove(key);
	}

	/**
	 * Resets per-session state: pending commands and the send counter are removed, the sent flag
	 * becomes false, the valuable flag is removed and the page-view count restarts at 1.
	 */
	public void clearLastSession(){
		cache.remove("commandinfo");
		cache.remove("sendnumber");
		writeIsSend(false);
		cache.remove("isvaluable");
		writePVNumber(1);
	}
	
	/**
	 * Negative values are ignored and leave the stored counter unchanged.
	 */
	public void writeSendNumber(int sendNumber) {
		if (sendNumber >= 0) {
			cache.write("sendnumber", String.valueOf(sendNumber));
		}
	}

	public int readSendNumber() {
		String sendNumber = cache.read("sendnumber", "0");
		return Integer.parseInt(sendNumber);
	}
	public void writePVNumber(int number) {
		if (number >= 0) {
			cache.write("pvnumber", String.valueOf(number));
		}
	}

	public int readPVNumber() {
		String number = cache.read("pvnumber", "0");
		return Integer.parseInt(number);
	}

	public void writeIsValuable(boolean isValuable) {
		cache.write("isvaluable", String.valueOf(isValuable));
	}

	public boolean readIsValuable() {
		String isValuable = cache.read("isvaluable", "false");
		return Boolean.parseBoolean(isValuable);
	}

	/**
	 * Returns the current counter and stores the next one, wrapping through modulo: a stored
	 * 999999 is returned and 1000000 written, and the next call returns 1000000 % 1000000 = 0 and
	 * writes 1.
	 */
	public int getSendNumber() {
		int sendNumber = readSendNumber() % 1000000;
		writeSendNumber(sendNumber + 1);
		return sendNumber;
	}
	
	public void writeIsSend(boolean isSend) {
		cache.write("issend", String.valueOf(isSend));
	}

	public boolean readIsSend() {
		String isSend = cache.read("issend", "false");
		return Boolean.parseBoolean(isSend);
	}
	
	public void writeExceptionStack(String exceptionStack) {
		if (exceptionStack != null) {
			cache.write("lastexception", exceptionStack);
		}
	}

	public String readExceptionStack() {
		return cache.read("lastexception", "");
	}
}
