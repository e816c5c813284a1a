package com.neusoft.saca.cloudpush.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

/** Encrypted messages that could not be decrypted yet, and how often that was tried. */
public class MessageEncTable extends CloudPushBaseTable {
	private long msgId;
	private String appKey;
	private String content;
	private long receiveTime;
	private int times;

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public int getTime() {
		return times;
	}

	public void setTime(int times) {
		this.times = times;
	}

	@Override
	public String getTableName() {
		return "message_enc";
	}

	@Override
	protected String[] getColumns() {
		return new String[] { "msg_id INTEGER", "appkey TEXT", "content TEXT", "receive_time INTEGER",
				"times INTEGER" };
	}

	@Override
	public ContentValues getValues() {
		ContentValues values = new ContentValues();
		values.put("msg_id", msgId);
		values.put("appkey", appKey);
		values.put("content", content);
		values.put("receive_time", receiveTime);
		values.put("times", times);
		return values;
	}

	@Override
	public void setValues(Cursor cur) {
		readId(cur);
		msgId = number(cur, "msg_id");
		appKey = text(cur, "appkey");
		content = text(cur, "content");
		receiveTime = number(cur, "receive_time");
		times = (int) number(cur, "times");
	}
}
