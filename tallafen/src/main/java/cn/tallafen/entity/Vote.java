package cn.tallafen.entity;

/**
 * Holds a numeric id and a vote item ID, and keeps the default identity equality.
 */
public class Vote{
	private int id;
	private String voteItemID;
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
	
}
