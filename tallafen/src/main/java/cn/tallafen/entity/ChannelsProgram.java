package cn.tallafen.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * 电视台节目单中的一个节目：标题 t，开始 st、结束 et（秒）
 */
public class ChannelsProgram implements Serializable {

	private static final long serialVersionUID = 1L;

	private String t;
	private long st;
	private long et;
	private int program;

	public String getT() {
		return t;
	}

	public void setT(String t) {
		this.t = t;
	}

	public long getSt() {
		return st;
	}

	public void setSt(long st) {
		this.st = st;
	}

	public long getEt() {
		return et;
	}

	public void setEt(long et) {
		this.et = et;
	}

	public int getProgram() {
		return program;
	}

	public void setProgram(int program) {
		this.program = program;
	}

	/** 时长（秒） */
	public long getDuration() {
		return et - st;
	}

	/** 已经开始（开始时间早于现在） */
	public boolean isLessCurrentTime() {
		return st < System.currentTimeMillis() / 1000;
	}

	/** 正在直播（现在处于开始与结束之间） */
	public boolean isLive() {
		long now = System.currentTimeMillis() / 1000;
		return st <= now && now < et;
	}

	/** 同一节目：标题与开始时间相同（节目单以此找出直播中的一行） */
	@Override
	public boolean equals(Object o) {
		return o instanceof ChannelsProgram && st == ((ChannelsProgram) o).st && Objects.equals(t, ((ChannelsProgram) o).t);
	}

	@Override
	public int hashCode() {
		return Objects.hash(t, st);
	}
}
