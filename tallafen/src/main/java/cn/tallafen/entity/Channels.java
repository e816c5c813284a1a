/*
 * Serializable holder for one channel: its name, a live flag kept as a string, a long liveSt and
 * its list of ChannelsProgram entries; the strings start as "" rather than null.
 */
package cn.tallafen.entity;

import java.io.Serializable;
import java.util.List;

public class Channels implements Serializable{

	private static final long serialVersionUID = 1L;
	private String isLive = "";
	private long liveSt;
	private String channelName = "";
	/**
	 * Null until setProgram is called. The getter returns this same list reference, so changes
	 * made through it change this object.
	 */
	private List<ChannelsProgram> program;
	
	public String getIsLive() {
		return isLive;
	}
	public void setIsLive(String isLive) {
		this.isLive = isLive;
	}
	public long getLiveSt() {
		return liveSt;
	}
	public void setLiveSt(long liveSt) {
		this.liveSt = liveSt;
	}
	public String getChannelName() {
		return channelName;
	}
	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}
	public List<ChannelsProgram> getProgram() {
		return program;
	}
	public void setProgram(List<ChannelsProgram> program) {
		this.program = program;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
