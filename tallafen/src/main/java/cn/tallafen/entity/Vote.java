/*
 * Plain record pairing an int id with a vote item ID string and the MD5 of a voted page address.
 */
package cn.tallafen.entity;

public class Vote{
	private int id;
	private String voteItemID;
	/** 投过票的网页地址的 MD5 */
	private String urlmd5;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getVoteItemID() {
		return voteItemID;
	}
	public void setVoteItemID(String voteItemID) {
		this.voteItemID = voteItemID;
	}
	public void setUrlmd5(String urlmd5) {
		this.urlmd5 = urlmd5;
	}
	
}
