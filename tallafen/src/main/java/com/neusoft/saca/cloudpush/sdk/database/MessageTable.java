package com.neusoft.saca.cloudpush.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

/** The messages received, so that none is delivered twice, and whether each was acknowledged. */
public class MessageTable extends CloudPushBaseTable {
	private long msgId;
	private String appKey;
	private String content;
	private long receiveTime;
	private int ack;
	private long ackTime;

	public void setMsgId(long msgId) {
		this.msgId = msgId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setReceiveTime(long receiveTime) {
		this.receiveTime = receiveTime;
	}

	public void setAck(int ack) {
		this.ack = ack;
	}

	public void setAckTime(long ackTime) {
		this.ackTime = ackTime;
	}

	@Override
	public String getTableName() {
		return "message";
	}

	@Override
	protected String[] getColumns() {
		return new String[] { "msg_id INTEGER", "appkey TEXT", "content TEXT", "receive_time INTEGER",
				"ack INTEGER", "ack_time INTEGER" };
	}

	@Override
	public ContentValues getValues() {
		ContentValues values = new ContentValues();
		values.put("msg_id", msgId);
		values.put("appkey", appKey);
		values.put("content", content);
		values.put("receive_time", receiveTime);
		values.put("ack", ack);
		values.put("ack_time", ackTime);
		return values;
	}

	@Override
	public void setValues(Cursor cur) {
		readId(cur);
		msgId = number(cur, "msg_id");
		appKey = text(cur, "appkey");
		content = text(cur, "content");
		receiveTime = number(cur, "receive_time");
		ack = (int) number(cur, "ack");
		ackTime = number(cur, "ack_time");
	}
}
