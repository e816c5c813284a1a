/*
 * Serializable bean holding seven string settings, each exposed through a plain getter and setter
 * with no validation or defaults, so every field is null until set.
 */
package cn.ixtato.player.entity;

import java.io.Serializable;

public class LivePolicy implements Serializable {

	/**
	 * Fixed at 1L, so Java serialization treats instances written before and after field changes
	 * as the same class version.
	 */
	private static final long serialVersionUID = 1L;
	private String p2p;
	private String Priority;
	private String channel;
	private String lb;
	private String db;
	private String sd;
	private String dbandroid;
	
	public String getP2p() {
		return p2p;
	}
	public void setP2p(String p2p) {
		this.p2p = p2p;
	}
	public String getPriority() {
		return Priority;
	}
	/**
	 * The capitalised field differs from the lowercase parameter, so no this qualifier is needed.
	 */
	public void setPriority(String priority) {
		Priority = priority;
	}
	public String getChannel() {
		return channel;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public String getLb() {
		return lb;
	}
	public void setLb(String lb) {
		this.lb = lb;
	}
	public String getDb() {
		return db;
	}
	public void setDb(String db) {
		this.db = db;
	}
	public String getSd() {
		return sd;
	}
	public void setSd(String sd) {
		this.sd = sd;
	}
	public String getDbandroid() {
		return dbandroid;
	}
	public void setDbandroid(String dbandroid) {
		this.dbandroid = dbandroid;
	}
	
}
