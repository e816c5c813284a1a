/*
 * Runs after a record upload succeeds. It removes that record from storage, sends the next stored
 * record, and then retries any queued error reports. Stored records are matched by session id.
 * Each success starts at most one further record send, which keeps uploads one at a time.
 */
package com.alnonia.mobiledissector.sender.sendmethod;

import android.content.Context;

import com.alnonia.mobiledissector.json.Record;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;
import com.alnonia.mobiledissector.util.TrackerLog;

import java.util.List;

public class SendSuccessProvider {

	private Context _context;

	public SendSuccessProvider(Context context) {
		_context = context;
	}
	
	public void sendSuccess(String content) {
		WrapCache wrapCache = new WrapCache(_context);
		wrapCache.writeIsSend(true);
		
		List<String> allRecords = wrapCache.readAllRecords();
		int index;

		// If the record is not among the stored records, or none are stored, it is treated as the
		// live command data. In that case the "commandinfo" key is removed instead.
		if (allRecords != null && (index = this.recordsContains(allRecords, content)) > -1) {
				allRecords.remove(index);

				if (allRecords.size() > 0) {
					wrapCache.writeAllRecords(allRecords);
				} else {
					wrapCache.removeKey("allrecord");
				}
		} else {
			wrapCache.removeKey("commandinfo");
		}

		allRecords = wrapCache.readAllRecords();
		// The list is read again after the removal, so the record just delivered is not sent
		// twice.
		if (allRecords != null) {
			try {
				Sender sender = new Sender(_context);
				String carryrecord = allRecords.get(0);
				Record record = new Record(carryrecord);
				sender.sendRecord(record);
			} catch (Exception ex) {
				TrackerLog.e("GSTracker", ex.getMessage());
			}
		}

		List<String> exceptions = wrapCache.readTrackerException();
		if (exceptions.size() > 0) {
			ExceptionSender exceptionSender = new ExceptionSender(_context);
			exceptionSender.send(exceptions);
		}
	}
	
	/**
	 * Returns the index of the first stored record with the same session id, or -1. Any parse
	 * failure also gives -1. Example: for stored records with session ids [s1, s2] and content
	 * with s2, the result is 1.
	 */
	private int recordsContains(List<String> records, String content) {
		try {
			Record record = new Record(content);
			String sessionId = record.getSessionId();
			for (int i = 0; i < records.size(); i++) {
				String element = records.get(i);
				Record recordelement = new Record(element);
				String cmpsessionId = recordelement.getSessionId();
				if (cmpsessionId.equals(sessionId)) {
					return i;
				}
			}
		} catch (Exception e) {
			TrackerLog.e("GSTracker", e.getMessage());
		}
		return -1;
	}
}
