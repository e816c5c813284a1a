package com.neusoft.sdk.bean;

/** The timed event in progress: its id and label, when it started and ended, and its state. */
public class EventBean {
	private static final EventBean instance = new EventBean();
	private String event_id = "";
	private String lable = "";
	private long startTime;
	private long endTime;
	private boolean startFlag;
	private boolean endFlag;

	public static EventBean getInstance() {
		return instance;
	}

	public String getEvent_id() {
		return event_id;
	}

	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public boolean isStartFlag() {
		return startFlag;
	}

	public void setStartFlag(boolean startFlag) {
		this.startFlag = startFlag;
	}

	public boolean isEndFlag() {
		return endFlag;
	}

	public void setEndFlag(boolean endFlag) {
		this.endFlag = endFlag;
	}
}
