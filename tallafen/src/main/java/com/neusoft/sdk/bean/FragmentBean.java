package com.neusoft.sdk.bean;

/** The Fragment being shown: its name, when it started and ended, and whether it is resumed or paused. */
public class FragmentBean {
	private static final FragmentBean instance = new FragmentBean();
	private String name = "";
	private long startTime;
	private long endTime;
	private boolean resumeFlag;
	private boolean pauseFlag;

	public static FragmentBean getInstance() {
		return instance;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	public boolean isResumeFlag() {
		return resumeFlag;
	}

	public void setResumeFlag(boolean resumeFlag) {
		this.resumeFlag = resumeFlag;
	}

	public boolean isPauseFlag() {
		return pauseFlag;
	}

	public void setPauseFlag(boolean pauseFlag) {
		this.pauseFlag = pauseFlag;
	}
}
