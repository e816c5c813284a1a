/*
 * Builds upload records from cached command data and hands them to Sender. sendCurrentRecord
 * packages the pending CommandInfo with a header from HeaderProvider. flush sends that pending
 * data if there is any, and otherwise sends the first stored record. Subclasses report a policy
 * type and decide in execute when to trigger these sends.
 */
package com.alnonia.mobiledissector.sender.policy;

import android.content.Context;

import com.alnonia.mobiledissector.collector.provider.HeaderProvider;
import com.alnonia.mobiledissector.json.CommandInfo;
import com.alnonia.mobiledissector.json.Header;
import com.alnonia.mobiledissector.json.Record;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;
import com.alnonia.mobiledissector.sender.sendmethod.Sender;
import com.alnonia.mobiledissector.util.CommandType;
import com.alnonia.mobiledissector.util.TrackerLog;

import java.util.List;

public abstract class Policy {
	public boolean isSending = false;

	public abstract int getPolicyType();
	public abstract void execute(CommandType type, Context context);

	protected synchronized void sendCurrentRecord(Context context) {
		WrapCache wrapCache = new WrapCache(context);
		CommandInfo commandInfo = wrapCache.readCommandInfo();
		// The cache is cleared before the null check and before sending, so the commands leave
		// storage at once. If every upload fails, SendFailedProvider adds them back to the cache.
		wrapCache.clearCommandInfo();
		
		if (commandInfo == null) {
			return;
		}
		
		Record record = new Record();
		record.setCommands(commandInfo);
		
		Header header = HeaderProvider.getHeader(context);
		record.setHeader(header);
		
		Sender sender = new Sender(context);
		sender.sendRecord(record);
	}
	
	public void flush(Context context){
		try {
			WrapCache wrapCache = new WrapCache(context);
			CommandInfo commandinfo = wrapCache.readCommandInfo();
			// 如果本条CommandInfo不为空，将其立即发送出去并同时清空
			if (commandinfo != null) {
				sendCurrentRecord(context);
			} else {
				List<String> allRecords = wrapCache.readAllRecords();
				
				if (allRecords != null) {
					try{
						Sender sender2 = new Sender(context);
						// Only the first stored record is sent here. SendSuccessProvider sends the
						// next one after each success, so flush starts a one-at-a-time chain.
						String carryrecord = allRecords.get(0);
						sender2.sendRecord(new Record(carryrecord));
					}catch(Exception ex){
						TrackerLog.e("GSTracker", ex.getMessage());
					}
				}
			}
		} catch (Exception ex) {
			TrackerLog.e("GSTracker", ex.getLocalizedMessage());
		}
	}

}
